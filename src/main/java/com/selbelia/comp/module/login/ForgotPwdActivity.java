/*
 * Runs a password-recovery screen: the user enters a phone number, a code in numberCodeInput and
 * an SMS code, and on success moves on to ResetPwdActivity. Typing a valid phone number schedules
 * a LoginPresenter request 800 ms later. The presenter is built with handler. Results, countdown
 * ticks and the delayed request all arrive at ResultHandler as numbered messages and are handled
 * on the main thread. The fields phone, numberCode and code hold the input values last read. The
 * countdown fields counting and countdown are read and written by both the main thread and
 * CountdownThread.
 */
package com.selbelia.comp.module.login;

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
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.bean.BaseBean;

import app.shop.analytics.UserTracker;
import app.login.ui2.LoginCallback;
import app.login.ui2.LoginPresenter;
import app.login.ui3.LoginWaitDialog;
import app.ui.floating.FloatViewManager;
import app.route.ToastUtils2;
import app.text.TextHelper;
import com.bumptech.glide.Glide;

/**
 * 名称: ForgotPwdActivity
 * 概要：进入忘记密码界面
 */
public class ForgotPwdActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = ForgotPwdActivity.class.getName();
    public ImageView backImage;
    public EditText phoneInput;
    public EditText numberCodeInput;
    public EditText codeInput;
    public TextView getCodeButton;
    public TextView submitButton;
    public ImageView codeImage;
    public ImageView clearImage;
    /**
     * Last phone text, set both by the text watcher and at the start of each click;
     * requestVerificationCode and the reset step read this field rather than the EditText.
     */
    public String phone;
    public String numberCode;
    public String code;
    /**
     * Created during field initialization on the main thread, so its messages run on the main
     * Looper and may update views; delayedCodeRequest and CountdownThread both post through it.
     */
    public ResultHandler handler = new ResultHandler();
    /**
     * Seconds left before another SMS may be sent; CountdownThread decrements it and message 201
     * resets it to 60 at zero, so both threads write it.
     */
    public volatile int countdown = 60;
    /**
     * True while a countdown runs; it blocks getcode clicks and a second CountdownThread, and
     * setting it false ends the thread's loop.
     */
    public volatile boolean counting = false;
    /**
     * Always a LoginPresenter here; the click handlers cast it to reach its request methods.
     */
    public LoginCallback presenter;
    public LoginWaitDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.module_login_activity_forget_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        presenter = new LoginPresenter(handler, this);
        loadingDialog = new LoginWaitDialog(this, getString(R.string.module_login_loginigningin_retrieve));
        backImage = findViewById(R.id.image_back);
        phoneInput = findViewById(R.id.username);
        numberCodeInput = findViewById(R.id.numbercode);
        codeInput = findViewById(R.id.code);
        getCodeButton = findViewById(R.id.getcode);
        submitButton = findViewById(R.id.submit);
        codeImage = findViewById(R.id.imageCode);
        clearImage = findViewById(R.id.image_del);

        clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText(null) fires the text watcher with empty text, whose invalid branch
                // cancels any pending delayed request and dims both buttons.
                phoneInput.setText(null);
                codeImage.setVisibility(View.INVISIBLE);
                clearImage.setVisibility(View.INVISIBLE);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the clear icon; it is hidden again only by the clear button's
                // handler.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = phoneInput.getText().toString();
                if (ToastUtils2.isMobileNumber(phone)) {
                    getCodeButton.setTextColor(getColor(R.color.color_C6000B));
                    // Removing before posting restarts the 800 ms wait on each valid edit, so
                    // several valid edits in quick succession lead to one request, made with the
                    // phone value current when it fires.
                    handler.removeCallbacks(delayedCodeRequest);
                    handler.postDelayed(delayedCodeRequest, 800);
                    String s1 = codeInput.getText().toString();
                    String s2 = numberCodeInput.getText().toString();
                    // 按钮可用
                    submitButton.setBackground(getResources().getDrawable(R.color.color_C6000B));
                } else {
                    // Cancels a request queued by an earlier valid edit, so none fires after the
                    // number stops being valid.
                    handler.removeCallbacks(delayedCodeRequest);
                    submitButton.setBackground(getResources().getDrawable(R.color.color_55C6000B));
                    getCodeButton.setTextColor(getColor(R.color.color_B3B5BA));
                }
            }
        });

        // 登记当前界面
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);

    }


    /**
     * Static wrapper reached from message 103; it calls requestVerificationCode with whatever
     * phone holds at that moment.
     */
    public static void requestCodeAfterDelay(ForgotPwdActivity forgotPwdActivity) {
        forgotPwdActivity.requestVerificationCode();

    }


    @Override
    public void initListener() {
        backImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        codeImage.setOnClickListener(this);
    }

    /**
     * Opens this screen from the given Context without extras.
     */
    public static void start3(Context activity) {
        Intent intent = new Intent(activity, ForgotPwdActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // All three inputs are re-read on every click, so the checks below and the later
        // ResetPwdActivity.start call use the values seen at the last click.
        phone = phoneInput.getText().toString();
        numberCode = numberCodeInput.getText().toString();
        code = codeInput.getText().toString();

        if (id == R.id.submit) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.please_input_phone));
                return;
            }
            if (!ToastUtils2.isMobileNumber(phone)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.Please_incorrect_mobile_number));
                return;
            }
            // Besides the toast, an empty numberCode also re-requests the code image for the
            // current phone.
            if (TextUtils.isEmpty(numberCode)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.Please_enter_your_mobile_code));
                ((LoginPresenter) presenter).requestDigitCode(ForgotPwdActivity.this, phone);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.please_input_code));
                return;
            }

            // The dialog is dismissed again by message 200, 400 or 102.
            if (null != loadingDialog) {
                loadingDialog.show();
            }
            // ResultHandler's 102 and 400 cases parse the outcome and on success open
            // ResetPwdActivity with these same three values.
            if (presenter != null) {
                ((LoginPresenter) presenter).loginWithPasswordAndCheck(
                        phone,
                        numberCode,
                        code,
                        true,
                        "");
            }
        } else if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.getcode) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.please_input_phone));
                return;
            }
            if (!ToastUtils2.isMobileNumber(phone)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.Please_incorrect_mobile_number));
                return;
            }
            if (TextUtils.isEmpty(numberCode)) {
                ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.Please_enter_your_mobile_code));
                return;
            }
            // 倒计时中不允许重复发送
            if (counting) {
                // During a running countdown this shows the seconds left, e.g. 42, formatted into
                // delaymillis_msg.
                ToastUtils2.showToast(this, String.format(getString(R.string.delaymillis_msg), TextHelper.newStringBuilderFrom("").append(countdown).toString()));
                return;
            }

            // The countdown does not start here; counting is only set when message 101 arrives
            // with a parsable result.
            if (presenter != null) {
                ((LoginPresenter) presenter).sendSmsCode(phone, numberCode);
            }
        } else if (id == R.id.imageCode) {
            // Tapping the code image fetches a new one for the current phone.
            requestVerificationCode();
        }
    }

    /**
     * 请求验证码
     **/
    public final void requestVerificationCode() {
        // The phone checks are repeated because this is also reached from message 103 and the
        // image tap, where the number may have changed since it was validated.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(ForgotPwdActivity.this, getString(R.string.please_input_phone));
            return;
        }
        if (!ToastUtils2.isMobileNumber(phone)) {
            ToastUtils2.showToast(ForgotPwdActivity.this, ForgotPwdActivity.this.getString
                    (R.string.Please_incorrect_mobile_number));
            return;
        }

        ((LoginPresenter) presenter).requestDigitCode(context, phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing counting makes CountdownThread leave its loop at its next check; the handler
        // cleanup drops a pending delayedCodeRequest and queued messages.
        counting = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The dialog is cancelled and released only if it is still showing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }

    /**
     * Dispatches on msg.what: 100 code image, 101 SMS send result, 102 and 400 check result, 200
     * dismissal, 201 and 202 countdown ticks, 103 the delayed code request.
     */
    public class ResultHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // A null bitmap leaves codeImage unchanged and only shows a failure toast.
                    if (bitmap != null) {
                        codeImage.setVisibility(View.VISIBLE);
                        Glide.with(ForgotPwdActivity.this).load(bitmap)
                                .into(codeImage);
                    } else {
                        ToastUtils2.showToast(ForgotPwdActivity.this, "图型码获取失败");
                    }

                    break;
                case 101:
                    // Message 101 is the SMS send result; only a non-null result sets counting and
                    // starts the countdown thread, unless one is already running.
                    BaseBean bean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (bean == null) {
                        return;
                    }
                    ToastUtils2.showToast(ForgotPwdActivity.this, bean.getMsg());
                    if (!counting) {
                        counting = true;
                        new CountdownThread().start();
                    }
                    break;
                case 200:
                    // Only dismisses the loading dialog; nothing in the payload changes the
                    // screen.
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    String obj6 = msg.obj.toString();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    break;
                case 201:
                    // With countdown at 42 the button reads "42秒"; at 0 the countdown state is
                    // reset, so getcode clicks send again.
                    if (countdown > 0) {
                        getCodeButton.setText(String.format("%s秒", countdown));
                    } else {
                        counting = false;
                        countdown = 60;
                        getCodeButton.setText(R.string.module_login_get_verification_code);
                    }
                    break;
                case 202:
                    getCodeButton.setText(R.string.module_login_get_verification_code);
                    break;
                case 103:
                    // End of the debounced path: delayedCodeRequest posts 103, and the code
                    // request runs here on the main thread.
                    requestCodeAfterDelay(ForgotPwdActivity.this);
                    break;
                // There is no break, so after dismissing the dialog a 400 falls into 102, and its
                // result is parsed the same way.
                case 400:
                    String dataFail = msg.obj.toString();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    // 继续处理返回结果
                case 102:
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    String result = msg.obj.toString();

                    // An empty result only toasts; otherwise a successful BaseBean opens
                    // ResetPwdActivity, and a failed one shows a message.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils2.showToast(ForgotPwdActivity.this, "获取数据失败");
                    } else {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        BaseBean resultBean = JSON.parseObject(result, BaseBean.class);
                        if (resultBean.isSuccess()) {
                            ResetPwdActivity.start(ForgotPwdActivity.this, phone, numberCode, code);
                        } else {
                            // Prefers the server's message and falls back to module_login_code
                            // when it is empty.
                            String msg2 = !TextUtils.isEmpty(resultBean.getMsg()) ? resultBean.getMsg() : getString(R.string.module_login_code);
                            ToastUtils2.showToast(ForgotPwdActivity.this, msg2);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Posted 800 ms after a valid phone edit; it only sends message 103, so the request itself is
     * made from ResultHandler.
     */
    public Runnable delayedCodeRequest = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(103);
            }
        }
    };

    /**
     * Background ticker started by message 101; it never touches views, and instead sends 201
     * about once a second and 202 when it ends.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs until countdown reaches 0 or counting goes false in onDestroy; 202 is then
            // sent to restore the button label.
            while (counting) {
                try {
                    // Decremented before the sleep, so the first tick, one second in, shows 59;
                    // the tick at 0 makes the handler reset countdown to 60, and the loop ends.
                    countdown--;
                    Thread.sleep(1000);
                    Message msg = Message.obtain();
                    msg.what = 201;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                    if (countdown <= 0) {
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt skips that tick's message and the countdown check, and the loop
                    // carries on while counting is true.
                    e.printStackTrace();
                }
            }
            // Sent on every exit, including when onDestroy cleared counting before the count
            // reached zero.
            Message msg = Message.obtain();
            msg.what = 202;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }
}
