/*
 * Shows a bottom dialog where the user types a device code and binds it by SKU number. Pressing
 * confirm copies the typed code into deviceCode and sends a bind request, whose reply goes to
 * bindCallback. When a SKU number is given, every edit of the input also sends a check request,
 * answered by checkCallback. Both callbacks put their results in descView or a toast, and they
 * report an analytics event through trackBindResult. That event reads the deviceCode field, so the
 * tracked code is the one captured at the last confirm.
 */
package device.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.text.TextHelper;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.net.callback.StringCallback;
import app.device.ui.base.BaseBottomDialog;
import app.ui.model.ShopApi;
import app.util.AppUtils2;
import util.common.KeyboardHelper;

import java.util.HashMap;
import java.util.Map;

public class DeviceBindDialog extends BaseBottomDialog {

    public TextView confirmButton;
    public TextView descView;
    /**
     * Set from the input each time confirm is pressed, and passed by both callbacks to
     * trackBindResult; it stays null until the first confirm.
     */
    public String deviceCode;
    public EditText deviceCodeInput;

    /**
     * Optional listener, notified only after a successful bind and after the dialog has been
     * dismissed.
     */
    public BindSuccessListener successListener;

    public String tag = DeviceBindDialog.class.getName();
    /**
     * Sent with every bind request; when non-empty, the constructor also adds the watcher that
     * checks each edit against it.
     */
    public String skuNo;


