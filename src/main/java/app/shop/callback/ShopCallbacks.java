package app.shop.callback;

/**
 * 基础回调接口定义
 */
public interface ShopCallbacks {

    interface BooleanCallback {
        /**
         * Takes a boxed Boolean, so a null result is possible.
         */
        void onResult(Boolean result);
    }
}
