/*
 * Entry points for native code. Int signs become decimal string keys for JalverenSocketManager,
 * and the native methods receive connection events back with the sign parsed to an int again.
 */
package com.jalveren.socket;

public class JalverenSocketJNI {
    public static void connectServerWithSign(String host, int port, int sign) {
        JalverenSocketManager.connect(host, port, "" + sign);
    }

    /**
     * Returns false when no socket is registered under the sign.
     */
    public static boolean sendServerMessageWithSign(String data, int sign) {
        return JalverenSocketManager.send(data, "" + sign);
    }

    public static void closeSocketWithSign(int sign) {
        JalverenSocketManager.close(sign + "");
    }

    public static native void onConnectedWithSign(int sign);

    public static native void onReceiveDataWithData(int sign, String data);

    public static native void onDisconnectedWithSign(int sign);

    public static native void onErrorWithSign(int sign);

    public static native void onHeartBeatWithSign(int sign);
}
