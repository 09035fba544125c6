/*
 * Renders each bound device as a row showing its name, code, image and a set-current control, and
 * wires the row's delete and set-current taps to server requests. The rows come from the same list
 * the owning DeviceBindDialog holds, so click handlers read the tapped row back from that dialog
 * by position. Delete sends queryDeviceCode through DeviceBindCallback, and set-current sends
 * queryDeviceAgent through DeviceBindItemCallback. Both callbacks reload the dialog's list on
 * success, which redraws these rows.
 */
package app.device.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.bean.device.RowsBean;

import app.util.AppUtils2;
import app.net.api.ApiUrls;

import app.device.ui.base.BaseListAdapter;
import app.device.ui.dialog.DeviceBindCallback;
import app.device.ui.dialog.DeviceBindDialog;
import app.device.ui.dialog.DeviceBindItemCallback;
import app.device.ui.dialog.DeviceItemListener;
import app.image.ImageLoader;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.ui.model.ShopApi;

import java.util.List;

/**
 * 设备绑定——列表适配器
 */
public class DeviceListAdapter extends BaseListAdapter {

    /**
     * These view fields are overwritten on every bind, so they point at the last row bound, not at
     * any particular row.
     */
    public TextView titleView;
    public TextView codeView;
    public TextView setupView;
    public ImageView thumbImage, deleteIcon;
    public DeviceItemListener listener;

    /**
     * The listener decides whether taps do anything; when it is non-null it must be a
     * DeviceBindDialog.Owner, because the click handlers cast it.
     */
    public DeviceListAdapter(Context context, List<RowsBean> items, DeviceItemListener listener) {
        super(context, items, R.layout.equipmentlist);
        this.listener = listener;
    }

    @Override
    public void bindView(View itemView, Object value, int position, int viewType) {
        final RowsBean device = (RowsBean) value;
        deleteIcon = itemView.findViewById(R.id.iv_del);
        thumbImage = itemView.findViewById(R.id.iv_image);
        titleView = itemView.findViewById(R.id.titleName);
        codeView = itemView.findViewById(R.id.titleNumber);
        setupView = itemView.findViewById(R.id.tvSetup);
        titleView.setText(device.getDeviceName());
        codeView.setText(device.getDeviceCode());
        String imgPath = device.getDeviceImg();
        // Both branches set text, colour, background and icon, so a recycled row never keeps the
        // styling of the row it showed before.
        if (device.isChoice()) {
            setupView.setText(context.getString(R.string.module_device_current_dialog_msg));
            setupView.setTextColor(AppUtils2.parseColor("#C6000B"));
            setupView.setBackground(null);
            setupView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.device_select, 0, 0, 0);
        } else {
            setupView.setText(context.getString(R.string.module_device_dialog_msg));
            setupView.setTextColor(Color.BLACK);
            setupView.setBackground(context.getDrawable(R.drawable.drawbnle_bindebg));
            setupView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        JSON.toJSONString(device);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // An empty path makes no image request, so the image view and any pending load are cleared.
        if (!TextUtils.isEmpty(imgPath)) {
            // Absolute http or https paths load as they are; any other non-empty path is first
            // turned into a full URL by ApiUrls.getImageUrl.
            if (imgPath.startsWith("https://") || imgPath.startsWith("http://")) {
                ToastUtils2.loadImage(context, imgPath, thumbImage, 3);
            } else {
                imgPath = ApiUrls.getImageUrl(imgPath);
                ToastUtils2.loadImage(context, imgPath, thumbImage, 3);
            }
        } else {
            ImageLoader.with(context).clear(thumbImage);
        }
        // With a null listener no click handlers are attached, and the row is display-only.
        if (listener != null) {
            // 删除：通过对话框的设备列表取出当前行并请求删除
            deleteIcon.setOnClickListener(view -> {
                DeviceBindDialog.Owner owner = (DeviceBindDialog.Owner) listener;
                // The row is looked up in the dialog's list when the tap happens, using the
                // position from bind time. The dialog passes that same list to this adapter as its
                // items, so the index matches as long as the list has not changed since the bind.
                RowsBean row = owner.dialog.devices.get(position);
                ShopApi.getInstance().queryDeviceCode(owner.dialog.context, row.getDeviceCode(), new DeviceBindCallback(owner));
            });
            // 设为当前设备
            setupView.setOnClickListener(view -> {
                DeviceBindDialog.Owner owner = (DeviceBindDialog.Owner) listener;
                // DeviceBindItemCallback keeps this row; on success its list reload brings back
                // the updated current flag that restyles the rows.
                RowsBean row = owner.dialog.devices.get(position);
                ShopApi.getInstance().queryDeviceAgent(owner.dialog.context, row.getDeviceCode(), new DeviceBindItemCallback(owner, row));
            });
        }
    }

}