    /**
     * Handles the reply to the bind request sent from the confirm button.
     */
    public StringCallback bindCallback = new StringCallback() {
        @Override
        public void onError(String errorMessage, int erroCode) {
            TextHelper.discardConcatInt(errorMessage, erroCode);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Code 502 swaps the message for a fixed text, whatever arrived: ("timeout", 502)
            // becomes the fixed text, while ("timeout", 404) stays "timeout".
            errorMessage = erroCode == 502 ? "服务不可用" : errorMessage;
            trackBindResult(deviceCode, false, errorMessage);
            // An empty or null message falls back to the generic error string resource.
            ToastUtils2.show(context, TextUtils.isEmpty(errorMessage) ? context.getString(R.string.module_device_eorr) : errorMessage);
        }

        @Override
        public void onSuccess(String resbody) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            // Parse or UI exceptions are printed and reported as a failure with a generic toast.
            try {
                // If parsing throws or yields a null bean, the exception from this line or from
                // isSuccess lands in the catch below.
                BaseBean bean = JSON.parseObject(resbody, BaseBean.class);
                if (bean.isSuccess()) {
                    ToastUtils2.show(context, bean.getMsg());
                    // Clearing the text also fires the edit watcher once with an empty code when
                    // skuNo is set.
                    deviceCodeInput.clearFocus();
                    deviceCodeInput.setText("");
                    KeyboardHelper.hideKeyboard(deviceCodeInput);
                    dismiss();
                    if (successListener != null) {
                        successListener.onBindSuccess();
                    }
                    // Success is tracked only after the listener returns, so an exception thrown
                    // by the listener is caught below and reported as a failure with the generic
                    // toast.
                    trackBindResult(deviceCode, true, null);
                } else {
                    // A failure with no message gets the generic error as a toast; one with a
                    // message shows it in descView instead, without a toast.
                    if (TextUtils.isEmpty(bean.getMsg())) {
                        trackBindResult(deviceCode, false, context.getString(R.string.module_device_eorr));
                        ToastUtils2.show(context, context.getString(R.string.module_device_eorr));
                    } else {
                        descView.setText(bean.getMsg());
                        trackBindResult(deviceCode, false, bean.getMsg());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                trackBindResult(deviceCode, false, context.getString(R.string.module_device_eorr));
                ToastUtils2.show(context, context.getString(R.string.module_device_eorr));
            }

        }
    };

    /**
     * Handles replies to the per-edit check requests; errors are tracked as failed binds but never
     * shown to the user.
     */
    public StringCallback checkCallback = new StringCallback() {
        @Override
        public void onError(String errorMessage, int erroCode) {
            TextHelper.discardConcatInt(errorMessage, erroCode);
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            errorMessage = erroCode == 502 ? "服务不可用" : errorMessage;
            trackBindResult(deviceCode, false, errorMessage);
        }

        @Override
        public void onSuccess(String resbody) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                BaseBean bean = JSON.parseObject(resbody, BaseBean.class);
                if (bean.isSuccess()) {
                    // The body is parsed again as a generic JSON object to read dataObj; a missing
                    // dataObj returns early and leaves descView unchanged.
                    JSONObject jsonObject = JSON.parseObject(resbody, JSONObject.class);
                    jsonObject = jsonObject.getJSONObject("dataObj");
                    if (null == jsonObject) {
                        return;
                    }
                    // Checking for null first means a missing adapter key picks the second
                    // message, the same as false; only true picks the first.
                    if (null != jsonObject.get("adapter") && jsonObject.getBoolean("adapter")) {
                        descView.setText("当前设备适配该配件");
                    } else {
                        descView.setText("当前设备不适配该配件");
                    }
                } else {
                    descView.setText(bean.getMsg());
                }

            } catch (Exception e) {
                // Exceptions here are only printed, with no tracking or toast.
                e.printStackTrace();
            }

        }
    };

    /**
     * Wires the views, the close and confirm buttons and, for a non-empty skuNo, the edit watcher,
     * then applies the bottom style last.
     */
    public DeviceBindDialog(@NonNull Context context, String skuNo) {
        super(context, com.selbelia.comp.module.associate.R.layout.dialogdevice);
        this.skuNo = skuNo;
        this.confirmButton = findViewById(com.selbelia.comp.module.associate.R.id.confirm);
        this.descView = findViewById(com.selbelia.comp.module.associate.R.id.save_desc);
        this.deviceCodeInput = findViewById(com.selbelia.comp.module.associate.R.id.deviceCode);
        View deviceCloseButton = findViewById(com.selbelia.comp.module.associate.R.id.deviceClose);
        deviceCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceCode = deviceCodeInput.getText().toString();
                Context dialogContext = DeviceBindDialog.this.context;
                // An empty code shows the prompt toast and sends no request.
                if (TextUtils.isEmpty(deviceCode)) {
                    ToastUtils2.show(dialogContext, dialogContext.getString(R.string.device_baind_msg));
                } else {
                    // The click event is reported right after the request is sent, whatever its
                    // outcome.
                    ShopApi.getInstance().queryDeviceSkuAgent(dialogContext, deviceCode, DeviceBindDialog.this.skuNo, bindCallback);
                    Map<String, String> params = new HashMap<>();
                    params.put("button_name", "关联设备");
                    BeaconEventReporter.reportEvent(dialogContext, "HomePageDeviceBindingClick", params);
                }
            }
        });
        // Without a SKU number no check requests are ever made.
        if(!AppUtils2.isEmpty(this.skuNo)) {
            this.deviceCodeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit sends one request, with no delay or dedupe, including an edit that
                    // leaves the text empty.
                    String currentDeviceCode = s.toString();
                    ShopApi.getInstance().queryDeviceSku(DeviceBindDialog.this.context, currentDeviceCode, DeviceBindDialog.this.skuNo, checkCallback);
                }
            });
        }
        super.applyBottomStyle();
    }

    public interface BindSuccessListener {
        void onBindSuccess();
    }

    /**
     * The event map starts with the device code, adds is_success as "true" or "false", and adds
     * fail_reason only when non-empty; for example ("A1", false, "") sends just two keys.
     */
    public final void trackBindResult(String deviceCode, boolean isSuccess, String failReason) {
        Map beaconMap = TextHelper.singletonHashMap("homepage_bind_device_info", deviceCode);
        beaconMap.put("is_success", String.valueOf(isSuccess));

        if (!TextUtils.isEmpty(failReason)) {
            beaconMap.put("fail_reason", failReason);
        }
        BeaconEventReporter.reportEvent(context, "HomePageDeviceBindingResult", beaconMap);
    }
}
