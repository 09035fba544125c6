/*
 * Binds one RowsBean into a list row that shows the device name, the device code, a checkbox and
 * an optional delete button, and sends select and delete requests through DeviceTreeRepository.
 * The two-argument fillData does a full bind. The payload overload redraws only the checkbox and
 * its label. A row click asks for the opposite of the current selection, and saveSelectedDevices
 * then flips isSelected, writes the state into the bean and notifies the adapter with that state
 * as the payload, which leads back into the payload fillData. A delete click goes to
 * operationDeleteCallback, which removes the row; both callbacks show a toast and hide the loading
 * indicator.
 */
package com.selbelia.comp.module.associate.template;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.RowsBean;

import app.util.ToastUtils;
import app.shop.analytics.UserTracker;
import device.tree.DeviceTreeRepository;
import app.associate.presenter.DeviceListPresenter;
import app.net.callback.StringCallback;
import app.util.AppUtils;

import java.util.List;
import app.util.CollectionUtils;

public class ProductTemplate extends AbsViewTemplate {

    public static final String TAG = ProductTemplate.class.getName();

    /**
     * Values kept in a RowsBean's property3 and sent as the requested state; a comparison with
     * DEVICE_SELECTED decides the checkbox, so any other value draws as unselected.
     */
    public static final String DEVICE_SELECTED = "1";
    public static final String DEVICE_UNSELECTED = "0";

    /**
     * The appmanageIcode value that makes the delete button visible.
     */
    public static final String ASSOCIATE_FROM_MALL = "fromMall";

    public ImageView checkbox;
    public ImageView ivImage;
    public TextView tvTitleName, tvCode, tvProvince;
    public FrameLayout icDelete;
    /**
     * The bean bound last: fillData compares it to skip rebinding, and the click handlers read its
     * device code when the click happens.
     */
    public RowsBean currData;
    /**
     * The row's selection as this template knows it; it is set during bind and flipped only by a
     * successful saveSelectedDevices response, and it decides which state the next row click
     * requests.
     */
    public boolean isSelected;

    public ProductTemplate(Context context) {
        super(context);
    }

    /**
     * In detail mode the checkbox is hidden, the label shows a fixed text for adapter rows or is
     * hidden, and no row-click handler is set. Outside detail mode a click on the whole row
     * toggles the selection.
     */
    private void bind(@Nullable String deviceName, @Nullable String deviceImg, Object property3, Object appmanageIcode, String deviceCode, boolean isFromDetail, boolean isAdapter) {
        tvTitleName.setText(deviceName);
        tvCode.setText(deviceCode);
        if (isFromDetail) {
            checkbox.setVisibility(View.GONE);
            if (isAdapter) {
                tvProvince.setText("适配当前配件");
            } else {
                tvProvince.setVisibility(View.GONE);
            }
        }

        // When property3 is not a String (for example null), neither isSelected nor the checkbox
        // image changes, so both keep the values from the previous bind.
        if (property3 instanceof String) {
            isSelected = AppUtils.isEqual((String) property3, DEVICE_SELECTED);
            changeChoice(isSelected, isFromDetail);
        }


        // The delete button's visibility changes only for a String appmanageIcode; "fromMall"
        // shows it and any other string hides it.
        if (appmanageIcode instanceof String) {
            boolean isFromMall = AppUtils.isEqual((String) (appmanageIcode), ASSOCIATE_FROM_MALL);
            icDelete.setVisibility(isFromMall ? View.VISIBLE : View.GONE);
        }
        // A successful delete disables the button, so it is enabled again here for the newly bound
        // data.
        icDelete.setEnabled(true);
        // Both click handlers are debounced with a 1000 ms window and read currData when clicked,
        // so they act on whichever bean was bound last.
        CollectionUtils.debounceClick(icDelete, 1000L, v -> {
            showLoading();
            DeviceTreeRepository.getInstance().submitDeviceCode(mContext, String.valueOf(currData.getDeviceCode()), operationDeleteCallback);
        });
        if (!isFromDetail) {
            CollectionUtils.debounceClick(mLayoutView, 1000L, v -> {
                showLoading();
                // A selected row sends "0" and an unselected row sends "1"; isSelected does not
                // change until the server confirms.
                String state = isSelected ? DEVICE_UNSELECTED : DEVICE_SELECTED;
                DeviceTreeRepository.getInstance().queryDeviceState(mContext, String.valueOf(currData.getDeviceCode()), state, saveSelectedDevices);
            });
        }

    }

    /**
     * The loading indicator is handled only when the bridge is a DeviceListPresenter; with any
     * other bridge both helpers do nothing.
     */
    private void hideLoading() {
        if (mUiBridge instanceof DeviceListPresenter) {
            ((DeviceListPresenter) mUiBridge).showLoading(false);
        }
    }

    private void showLoading() {
        if (mUiBridge instanceof DeviceListPresenter) {
            ((DeviceListPresenter) mUiBridge).showLoading(true);
        }
    }

