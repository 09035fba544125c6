/*
 * Runs a phone-number login screen where the user signs in with an SMS verification code or
 * through WeChat authorization. initView builds a LoginPresenter around the shared handler and
 * wires every view. Results come back to the UI thread as numbered messages, which LoginHandler
 * turns into toasts, visibility changes, a resend countdown and closing the page. The countdown
 * state is shared between the main thread and a CountdownThread through two volatile fields.
 * EventBus delivers the WeChat token that starts the token login and the events that close the
 * page, so the registration in onCreate is paired with the unregister in onDestroy.
 */
package com.selbelia.comp.module.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.hal.event.WXEventBean;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.module.login.bean.WXLoginBean;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.route.ToastUtils2;
import app.util.AppUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.util.log.LogUtils2;
import app.login.ui2.LoginCallback;
import app.login.ui2.LoginPresenter;
import app.login.ui2.WeChatLoginListener;
import wechat.register.WechatRegisterReceiver;
import wechat.register.WxApiHolder;
import app.login.ui3.LoginWaitDialog;
import app.net.api.ApiUrls;
import e.o.a.c.o.click.DebouncedClickListener;
import app.ui.floating.FloatViewManager;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.ActivityRegistry;
import app.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router maps this scheme, host and path to the page, so other screens can open it by URI
 * instead of by class.
 */
