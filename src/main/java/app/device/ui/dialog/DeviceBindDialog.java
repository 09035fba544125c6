/*
 * Bottom dialog that lists the user's bound devices, binds a new device from a typed code, and
 * lets rows be deleted or made current. Every successful change ends in getConfig with
 * deviceLoadCallback, which refills the devices list shared with the adapter. It then calls
 * bindDefaultDevice, which makes the first row current when no row is. Submitting a code goes from
 * onClick to queryDevice, guarded by the binding flag, and bindCallback reports the outcome to
 * analytics and closes the dialog. Owner gives the adapter and the standalone callbacks access to
 * this dialog's fields.
 */
package app.device.ui.dialog;

import android.app.ActionBar;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.Device;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.shopping.home.fragment.HomeFragment;

import app.device.ui.adapter.DeviceListAdapter;
import app.device.ui.base.BaseDialog;
import app.home.adapter.FenceConfirmCallback;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.ui.model.ShopApi;
import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBindDialog extends BaseDialog implements View.OnClickListener, OnClickPositionListener {

    public String tag = DeviceBindDialog.class.getName();

    public DeviceListAdapter adapter;
    public EditText codeInput;
    public ImageView signOutButton;
    public RecyclerView recyclerView;
    public DeviceSelectListener selectListener;

    /**
     * This same list instance is the adapter's items, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    public List<RowsBean> devices = new ArrayList<>();
    /**
     * True from the moment a code is submitted until bindCallback answers with success or error;
     * while it is true, confirm only shows a wait message.
     */
    public boolean binding = false;

    @Nullable
    public BindCallback callback;
    /**
     * Holds the last submitted code for bindCallback's tracking. It is overwritten only when no
     * bind is in flight, so each reply is tracked against the code that was actually sent.
     */
    public String deviceCode;

    /**
     * Field initializers run before the constructor body, so this Owner already exists when the
     * adapter is built with it.
     */
    public DeviceItemListener adapterListener = new Owner(this);

    public DeviceBindDialog(@NonNull Context context, DeviceSelectListener selectListener) {
        super(context, R.layout.dialogmessage);

        this.selectListener = selectListener;

        adapter = new DeviceListAdapter(context, devices, adapterListener);
        codeInput = findViewById(R.id.deviceCode);
        TextView emptyText = findViewById(R.id.tv_empty);
        RelativeLayout relativeLayout = findViewById(R.id.content);
        signOutButton = findViewById(R.id.signOut);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.confirm).setOnClickListener(this);
        signOutButton.setOnClickListener(this);

        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.module_ui_BottomDialog_Animation);
        // deviceLoadCallback is declared further down, but as a field initializer it is already
        // set when this first load starts.
        ShopApi.getInstance().getConfig(context, deviceLoadCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Handles every list load. Rows are copied into devices, and an empty result clears the list.
     * A body that lacks rows or fails to parse raises an exception that is only printed, which
     * leaves the list and the adapter as they were.
     */
    public StringCallback deviceLoadCallback = new StringCallback() {
        @Override
        public void onError(String msg, int code) {
            TextHelper.discardConcatInt(msg, code);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            showServiceError(code);
        }

        @Override
        public void onSuccess(String body) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                Device device = JSON.parseObject(body, Device.class);
                if (device.getRows().size() > 0) {
                    devices.clear();
                    devices.addAll(device.getRows());
                } else {
                    devices.clear();
                }
                adapter.notifyDataSetChanged();
                // Example: two rows come back and neither is current. bindDefaultDevice asks the
                // server to make row 0 current, and that reply starts another load. Once row 0
                // comes back marked current, the check returns early and the cycle ends.
                bindDefaultDevice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 没有当前设备时，把列表第一项设为当前设备
    public final void bindDefaultDevice(){
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if(devices.size()== 0){
            return;
        }
        // One current row anywhere in the list stops the method. Null rows are skipped, and a null
        // first row means no request is made.
        for (RowsBean vo : devices) {
            if(vo!=null && vo.isChoice())
            return;
        }
        RowsBean row = devices.get(0);

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if(row!=null && !row.isChoice()){
            // Only a successful reply reloads the list; a refused reply is ignored, and an error
            // shows just the 502 message.
            ShopApi.getInstance().queryDeviceAgent(context, row.getDeviceCode(), new StringCallback() {
                @Override
                public void onError(String msg, int code) {
                    TextHelper.discardConcatInt(msg, code);
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    showServiceError(code);
                }

                @Override
                public void onSuccess(String body) {
                    try {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        BaseBean obj = JSON.parseObject(body, BaseBean.class);
                        if(obj.isSuccess()) {
                            BindCallback listener = callback;
                            ShopApi.getInstance().getConfig(context, deviceLoadCallback);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.signOut) {
            dismiss();
        }
        if (id == R.id.confirm) {
            // This is checked before the input is read, so deviceCode keeps the code of the
            // request still in flight.
            if (binding) {
                ToastUtils2.showToast(this.context, context.getString(R.string.device_loading_info));
                return;
            }
            deviceCode = codeInput.getText().toString();
            if (TextUtils.isEmpty(deviceCode)) {
                ToastUtils2.showToast(this.context, context.getString(R.string.device_baind_msg));
                return;
            }
            boolean repeat = false;  // 判断设备是否重复提交。
            for (int i = 0; i < devices.size(); i++) {
                RowsBean vo = devices.get(i);
                // Matching uses exact string equality against each row's code, so a code that
                // differs only in case or surrounding spaces does not count as a repeat.
                if (deviceCode.equals(vo.getDeviceCode())) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                // Set before sending, so a second tap during the request gets the wait message;
                // both callback paths clear it.
                binding = true;
                ShopApi.getInstance().queryDevice(context, deviceCode, bindCallback);
                Map params = new HashMap<>();
                params.put("button_name", "关联设备");
                BeaconEventReporter.reportEvent(context, "HomePageDeviceBindingClick", params);
            } else {
                ToastUtils2.showToast(this.context, context.getString(R.string.device_not_repeat_submission));
            }
        }
    }

    /**
     * Reply to a bind. An error clears binding and keeps the dialog open so the user can try
     * again. Any reply that reaches onSuccess closes the dialog at the end, whatever its result.
     */
    public StringCallback bindCallback = new StringCallback() {
        @Override
        public void onError(String msg, int code) {
            TextHelper.discardConcatInt(msg, code);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            showServiceError(code);
            binding = false;
            String errorReason = msg;
            // A 502 is tracked with a fixed reason instead of the server's message; other codes
            // keep msg as given.
            if(502 == code){
                errorReason = "服务不可用";
            }

            // 动作跟踪：传入控件参数（设备信息，是否成功，失败原因）
            trackBindResult(deviceCode, false, errorReason);
        }

        @Override
        public void onSuccess(String body) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Cleared before parsing, so a body that fails to parse cannot leave further
            // submissions blocked.
            binding = false;
            try {
                BaseBean obj = JSON.parseObject(body, BaseBean.class);
                if(obj.isSuccess()) {
                    BindCallback listener = callback;
                    ToastUtils2.showToast(context, obj.getMsg());
                    ShopApi.getInstance().getConfig(context, deviceLoadCallback);
                    if (selectListener != null) {
                        // selectListener must be a FenceConfirmCallback or the cast throws.
                        FenceConfirmCallback fragment = (FenceConfirmCallback) selectListener;
                        // Only an owner fragment that is a HomeFragment is told to reload its
                        // data; any other fragment type is left alone.
                        if (fragment.owner.fragment instanceof HomeFragment) {
                            ((HomeFragment)fragment.owner.fragment).reloadData();
                        }

                    }
                    // 动作跟踪：传入控件参数（设备信息，是否成功）
                    trackBindResult(deviceCode, true, null);
                } else {
                    // A refusal without a message falls back to the generic device error string,
                    // which is used for both the tracking event and the toast.
                    if (TextUtils.isEmpty(obj.getMsg())) {
                        // 动作跟踪：传入控件参数（设备信息，是否成功，失败原因）
                        trackBindResult(deviceCode, false, context.getString(R.string.module_device_eorr));
                        ToastUtils2.showToast(context, context.getString(R.string.module_device_eorr));
                    } else {
                        trackBindResult(deviceCode, false, obj.getMsg());
                        ToastUtils2.showToast(context, obj.getMsg());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure is tracked with the exception's message, while the user sees
                // only the generic error.
                trackBindResult(deviceCode, false, e.getMessage());
                ToastUtils2.showToast(context, context.getString(R.string.module_device_eorr));
            }
            dismiss();
        }
    };

    /**
     * Builds the result event. Device info and is_success are always sent, and fail_reason only
     * when it is non-empty. For example, ("A1", false, null) sends just the first two keys, with
     * is_success as "false".
     */
    public final void trackBindResult(String deviceCode, boolean isSuccess, String failReason) {
        Map map = TextHelper.singletonHashMap("homepage_bind_device_info", deviceCode);
        map.put("is_success", String.valueOf(isSuccess));
        if(!TextUtils.isEmpty(failReason)) {
            map.put("fail_reason", failReason);
        }
        BeaconEventReporter.reportEvent(context, "HomePageDeviceBindingResult", map);
    }

    // 列表适配器的监听器，持有对话框本身
    public static class Owner implements DeviceItemListener {

        /**
         * The class is static, so it reaches the dialog only through this explicit reference.
         * Adapter click handlers and the item callbacks use it for devices, context and
         * deviceLoadCallback.
         */
        public final DeviceBindDialog dialog;

        public Owner(DeviceBindDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Only 502 shows a message, so every other error code reaching this method gives the user no
     * feedback.
     */
    public final void showServiceError(int code) {
        if (502 == code) {
            ToastUtils2.showToast(context, context.getString(R.string.module_device_msgsage));
        }
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }
}
