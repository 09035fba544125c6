/*
 * Turns raw string callbacks into one typed result. onSuccess parses the JSON body with fastjson
 * into ApiResultInfo of the given element type, and onError wraps the message and code in a failed
 * ApiResultInfo. Both paths end in the single abstract onResult.
 */
package app.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selbelia.comp.module.network.bean.ApiResultInfo;

/**
 * http请求回调
 */
public abstract class BaseCallback<T> implements StringCallback {

    /**
     * 请求结果回调，失败时也会回调
     *
     * @param response 响应内容
     */
    public abstract void onResult(ApiResultInfo<T> response);

    public final Class<T> type;

    public BaseCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null body gives a null result, so onResult must handle null as well as
        // failed results. The TypeReference built from type fills in T, which erasure would
        // otherwise lose.
        ApiResultInfo<T> result = TextUtils.isEmpty(response) ? null
                : JSON.parseObject(response,
                    new TypeReference<ApiResultInfo<T>>(type) {
                    });
        onResult(result);
    }

    @Override
    public void onError(String message, int error) {
        ApiResultInfo<T> info = new ApiResultInfo<>();
        info.success = false;
        info.errorCode = error;
        info.msg = message;

        onResult(info);
    }
}
