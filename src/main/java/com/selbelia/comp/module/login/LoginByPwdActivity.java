/*
 * Drives a phone-plus-password login screen that also requires an image captcha code and an
 * agreement checkbox. User input feeds the shared fields phone, password, code and agreed, which
 * onClick rereads and validates before handing the phone, an AES-encrypted password and the
 * captcha code to the LoginPresenter's login helper. The presenter is built with messageHandler, a
 * main-thread handler that reacts to what-codes 100 (captcha bitmap), 103 (refetch captcha, posted
 * by captchaRefreshTask), 200 (result text) and 400 (error text). Typing a valid mobile number
 * schedules a debounced captcha request. The page closes when an EventBus login-status event
 * reports a login, and onDestroy tears down the bus registration, queued messages and dialog.
 */
package com.selbelia.comp.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;

import app.route.ToastUtils2;
import app.text.TextHelper;
import app.net.api.ApiUrls;
import app.login.ui.PasswordVisibilityToggle;
import app.login.ui3.LoginWaitDialog;
import app.login.ui2.LoginCallback;
import app.login.ui2.LoginPresenter;
import app.login.ui2.PasswordLoginListener;
import app.ui.floating.FloatViewManager;
import e.o.a.c.o.router.RouterNavigator;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录
 */
public class LoginByPwdActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = LoginByPwdActivity.class.getName();
    public ImageView imageBack;
    public LinearLayout layoutAgreement;
    public ImageView checkAgreement;
    public TextView privacyText;
    public EditText usernameInput;
    public ImageView clearUsername;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText codeInput;
    public ImageView captchaImage;
    public TextView forgotPasswordText;
    public TextView confirmLoginText;
    public TextView registerText;

    /**
     * Shown when a login request starts and dismissed on a 200 or 400 message, on a login event or
     * in onDestroy; the last two also null it, which is why every use checks for null.
     */
    public LoginWaitDialog loadingDialog;
    /**
     * Typed as LoginCallback but cast to LoginPresenter at each call, so it must always hold a
     * LoginPresenter, as initView sets.
     */
    public LoginCallback presenter;
    /**
     * Copied from the input field in onClick and on every username edit; requestCaptcha and the
     * failure branch of case 200 read phone from here rather than from the view.
     */
    public String phone;
    public String password;
    public String code;
    /**
     * Checkbox state, false until the agreement row is tapped; onClick refuses to log in while it
     * is false.
     */
    public boolean agreed;



    // 密码登录返回处理
    public Handler messageHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            Bitmap bitmap;
            // Codes not listed below fall through and are still reported as handled by the final
            // return true.
            switch (msg.what) {
                case 103:
                    retryCaptchaRequest(LoginByPwdActivity.this);
                    break;
                case 200:
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    // A literal "pwdSuccess" marks a completed password login; any other text is
                    // parsed as a Loginbean JSON body.
                    String json = msg.obj.toString();


                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();


                    if ("pwdSuccess".equals(json)) {
                        // On success the login method is reported as "1" and the presenter's
                        // logoutAndFinish is handed this activity; with no presenter only the
                        // dialog dismissal above happens.
                        if (presenter != null) {
                            // 登录方式埋点
                            reportLoginMethod("1");

                            ((LoginPresenter) presenter).logoutAndFinish(LoginByPwdActivity.this);
                        }
                        return true;
                    }
                    // The parsed message is toasted whatever the outcome, and a new captcha is
                    // requested for the stored phone when isSuccess is false and phone is
                    // non-empty.
                    Loginbean loginbean = JSON.parseObject(json, Loginbean.class);
                    ToastUtils2.showToast(getApplicationContext(), loginbean.getMsg());
                    if (!loginbean.isSuccess()) {
                        if (presenter != null && !TextUtils.isEmpty(phone)) {
                            ((LoginPresenter) presenter).requestDigitCode(getApplicationContext(), phone);
                        }
                    }
                    break;
                case 400:
                    // Error path: toast the text if there is any, close the dialog, then fetch a
                    // fresh captcha image.
                    String error = msg.obj.toString();


                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();



                    if (!TextUtils.isEmpty(error)) {
                        ToastUtils2.showToast(getApplicationContext(), error);
                    }
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    retryCaptchaRequest(LoginByPwdActivity.this);
                    break;
                case 100:
                    // The captcha ImageView is shown only once a non-null bitmap arrives; clearing
                    // the username hides it again.
                    bitmap = (Bitmap) msg.obj;
                    if (null != bitmap) {
                        captchaImage.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(bitmap).into(captchaImage);
                    }
                    break;
            }

            return true;
        }
    });

    /**
     * 重新请求验证码
     */
    public static void retryCaptchaRequest(LoginByPwdActivity activity) {
        // Static bridge used by the handler; it runs the same phone validation as a captcha tap,
        // so an empty or invalid phone yields a toast instead of a request.
        activity.requestCaptcha();
    }

    /**
     * Plain start with no extras or flags; this screen reads nothing from its Intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginByPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.modul_login_activity_password;
    }

    /**
     * 初始化view 和 数据绑定
     */
    @Override
    public void initView() {
        // The presenter must exist before any listener can fire, because onClick, requestCaptcha
        // and the handler all cast and call it; passing this also makes the presenter's context
        // the Activity that onClick later casts it to.
        presenter = new LoginPresenter(messageHandler,this);
        loadingDialog = new LoginWaitDialog(context, getString(R.string.module_login_loginigningin));

        imageBack = (ImageView) findViewById(R.id.image_back);
        layoutAgreement = (LinearLayout) findViewById(R.id.layout_agreement);
        checkAgreement = (ImageView) findViewById(R.id.ck_agreement);
        privacyText = (TextView) findViewById(R.id.privacy);
        usernameInput = (EditText) findViewById(R.id.username);
        passwordInput = (EditText) findViewById(R.id.password);
        passwordToggle = (ImageView) findViewById(R.id.imageOpen);
        codeInput = (EditText) findViewById(R.id.code);
        forgotPasswordText = (TextView) findViewById(R.id.forgot_password);
        confirmLoginText = (TextView) findViewById(R.id.confirmLogin);
        registerText = (TextView) findViewById(R.id.register);
        captchaImage = (ImageView) findViewById(R.id.imageCode);
        clearUsername = (ImageView) findViewById(R.id.image_del);


        // Each of these clicks lands in onClick below, which branches on the view id; the
        // clear-username icon and the password toggle get their own listeners.
        imageBack.setOnClickListener(this);
        confirmLoginText.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        layoutAgreement.setOnClickListener(this);

        // 隐私保护提示
        SpanUtils utils = SpanUtils.with(privacyText);
        // Builds the privacy label as the localized privacy title wrapped in book-title brackets;
        // setUnderline applies to the span just appended, so only the title is underlined.
        utils.append("《");
        utils.append(getString(R.string.module_login_privacy));
        utils.setUnderline();
        utils.append("》");
        utils.create();

        // 注册下划线
        registerText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        clearUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also hides the clear icon and the captcha; the text watcher then sets
                // phone to an empty string, which is not a valid number, so no captcha refresh is
                // scheduled.
                usernameInput.setText(null);
                clearUsername.setVisibility(View.INVISIBLE);
                captchaImage.setVisibility(View.INVISIBLE);
            }
        });

        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only ever shows the clear icon; deleting text by hand leaves it visible,
                // and only the clear click hides it.
                if (s.length() > 0) {
                    clearUsername.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 手机号输入改变
             * <p>
             * {@link LoginByPwdActivity#requestCaptcha}
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce: each edit that forms a valid mobile number cancels the pending refresh
                // and schedules a new one 800 ms later, e.g. pasting a number and retyping its
                // last digit within 800 ms yields one request. An edit that makes the number
                // invalid does not cancel a pending run, but requestCaptcha rechecks phone then
                // and toasts instead.
                phone = usernameInput.getText().toString();
                if (ToastUtils2.isMobileNumber(phone)) {
                    messageHandler.removeCallbacks(captchaRefreshTask);
                    messageHandler.postDelayed(captchaRefreshTask, 800);
                }
            }
        });

        passwordInput.addTextChangedListener(loginWatcher);
        codeInput.addTextChangedListener(loginWatcher);

        passwordToggle.setOnClickListener(new PasswordVisibilityToggle(this));

        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    /**
     * Recolors the login button from the three fields, using the full color only when username,
     * password and code are all non-empty. It is attached to the password and code fields only, so
     * a username edit alone does not recolor it. The button stays clickable either way; onClick
     * does the real validation.
     */
    public TextWatcher loginWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            String code = codeInput.getText().toString();
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(code)) {
                confirmLoginText.setBackground(getResources().getDrawable(R.color.color_C6000B,null));
            } else {
                confirmLoginText.setBackground(getResources().getDrawable(R.color.color_55C6000B,null));

            }
        }
    };

    /**
     * Runs on the handler after the debounce delay and becomes message 103, so a typed number's
     * captcha request takes the same handler path as a retry.
     */
    public Runnable captchaRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (null != messageHandler) {
                messageHandler.sendEmptyMessage(103);
            }
        }
    };

    /**
     * 请求验证码
     */
    public final void requestCaptcha() {
        // Mirrors the first two checks in onClick; only a non-empty, valid mobile number reaches
        // the presenter.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(context, getString(R.string.module_login_logname_text));
            return;
        }
        if (!ToastUtils2.isMobileNumber(phone)) {
            ToastUtils2.showToast(context, getString(R.string.Please_incorrect_mobile_number));
            return;
        }
        ((LoginPresenter) presenter).requestDigitCode(context, phone);
    }

    /**
     * 埋点
     */
    public final void reportLoginMethod(String type) {
        // Sends a LoginPageLogin analytics event with a single entry under the key login_mothod,
        // e.g. type "1" from the success branch of case 200.
        HashMap<String, String> map = TextHelper.singletonHashMap("login_mothod", type);
        BeaconEventReporter.reportEvent(context, "LoginPageLogin", map);
    }


    @Override
    public void onClick(View v) {
        // All three fields are reread on every click, whatever the view, so phone is current for
        // the captcha tap as well as for login.
        int viewID = v.getId();

        phone = usernameInput.getText().toString();
        password = passwordInput.getText().toString();
        code = codeInput.getText().toString();

        if (viewID == R.id.image_back) {
            finish();
        } else if (viewID == R.id.confirmLogin) {
            // Checks run in order and the first failure picks the toast: empty phone, invalid
            // phone, empty password, empty code, then unticked agreement; e.g. a valid phone with
            // an empty password reports the password message even if the code is also empty.
            int messageID;
            if (TextUtils.isEmpty(phone)) {
                messageID = R.string.please_input_phone;
            } else if (!ToastUtils2.isMobileNumber(phone)) {
                messageID = R.string.Please_incorrect_mobile_number;
            } else if (TextUtils.isEmpty(password)) {
                messageID = R.string.please_input_password;
            } else if (TextUtils.isEmpty(code)) {
                messageID = R.string.Please_enter_your_mobile_code;
            } else if(!agreed){
                messageID = R.string.checked_text;
            }else {
                // 点击登录按钮
                if (null != loadingDialog) {
                    // The dialog is shown before the request and closed by the handler's 200 or
                    // 400 case or by the login event.
                    loadingDialog.show();
                }
                if (null != presenter) {
                    // 登录按钮点击埋点
                    HashMap<String, String> map = TextHelper.singletonHashMap("button_name", "登录");
                    // The click event fires before encryption and the request, so it counts
                    // attempts, not successes.
                    BeaconEventReporter.reportEvent(context, "LoginPageClick", map);
                    LoginCallback callback = presenter;
                    String password1 = password;
                    String secretKey = "NGRTQkFQSUpXVA==";
                    Cipher cipher = null;

                    String encryptData = null;
                    try {
                        // The password is encrypted with AES in CBC mode with PKCS5 padding, using
                        // the raw bytes of the 16-character key string as an AES-128 key and the
                        // bytes of the 16-character iv string as the IV, then Base64 encoded with
                        // the trailing newline from DEFAULT trimmed.
                        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        byte[] secretKeyBytes = secretKey.getBytes();
                        SecretKeySpec key = new SecretKeySpec(secretKeyBytes, "AES");
                        String iv = "NGRTQkFQSUpXVA12";
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
                        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);

                        byte[] encryptBytes = cipher.doFinal(password1.getBytes(StandardCharsets.UTF_8));
                        // 对加密后的字节数组进行Base64编码
                        encryptData = Base64.encodeToString(encryptBytes, Base64.DEFAULT).trim();
                    } catch (NoSuchAlgorithmException e) {
                        // Failures are only printed and leave encryptData null; execution
                        // continues to the login call below.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The helper receives the IV string as its key argument and the captcha code
                    // as isEsn, alongside phone and the encrypted password; its listener wraps a
                    // PasswordLoginListener built on the same presenter.
                    String secretKey1 = "NGRTQkFQSUpXVA12";
                    String isEsn = code;
                    LoginPresenter loginPresenter = (LoginPresenter) callback;
                    loginPresenter.loginHelper.loginByPassword((Activity) loginPresenter.context, phone, encryptData,
                            secretKey1, isEsn, new app.login.strategy.password.PasswordLoginListener(new PasswordLoginListener(loginPresenter)));
                }
                // Returning here skips the validation toast below; only the failure branches reach
                // it.
                return;
            }
            ToastUtils2.showToast(LoginByPwdActivity.this, getString(messageID));
        } else if (viewID == R.id.register) {
            // 注册
            RouterNavigator.openPage(context, "cpshopping://login/loginpage", 2);
            // This page is finished after routing, so going back from the opened page does not
            // return here.
            finish();
        } else if (viewID == R.id.forgot_password) {
            // 忘记密码
            ForgotPwdActivity.start3(this);
        } else if (viewID == R.id.imageCode) {
            // 验证码
            requestCaptcha();
        } else if (viewID == R.id.privacy) {
            // 隐私保护
            String url = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/mine/policy?value=2");
            // The policy page URL is built from a relative path by ApiUrls and opened through the
            // router.
            RouterNavigator.openPageWithParams(LoginByPwdActivity.this, url, null, 1);
        } else if (viewID == R.id.layout_agreement) {//勾选
            // Tapping the row flips agreed and swaps the checkbox image; the state is held only in
            // this field and starts false on each launch.
            agreed = !agreed;
            checkAgreement.setImageResource(agreed ? R.mipmap.checkbox_seleted : R.mipmap.checkbox_unseleted);



        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the isRegistered check in onDestroy; without it onLoginStatusChanged would
        // never be called.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (messageHandler != null) {
            // Drops the pending captcha refresh and any undelivered messages so none run against a
            // destroyed page.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 登录状态变为已登录时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean loginStatusChangedBean) {
        // Only isLogin() == 1 closes the page; any other value is ignored.
        if (loginStatusChangedBean.isLogin() == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            finish();
        }
    }

}
