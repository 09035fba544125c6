/*
 * Screen that binds a phone number to the account named by the openid extra and then logs in.
 * Input handlers validate the phone and pass requests to LoginPresenter, which is given
 * MessageHandler. The handler switches on the message code to show a captcha bitmap, request a
 * code, start the resend countdown, dismiss the waiting dialog, or finish after a bind success.
 * CountdownThread decrements countdownSeconds each second and posts ticks back, with
 * isCountingDown as the shared start/stop flag that onDestroy clears.
 */
package com.selbelia.comp.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.selbelia.comp.module.login.bean.WXLoginBean;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.login.strategy.LoginListener;
import app.login.ui2.BindListener;
import app.login.ui2.LoginCallback;
import app.login.ui2.LoginPresenter;
import app.login.ui3.LoginWaitDialog;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.ui.floating.FloatViewManager;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {
    public static final String TAG = BindPhoneActivity.class.getName();
    public LoginCallback presenter;
    public EditText phoneInput; //手机号
    public EditText verificationCodeInput; //验证码
    public EditText numberCodeInput; // 数字码
    public TextView getCodeButton;  //获取验证码 模块
    public TextView submitButton;//登录
    public ImageView backButton;//返回
    public ImageView clearButton;//清除手机号
    public ImageView captchaImage;//验证码
    public String phone;
    public String numberCode;
    public String openId;
    public String verificationCode;
    public LoginWaitDialog loadingDialog;
    /**
     * Debounce delay for requesting a code once the phone field holds a valid number. Each further
     * valid edit cancels the pending request and restarts the wait, so fast typing sends one
     * request about 800 ms after the last edit.
     */
    private static final long SENT_REQUEST_CODE_INTERVAL = 800L;

    /**
     * 验证码显示时长 60s
     */
    public volatile int countdownSeconds = 60;

    /**
     * 是否正在60s倒计时
     */
    public volatile boolean isCountingDown = false;

    /**
     * 手机Handler
     */
    public MessageHandler handler = new MessageHandler();

    @Override
    public int getLayoutId() {
        return R.layout.module_login_activity_bind_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        openId = getIntent().getStringExtra("openid");
        // The presenter receives the handler, whose cases below react to the message codes.
        // presenter is declared as LoginCallback, so every use below casts it back to
        // LoginPresenter.
        presenter = new LoginPresenter(handler, this);
        loadingDialog = new LoginWaitDialog(BindPhoneActivity.this, getString(R.string.module_login_loginigningin));

        backButton = findViewById(R.id.image_back);
        phoneInput = findViewById(R.id.username);
        numberCodeInput = findViewById(R.id.numbercode);
        verificationCodeInput = findViewById(R.id.code);
        getCodeButton = findViewById(R.id.getcode);
        submitButton = findViewById(R.id.submit);
        clearButton = findViewById(R.id.image_del);
        captchaImage = findViewById(R.id.imageCode);
    }

    /**
     * Posted with a delay by the phone watcher. It goes through message 103 so the actual request
     * runs inside the handler on its thread.
     */
    public Runnable codeRequestTask = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(103);
            }
        }
    };

    @Override
    public void initListener() {
        //监听手机号
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                String phone = phoneInput.getText().toString();
                // A valid number shows the active colors and schedules one delayed code request.
                // An invalid one cancels any pending request and shows the dimmed colors.
                if (ToastUtils2.isPhoneNumber(phone)) {
                    //延时请求验证码
                    handler.removeCallbacks(codeRequestTask);
                    handler.postDelayed(codeRequestTask, SENT_REQUEST_CODE_INTERVAL);
                    getCodeButton.setTextColor(getColor(R.color.color_C6000B));
                    submitButton.setBackground(getResources().getDrawable(R.color.color_C6000B, null));
                } else {
                    handler.removeCallbacks(codeRequestTask);
                    submitButton.setBackground(getResources().getDrawable(R.color.color_55C6000B, null));
                    getCodeButton.setTextColor(getColor(R.color.color_B3B5BA));
                }
            }
        });

        //清除手机号输入框
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which hides this icon and cancels
                // a pending code request. The captcha image has to be hidden here by hand.
                phoneInput.setText(null);
                captchaImage.setVisibility(View.INVISIBLE);
            }
        });

        //返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击验证码
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode(BindPhoneActivity.this);
            }
        });

        //获取验证码
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString();
                numberCode = numberCodeInput.getText().toString();
                verificationCode = verificationCodeInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(BindPhoneActivity.this, getString(R.string.Please_enter_your_mobile_number));
                    return;
                }
                if (!ToastUtils2.isPhoneNumber(phone)) {
                    ToastUtils2.show(BindPhoneActivity.this, getString(R.string.Please_incorrect_mobile_number));
                    return;
                }

                // With a digit code entered, the SMS code is requested using it. Without one, a
                // new digit code is requested instead and the user is told to enter it, so this
                // button never requests an SMS without a digit code.
                if (!TextUtils.isEmpty(numberCode)) {
                    if (presenter != null) {
                        ((LoginPresenter) presenter).sendSmsCode(phone, numberCode);
                    }
                } else {
                    if (presenter != null) {
                        ((LoginPresenter) presenter).requestDigitCode(BindPhoneActivity.this, phone);
                    }
                    ToastUtils2.show(BindPhoneActivity.this, getString(R.string.Please_enter_your_mobile_code));
                    return;
                }
            }
        });

        //登录
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString();
                numberCode = numberCodeInput.getText().toString();
                verificationCode = verificationCodeInput.getText().toString();
                // Checks run in this order and stop at the first failure, each with its own toast.
                // All four text values must be non-empty and the phone must pass isPhoneNumber
                // before the dialog opens.
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils2.show(context, getString(R.string.module_login_openid_text));
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(context, getString(R.string.module_login_logname_text));
                    return;
                }
                if (!ToastUtils2.isPhoneNumber(phone)) {
                    ToastUtils2.show(context, getString(R.string.Please_incorrect_mobile_number));
                    return;
                }
                if (TextUtils.isEmpty(numberCode)) {
                    ToastUtils2.show(context, getString(R.string.numbercode_text));
                    return;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils2.show(context, getString(R.string.module_login_code_text));
                    return;
                }
                // This dialog is dismissed by handler cases 200, 400 and 102, or by onDestroy.
                loadingDialog.show();
                if (presenter != null) {
                    LoginPresenter loginPresenter = (LoginPresenter) presenter;
                    // loginByPhone gets the presenter's context cast to Activity and a
                    // LoginListener wrapping a BindListener built on the same presenter.
                    loginPresenter.loginHelper.loginByPhone((Activity) loginPresenter.context, phone, openId,
                            verificationCode, new LoginListener(new BindListener(loginPresenter)));
                }
            }
        });
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    /**
     * 获取验证码
     */
    public static void sendVerificationCode(BindPhoneActivity activity) {
        activity.phone = activity.phoneInput.getText().toString();
        if (TextUtils.isEmpty(activity.phone)) {
            ToastUtils2.show(activity.context, activity.getString(R.string.module_login_logname_text));
            return;
        }
        if (!ToastUtils2.isPhoneNumber(activity.phone)) {
            ToastUtils2.show(activity.context, activity.getString(R.string.Please_incorrect_mobile_number));
            return;
        }
        if (activity.presenter != null) {
            ((LoginPresenter) activity.presenter).requestDigitCode(activity.context, activity.phone);
        }
    }

    /**
     * Inner class so each case can reach the activity's views and fields. It is built by a field
     * initializer with the no-argument Handler constructor, so it binds to the looper of the
     * thread constructing the activity.
     */
    @SuppressLint("HandlerLeak")
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj carries a Bitmap. A null bitmap leaves the captcha image as it was.
                case 100:

                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null) {
                        captchaImage.setVisibility(View.VISIBLE);
                        Glide.with(BindPhoneActivity.this).load(bitmap).into(captchaImage);
                    }
                    break;
                case 400://登录中
                    if (loadingDialog == null) return;
                    loadingDialog.dismiss();
                    break;
                case 200: //登录信息
                    if (loadingDialog != null) loadingDialog.dismiss();
                    if (msg.obj == null) {
                        break;
                    }
                    String datamsg = msg.obj.toString();
                    // Any payload other than the exact string BindSuccess has only dismissed the
                    // dialog, and the screen stays open.
                    if (!"BindSuccess".equals(datamsg)) {
                        return;
                    }
                    UserTracker.UserTrackerHolder.INSTANCE.setUser(String.valueOf(ToastUtils2.getUserId()));
                    ToastUtils2.show(BindPhoneActivity.this, "登录成功");

                    // Result code 321 reaches only a caller that started this screen for a result.
                    // The WXLoginBean event is posted on the default EventBus before the screen
                    // closes.
                    setResult(321);
                    WXLoginBean bean = new WXLoginBean();
                    org.greenrobot.eventbus.EventBus.getDefault().post(bean);

                    trackLoginPageEvent();
                    finish();
                    break;

                case 102: //错误
                    if (msg.obj != null) {
                        msg.obj.toString();
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    }
                    if (loadingDialog == null) return;

                    loadingDialog.dismiss();
                    break;
                case 103:
                    sendVerificationCode(BindPhoneActivity.this);
                    break;
                // msg.obj must be JSON text that parses as BaseBean, whose msg is shown as a
                // toast.
                case 101:
                    if (msg.obj == null) {
                        return;
                    }
                    // Set before the thread starts, because CountdownThread exits at once while
                    // the flag is false. A countdown already running is left to carry on.
                    boolean alreadyCounting = isCountingDown;
                    isCountingDown = true;
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);

                    ToastUtils2.show(BindPhoneActivity.this, baseBean.getMsg());
                    if (!alreadyCounting) {
                        CountdownThread countdownThread = new CountdownThread();
                        countdownThread.start();
                    }
                    break;
                case 201:
                    // When the count has reached 0, the flag and counter are reset and control
                    // falls through to case 202 with no break, restoring the button label. For a
                    // positive count, such as 59, the label shows 59秒 and the case stops here.
                    if (countdownSeconds <= 0) {
                        isCountingDown = false;
                        countdownSeconds = 60;
                    } else {
                        getCodeButton.setText(String.format("%s秒", countdownSeconds));
                        break;
                    }
                case 202:
                    getCodeButton.setText(R.string.module_login_get_verification_code);
                    break;
            }
        }
    }

    public class CountdownThread extends Thread {
        @Override
        public void run() {
            while (true) {
                // Each pass decrements before sleeping. Starting from 60, the first tick arrives
                // after one second showing 59, and the tick carrying 0 arrives after sixty seconds
                // and ends the countdown in the handler.
                if (!isCountingDown || countdownSeconds <= 0) {
                    break;
                }
                try {
                    countdownSeconds--;

                    Thread.sleep(1000);
                    Message msg = Message.obtain();
                    msg.what = 201;
                    //发送消息到主线程
                    if (handler != null) handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace and the loop keeps going, so only the
                    // flag or the count ends this thread.
                    e.printStackTrace();
                }
            }

            // Sent once the count runs out or the flag is cleared by onDestroy, so the label
            // is restored even when the loop ends early.
            Message msg = Message.obtain();
            msg.what = 202;
            //发送消息到主线程
            if (handler != null) handler.sendMessage(msg);
        }
    }

    /**
     * 启动活动
     *
     * @param context
     * @param openid
     */
    public static void start2(Context context, String openid) {
        // Starts the screen without requesting a result. A caller that needs the 321 result code
        // must use startActivityForResult with the same openid extra.
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes CountdownThread leave its loop at its next check. Removing all
        // callbacks and messages drops a pending delayed code request and any queued countdown
        // ticks.
        isCountingDown = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Reports the LoginPageLogin event with a fixed single-entry parameter map. It is called only
     * after a successful bind, just before finish.
     */
    public final void trackLoginPageEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("login_mothod", "2");
        BeaconEventReporter.reportEvent(this, "LoginPageLogin", params);
    }
}
