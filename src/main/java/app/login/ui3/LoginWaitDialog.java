package app.login.ui3;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.login.R;

import app.device.ui.base.BaseDialog;

public class LoginWaitDialog extends BaseDialog {

    public TextView messageView;

    private Runnable timeout;

    /**
     * Shows the wait message and closes the dialog on its own 15000 ms (15 s) after each show, so
     * a stalled login cannot leave it up forever.
     */
    public LoginWaitDialog(@NonNull Context context, String message) {
        super(context, R.layout.module_login_dialogshow);
        messageView = (TextView) findViewById(R.id.msgText);
        timeout = new Runnable() {
            @Override
            public void run() {
                // The timeout may fire after the dialog was already closed, so it only dismisses a
                // dialog that is still showing.
                if (LoginWaitDialog.this.isShowing()) {
                    LoginWaitDialog.this.dismiss();
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        if (messageView != null) {
            messageView.removeCallbacks(timeout);
            messageView.postDelayed(timeout, 15000L);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (messageView != null) {
            messageView.removeCallbacks(timeout);
        }
    }
}
