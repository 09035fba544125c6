/*
 * Bottom dialog that lists the bound devices, binds a new one by code, and unbinds or sets up
 * rows. Each network listener gets the response body in onFailure and judges success from the
 * parsed bean. Every successful change queries the list again through loadListener. The rows list
 * is shared with the adapter, so loadListener edits it in place and then notifies. After each
 * load, handleDefaultDevice tells the DeviceInfoCallback which row is current, or picks the first
 * row as the default.
 */
package com.selbelia.comp.module.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.adapter.RecyDeviceListAdapter;
import com.selbelia.comp.module.ui.base.BaseDialog;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.Device;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.module.INtDeviceImp;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;

import app.shop.core.device.home.event.DeviceBindClickEvent;
import app.shop.core.ui.dialog.callback.SetDefaultDeviceListener;
import app.shop.core.ui.dialog.click.DeviceItemClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息弹窗
 */
public class DialogDeviceMessage extends BaseDialog implements View.OnClickListener, CallBack{
    public String tag = DialogDeviceMessage.class.getName();
    public ImageView closeButton;
    public RecyclerView deviceList;
    public EditText deviceCodeInput;
    /**
     * The adapter draws from this same list object, so change its contents and keep the reference,
     * or the adapter keeps showing the old rows.
     */
    public List<RowsBean> rows = new ArrayList<>();
    public RecyDeviceListAdapter adapter;
    public String deviceCode;
    /**
     * True while a report request is outstanding; both submitListener paths clear it so the next
     * tap can submit.
     */
    public boolean submitting = false;
    @Nullable
    public DeviceInfoCallback callback;
    public Clickevent clickEvent;
    public DialogDeviceMessage(@NonNull Context context, Clickevent clickevent) {
        super(context, R.layout.dialogmessage);
        this.clickEvent = clickevent;
        // Field initializers run before this constructor body, so operationCallback, loadListener
        // and the other listeners are already set when passed here.
        adapter = new RecyDeviceListAdapter(context,rows,operationCallback);
        deviceCodeInput = (EditText)findViewById(R.id.deviceCode);
        TextView emptyView = findViewById(R.id.tv_empty);
        RelativeLayout content = findViewById(R.id.content);
        closeButton = (ImageView)findViewById(R.id.signOut);
        deviceList = (RecyclerView)findViewById(R.id.recyclerView);
        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceList.setAdapter(adapter);
        findViewById(R.id.confirm).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.module_ui_BottomDialog_Animation);//添加动画
        // Starts the first load; rows stays empty until loadListener receives the response.
        INtDeviceImp.DeviceHolder.instance.queryDevice(context,loadListener);
    }

    @Override
    public void onClick(View view) {

        if(view.getId()== R.id.signOut){
            dismiss();
        }
        if(view.getId()== R.id.confirm){
            if(submitting){
                PayService.showToast(context,context.getString(R.string.device_loading_info));
                return;
            }
            deviceCode = deviceCodeInput.getText().toString();
            if(TextUtils.isEmpty(deviceCode)){
                PayService.showToast(context,context.getString(R.string.device_baind_msg));
                return;
            }
            // Rejects a code that is already listed: with rows A1 and B2 and input B2, a toast
            // appears and no request is sent. The match is exact, so case and spaces count.
            boolean isRepeat = false;
            for(int i=0;i<rows.size();i++){
                RowsBean rowsBean = rows.get(i);
                if(deviceCode.equals(rowsBean.getDeviceCode())){
                    isRepeat = true;
                    break;
                }
            }
            if(isRepeat){
                PayService.showToast(context,context.getString(R.string.device_not_repeat_submission));
                return;
            }
            // Set before the request so that repeat taps hit the guard above.
            submitting = true;
            INtDeviceImp.DeviceHolder.instance.reportDevice(context,deviceCode,submitListener);
        }
    }
    public INetworRequestListener submitListener = new INetworRequestListener() {
        // Handles the report response body. On success it reloads the home page and the list and
        // notifies clickEvent. On failure it toasts the server message, or a default one when that
        // message is empty. The dialog is dismissed in every case, parse errors included.
        @Override
        public void onFailure(String result) {
            PayService.logDebug(tag,result);
            submitting = false;
            try {
                BaseBean baseBean = JSON.parseObject(result,BaseBean.class);
                if(baseBean.isSuccess()){
                    if(callback!=null) {
                        callback.requestHomePage();
                    }
                    PayService.showToast(context,baseBean.getMsg());
                    INtDeviceImp.DeviceHolder.instance.queryDevice(context,loadListener);
                    if(clickEvent!=null) {
                        // clickEvent must be a DeviceBindClickEvent; any other type throws
                        // ClassCastException, and the catch below turns that into the error toast.
                        DeviceBindClickEvent bindEvent = (DeviceBindClickEvent) clickEvent;
                        bindEvent.onDeviceBound();
                    }
                }else{
                    if(TextUtils.isEmpty(baseBean.getMsg())){
                        PayService.showToast(context,context.getString(R.string.module_device_eorr));
                    }else{
                        PayService.showToast(context,baseBean.getMsg());
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                PayService.showToast(context,context.getString(R.string.module_device_eorr));
            }
            dismiss();
        }

        @Override
        public void onFailureWithCode(String result, int code) {
            PayService.logDebug(tag,result+code);
            // Only code 502 produces a toast. The dialog stays open and submitting is cleared so
            // the user can retry.
            showErrorMessage(code);
            submitting = false;
        }
    };

    public INetworRequestListener loadListener = new INetworRequestListener() {
        @Override
        public void onFailure(String result) {
            PayService.logDebug(tag,result);

            // Replaces rows with the parsed list, or empties it when that list is empty. If
            // parsing or reading the rows throws, the catch leaves the list and adapter unchanged
            // and handleDefaultDevice is skipped.
            try {
                Device device =  JSON.parseObject(result, Device.class);
                if(device.getRows().size() > 0){
                    rows.clear();
                    rows.addAll(device.getRows());
                }else{
                    rows.clear();
                }
                // Needed because the adapter holds rows itself and learns of in-place edits only
                // through this call.
                adapter.notifyDataSetChanged();
                handleDefaultDevice(DialogDeviceMessage.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailureWithCode(String result, int code) {
            PayService.logDebug(tag,result+code);
            showErrorMessage(code);
        }
    };

    /**
     * The callers only log codes other than 502.
     */
    public final void showErrorMessage(int code){
        if(code == 502){
            PayService.showToast(context,context.getString(R.string.module_device_msgsage));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach, responses that arrive later skip the DeviceInfoCallback calls.
        callback = null;
    }

    public INetworRequestListener unbindListener = new INetworRequestListener() {
        @Override
        public void onFailure(String result) {
            PayService.logDebug(tag,result);
            // A successful unbind reloads the list, a refusal toasts the server message, and a
            // parse error is only printed.
            try {
                BaseBean baseBean = JSON.parseObject(result,BaseBean.class);
                if(baseBean.isSuccess()){
                    INtDeviceImp.DeviceHolder.instance.queryDevice(context,loadListener);
                }else{
                    PayService.showToast(context,baseBean.getMsg());
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailureWithCode(String result, int code) {
            PayService.logDebug(tag,result+code);
            showErrorMessage(code);
        }
    };

    public OperationCallback operationCallback = new OperationCallback() {
        @Override
        public void onDeleteClick(int position) {
            // position must index rows as it stands now; a position out of range throws
            // IndexOutOfBoundsException.
            INtDeviceImp.DeviceHolder.instance.unbindDevice(context,rows.get(position).getDeviceCode(),unbindListener);
        }

        @Override
        public void onSetupClick(int position) {
            onClickPosition(position);
        }
    };

    @Override
    public void onClickPosition(int position) {
        DeviceItemClickHandler.handle(this, position);
    }

    /**
     * Static, and reads the dialog's fields directly. Outcomes, in order: with no rows it calls
     * showNoDevice. Otherwise the first non-null row with isChoice goes to showEmptyView as its
     * name and image. Otherwise the first row is bound as the default. Example: rows [A, B] with B
     * chosen shows B; rows [A, B] with none chosen binds A.
     */
    public static void handleDefaultDevice(DialogDeviceMessage dialog){
        /**handle default device
         *
         *
         * */
        PayService.logInfo(dialog.tag,"handle default device");
        if(dialog.rows.size()==0) {
            //no device bind
            if(dialog.callback!=null){
                dialog.callback.showNoDevice();
            }
            return;
        }

        boolean hasDefaultDevice = false;
        for(RowsBean rowsBean:dialog.rows) {
            if(rowsBean == null) {
                continue;
            }
            if(rowsBean.isChoice()) {
                hasDefaultDevice = true;
                if(dialog.callback!=null){
                    dialog.callback.showEmptyView(rowsBean.getDeviceName(),rowsBean.getDeviceImg());
                }
                break;
            }
        }

        if(!hasDefaultDevice) {
            // If the first row is null nothing is bound, even when later rows exist. For a
            // non-null row the isChoice test always passes here, because the loop found no chosen
            // row.
            RowsBean rowsBean = dialog.rows.get(0);
            PayService.logInfo(dialog.tag,  "need set now device");
            if(rowsBean!=null&&!rowsBean.isChoice())
                INtDeviceImp.DeviceHolder.instance.bindDevice(dialog.context,rowsBean.getDeviceCode(), new SetDefaultDeviceListener(dialog,rowsBean));
        }
    }

}
