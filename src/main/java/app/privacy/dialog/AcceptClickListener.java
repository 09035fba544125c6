/*
 * Handles the accept button of the privacy dialog. It records acceptance in two preference files,
 * closes the dialog, and, when a callback is set, starts the splash activity's follow-up steps.
 * Because dialog.callback is cleared afterwards, a second click only rewrites the first flag and
 * dismisses again.
 */
package app.privacy.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.aftersales.SplashPresenterCallback;

/**
 * 同意事件监听器
 */
public class AcceptClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AcceptClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        SharedPreferences sp = context.getSharedPreferences("uers_first_install_new", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("privacy_first_install_new", false);
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        editor.commit();
        dialog.dismiss();
        if (dialog.callback != null) {
            // The dialog's callback must be a SplashPresenterCallback, or this cast throws.
            SplashPresenterCallback callback = (SplashPresenterCallback) dialog.callback;
            /** 用户第一次同意隐私条款后保存到本地 */
            SharedPreferences agreeSp = callback.activity.currentActivity.getSharedPreferences("user_privacy_first_agree", Context.MODE_PRIVATE);
            SharedPreferences.Editor agreeEditor = agreeSp.edit();
            agreeEditor.putBoolean("user_privacy_first_agree", true);
            agreeEditor.commit();

            callback.activity.registerMPassInit();
            callback.activity.sendPrivacyAgreed(callback.activity.currentActivity);

            // Clearing the callback keeps the follow-up steps from running twice on a repeated
            // click.
            dialog.callback = null;
        }
    }

}
