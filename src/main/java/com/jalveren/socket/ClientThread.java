/*
 * Runs one TCP client connection on its own thread, tagged by a sign string that is passed to
 * every manager callback. The run loop makes a single connect attempt. On each pass it polls the
 * socket with a short read, writes every queued outgoing chunk, and hands each received chunk,
 * Base64-encoded, to JalverenSocketManager. The outgoing and incoming lists and the stopped flag
 * are shared with other threads. Once the socket is lost, the loop reports a disconnect and exits
 * rather than reconnecting.
 */
package com.jalveren.socket;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientThread implements Runnable {
    /**
     * Raw byte chunks added by JalverenSocket.send from other threads and written in insertion
     * order by the run loop.
     */
    List<byte[]> outgoing = Collections.synchronizedList(new ArrayList<byte[]>());
    List<byte[]> incoming = Collections.synchronizedList(new ArrayList<byte[]>());
    BufferedReader reader = null;
    OutputStream output = null;
    /**
     * Volatile so that a stop() call from another thread is seen by the run loop at its next
     * check.
     */
    private volatile boolean stopped = false;
    private Socket socket;
    private int connectAttempts = 0;
    private String host;
    private int port;
    private String sign;

    public ClientThread(String addr, int port, String sign) {
        this.sign = sign;
        this.host = addr;
        this.port = port;
    }

    @Override
    public void run() {
        while (!stopped) {

            if (socket == null) {
                // The post-increment allows exactly one attempt. The first check sees 0. Any later
                // pass without a socket, after a failed connect or a closed connection, sees 1 and
                // ends the loop.
                if (connectAttempts++ >= 1) {
                    stopped = true;
                    break;
                }
                try {
                    InetSocketAddress endPoint = new InetSocketAddress(host, port);
                    socket = new Socket();
                    socket.connect(endPoint, 5000); // timeout 5s
                    // A 30 ms read timeout keeps each read from holding up the write and dispatch
                    // steps on the same pass.
                    socket.setSoTimeout(30);
                    notifyConnected();
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    closeSocket();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeSocket();
                }
            }

            if (socket != null) {
                // A read that gets no data within 30 ms throws SocketTimeoutException. That is not
                // a SocketException, so it falls into the empty IOException catch and an idle
                // connection simply moves on.
                try {
                    byte[] buf = new byte[2048];
                    // A count of -1 (end of stream) closes the socket; 0 adds nothing. Chunks
                    // follow read boundaries, not message boundaries.
                    int count = socket.getInputStream().read(buf, 0, buf.length);
                    if (count > 0) {
                        byte[] incomingBuf = new byte[count];
                        System.arraycopy(buf, 0, incomingBuf, 0, count);
                        incoming.add(incomingBuf.clone());
                    } else if (count == -1) {
                        closeSocket();
                    }
                } catch (SocketException e) {
                    Log.e("closeSocket", "broken read pipe!");
                    closeSocket();
                    e.printStackTrace();
                } catch (IOException e) {
                }
            }

            if (socket != null) {
                try {
                    // A failed write closes the socket, which also drops the chunks still queued.
                    while (outgoing.size() != 0) {
                        byte[] out = outgoing.remove(0);
                        socket.getOutputStream().write(out, 0, out.length);
                    }
                } catch (Exception e) {
                    Log.e("closeSocket", "broken write pipe!");
                    closeSocket();
                    e.printStackTrace();
                }
            }

            if (socket != null) {
                try {
                    // Any exception from encoding or from the native callback closes the
                    // connection, just as a write failure does.
                    while (incoming.size() != 0) {
                        dispatchData(incoming.remove(0));
                    }
                } catch (Exception e) {
                    Log.e("closeSocket", "broken handler pipe!");
                    closeSocket();
                    e.printStackTrace();
                }
            }

            // With no socket, the loss is reported after a one-second pause. While connected, a
            // heartbeat is sent on every pass, roughly every 30 ms plus the read time.
            if (socket == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("--------sendConnectFail");
                notifyDisconnected();
            } else {
                notifyHeartBeat();
            }

            try {
                if (socket == null) {
                    Thread.sleep(1000);
                } else {
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        closeSocket();
    }

    private void dispatchData(byte[] bytes) {
        String data = Base64.encode(bytes);
        JalverenSocketManager.onReceiveData(sign, data);
    }

    /**
     * Each close is attempted separately, and its failure is ignored. Setting socket to null is
     * what the run loop checks to treat the connection as gone. Both queues are emptied so that
     * stale data is neither sent nor dispatched.
     */
    private void closeSocket() {
        try {
            if (socket != null) {
                socket.getInputStream().close();
            }
        } catch (IOException e) {
        }
        try {
            if (socket != null) {
                socket.getOutputStream().close();
            }
        } catch (IOException e) {
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
        }
        socket = null;
        incoming.clear();
        outgoing.clear();
        System.out.println("client thread close socket");
    }

    public void stop() {
        incoming.clear();
        outgoing.clear();
        stopped = true;
    }

    private void notifyConnected() {
        JalverenSocketManager.onConnected(sign);
    }

    private void notifyHeartBeat() {
        JalverenSocketManager.onHeartBeat(sign);
    }

    private void notifyDisconnected() {
        JalverenSocketManager.onDisconnected(sign);
    }

    /**
     * Combines four bytes starting at pos, lowest first, into an int. For example, bytes 01 02 03
     * 04 give 0x04030201. Masking with 0xFF stops negative bytes from sign-extending into the
     * upper bits.
     */
    public static int readLittleEndianInt(byte[] buffer, int pos) {
        int a = buffer[pos] & 0xFF;
        int b = buffer[pos + 1] & 0xFF;
        int c = buffer[pos + 2] & 0xFF;
        int d = buffer[pos + 3] & 0xFF;
        return a | b << 8 | c << 16 | d << 24;
    }
}
