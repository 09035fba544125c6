/*
 * Lets the user set a new password for a phone number, with the phone, a number code and a code
 * passed in through the Intent extras written by start. initView reads the phone and code extras
 * into fields, and initListener's submit click validates the two password entries and, when they
 * match, passes phone, new password and code to LoginPresenter.loginWithPassword. The presenter
 * holds messageHandler, whose case 200 parses the reply as a BaseBean, toasts its message and on
 * success opens the password login screen. Two eye icons switch each field between hidden and
 * plain text using an integer stored in the icon's view tag.
 */
package com.selbelia.comp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.route.ToastUtils2;
import app.login.ui3.LoginWaitDialog;
import app.login.ui2.LoginCallback;
import app.login.ui2.LoginPresenter;
import app.ui.floating.FloatViewManager;
import app.shop.analytics.UserTracker;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {

    public String TAG = ResetPwdActivity.class.getName();

    public ImageView backButton;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText repeatInput;
    public ImageView repeatToggle;
    public TextView submitButton;
    /**
     * Created in initView with messageHandler and nulled in onDestroy, which is why the submit
     * click checks it.
     */
    public LoginCallback presenter;
    public LoginWaitDialog loadingDialog;
    /**
     * Taken from the textPhone and textCode extras; either is null if the caller did not set it,
     * and is passed to the presenter as it is.
     */
    public String phone;
    public String code;


    /**
     * Built with Handler's no-looper constructor while the activity is constructed, so it binds to
     * the looper of the thread creating the activity.
     */
    public ResetMessageHandler messageHandler = new ResetMessageHandler();


    @Override
    public int getLayoutId() {
        return R.layout.module_login_activity_reset_pwd;
    }

    /**
     * 初始化view 和 数据绑定
     */
    @Override
    public void initView() {
        presenter = new LoginPresenter(messageHandler, this);
        loadingDialog = new LoginWaitDialog(this, getString(R.string.module_login_loginigningin_retrieve));
        // These keys must match the ones written by start.
        phone = getIntent().getStringExtra("textPhone");
        String numberCode= getIntent().getStringExtra("textNumberCode");
        code= getIntent().getStringExtra("textCode");
        backButton = (ImageView) findViewById(R.id.image_back);
        passwordInput = (EditText) findViewById(R.id.password);
        repeatInput = (EditText) findViewById(R.id.repeat);
        submitButton = (TextView) findViewById(R.id.submit);
        passwordToggle = (ImageView) findViewById(R.id.imageOpen);
        repeatToggle = (ImageView) findViewById(R.id.imageOpenPword);


        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    /**
     * value goes to textPhone, value1 to textNumberCode and value2 to textCode; initView reads
     * them back under the same keys.
     */
    public static void start(Context context,String value,String value1,String value2) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        intent.putExtra("textPhone",value);
        intent.putExtra("textNumberCode",value1);
        intent.putExtra("textCode",value2);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    /**
     * 添加监听
     */
    @Override
    public void initListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = passwordInput.getText().toString();
                String repeat = repeatInput.getText().toString();
                int messageID;
                // Checks stop at the first failure: empty new password, empty repeat, then
                // mismatch; equals is exact, so e.g. "abc" against "abc " counts as a mismatch.
                if (TextUtils.isEmpty(pwd)) {
                    messageID = R.string.module_login_resetpwd;
                    ToastUtils2.showToast(ResetPwdActivity.this, getString(messageID));
                    return;
                } else if (TextUtils.isEmpty(repeat)) {
                    messageID = R.string.module_login_repeat;
                    ToastUtils2.showToast(ResetPwdActivity.this, getString(messageID));
                    return;
                } else if (!pwd.equals(repeat)) {
                    messageID = R.string.module_login_atypism;
                    ToastUtils2.showToast(ResetPwdActivity.this, getString(messageID));
                    return;
                }

                // The dialog stays up until the handler's case 200 dismisses it, the only code the
                // handler handles.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // The fourth argument to loginWithPassword is always an empty string here.
                if (presenter != null) {
                    String str = phone + " " + pwd + " " + code;

                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();


                    ((LoginPresenter) presenter).loginWithPassword(phone, pwd, code, "");
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must already hold an integer before the first tap, since it is parsed on
                // every click; 1 means hidden, so the tap switches to plain text and stores 2, and
                // any other value switches back to hidden and stores 1.
                int currentState = Integer.parseInt(passwordToggle.getTag().toString());
                if (currentState == 1) {
                    // 当前为隐藏状态
                    passwordToggle.setTag(2);
                    passwordToggle.setImageResource(R.mipmap.openso);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 当前为显示状态
                    passwordToggle.setTag(1);
                    passwordToggle.setImageResource(R.mipmap.close_eye);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        repeatToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same tag rule for the repeat field, tracked on its own icon so each field can be
                // shown independently.
                int currentState = Integer.parseInt(repeatToggle.getTag().toString());
                if (currentState == 1) {
                    // 当前为隐藏状态
                    repeatToggle.setTag(2);
                    repeatToggle.setImageResource(R.mipmap.openso);
                    repeatInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 当前为显示状态
                    repeatToggle.setTag(1);
                    repeatToggle.setImageResource(R.mipmap.close_eye);
                    repeatInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears queued messages so a late result cannot toast or open the login page after this
        // screen is destroyed.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (presenter != null) {
            presenter = null;
        }
    }

    /**
     * 重置成功后跳转登录页面
     */
    public final void launchLogin() {
        // Starts the login screen without finishing this one and without Intent flags.
        Intent intent = new Intent(this, LoginByPwdActivity.class);
        startActivity(intent);
    }

    public class ResetMessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what-code 200 is handled; the body is parsed as BaseBean, its message is
            // toasted whatever the outcome, and only isSuccess leads to launchLogin.
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String json = msg.obj.toString();



                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();


                    BaseBean data = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    ToastUtils2.showToast(ResetPwdActivity.this, data.getMsg());
                    if (data.isSuccess()) {
                        launchLogin();
                    }
                    break;
            }
        }
    }
}
