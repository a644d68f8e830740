/*
 * Immutable pair of a result code and untyped data; toString prints data through its own toString,
 * e.g. code 0 with no data gives ThirdCallbackInfo{code=0, data=null}.
 */
package thrbaseapi.model;

/**
 * 渠道回调详情：结果码与回调数据
 */
public class ThirdCallbackInfo {
    private final int code;
    private final Object data;

    public ThirdCallbackInfo(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ThirdCallbackInfo{code=" + code + ", data=" + data + "}";
    }
}
