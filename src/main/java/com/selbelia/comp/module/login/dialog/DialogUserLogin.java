package com.selbelia.comp.module.login.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.login.R;
import com.selbelia.comp.module.ui.base.BaseDialog;

public class DialogUserLogin extends BaseDialog {
    public TextView messageText;
    private Runnable autoDismiss;

    public DialogUserLogin(@NonNull Context context, String s) {
        super(context, R.layout.module_login_dialogshow);
        messageText = (TextView) findViewById(R.id.msgText);
        // Each showing dismisses itself after 15000 ms (15 s) only if still showing, so a dialog
        // the user already closed is left alone.
        autoDismiss = new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        messageText.removeCallbacks(autoDismiss);
        messageText.postDelayed(autoDismiss, 15000);
    }

    @Override
    public void dismiss() {
        // Removed while the view is still attached; once detached, the posted timer is out of reach.
        if (messageText != null) {
            messageText.removeCallbacks(autoDismiss);
        }
        super.dismiss();
    }
}
