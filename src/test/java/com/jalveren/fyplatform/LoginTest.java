/*
 * Checks the channel sign-in path. Each test puts a QuickSDK user in place, calls the native tag
 * handle3rdSdkLogin with JSON naming a user-check URL, and reads the toJSCmdLogin script sent back
 * to the game. GameServer is started before each test and the signed-in user is cleared after it,
 * so every test begins with no user.
 */
package com.jalveren.fyplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalveren.fyplatform.jni.JniComm;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import gameserver.GameServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LoginTest extends GameTestBase {
    private static final String PARAMS = "{\"userSdkUrl\":\"https://sdk.example/getUser\"}";

    @Before
    public void startServer() throws Exception {
        GameServer.start();
    }

    @After
    public void signOut() {
        User.getInstance().setLoginUser(null);
    }

    private static void signIn(String uid, String token) {
        UserInfo user = new UserInfo();
        user.setUID(uid);
        user.setUserName(uid);
        user.setToken(token);
        User.getInstance().setLoginUser(user);
    }

    /**
     * Clears the recorded scripts first, so the toJSCmdLogin script awaited is the one answering
     * this call and not one from an earlier login.
     */
    private static String login(String params) {
        Cocos2dxJavascriptJavaBridge.clearScripts();
        // The direct return is expected to be empty because the login result reaches the game only
        // as a script.
        assertEquals("", JniComm.callNativeMethod("handle3rdSdkLogin", params));
        return awaitScript("toJSCmdLogin(");
    }

    @Test
    public void channelLoginGivesTheAccountNumber() {
        assertEquals("{\"is3rdSdkLogin\":true}", JniComm.callNativeMethod("is3rdSdkLogin", ""));
        signIn("alice", "token-a");
        assertEquals("toJSCmdLogin({\"result\":0,\"userid\":\"10001\"})", login(PARAMS));
        assertTrue(logs("QuickSDK").stream().anyMatch(call -> call.startsWith("setGameRoleInfo false")));
        signIn("bob", "token-b");
        assertEquals("toJSCmdLogin({\"result\":0,\"userid\":\"10002\"})", login(PARAMS));
        // A new token for an existing uid still maps to that uid's account number: alice gets
        // 10001 both times, while bob gets 10002.
        signIn("alice", "token-a2");
        assertEquals("toJSCmdLogin({\"result\":0,\"userid\":\"10001\"})", login(PARAMS));
    }

    @Test
    public void failedLoginsReachTheGame() {
        // Failures are expected to reach the game as results. No signed-in user, an empty token or
        // a stopped server each give -10086, while the userCheck URL gives 1.
        assertEquals("toJSCmdLogin({\"result\":-10086})", login(PARAMS));
        signIn("carol", "");
        assertEquals("toJSCmdLogin({\"result\":-10086})", login(PARAMS));
        signIn("carol", "token-c");
        assertEquals("toJSCmdLogin({\"result\":1})", login("{\"userSdkUrl\":\"https://sdk.example/userCheck\"}"));
        GameServer.stop();
        assertEquals("toJSCmdLogin({\"result\":-10086})", login(PARAMS));
    }
}
