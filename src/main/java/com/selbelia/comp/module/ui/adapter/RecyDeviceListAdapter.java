/*
 * Binds device rows into the equipmentlist layout. Name and code are shown as text, and the setup
 * label is styled by whether the device is the chosen one. The image is loaded from a full URL or
 * from one built by Gateway. Delete and setup clicks are reported by position to an
 * OperationCallback. Each bind also logs the row as JSON.
 */
package com.selbelia.comp.module.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.dialog.OperationCallback;

import app.image.ImageLoader;

import java.util.List;

public class RecyDeviceListAdapter extends BaseAdapter {
    /**
     * Optional; when it is null, bindItem attaches no click listeners.
     */
    public OperationCallback callback;
    /**
     * These view fields are reassigned on every bind, so they always point at the most recently
     * bound row's views.
     */
    public TextView titleView;
    public TextView codeView;
    public TextView setupView;
    public ImageView image;
    public ImageView deleteIcon;


    public RecyDeviceListAdapter(Context context, List<RowsBean> items, OperationCallback callback) {
        super(context, items, R.layout.equipmentlist);
        this.callback = callback;
    }

    @Override
    public void bindItem(View itemView, Object bean, int position, int type) {
        RowsBean item = (RowsBean) bean;
        deleteIcon = itemView.findViewById(R.id.iv_del);
        image = itemView.findViewById(R.id.iv_image);

        titleView = itemView.findViewById(R.id.titleName);
        codeView = itemView.findViewById(R.id.titleNumber);
        setupView = itemView.findViewById(R.id.tvSetup);
        titleView.setText(item.getDeviceName());
        codeView.setText(item.getDeviceCode());
        String url = item.getDeviceImg();
        // Both branches set text, color, background and icon, so a recycled item view never keeps
        // the previous row's styling.
        if (item.isChoice()) {
            setupView.setText(context.getString(R.string.module_device_current_dialog_msg));
            setupView.setTextColor(Color.parseColor("#C6000B"));
            setupView.setBackground(null);
            setupView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.device_select, 0, 0, 0);
        } else {
            setupView.setText(context.getString(R.string.module_device_dialog_msg));
            setupView.setTextColor(Color.BLACK);
            setupView.setBackground(context.getDrawable(R.drawable.drawbnle_bindebg));
            setupView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        PayService.log(RecyDeviceListAdapter.class.getName(), JSON.toJSONString(item));
        // With no URL, no image load starts; the image view and any pending load are cleared.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                PayService.loadImage(context, url, image, 3);//绑定的设备是全路径的原图，直接使用
            } else {
                PayService.loadImage(context, Gateway.getImageUrl(url), image, 3);//绑定的设备是图片名称，拼接后加载
            }
        } else {
            ImageLoader.with(context).clear(image);
        }
        if (callback != null) {
            // Each listener captures the position at bind time; rebinding the view replaces both
            // listeners.
            deleteIcon.setOnClickListener((v) -> {
                callback.onDeleteClick(position);
            });
            setupView.setOnClickListener((v) -> {
                callback.onSetupClick(position);
            });
        }
    }
}
