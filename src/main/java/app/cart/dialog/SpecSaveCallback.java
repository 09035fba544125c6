/*
 * Handles the reply to a spec save for SpecChangeDialog. A success reply is processed on the main
 * thread: it hides the loading view and, when success is true, refreshes through the dialog's
 * callback before dismissing. Errors hide the loading view and show a toast.
 */
package app.cart.dialog;

import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.net.callback.StringCallback;
import app.thread.MainThreadHandler;
import common.util.CommonUtils;

/**
 * 回掉方法
 */
public class SpecSaveCallback implements StringCallback {
    public final SpecChangeDialog dialog;

    public SpecSaveCallback(SpecChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        //确保在主线程执行
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the loading view is gone, the whole reply is ignored.
                FrameLayout loadingView = dialog.loadingView;
                if (loadingView == null || loadingView.getContext() == null)
                    return;

                dialog.loadingView.hide();

                try {
                    JSONObject result = (JSONObject) JSON.parse(response);
                    boolean isSuccess = result.getBoolean("success");

                    // When success is false, the dialog stays open with loading hidden and no
                    // message.
                    if (isSuccess) {
                        //刷新商品列表
                        if (dialog.callback != null)
                            dialog.callback.onSaveSuccess();
                        // The callback must be read before this call, because dismiss sets it to
                        // null.
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, including a non-object reply, gets the generic
                    // service-unavailable toast.
                    CommonUtils.showToast(CommonUtils.getAppContext(), "服务不可用，请稍后再重试！");
                }
            }
        });
    }

    @Override
    public void onError(String errorMsg, int errorType) {
        SpecChangeDialog.hideLoadingSafely(dialog);

        // Codes 1001 and 1002 get the generic message, and 1001 is what CartCheckout sends when
        // offline. Any other code shows the error text as received.
        if (errorType == 1001 || errorType == 1002) {
            CommonUtils.showToast(CommonUtils.getAppContext(), "服务不可用，请稍后再重试！");
        } else {
            CommonUtils.showToast(CommonUtils.getAppContext(), errorMsg);
        }
    }
}
