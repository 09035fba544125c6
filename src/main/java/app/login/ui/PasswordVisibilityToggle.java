/*
 * Click handler for the login screen's eye icon. It flips the password input between masked and
 * plain text and keeps the current state in the icon's tag.
 */
package app.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.selbelia.comp.module.login.LoginByPwdActivity;
import com.selbelia.comp.module.login.R;

/**
 * 密码显示/隐藏切换器
 */
public class PasswordVisibilityToggle implements View.OnClickListener {
    public final LoginByPwdActivity activity;

    public PasswordVisibilityToggle(LoginByPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must already hold a value; a missing tag throws on toString. Example: tag 1
        // reveals the text and stores 2, while 2 or any other number masks it and stores 1.
        int type = Integer.parseInt(activity.passwordToggle.getTag().toString());
        if (type == 1) {
            activity.passwordToggle.setTag(2);
            activity.passwordToggle.setImageResource(R.mipmap.openso);
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordToggle.setTag(1);
            activity.passwordToggle.setImageResource(R.mipmap.close_eye);
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // 保持光标在末尾
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
