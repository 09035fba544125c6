/*
 * Shows a promotional image dialog with two exits. Tapping the image opens a target page, and the
 * close button only closes the dialog. Both exits first answer the web page through the bridge
 * callback and then dismiss. The constructor loads the image with Glide and wires both listeners,
 * sendResult builds the bridge reply, and onCreate sizes the window to full width and centres it.
 * A tap outside the valid time window shows a toast and leaves the dialog open without replying.
 */
package app.shopping.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.web.R;

import app.util.AppUtils2;
import app.hybrid.bridge.FragmentCallbackImpl;
import app.device.ui.base.BaseDialog;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.DateUtils;
import app.shop.api.ApiListeners;
import app.route.ToastUtils2;

import java.lang.ref.WeakReference;

/**
 * 业务样式弹框
 */
public class BusinessDialog extends BaseDialog {

    // 使用weakReference 持有dialog
    public static WeakReference<BaseDialog> dialogRef;

    public BusinessDialog(@NonNull final Context context, final String imgUrl, final String toUrl, final String startTime, final String endTime, final String code, final ApiListeners.ApiListenersInner apiCallback) {
        super(context, R.layout.dialog_device_business);

        ImageView cover = (ImageView) findViewById(R.id.iv_business);
        RequestBuilder<Drawable> tGlideRequestBuilder = Glide.with(context).asDrawable().load(imgUrl);
        RequestBuilder<Drawable> diskCacheStrategyRequestBuilder =
                tGlideRequestBuilder.placeholder( R.mipmap.ic_default_img);
        // The placeholder shows while loading, and the image is decoded at a fixed 480 by 640
        // rather than at the view's measured size.
        RequestBuilder<Drawable> sizeMultiplierRequestBuilder =
                diskCacheStrategyRequestBuilder.override(480, 640);
        sizeMultiplierRequestBuilder.into(cover);

        cover.setOnClickListener(v -> {
            // Outside the start/end window the tap toasts and returns early, so no bridge reply,
            // no dismiss and no navigation happen.
            if (DateUtils.isNowOutsideRange(startTime,endTime)){
                AppUtils2.showToast(context, (Object) "活动已过期");
                return;
            }
            // The bridge is answered and the dialog dismissed before navigation. The target URL is
            // still built afterwards from the captured constructor arguments.
            sendResult(toUrl, false, apiCallback);

            String targetUrl = toUrl;
            // Parameters are appended only when all three values are non-empty, and the separator
            // depends on whether toUrl already has a query. For example, "page?x=1" becomes
            // "page?x=1&beginTime=...", while "page" becomes "page?beginTime=...".
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(code)){
                targetUrl = toUrl + (toUrl != null && toUrl.contains("?") ? "&" : "?") + "beginTime=" + startTime + "&endTime=" + endTime +
                        "&code=" + code;
            }

            RouterNavigator.openPage(context, targetUrl, 1);
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            sendResult(toUrl, true, apiCallback);
        });
    }

    /**
     * native告诉 web 视图关闭
     */
    public final void sendResult(final String loginUrl, boolean isClose, final ApiListeners.ApiListenersInner apiCallback){
        // Without a callback there is no page to answer, so the dialog just closes.
        if (apiCallback == null) {
            dismiss();
            return;
        }
        // needLogin is true only for an image tap whose URL contains needLogin=1 while the user is
        // not logged in. The reply then carries data=false, and in every other case data=true; a
        // close tap always gives data=true.
        boolean needLogin = !isClose && !TextUtils.isEmpty(loginUrl)
                && loginUrl.contains("needLogin=1") && !ToastUtils2.isLogin();
        // The cast requires the callback to be a FragmentCallbackImpl; any other implementation
        // throws ClassCastException here.
        FragmentCallbackImpl callback = (FragmentCallbackImpl) apiCallback;
        if (callback.context != null) {
            JSONObject responseData = new JSONObject();
            responseData.put("code", 0);
            responseData.put("data", !needLogin);
            callback.context.sendBridgeResult(responseData);
        }

        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This runs after super.onCreate so the window exists, and setAttributes pushes the
        // changed width and height to it.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        // Touches outside the dialog do not close it, so the close button and a valid image tap
        // are its exits.
        setCanceledOnTouchOutside(false);
    }

}
