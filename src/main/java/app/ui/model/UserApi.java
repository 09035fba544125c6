/*
 * Checks the user's session by posting to USER_INFO_URL and reporting through a ResponseListener.
 * fetchUserInfo leaves the outcome to LoginCallback and its runnables, which report a failed or
 * unparsable body as onError with code 500. fetchUser parses the body itself on the
 * MainHandlerHolder handler and, on a failed check, opens the login page through openLoginPage
 * instead of calling the listener. Both send the same request shape: a User-Agent header, an empty
 * body and a POST.
 */
package app.ui.model;

import android.content.Context;

import app.net.api.ApiUrls;
import app.net.callback.StringCallback;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.util.ToastUtils;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.router.RouterNavigator;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class UserApi implements Decorated {

    /**
     * Java class initialization creates the shared instance once, on the first getInstance call.
     */
    public static class UserSingletonHolder {

        public static final UserApi instance = new UserApi();
    }

    public static UserApi getInstance() {
        return UserSingletonHolder.instance;
    }

    public UserApi() {
    }

    /**
     * A null listener ends the call before any request; context is not checked here and goes into
     * the request as given.
     */
    public void fetchUserInfo(final Context context, final ResponseListener listener) {
        if (null == listener) {
            // result is not used
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }

        final HashMap<String, Object> map = new HashMap<>();
        map.put("User-Agent", "CompShopping");
        final HashMap<String, Object> body = new HashMap<>();

        RequestParams requestParams = new RequestParams();
        NetworkRequesterImpl networkRequesterImpl = NetworkRequesterImpl.getInstance();
        requestParams.context = context;
        requestParams.heads = map;
        requestParams.bodys = body;
        requestParams.type = "post";
        requestParams.url = ApiUrls.USER_INFO_URL;
        networkRequesterImpl.sendRequest(requestParams, new LoginCallback(listener));
    }

    /**
     * On a failed check the login page is opened with the given fromPage.
     */
    public void fetchUser(final Context context, final String fromPage, final ResponseListener listener) {
        // Unlike fetchUserInfo, a null context also ends the call, since the error path needs it
        // to load a string resource.
        if (null == listener || null == context) {
            // result is not used
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }

        final HashMap<String, Object> map = new HashMap<>();
        map.put("User-Agent", "CompShopping");
        final HashMap<String, Object> body = new HashMap<>();

        RequestParams requestParams = new RequestParams();
        NetworkRequesterImpl networkRequesterImpl = NetworkRequesterImpl.getInstance();
        requestParams.context = context;
        requestParams.heads = map;
        requestParams.bodys = body;
        requestParams.type = "post";
        requestParams.url = ApiUrls.USER_INFO_URL;
        networkRequesterImpl.sendRequest(requestParams, new StringCallback() {

            @Override
            public void onSuccess(final String string) {
                UserApi.getTag();
                // result is not used
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // Parsing happens inside the posted runnable, so both the listener and the login
                // page are reached from the handler.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from parsing or from isSuccess is caught and printed.
                            // In that case the login page is opened, as for an unsuccessful body.
                            final BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                            boolean isSuccess = baseBean.isSuccess();
                            if (isSuccess) {
                                listener.onSuccess();
                            } else {
                                // The listener is not told of this outcome; opening the login page
                                // is the whole response.
                                openLoginPage(context, fromPage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UserApi.getTag();
                            e.getMessage();
                            // result is not used
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            openLoginPage(context, fromPage);
                        }
                    }
                });
            }

            @Override
            public void onError(final String string, final int code) {
                // Errors are posted too. Code 502 shows a toast with the module_ui_errcode text
                // and skips the listener. Any other code, such as 401, goes to listener.onError
                // with the message and code as received.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 502) {
                            ToastUtils.show(context, context.getString(R.string.module_ui_errcode));
                        } else {
                            listener.onError(string, code);
                        }
                    }
                });
            }
        });
    }

    // Returns a fixed class-name string
    public static String getTag() {
        return "e.o.a.c.o.f.g";
    }

    /**
     * Opens the login route through RouterNavigator with fromPage as its only parameter; a null
     * fromPage goes into the map as is.
     */
    public void openLoginPage(final Context context, final String fromPage) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fromPage", fromPage);
        RouterNavigator.openPageWithParams(context, "cpshopping://login/loginpage", params, 2);
    }
}
