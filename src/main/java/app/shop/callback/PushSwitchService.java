package app.shop.callback;

import android.content.Context;

/**
 * 基础回调接口定义
 */
public interface PushSwitchService {

    /**
     * Turns message push on or off; the callback gets the result.
     */
    void setPushSwitch(Context context, Boolean open, BooleanCallback callback);

    interface BooleanCallback {
        /**
         * Takes a boxed Boolean, so a null result is possible.
         */
        void onResult(Boolean result);
    }
}