@RouterUri(scheme = "cpshopping", host = "login", path = "/loginpage",exported = true)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread
     * constructing the activity, normally the main thread. Every numbered message and the delayed
     * auto-send runnable run there.
     */
    public final Handler handler = new LoginHandler();
    public EditText username, invitecode, code;
    public TextView tvgetcode, tv_retrieve, submit, invitecodeTitle, mPrivacy;
    public LinearLayout wxlogin;
    public ImageView backImage, deleteImage;
    public String tag = LoginActivity.class.getName();
    public LoginWaitDialog loadingDialog;
    public LoginCallback presenter;
    public String phone;//手机号码
    /**
     * Written by CountdownThread and by the handler on the main thread, hence volatile. The value
     * 60 is both the start value and the value restored when a countdown ends.
     */
    public volatile int countdown = 60;//短信倒计时
    /**
     * Prevents a second countdown thread from starting and makes the get-code button refuse clicks
     * while true. Clearing it is also how onDestroy ends the thread's loop.
     */
    public volatile boolean counting = false;//是否正在倒计时中
    public String verifyCode;//手机验证码
    public LinearLayout agreementLayout, inviteCodeLayout;
    public ImageView agreementCheck;
    /**
     * Starts false, so submit, WeChat login and the get-code button all show the agreement toast
     * until the agreement row has been tapped once.
     */
    public boolean agreed;//是否勾选
    public String fromPage;
    /**
     * Stays null until the invite field first loses focus and is emptied on each focus loss. It
     * holds the uppercased code only after message 105 confirms it, and submit passes whatever it
     * holds.
     */
    public String inviteCodeValue;//邀请码
    private WechatRegisterReceiver wechatRegisterReceiver;

    /**
     * Registered on both the phone and the code field after the phone field's own watcher, so on a
     * phone edit it runs last and its submit background is the one that sticks. That background is
     * full red only when both fields are non-empty.
     */
    public TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = username.getText().toString();
            String pwd = code.getText().toString();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
                submit.setBackground(getResources().getDrawable(R.color.color_C6000B));
            } else {
                submit.setBackground(getResources().getDrawable(R.color.color_55C6000B));
            }
        }
    };

    /**
     * Dispatches on msg.what. The presenter is given this handler in initView, and
     * autoSendRunnable and CountdownThread post to it as well. Cases that need a String check with
     * instanceof, log and return early.
     */
    public class LoginHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // result of the SMS code request
                case 100:
                // Codes 100 and 101 share this branch. The reply is parsed as a BaseBean and its
                // message toasted. A success starts a countdown only when none is running, so two
                // quick successes cannot start two threads. A failure goes back through
                // sendVerificationCode, and parse errors are swallowed.
                case 101:
                    try {
                        String req = msg.obj.toString();
                        BaseBean baseBean = JSON.parseObject(req, BaseBean.class);
                        ToastUtils2.showToast(context, baseBean.getMsg());
                        if (baseBean.isSuccess() && !counting) {
                            counting = true;
                            new CountdownThread().start();
                        } else if (!baseBean.isSuccess()) {
                            sendVerificationCode();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    msg.obj.toString();
                    LogUtils2.Holder.INSTANCE.log();
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    break;
                // phone number typed, request the code automatically
                case 103:
                    // Posted by autoSendRunnable 800 ms after the last edit that left a valid
                    // phone number. sendVerificationCode reads the field again, so a number edited
                    // during the delay is still validated.
                    sendVerificationCode();
                    break;
                // whether the invite code input is shown
                case 104: {
                    if (!(msg.obj instanceof String)) {
                        LogUtils2.Holder.INSTANCE.log();
                        return;
                    }
                    JSONObject json = JSON.parseObject((String) msg.obj);
                    Integer resultCode = json.getInteger("code");
                    Boolean data = json.getBoolean("data");
                    // The null checks on the boxed values avoid unboxing failures. Only code 0
                    // with data true shows the invite row, so {"code":0,"data":false} or a missing
                    // field hides it.
                    boolean showInviteCode = resultCode != null && resultCode == 0 && data != null && data;
                    inviteCodeLayout.setVisibility(showInviteCode ? View.VISIBLE : View.GONE);
                    break;
                }
                // invite code validation result
                case 105: {
                    if (!(msg.obj instanceof String)) {
                        LogUtils2.Holder.INSTANCE.log();
                        return;
                    }
                    JSONObject object = JSON.parseObject((String) msg.obj);
                    Integer code = object.getInteger("code");
                    Boolean data = object.getBoolean("data");
                    // Same rule as case 104. Example: the user types "ab12cd" and leaves the
                    // field, and the focus listener empties inviteCodeValue. A reply with code 0
                    // and data true then stores "AB12CD", while any other reply leaves it empty.
                    boolean isOK = code != null && code == 0 && data != null && data;
                    if (isOK) {
                        inviteCodeValue = invitecode.getText().toString().toUpperCase();
                    }
                    break;
                }
                // SMS login result
                case 200: {
                    // The dialog is dismissed before the result is inspected, so every outcome of
                    // the SMS login clears it.
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    String result = msg.obj.toString();
                    LogUtils2.Holder.INSTANCE.log();
                    // Only the exact string "smsSuccess" counts as success; it hands the activity
                    // to logoutAndFinish and reports login method "1". Empty text toasts a fixed
                    // failure message. Any other text is parsed as a Loginbean and its msg
                    // toasted, and a failed bean requests a fresh code for the phone captured at
                    // the last click.
                    if ("smsSuccess".equals(result)) {
                        ((LoginPresenter) presenter).logoutAndFinish(LoginActivity.this);
                        reportLoginMethod("1");
                    } else if (TextUtils.isEmpty(result)) {
                        LogUtils2.Holder.INSTANCE.log();
                        ToastUtils2.showToast(LoginActivity.this, "登录失败");
                    } else {
                        try {
                            Loginbean bean = JSON.parseObject(result, Loginbean.class);
                            ToastUtils2.showToast(LoginActivity.this, bean.getMsg());
                            if (!bean.isSuccess() && null != presenter) {
                                ((LoginPresenter) presenter).requestDigitCode(LoginActivity.this, phone);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // countdown tick
                case 201:
                    // At zero this clears counting, resets countdown to 60 and restores the button
                    // label, so a later code request can start a new countdown. Otherwise it shows
                    // the seconds left, e.g. "42秒".
                    if (countdown <= 0) {
                        counting = false;
                        countdown = 60;
                        tvgetcode.setText(R.string.module_login_get_verification_code);
                    } else {
                        tvgetcode.setText(countdown + "秒");
                    }
                    break;
                // countdown finished
                case 202:
                    // Posted once when CountdownThread exits, including when onDestroy cleared
                    // counting mid-count, so the label is restored even if no zero tick arrived.
                    tvgetcode.setText(R.string.module_login_get_verification_code);
                    break;
                case 400:
                    try {
                        String result = msg.obj.toString();
                        LogUtils2.Holder.INSTANCE.log();
                        if (!TextUtils.isEmpty(result)) {
                            ToastUtils2.showToast(LoginActivity.this, result);
                        }
                    } catch (Exception ignored) {

                    }

                    // With no dialog it returns at once, which ends handling the same way the
                    // break would.
                    if (null == loadingDialog) {
                        return;
                    }
                    loadingDialog.dismiss();
                    break;
                // WeChat login succeeded
                case 1002: {
                    // The result code is set before finish so the caller receives it. Posting
                    // WXLoginBean from the main thread delivers it synchronously to this
                    // activity's MAIN-mode subscriber while it is registered. That subscriber
                    // dismisses the dialog, nulls loadingDialog and calls finish before the
                    // following lines run, so the later null check finds the field already
                    // cleared.
                    String result = msg.obj.toString();
                    LogUtils2.Holder.INSTANCE.log();
                    TextHelper.concat("result==", result);
                    LogUtils2.Holder.INSTANCE.log();
                    LogUtils2.Holder.INSTANCE.record(String.valueOf(ToastUtils2.getState()));
                    setResult(321);
                    EventBus.getDefault().post(new WXLoginBean());
                    reportWeChatLogin();
                    finish();
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    AppUtils2.showToast(LoginActivity.this, "登录成功");
                    break;
                }
                // WeChat account still needs a phone number
                case 1003: {
                    // A non-empty result is passed to BindPhoneActivity.start2 and this page
                    // closes; an empty one leaves the user here.
                    String result = msg.obj.toString();
                    if (!TextUtils.isEmpty(result)) {
                        BindPhoneActivity.start2(LoginActivity.this, result);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reports a LoginPageLogin event with the method under the key "login_mothod"; the SMS success
     * path passes "1".
     */
    public final void reportLoginMethod(String type) {
        Map<String, String> maps = TextHelper.singletonHashMap("login_mothod", type);
        BeaconEventReporter.reportEvent(context, "LoginPageLogin", maps);
    }

    /**
     * Sends the same event and key as reportLoginMethod with the fixed value "2", used by the
     * WeChat success path, and passes the activity itself as context.
     */
    public final void reportWeChatLogin() {
        Map<String, String> maps = new HashMap<>();
        maps.put("login_mothod", "2");
        BeaconEventReporter.reportEvent(this, "LoginPageLogin", maps);
    }

    /**
     * Called by message 103, the imageCode click and a failed code reply. It reads the phone
     * field, rejects an empty and then a malformed number with a toast, and only then asks the
     * presenter for a code. It does nothing if the presenter is null.
     */
    public final void sendVerificationCode() {
        String phone = username.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showToast(context, getString(R.string.Please_enter_your_mobile_number));
        } else if (!ToastUtils2.isValidPhone(phone)) {
            ToastUtils2.showToast(context, getString(R.string.Please_incorrect_mobile_number));
        } else {
            if (null != presenter) {
                //发送验证码
                ((LoginPresenter) presenter).requestDigitCode(context, phone);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both fields are read on every click, whatever the view, so phone always holds the number
        // from the latest click, which case 200 reuses.
        phone = username.getText().toString();
        verifyCode = code.getText().toString();
        if (id == R.id.submit) {
            // Checks run in this order: empty phone, malformed phone, empty code, agreement, and
            // only the first failure is toasted. On success the dialog is shown before the request
            // so that message 200 or 400 can dismiss it.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToast(context, getString(R.string.module_login_logname_text));
            } else if (!ToastUtils2.isValidPhone(phone)) {
                ToastUtils2.showToast(context, getString(R.string.Please_incorrect_mobile_number));
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils2.showToast(context, getString(R.string.module_login_code_text));
            } else {
                if (agreed) {
                    loadingDialog.show();
                    if (presenter != null) {
                        ((LoginPresenter) presenter).startThirdPartyLogin(context, phone, verifyCode, inviteCodeValue);
                        Map<String, String> maps = new HashMap<>();
                        maps.put("button_name", "登录");
                        BeaconEventReporter.reportEvent(context, "LoginPageClick", maps);
                    }
                } else {
                    ToastUtils2.showToast(context, getString(R.string.checked_text));
                }
            }
        } else if (id == R.id.tv_retrieve) {
            LoginByPwdActivity.launch(this);
        } else if (id == R.id.wxlogin) {
            if (agreed) {
                Map<String, String> maps = new HashMap<>();
                maps.put("button_name", "微信登录");
                BeaconEventReporter.reportEvent(context, "LoginPageWeChatClick", maps);
                // The WeChat API comes from the shared WxApiHolder set up in initView, and when it
                // is null the click does nothing. The request asks for the snsapi_userinfo scope
                // with a fixed state string.
                WxApiHolder wxApiHolder = WxApiHolder.getInstance();
                IWXAPI api = wxApiHolder.api;
                if (api != null) {
                    if (!api.isWXAppInstalled()) {
                        ToastUtils2.showToast(wxApiHolder.context, "您还未安装微信客户端");
                    } else {
                        LogUtils2.Holder.INSTANCE.log();
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_user";
                        wxApiHolder.api.sendReq(req);
                    }
                }
            } else {
                ToastUtils2.showToast(context, getString(R.string.checked_text));
            }
        } else if (id == R.id.imageCode) {
            sendVerificationCode();
        } else if (id == R.id.privacy) {
            // Opens the privacy policy page through the router, with the page path passed through
            // ApiUrls.buildUrl.
            RouterNavigator.openPageWithParams(
                    this,
                    ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/mine/policy?value=2"),
                    null,
                    1);

        } else if (id == R.id.layout_agreement) {
            // Each tap flips the flag and swaps the checkbox image to match.
            agreed = !agreed;
            agreementCheck.setImageResource(agreed ? R.mipmap.checkbox_seleted : R.mipmap.checkbox_unseleted);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reports the page view, then subscribes to EventBus so the three @Subscribe methods stay
        // live until onDestroy unregisters them. The activity is also recorded in ActivityRegistry
        // under its class name.
        super.onCreate(savedInstanceState);
        Map<String, String> maps = TextHelper.singletonHashMap("page_title","登录页");
        BeaconEventReporter.reportEvent(context, "LoginPageShow", maps);
        EventBus.getDefault().register(this);
        ActivityRegistry.ActivityRegistryHolder.INSTANCE.activities.put(LoginActivity.class.getName(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes fromPage when an existing instance is reopened with a new intent; initData
        // reads the same extra at first setup.
        fromPage = intent.getStringExtra("fromPage");
        TextHelper.newStringBuilderFrom("onNewIntent== ").append(fromPage).toString();
        LogUtils2.Holder.INSTANCE.log();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        TextHelper.newStringBuilderFrom("initDate== ").append(fromPage).toString();
        LogUtils2.Holder.INSTANCE.log();
        // Loads the channel configuration through the presenter, and is skipped while the
        // presenter has not been built.
        if (presenter != null) {
            ((LoginPresenter) presenter).loadChannelConfig(context);
        }
    }

    @Override
    public void initView() {
        // Stores the context on the shared WxApiHolder singleton, which the WeChat click path also
        // uses for its not-installed toast.
        WxApiHolder wxApiHolder = WxApiHolder.getInstance();
        wxApiHolder.context = context;
        LogUtils2.Holder.INSTANCE.log();
        LogUtils2.Holder.INSTANCE.log();
        // register the app with WeChat and again whenever WeChat asks for a refresh
        wxApiHolder.api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApiHolder.api.registerApp("YOUR_WECHAT_APP_ID");
        wechatRegisterReceiver = new WechatRegisterReceiver(wxApiHolder);
        context.registerReceiver(wechatRegisterReceiver,
                new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // The presenter is given this handler and the context, and must exist before any click,
        // focus change or event casts and uses it.
        presenter = new LoginPresenter(handler, context);
        loadingDialog = new LoginWaitDialog(context, getString(R.string.module_login_loginigningin));
        username = findViewById(R.id.username);
        inviteCodeLayout = findViewById(R.id.invitecode_layout);
        invitecode = findViewById(R.id.invitecode);
        invitecodeTitle = findViewById(R.id.invitecode_title);
        code = findViewById(R.id.code);
        tvgetcode = findViewById(R.id.tvgetcode);
        agreementLayout = findViewById(R.id.layout_agreement);
        agreementCheck = findViewById(R.id.ck_agreement);
        submit = findViewById(R.id.submit);
        tv_retrieve = findViewById(R.id.tv_retrieve);
        wxlogin = findViewById(R.id.wxlogin);
        backImage = findViewById(R.id.image_back);
        deleteImage = findViewById(R.id.image_del);
        mPrivacy = findViewById(R.id.privacy);
        agreementLayout.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);

        SpanUtils.with(invitecodeTitle)
                .append(getString(R.string.please_input_invite_code_title))
                .setForegroundColor(Color.parseColor("#333333"))
                .append(getString(R.string.please_input_invite_code_tip))
                .setForegroundColor(Color.parseColor("#999999"))
                .append(":")
                .setForegroundColor(Color.parseColor("#333333"))
                .create();

        SpanUtils.with(mPrivacy)
                .append("《")
                .append(getString(R.string.module_login_privacy))
                .setUnderline()
                .append("》")
                .create();
        tv_retrieve.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // On losing focus, a six-character code is sent to queryCode and inviteCodeValue is
        // emptied at once, so an unconfirmed code never reaches submit. Message 105 fills it in
        // again when the server accepts. Codes of other lengths are just cleared.
        invitecode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils2.Holder.INSTANCE.log();
                if (!hasFocus) {
                    String inviteCode = invitecode.getText().toString();
                    if (inviteCode.length() == 6) {
                        ((LoginPresenter) presenter).queryCode(context, inviteCode);
                    }
                    inviteCodeValue = "";
                }
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only when there is text. A valid number colors the get-code
                // label, turns submit red and moves the auto-send 800 ms ahead. Removing the
                // pending runnable first means each further keystroke pushes it back, so only the
                // last valid edit sends. An invalid number cancels any pending send.
                deleteImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (ToastUtils2.isValidPhone(username.getText().toString())) {
                    tvgetcode.setTextColor(getColor(R.color.color_C6000B));
                    handler.removeCallbacks(autoSendRunnable);
                    handler.postDelayed(autoSendRunnable, 800);
                    submit.setBackground(getResources().getDrawable(R.color.color_C6000B, null));
                } else {
                    handler.removeCallbacks(autoSendRunnable);
                    submit.setBackground(getResources().getDrawable(R.color.color_55C6000B, null));
                    tvgetcode.setTextColor(getColor(R.color.color_B3B5BA));
                }
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username.setText(null);
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Wrapped in DebouncedClickListener. This path needs the agreement and refuses while a
        // countdown runs, toasting the seconds left, e.g. "请稍42秒后再试" when countdown is 42. It then
        // validates the phone like sendVerificationCode but calls sendSmsCode with an empty second
        // argument.
        tvgetcode.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreed) {
                    ToastUtils2.showToast(context, getString(R.string.checked_text));
                    return;
                }
                if (counting) {
                    ToastUtils2.showToast(LoginActivity.this, String.format("请稍%s秒后再试", countdown));
                    return;
                }
                String phone = username.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.showToast(context, getString(R.string.Please_enter_your_mobile_number));
                } else if (!ToastUtils2.isValidPhone(phone)) {
                    ToastUtils2.showToast(context, getString(R.string.Please_incorrect_mobile_number));
                } else {
                    if (presenter != null) {
                        ((LoginPresenter) presenter).sendSmsCode(phone, "");
                    }
                }
            }
        }));

        submit.setOnClickListener(this);
        tv_retrieve.setOnClickListener(this);
        wxlogin.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        username.addTextChangedListener(loginTextWatcher);
        code.addTextChangedListener(loginTextWatcher);

        // Records this activity's name with the floating view manager.
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);
    }

    /**
     * Posts message 103. The phone watcher schedules and cancels it, and onDestroy drops it from
     * the queue.
     */
    public Runnable autoSendRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(103);
            }
        }
    };

    /**
     * Each loop lowers countdown first, then sleeps one second and posts a tick. Starting from 60,
     * the first tick shows "59秒" after one second. The loop ends after the tick at zero or when
     * counting is cleared by onDestroy, and then a final 202 is posted.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            while (counting) {
                try {
                    --countdown;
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
                    e.printStackTrace();
                }
            }
            Message msg = Message.obtain();
            msg.what = 202;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_login_activity_main;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered and the field nulled, so a repeated call does not
        // unregister it twice. Clearing counting makes CountdownThread leave its loop after its
        // current sleep. removeCallbacksAndMessages(null) drops any queued ticks and a pending
        // autoSendRunnable.
        if (wechatRegisterReceiver != null) {
            context.unregisterReceiver(wechatRegisterReceiver);
            wechatRegisterReceiver = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (counting) {
            counting = false;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The dialog is dismissed, and the field nulled, only when it is showing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Runs on the main thread for each WXEventBean. It shows the wait dialog and starts a token
     * login with the event's open id, tokens, scope, unionid and expiry, with a
     * WeChatLoginListener wrapping the presenter. The cast requires the presenter's context to be
     * an Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXLogin(WXEventBean event) {
        if (presenter != null) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            LoginPresenter loginPresenter = (LoginPresenter) presenter;
            loginPresenter.loginHelper.loginByToken((Activity) loginPresenter.context,
                    event.getOpenId(),
                    event.getAccessToken(),
                    event.getRefreshToken(),
                    event.getScope(),
                    event.getUnionid(),
                    event.getExpires_in(),
                    new WeChatLoginListener(loginPresenter));
        }
    }

    /**
     * Also reached from the 1002 branch of the handler. It dismisses and drops the dialog, then
     * finishes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXLogin(WXLoginBean bean) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        finish();
    }

    /**
     * Closes the page only when isLogin() returns 1; any other value leaves it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean event){
        if(event.isLogin()==1){
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            finish();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
