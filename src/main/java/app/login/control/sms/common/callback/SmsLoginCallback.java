/*
 * Turns the SMS login outcome into a message on the LoginControl's handler, whose what code tells
 * success from failure.
 */
package app.login.control.sms.common.callback;

import android.os.Message;

import com.selbelia.comp.module.login.controller.LoginControl;
import com.selbelia.comp.shopping.module.domainservice.login.OnLoginCommonCallback;

/**
 * Forwards an SMS login result to the LoginControl's handler: 200 with "smsSuccess", or 400 with
 * the error message.
 */
public class SmsLoginCallback implements OnLoginCommonCallback {

    public final LoginControl control;

    public SmsLoginCallback(LoginControl control) {
        this.control = control;
    }

    @Override
    public void onSuccess() {
        // With no handler the result is dropped and nothing else is told.
        if (control.handler != null) {
            // Message.obtain takes a pooled message, so no new object is made for each result.
            Message message = Message.obtain();
            message.what = 200;
            message.obj = "smsSuccess";
            control.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (control.handler != null) {
            Message message = Message.obtain();
            message.what = 400;
            message.obj = errorMessage;
            control.handler.sendMessage(message);
        }
    }
}
