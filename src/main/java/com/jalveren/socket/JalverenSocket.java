/*
 * Binds one sign to a ClientThread on its own Thread. send must follow connect, which creates that
 * client, and turns Base64 text into raw bytes for it.
 */
package com.jalveren.socket;

public class JalverenSocket {

    private String sign;
    private ClientThread thread;
    private Thread worker = null;

    public JalverenSocket(String sign) {
        this.sign = sign;
    }

    public void connect(String host, int port) {
        thread = new ClientThread(host, port, sign);
        worker = new Thread(thread);
        worker.start();
    }

    public void send(String data) {
        thread.outgoing.add(Base64.decode(data));
    }

    public void close() {
        thread.stop();
    }
}
