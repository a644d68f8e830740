package com.jalveren.fyplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.jalveren.fyplatform.jni.JniComm;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import thrbaseapi.event.ThirdInfoEvent;
import thrbaseapi.model.ThirdCallbackInfo;

public class PayEventsTest extends GameTestBase {

    @After
    public void unpaid() {
        Payment.getInstance().setPaid(false);
    }

    /**
     * Builds the startPay JSON with itemName as Base64 of its UTF-8 bytes. itemPrice is included
     * only when withPrice is true.
     */
    private static String order(String name, boolean withPrice) {
        return "{\"userId\":\"u1\",\"itemType\":1," + (withPrice ? "\"itemPrice\":6," : "")
                + "\"orderNo\":\"o-1\",\"notifyUrl\":\"https://pay.example/notify\",\"point\":\"p7\",\"itemName\":\""
                + Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)) + "\"}";
    }

    private static String lastOrder() {
        List<String> calls = logs("QuickSDK");
        return calls.get(calls.size() - 1);
    }

    @Test
    public void payAnswersTheGame() {
        JniComm.callNativeMethodAysc("startPay", order("100金币", true));
        // The logged order shows price 6 as 6.0, point p7 as goodsID, and orderNo o-1 as both
        // cpOrderID and extrasParams, with count 1. goodsName differs from the item name that was
        // sent.
        assertEquals("pay cpOrderID=o-1 amount=6.0 goodsID=p7 goodsName=金币宝箱 count=1 extrasParams=o-1", lastOrder());
        // An unpaid order answers result 1, while a paid one answers 0.
        assertEquals("callNativeMethodAyscResp(startPay,{\"result\":1})", awaitScript("callNativeMethodAyscResp(startPay"));

        Cocos2dxJavascriptJavaBridge.clearScripts();
        Payment.getInstance().setPaid(true);
        JniComm.callNativeMethodAysc("startPay", order("新手礼包", true));
        // The trailing space pins the whole goodsName value rather than just a prefix of it.
        assertTrue(lastOrder().contains("goodsName=礼包 "));
        assertEquals("callNativeMethodAyscResp(startPay,{\"result\":0})", awaitScript("callNativeMethodAyscResp(startPay"));
    }

    @Test
    public void orderWithoutPriceStartsNoPayment() {
        JniComm.callNativeMethodAysc("startPay", order("100金币", false));
        // An order without itemPrice must not reach Payment.pay at all.
        assertTrue(logs("QuickSDK").stream().noneMatch(call -> call.startsWith("pay ")));
    }

    @Test
    public void accountSwitchAndLogoutReachTheGame() {
        // Both permissions are granted before restartGame so the restarted game starts with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        restartGame();
        UserInfo user = new UserInfo();
        user.setUID("u2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        JniComm.callNativeMethod("handle3rdSdkLogin", "{}");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
        // A pay event after them goes through the same background queue, so once its reply is
        // there, every account event before it has been handled.
        EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":0}", 103));
        awaitScript("callNativeMethodAyscResp(startPay,{\"result\":0})");
        awaitScript("thirdSdkChangeCountCallback(");
        // The five account events above, two switches, a logout, a login call and another switch,
        // must yield exactly three change-count callbacks, each with result 0.
        assertEquals(Arrays.asList("thirdSdkChangeCountCallback({\"result\":0})", "thirdSdkChangeCountCallback({\"result\":0})",
                "thirdSdkChangeCountCallback({\"result\":0})"),
                scripts().stream().filter(s -> s.startsWith("thirdSdkChangeCountCallback(")).collect(Collectors.toList()));
    }

    /**
     * Posts a type-101 event that carries the channel, and the same code in both the JSON result
     * and the ThirdCallbackInfo.
     */
    private static void channelLogin(String channel, int code, Object data) {
        EventBus.getDefault().post(new ThirdInfoEvent("{\"result\":" + code + "}", 101, channel, new ThirdCallbackInfo(code, data)));
    }

    @Test
    public void channelLoginEventsReachTheGame() {
        channelLogin("785", 0, "{\"openid\":\"o1\",\"unionid\":\"u1\"}");
        channelLogin("786", 1, "thr_login_cancel");
        channelLogin("8000", 1, "no_thr_app");
        channelLogin("310", 1, "thr_login_failed");
        channelLogin("304", 0, "{}");
        channelLogin("304", 2, "{}");
        channelLogin("111", 0, "{\"openid\":\"o3\",\"unionid\":\"u3\"}");
        channelLogin("324", 0, null);
        // Events are handled in order, so waiting for the reply to the last event means all the
        // earlier ones are done.
        awaitScript("toJSCmdLogin({\"result\":0})");
        // Channel 785 succeeding with openid and unionid gives result 0 with userid taken from
        // unionid, 786 cancelled gives -100, 8000 with no app gives -200, and 310 failed gives 1.
        // The first recorded script is skipped.
        assertEquals(Arrays.asList(
                "toJSCmdLogin({\"result\":0,\"openid\":\"o1\",\"userid\":\"u1\"})",
                "toJSCmdLogin({\"result\":-100})",
                "toJSCmdLogin({\"result\":-200})",
                "toJSCmdLogin({\"result\":1})",
                "handleWXLogout()", "toJSCmdLogin({\"result\":-300})", "handleWXLogin(null)",
                "toJSCmdLogin({\"result\":-300})", "handleWXLogin(null)",
                "toJSCmdLogin({\"result\":0})"), scripts().subList(1, scripts().size()));
    }
}
