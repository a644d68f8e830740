/*
 * Static registry that maps each sign to its JalverenSocket. The JNI entry points use it to
 * connect, send and close, and client threads use it to forward events to native code. These
 * callbacks run on the client thread that raised them and parse the sign back to an int.
 */
package com.jalveren.socket;

import java.util.HashMap;

public class JalverenSocketManager {
    /**
     * Not synchronized. A closed sign keeps its key with a null value, which send and close treat
     * the same as an unknown sign.
     */
    public static HashMap<String, JalverenSocket> sockets = new HashMap<String, JalverenSocket>();

    public static void connect(String host, int port, String sign) {
        JalverenSocket socket = sockets.get(sign);
        JalverenSocket newSocket = null;
        if (socket == null) {
            newSocket = new JalverenSocket(sign);
            sockets.put(sign, newSocket);
        } else {
            // An existing connection under the same sign is stopped before its entry is replaced,
            // so only the new one stays reachable by sign.
            socket.close();
            newSocket = new JalverenSocket(sign);
            sockets.put(sign, newSocket);
        }
        newSocket.connect(host, port);
    }

    public static boolean send(String data, String sign) {
        if (sockets == null) {
            return false;
        }
        JalverenSocket socket = sockets.get(sign);
        if (socket == null) {
            return false;
        }
        socket.send(data);
        return true;
    }

    public static void close(String sign) {
        if (sockets == null) {
            return;
        }
        JalverenSocket socket = sockets.get(sign);
        if (socket == null) {
            return;
        }
        socket.close();
        sockets.put(sign, null);
    }

    // heart beats are not forwarded to native code
    public static void onHeartBeat(String sign) {
    }

    public static void onConnected(String sign) {
        JalverenSocketJNI.onConnectedWithSign(Integer.valueOf(sign));
    }

    public static void onDisconnected(String sign) {
        JalverenSocketJNI.onDisconnectedWithSign(Integer.valueOf(sign));
    }

    public static void onError(String sign) {
        JalverenSocketJNI.onErrorWithSign(Integer.valueOf(sign));
    }

    public static void onReceiveData(String sign, String data) {
        JalverenSocketJNI.onReceiveDataWithData(Integer.valueOf(sign), data);
    }
}
