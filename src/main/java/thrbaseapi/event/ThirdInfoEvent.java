/*
 * Immutable channel event; the shorter constructors chain to the full one and leave channel and
 * callbackInfo null when they are not given, so getChannel and getCallbackInfo may return null.
 */
package thrbaseapi.event;

import thrbaseapi.model.ThirdCallbackInfo;

/**
 * 渠道事件：业务类型 funType（101 登录、103 支付、104 切换账号/注销），渠道 code 与回调详情
 */
public class ThirdInfoEvent {
    private final String result;
    private final int funType;
    private final String channel;
    private final ThirdCallbackInfo callbackInfo;

    public ThirdInfoEvent(String result, int funType) {
        this(result, funType, null);
    }

    /**
     * The channel code arrives here without callback details.
     */
    public ThirdInfoEvent(String result, int funType, String channel) {
        this(result, funType, channel, null);
    }

    /**
     * A channel SDK that posts the event hands in its callback info here.
     */
    public ThirdInfoEvent(String result, int funType, String channel, ThirdCallbackInfo callbackInfo) {
        this.result = result;
        this.funType = funType;
        this.channel = channel;
        this.callbackInfo = callbackInfo;
    }

    public String getResult() {
        return result;
    }

    public int getFunType() {
        return funType;
    }

    public String getChannel() {
        return channel;
    }

    public ThirdCallbackInfo getCallbackInfo() {
        return callbackInfo;
    }
}
