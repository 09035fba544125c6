/*
 * Sends the login screen's network requests and reports each result to the Handler given at
 * construction as a Message whose what code names the outcome: 101 SMS code sent, 102 checked
 * password login, 104 channel config, 105 code query, 200 password login, 400 failure. Replies go
 * in obj unparsed, for the handler to read. Each request is built the same way, with header and
 * body maps, method, endpoint URL and context set on a RequestParams and sent through the
 * NetworkRequesterImpl singleton; third-party login goes through LoginRequester instead.
 */
package app.login.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import app.login.request.LoginRequester;
import app.login.strategy.LoginListener;
import app.net.api.ApiUrls;
import app.net.callback.BitmapCallback;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.util.AppUtils2;

import java.util.HashMap;

public class LoginPresenter implements LoginCallback {

    /**
     * 获取TAG
     *
     */
    public static String getTag() {
        return "e.o.a.c.f.d.c";
    }

    /**
     * The listener classes also read this through presenter.handler. When it is null, success
     * replies and 400 failures reach no one, though the toasts in sendSmsCode and requestDigitCode
     * still show.
     */
    public Handler handler;
    /**
     * Used as the request context by the methods that take no context argument and for their
     * toasts; startThirdPartyLogin casts it to Activity, so there it must be one.
     */
    public Context context;
    public LoginRequester loginHelper;

    public LoginPresenter(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        // Each presenter gets its own LoginRequester, which only startThirdPartyLogin uses.
        loginHelper = new LoginRequester();
    }

    /**
     * Fetches the channel config with a channelSource header and an empty body; the reply comes
     * back as what 104, while errors are only traced, so the handler hears nothing on failure.
     */
    public void loadChannelConfig(Context context) {
        RequestParams params = new RequestParams();
        params.type = "get";
        params.url = ApiUrls.CHANNEL_CONFIG;
        HashMap heads = TextHelper.singletonMap("channelSource", "COMP_MALL");
        params.heads = heads;
        params.bodys = new HashMap<>();
        params.context = context;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

                if (handler != null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Message message = Message.obtain();
                    message.what = 104;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        });
    }

    /**
     * 登出並結束當前頁面
     */
    public void logoutAndFinish(Activity activity) {

        // The login state is only traced. The activity finishes either way.
        String.valueOf(ToastUtils2.getState());
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        activity.finish();
    }

    /**
     * 请求获取验证码
     *
     * @param phone
     * @param checkcode
     */
    public void sendSmsCode(String phone, String checkcode) {
        HashMap headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        HashMap body = TextHelper.singletonMap("userPhone", phone);
        // userPhone is always sent; code is added only for a non-empty checkcode, so null and ""
        // are both left out.
        if (!TextUtils.isEmpty(checkcode)) {
            body.put("code", checkcode);
        }

        RequestParams params = new RequestParams();
        params.type = "post";
        params.url = ApiUrls.SMS_CODE;
        params.context = context;
        params.heads = headers;
        params.bodys = body;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

                if (handler != null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Message message = Message.obtain();
                    message.what = 101;
                    message.obj = response;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // Only codes 1001 and 1002 show the network toast; other codes fail silently, and
                // no 400 message is sent in any case.
                if (errorCode == 1001 || errorCode == 1002) {
                    AppUtils2.showToast(context.getApplicationContext(), "获取验证码失败，请检查网络！");
                }

            }
        });
    }

    /**
     * 请求数字验证码
     */
    public void requestDigitCode(Context context, String phone) {

        HashMap headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        HashMap body = TextHelper.singletonMap("userPhone", phone);
        RequestParams params = new RequestParams();
        params.type = "get";
        params.url = ApiUrls.DIGIT_CODE;
        params.context = context;
        params.heads = headers;
        params.bodys = body;
        String tag = "pp=" + params;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // This request goes through requestWithListener with a ResultListener bound to this
        // presenter, and only onError is overridden here.
        NetworkRequesterImpl.getInstance().requestWithListener(params, new ResultListener(this) {
            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // Only 1001 shows the toast here, whereas sendSmsCode also toasts on 1002.
                if (errorCode == 1001) {
                    AppUtils2.showToast(context.getApplicationContext(), "获取数字验证码失败，请检查网络！");
                }


            }
        });
    }

    /**
     * Sends the given key under code with a channelSource header; the reply comes back as what
     * 105, and errors are only traced.
     */
    public void queryCode(Context context, String key) {
        RequestParams params = new RequestParams();
        params.type = "get";
        HashMap headers = TextHelper.singletonMap("channelSource", "COMP_MALL");
        params.heads = headers;
        params.url = ApiUrls.QUERY_CODE;
        params.context = context;
        HashMap bodys = TextHelper.singletonMap("code", key);
        params.bodys = bodys;
        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

                if (handler != null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }
        });
    }

    /**
     * 密码登录
     *
     * @param phone
     * @param pwd
     * @param checkcode
     * @param unionid
     */
    public void loginWithPassword(String phone, String pwd, String checkcode, String unionid) {
        // The body keys are userPhone and userPwsswd; code and type are put for every call, even
        // when checkcode or unionid is null, unlike sendSmsCode.
        HashMap headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        HashMap body = TextHelper.pairMap("userPhone", phone,
                "userPwsswd", pwd);
        body.put("code", checkcode);
        body.put("type", unionid);

        RequestParams params = new RequestParams();
        params.type = "post";
        params.url = ApiUrls.PASSWORD_LOGIN;
        params.context = context;
        params.heads = headers;
        params.bodys = body;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

                if (handler != null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Message message = Message.obtain();
                    // The raw reply goes out as what 200, the same code the listener classes send
                    // with fixed strings, so the handler must tell them apart by obj.
                    message.what = 200;
                    message.obj = response;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 400;
                    // Message and code are joined with no separator, e.g. "timeout" and 1001 give
                    // "timeout1001".
                    message.obj = errorMsg + errorCode;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void loginWithPasswordAndCheck(String phone, String pwd, String checkcode, boolean isCheck, String unionid) {
        HashMap headers = TextHelper.singletonMap("User-Agent", "CompShopping");
        HashMap body = TextHelper.pairMap("userPhone", phone,
                "userPwsswd", pwd);
        body.put("code", checkcode);
        // isCheck goes in as a Boolean, the only value in these bodies that is not a string.
        body.put("isCheck", isCheck);
        body.put("type", unionid);

        RequestParams params = new RequestParams();
        params.type = "post";
        params.url = ApiUrls.PASSWORD_LOGIN;
        params.context = context;
        params.heads = headers;
        params.bodys = body;

        NetworkRequesterImpl.getInstance().sendRequest(params, new StringCallback() {
            @Override
            public void onSuccess(String response) {

                if (handler != null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    Message message = Message.obtain();
                    // what 102 keeps this reply apart from the plain password login's 200;
                    // failures still use 400 with message and code joined.
                    message.what = 102;
                    message.obj = response;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                getTag();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 400;
                    message.obj = errorMsg + errorCode;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Returns false on both paths, so callers learn the result only from the handler:
     * LoginListener wraps SmsLoginListener, which sends 200 "smsSuccess" or 400. A null
     * this.context returns before any request; otherwise it is cast to Activity for the login.
     */
    public boolean startThirdPartyLogin(Context context, String keyCode, String userid, String checkcode) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (this.context == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return false;
        }
        loginHelper.loginByInviteCode((Activity) this.context, keyCode, userid, checkcode, new LoginListener(new SmsLoginListener(this)));
        return false;
    }
}
