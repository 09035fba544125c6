/*
 * Bottom-anchored share sheet with a close button, a WeChat chat button and an optional Moments
 * button, each forwarded to a ShareTarget. The Moments button is wired only when isSignMomentened
 * is true; otherwise it is removed from the layout. Any click closes the dialog after its callback
 * runs.
 */
package app.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.common.R;

public class ShareDialog extends Dialog implements View.OnClickListener {

    public ShareTarget listener;

    public ShareDialog(@NonNull Context context, boolean isSignMomentened, ShareTarget listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_share);

        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;

        this.listener = listener;

        findViewById(R.id.imageOut).setOnClickListener(this);
        findViewById(R.id.iv_share_wx).setOnClickListener(this);

        View pyqView = findViewById(R.id.iv_share_pyq);
        if(isSignMomentened) pyqView.setOnClickListener(this);
        else pyqView.setVisibility(View.GONE);

        android.view.Window window = getWindow();
        // Full width and content height, pinned to the bottom edge, so the sheet appears along the
        // bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.module_ui_BottomDialog_Animation);// 设置弹出动画
    }
    @Override
    public void onClick(View view) {

        int vid = view.getId();

        // The close button has no callback of its own and only falls through to dismiss.
        if(vid == R.id.imageOut){

        }
        else if(vid == R.id.iv_share_wx && null != this.listener){


            this.listener.onShareToWechat();
        }
        else if(vid == R.id.iv_share_pyq && null != this.listener){

            this.listener.onShareToMoment();
        }

        // Reached for every click, including when the listener is null, so the dialog never stays
        // open after a tap.
        this.dismiss();
    }

}
