/*
 * Shows a centered promotional image dialog. The constructor loads the image and wires its clicks,
 * and onCreate sizes the window. Tapping the image closes the dialog and opens jumpUrl through the
 * scheme router, while the close button only dismisses.
 */
package com.selbelia.comp.module.web.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.ui.base.BaseDialog;
import com.selbelia.comp.module.web.R;

public class DeviceBusinessDialog extends BaseDialog {

    public DeviceBusinessDialog(@NonNull Context context, String imgUrl, String jumpUrl) {
        super(context, R.layout.dialog_device_business);

        ImageView mIvBusiness = findViewById(R.id.iv_business);

        // The image is requested at 480 by 640 pixels and center-cropped, with a default picture
        // shown until it loads.
        Glide.with(context)
                .asDrawable()
                .load(imgUrl) //图片地址
                .centerCrop()
                .placeholder(R.mipmap.ic_default_img)
                .override(480, 640)
                .into(mIvBusiness);

        mIvBusiness.setOnClickListener(v -> {
            dismiss();
            SchemeJumpimp.InstanceHolder.INSTANCE.jump(context, jumpUrl, 1);

        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // The window is full screen width with content height and centered; touches outside it do
        // not close it.
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(param);
        setCanceledOnTouchOutside(false);
    }
}
