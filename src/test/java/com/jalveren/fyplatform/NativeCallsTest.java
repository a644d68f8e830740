/*
 * Drives the native-call tags that the game reaches through JniComm and JalverenSocketJNI. It
 * checks both the strings those calls return directly and the scripts pushed back through the
 * Cocos2d-x bridge. Android state such as network, permissions, location and package metadata is
 * set through Robolectric shadows before each call, and asynchronous answers are awaited by their
 * script prefix. The HTTP and socket tests run real loopback servers on free ports, so requests,
 * replies and disconnects take real network paths.
 */
package com.jalveren.fyplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalveren.fyplatform.jni.JniComm;
import com.jalveren.socket.JalverenSocketJNI;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class NativeCallsTest extends GameTestBase {
    /**
     * The getAndroidAuth tests grant or deny these two permissions together to choose which branch
     * runs.
     */
    private static final String[] AUTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * A negative type means there is no active network, which getNetworkType reports as "0". Any
     * other type installs a connected NetworkInfo of that type.
     */
    private static void network(int type) {
        NetworkInfo info = type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    private void broadcastConnectivity() {
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets the connectivity receiver run before the test reads the
        // scripts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void networkTypeAndItsChanges() {
        network(ConnectivityManager.TYPE_WIFI);
        assertEquals("{\"type\":\"1\"}", JniComm.callNativeMethod("getNetworkType", ""));
        network(ConnectivityManager.TYPE_MOBILE);
        assertEquals("{\"type\":\"2\"}", JniComm.callNativeMethod("getNetworkType", ""));
        network(ConnectivityManager.TYPE_ETHERNET);
        assertEquals("{\"type\":\"3\"}", JniComm.callNativeMethod("getNetworkType", ""));
        network(-1);
        assertEquals("{\"type\":\"0\"}", JniComm.callNativeMethod("getNetworkType", ""));

        network(ConnectivityManager.TYPE_WIFI);
        broadcastConnectivity();
        broadcastConnectivity();
        network(-1);
        broadcastConnectivity();
        broadcastConnectivity();
        // Index 0 is skipped. The next three scripts must be one wifi report followed by two
        // offline reports, matching the order of the broadcasts.
        assertEquals(Arrays.asList("callNativeMethodAyscResp(networkType,{\"type\":\"1\"})",
                "callNativeMethodAyscResp(networkType,{\"type\":\"0\"})",
                "callNativeMethodAyscResp(networkType,{\"type\":\"0\"})"), scripts().subList(1, 4));
    }

    @Test
    public void cachedUserIsKept() {
        // Before any setCacheUser call, getCacheUser answers with the unknown-tag text.
        // setCacheUser echoes its argument, and the later value replaces the earlier one.
        assertEquals("callNativeMethod tag undefined", JniComm.callNativeMethod("getCacheUser", ""));
        assertEquals("{\"uid\":\"1\"}", JniComm.callNativeMethod("setCacheUser", "{\"uid\":\"1\"}"));
        assertEquals("{\"uid\":\"2\"}", JniComm.callNativeMethod("setCacheUser", "{\"uid\":\"2\"}"));
        assertEquals("{\"uid\":\"2\"}", JniComm.callNativeMethod("getCacheUser", ""));
    }

    @Test
    public void androidAuthWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AUTH);
        JniComm.callNativeMethodAysc("getAndroidAuth", "");
        assertEquals("callNativeMethodAyscResp(getAndroidAuth,{\"result\":\"0\"})", awaitScript("callNativeMethodAyscResp(getAndroidAuth"));
    }

    @Test
    public void androidAuthOfListedChannelsAnswersAtOnce() {
        // With channel source 744 in the metadata, the reply "0" is expected without any
        // permission answer. The last permission request then carries code 1 rather than the 20008
        // seen in the next test.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("JALVEREN_CHANNEL_SRC_KEY", 744);
        JniComm.callNativeMethodAysc("getAndroidAuth", "");
        assertEquals("callNativeMethodAyscResp(getAndroidAuth,{\"result\":\"0\"})", awaitScript("callNativeMethodAyscResp(getAndroidAuth"));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void androidAuthAsksThenAnswersOrShowsTheDialog() {
        JniComm.callNativeMethodAysc("getAndroidAuth", "");
        // The request uses code 20008, and the reply comes only after answerPermissions delivers
        // the result.
        assertEquals(20008, shadowOf(activity).getLastRequestedPermission().requestCode);
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        assertEquals("callNativeMethodAyscResp(getAndroidAuth,{\"result\":\"0\"})", awaitScript("callNativeMethodAyscResp(getAndroidAuth"));

        // Clearing the scripts here lets the final assert prove that the denied path sends no
        // reply at all.
        Cocos2dxJavascriptJavaBridge.clearScripts();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AUTH);
        JniComm.callNativeMethodAysc("getAndroidAuth", "");
        answerPermissions(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing the started activities first means the next one read is the one launched by the
        // button click.
        shadowOf(activity).clearNextStartedActivities();
        // The negative button must open this package's app-details settings page, and the positive
        // button must kill the process.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void trackingByAccountAge() {
        // isNewAcct "1" logs a reset followed by an init. "0" logs an init only. A missing
        // isNewAcct, as with u3, logs nothing.
        JniComm.callNativeMethodAysc("htracking", "{\"isNewAcct\":\"1\",\"uid\":\"u1\",\"chnl\":\"795\",\"appName\":\"fish\"}");
        assertEquals(Arrays.asList("reset", "init uid=u1 chnl=795 appName=fish"), logs("Tracking"));
        JniComm.callNativeMethodAysc("htracking", "{\"isNewAcct\":\"0\",\"uid\":\"u2\",\"chnl\":\"795\",\"appName\":\"fish\"}");
        JniComm.callNativeMethodAysc("htracking", "{\"uid\":\"u3\",\"chnl\":\"795\",\"appName\":\"fish\"}");
        assertEquals(Arrays.asList("reset", "init uid=u1 chnl=795 appName=fish", "init uid=u2 chnl=795 appName=fish"), logs("Tracking"));
    }

    @Test
    public void httpRequestsAnswerTheGame() throws Exception {
        // Port 0 lets the system pick a free port. The echo reply is method, query and body, so
        // GET must carry the parameters in the query with an empty body, and POST must carry them
        // in the body with a null query.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        try {
            JniComm.httpReqNativeGet(url, "a=1");
            assertEquals("httpRespNative(" + url + ",GET a=1 )", awaitScript("httpRespNative("));
            Cocos2dxJavascriptJavaBridge.clearScripts();
            JniComm.httpReqNativePost(url, "b=2");
            assertEquals("httpRespNative(" + url + ",POST null b=2)", awaitScript("httpRespNative("));
        } finally {
            server.stop(0);
        }
        // Once the server has stopped, the request is expected to reach the game as httpRespNative
        // with an empty response.
        Cocos2dxJavascriptJavaBridge.clearScripts();
        JniComm.httpReqNativeGet(url, "");
        assertEquals("httpRespNative(" + url + ",)", awaitScript("httpRespNative("));
    }

    @Test
    public void socketsConnectSendReceiveAndClose() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Sign 7 names this connection in the callbacks and in every later send or close.
            JalverenSocketJNI.connectServerWithSign("127.0.0.1", server.getLocalPort(), 7);
            try (Socket peer = server.accept()) {
                awaitScript("onConnectedWithSign(7)");
                // The message is passed in as Base64 text, and the peer must receive the raw bytes
                // "hi".
                assertTrue(JalverenSocketJNI.sendServerMessageWithSign(Base64.getEncoder().encodeToString("hi".getBytes()), 7));
                InputStream in = peer.getInputStream();
                assertEquals("hi", new String(new byte[]{(byte) in.read(), (byte) in.read()}));
                OutputStream out = peer.getOutputStream();
                out.write("yo".getBytes());
                out.flush();
                // The bytes "yo" written by the peer must come back to the game Base64-encoded, as
                // eW8=.
                assertEquals("onReceiveDataWithData(7,eW8=)", awaitScript("onReceiveDataWithData(7"));
                JalverenSocketJNI.closeSocketWithSign(7);
                // After the close, sending on sign 7 fails, and so does sending on sign 99, which
                // was never connected.
                assertFalse(JalverenSocketJNI.sendServerMessageWithSign("eW8=", 7));
            }
        }
        assertFalse(JalverenSocketJNI.sendServerMessageWithSign("eW8=", 99));
        int closedPort;
        // Opening and then closing a ServerSocket yields a port where nothing is listening, so the
        // connect on sign 8 fails.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        JalverenSocketJNI.connectServerWithSign("127.0.0.1", closedPort, 8);
        awaitScript("onDisconnectedWithSign(8)");
        // The 2.5 second wait checks that the failed connect is reported exactly once and is not
        // repeated.
        Thread.sleep(2500);
        assertEquals(1, scripts().stream().filter(s -> s.equals("onDisconnectedWithSign(8)")).count());
        try (ServerSocket server = new ServerSocket(0)) {
            JalverenSocketJNI.connectServerWithSign("127.0.0.1", server.getLocalPort(), 9);
            // The peer accepts the connection and closes it at once, which must be reported as a
            // disconnect on sign 9.
            server.accept().close();
        }
        awaitScript("onDisconnectedWithSign(9)");
        // Input with a character outside the Base64 alphabet makes this decoder return null.
        assertNull(com.jalveren.socket.Base64.decode("QU\u00e9="));
    }

    @Test
    public void nativeInfoAndSmallTags() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(121.5);
        location.setLatitude(31.25);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        network(ConnectivityManager.TYPE_WIFI);
        // Location, permission and network are set before restartGame so the new game instance
        // starts with them.
        restartGame();

        JSONObject info = JSON.parseObject(JniComm.getNativeInfo());
        assertEquals(BuildConfig.VERSION_NAME, info.getString("version"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("1", info.getString("nettype"));
        assertEquals("795", info.getString("sourceid"));
        assertEquals("121.5", info.getString("locX"));
        assertEquals("31.25", info.getString("locY"));

        assertEquals("0", JniComm.callNativeMethod("YXDINIT", ""));
        assertEquals("127.0.0.1", JniComm.callNativeMethod("YXDIP", "localhost"));
        assertEquals("", JniComm.callNativeMethod("WXShare", ""));
        assertEquals("share", JniComm.callNativeMethod("ISWXShare", ""));
        assertEquals("callNativeMethod tag undefined", JniComm.callNativeMethod("nothing", ""));
    }
}
