/*
 * Shows a customer-service dialog whose phone text opens the system dialer when tapped, or a
 * "暂无客服" toast when that text is empty. The constructor wires the close and phone clicks first,
 * then sets up the window, and last asks the IkefuImp singleton for customer-service data with
 * reqbody, handing it a CustomerServiceCallback built around this dialog.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.modlule.itemdetail.model.imp.IkefuImp;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.BaseDialogShow;

import app.comp.module.itemdetail.dialog.callback.CustomerServiceCallback;

/**
 * 客服界面弹窗
 */
public class DialogCustomerService extends BaseDialogShow {

    public String TAG = DialogCustomerService.class.getName();
    public TextView phoneView;


    public DialogCustomerService(@NonNull Context context,String reqbody) {
        super(context, R.layout.dialogkefu);
        phoneView = (TextView) findViewById(R.id.tvphone);
        findViewById(R.id.deviceClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read at click time, so whatever the phone view shows when tapped
                // is what gets dialed, including text set after the constructor returns.
                String number = phoneView.getText().toString();
                if(!TextUtils.isEmpty(number)){
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is involved.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    DialogCustomerService.this.context.startActivity(dialIntent);
                }else{
                    PayService.showToast(DialogCustomerService.this.context, "暂无客服");
                }

            }
        });
        super.setupWindow();
        // The request is sent after the window is set up, and reqbody is passed on unchanged.
        IkefuImp.InstanceHolder.instance.getCustomerService(this.context, reqbody, new CustomerServiceCallback(this));
    }


}
