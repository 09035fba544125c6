/*
 * Shows a bottom-anchored share sheet with a close button and two share buttons, and turns taps
 * into WeChat shares through the callback. The callback is used as a ShareDialogListener, whose
 * service is asked to shareByType with the listener's context and content. Every tap ends by
 * dismissing the dialog.
 */
package com.selbelia.comp.module.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.common.R;

import shop.common.module.wechat.share.support.ShareDialogListener;

/**
 * @Description: 公用分享 Dialog
 */
public class CommonShareDialog extends Dialog implements View.OnClickListener {
    public DialogCallBack callBack;

    public CommonShareDialog(@NonNull Context context, DialogCallBack callBack) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_share);
        Activity activity = (Activity) context;
        this.callBack = callBack;

        findViewById(R.id.imageOut).setOnClickListener(this);
        findViewById(R.id.iv_share_wx).setOnClickListener(this);
        findViewById(R.id.iv_share_pyq).setOnClickListener(this);

        Window window = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the layout.
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.module_ui_BottomDialog_Animation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.imageOut) {
            dismiss();
        } else {
            // With no callback there is nothing to share with, so any share tap just closes the
            // dialog.
            if (callBack == null) {
                dismiss();
                return;
            }
            // Both share buttons require callBack to be a ShareDialogListener and differ only in
            // the scene number passed on.
            if (id == R.id.iv_share_wx) {
                // 场景 0: 微信会话
                ShareDialogListener listener = (ShareDialogListener) callBack;
                listener.service.shareByType(listener.context, listener.shareContent, 0);
                dismiss();
            } else if (id == R.id.iv_share_pyq) {
                // 场景 1: 朋友圈
                ShareDialogListener listener = (ShareDialogListener) callBack;
                listener.service.shareByType(listener.context, listener.shareContent, 1);
                dismiss();
            } else {
                dismiss();
            }
        }
    }
}
