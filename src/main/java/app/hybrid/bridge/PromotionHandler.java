/*
 * Shows a promotional dialog requested by a page. When the call carries an image URL, it checks
 * the GlobalFlags gate, marks a dialog as showing, and dismisses any BusinessDialog still held in
 * BusinessDialog.dialogRef. It then shows a new one with the jump URL, time window, code and a
 * FragmentCallbackImpl wrapping the bridge context. No reply is sent to the page directly.
 */
package app.hybrid.bridge;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;

import java.lang.ref.WeakReference;

import app.api.callback.ResultCallback2;
import app.device.ui.base.BaseDialog;
import app.flags.GlobalFlags;
import app.shop.analytics.UserTracker;
import app.shop.api.ApiListeners;
import app.shopping.dialog.BusinessDialog;
import app.text.TextHelper;
import app.util.AppUtils2;

/**
 * 促销业务弹窗
 */
public class PromotionHandler implements ResultCallback2 {

    public void accept(Object event, Object h5BridgeContext) {
        H5Event h5Event = (H5Event) event;

        H5BridgeContext context = (H5BridgeContext) h5BridgeContext;
        JSONObject jsonObject = h5Event.getParam();
        if (jsonObject != null) {
            String image = jsonObject.getString("imageUrl");
            String jumpUrl = jsonObject.getString("jumpUrl");
            String startTime = jsonObject.getString("startTime");
            String endTime = jsonObject.getString("endTime");
            String code = jsonObject.getString("code");

            TextHelper.discardConcat("receive image url=", image);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

            if (!TextUtils.isEmpty(image)) {
                // A dialog is allowed only when none is marked as showing and dialogs are enabled;
                // e.g. dialogShowing=true blocks the call whatever dialogEnabled is.
                boolean canShowDialog =
                        !GlobalFlags.dialogShowing && GlobalFlags.dialogEnabled;
                if (!canShowDialog) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    return;
                }

                // Later calls are turned away by the check above until something resets
                // GlobalFlags.dialogShowing.
                GlobalFlags.setDialogShowing(true);

                ApiListeners callbacks = AppUtils2.getService(ApiListeners.class, "/compshopping/framework/service/fragment/web");
                if (callbacks != null) {
                    Activity activity = h5Event.getActivity();
                    FragmentCallbackImpl fragmentCallback = new FragmentCallbackImpl(this, context);
                    //如果弱引用不为空说明对象存在   取出对象，dismiss弹框，然后全局变量赋null
                    WeakReference<BaseDialog> current = BusinessDialog.dialogRef;
                    if (current != null && current.get() != null) {
                        BusinessDialog.dialogRef.get().dismiss();
                        BusinessDialog.dialogRef = null;
                    }
                    // The static field holds only a weak reference, so it does not keep the dialog
                    // or its activity from being garbage-collected.
                    BaseDialog dialog = new BusinessDialog(activity, image, jumpUrl, startTime, endTime, code, fragmentCallback);
                    dialog.show();
                    //赋予当前正在展示的对象
                    BusinessDialog.dialogRef = new WeakReference<>(dialog);
                }
            }
        }
    }
}