    /**
     * Example: isSelected true with isFromDetail false draws check_on and shows the label; false
     * draws check_off and hides it. In detail mode the label is left as bind set it.
     */
    private void changeChoice(boolean isSelected, boolean isFromDetail) {
        checkbox.setImageResource(isSelected ? R.mipmap.check_on : R.mipmap.check_off);
        if (!isFromDetail) {
            tvProvince.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.associate_recyclergridview;
    }

    @Override
    public void initView() {
        icDelete = findViewById(R.id.lay_delete);
        checkbox = findViewById(R.id.checkbox);
        tvTitleName = findViewById(R.id.tv_titlename);
        tvCode = findViewById(R.id.tv_code);
        tvProvince = findViewById(R.id.tv_province);
    }

    @Override
    public void fillData(Object bean, int position) {
        // This is an identity check, so passing the same instance again skips the bind; changes
        // made to that bean in place reach the view only through the payload overload.
        if (currData == bean) return;
        if (bean instanceof RowsBean) {
            currData = (RowsBean) bean;
            bind(currData.getDeviceName(),
                    currData.getDeviceImg(),
                    currData.getProperty3(),
                    currData.getAppmanageIcode(),
                    currData.getDeviceCode(),
                    currData.isFromDetail(),
                    currData.isAdapter()
            );
        }

    }

    @Override
    public void fillData(Object bean, int position, List<Object> payloads) {
        super.fillData(bean, position, payloads);
        // Only the first payload is read. A String payload is the "1" or "0" sent by
        // saveSelectedDevices, and isSelected is not changed here because that callback has
        // already flipped it.
        if (payloads.get(0) instanceof String) {
            String property = (String) payloads.get(0);
            if (bean instanceof RowsBean) {
                changeChoice(AppUtils.isEqual(property, DEVICE_SELECTED), ((RowsBean) bean).isFromDetail());
            } else {
                // A bean that is not a RowsBean is treated as not being in detail mode, so the
                // label follows the checkbox.
                changeChoice(AppUtils.isEqual(property, DEVICE_SELECTED), false);
            }

        }


    }


    /**
     * Handles the delete response. On success the delete view is disabled, the
     * row at position is removed and the rows after it are re-notified so they rebind with their
     * new positions. Example: with 5 items, removing at 2 leaves 4, and the range covers positions
     * 2 and 3.
     */
    public StringCallback operationDeleteCallback = new StringCallback() {
        @Override
        public void onSuccess(String result) {
            // hideLoading runs after the try/catch, so the indicator clears whether the response
            // parsed or not.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                if (baseBean.isSuccess()) {
                    // While disabled, the button cannot send a second delete for this row until
                    // the next bind enables it again.
                    icDelete.setEnabled(false);
                    ToastUtils.show(mContext, baseBean.getMsg());
                    if (mUiBridge instanceof DeviceListPresenter) {
                        DeviceListPresenter presenter = (DeviceListPresenter) mUiBridge;
                        // The position is read once, before the item is removed, so all three
                        // adapter calls use the same index.
                        int pos = mPosition;
                        presenter.adapter.removeItem(pos);
                        presenter.adapter.notifyItemRemoved(pos);
                        MutilateTypeAdapter adapter = presenter.adapter;
                        adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideLoading();
        }

        @Override
        public void onError(String msg, int code) {
            // On error the list and the button state stay as they were; only the server message is
            // shown.
            hideLoading();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            ToastUtils.show(mContext, msg);
        }
    };
    /**
     * Handles the response to a select or unselect request for this row.
     */
    public StringCallback saveSelectedDevices = new StringCallback() {
        @Override
        public void onSuccess(String result) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                if (baseBean != null) {
                    // The message is shown for any response that parses, whether it succeeded or
                    // not.
                    ToastUtils.show(mContext, baseBean.getMsg());
                    if (baseBean.isSuccess()) {
                        // Example: an unselected row sent "1"; on success isSelected becomes true
                        // and state becomes "1", which is written to property3 and passed as the
                        // payload.
                        isSelected = !isSelected;
                        if (mUiBridge instanceof DeviceListPresenter) {
                            DeviceListPresenter presenter = (DeviceListPresenter) mUiBridge;
                            int pos = mPosition;
                            String state = isSelected ? DEVICE_SELECTED : DEVICE_UNSELECTED;
                            // replace the item with its updated copy and refresh it with the new state as payload
                            Object item = presenter.adapter.getItem(pos);
                            if (item instanceof RowsBean) {
                                RowsBean rowsBean = (RowsBean) item;
                                rowsBean.setProperty3(state);
                                presenter.adapter.removeItem(pos);
                                presenter.adapter.addItem(pos, rowsBean);
                                // With the state string as the payload, the row is redrawn through
                                // the payload fillData, so only the checkbox and label update and
                                // the name, code and click handlers stay as they are.
                                presenter.adapter.notifyItemChanged(pos, state);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideLoading();
        }

        @Override
        public void onError(String msg, int code) {
            hideLoading();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            ToastUtils.show(mContext, msg);
        }
    };


}
