/*
 * Lets the request go through, then checks the JSON body for an expired-login marker and either
 * refreshes the token and sends the request again or asks the app to return to login. intercept
 * calls isLoginExpired on the first response, and then calls refreshToken while holding the shared
 * static lock. refreshToken reuses a token that another thread has already put in UserSession, or
 * makes a blocking call to the login URL and stores the returned user. With a new token, the top
 * H5 page's cookies are synced and the request is replayed. With an empty token, a LoginStatusBean
 * is posted to the event bus.
 */
package app.net.interceptor;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AppUtils2;
import app.event.EventBusHelper;
import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;
import app.shop.login.ILoginService;
import app.shop.login.UserSession;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.module.utils.CookieUtils;
import com.selbelia.comp.module.login.bean.DataObjBean;
import com.selbelia.comp.module.login.bean.Loginbean;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 登录过期时刷新token并重新发起请求
 */
public class LoginInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The request is always sent first; expiry can only be judged from the server's reply.
        Response response = chain.proceed(request);
        // Marks that the replay has begun, so the catch below rethrows an IOException from the
        // second proceed instead of returning the first response, which is closed by then.
        boolean retrying = false;
        ILoginService loginHandler = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
        try {
            // Null when the request carried no saas-token; isLoginExpired then returns false and
            // the response passes through untouched.
            String oldToken=request.header("saas-token");
            if (isLoginExpired(oldToken, response)){
                // Serialises refreshes: a thread that waited here finds in refreshToken that the
                // session token no longer equals its oldToken and reuses it without another login
                // call.
                synchronized (lock) {
                    String loginLog = "isLogin--" + UserSession.isLoggedIn();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    //登录过期后，要判断是否已经登陆，已经登录就刷新token,否者就清除登录用户的所有信息
                    if (UserSession.isLoggedIn()) {
                        // Empty string means the refresh could not be attempted or failed; that
                        // path falls through to the logout event below.
                        String newToken = refreshToken(oldToken);
                        if (!TextUtils.isEmpty(newToken)) {
                            // 将新的 token 写入缓存中,页面重新写入cookie
                            H5Service h5Service = (H5Service) LauncherApplicationAgent.getInstance()
                                    .getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
                            // With no H5 page on top, only the session and saved user info hold
                            // the new token.
                            H5Page cpH5Container = h5Service.getTopH5Page();
                            if (cpH5Container != null) {
                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                //更新web端的cookie数据
                                CookieUtils.syncCookie(cpH5Container.getUrl(), UserSession.getToken(), UserSession.getRefreshToken());
                            }
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            // header() replaces rather than appends, so the stale saas-token is
                            // not sent alongside the new one. The expired response is closed
                            // first, as OkHttp needs before the call proceeds again.
                            response.close();
                            // Set only after the cookie sync, so an exception there is just
                            // printed and the unclosed original response is returned.
                            retrying = true;
                            return chain.proceed(chain.request().newBuilder()
                                    .header("saas-token", newToken)
                                    .build());
                        }
                        //登录过期,重新走登录流程
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        // Reached only while still logged in and after refreshToken returned
                        // empty: the in-memory user is marked logged out, and the bean asks
                        // listeners to open login and wipe local data, yet the original response
                        // is still returned.
                        LoginStatusBean loginStatusBean = new LoginStatusBean();
                        loginStatusBean.setCanJumpLogin(true);
                        //清除原生本地的数据
                        loginStatusBean.setClearLoginData(true);
                        UserSession.currentUser.setLogin(false);
                        EventBusHelper.getInstance().post(loginStatusBean);
                    }
                }
            }
        }catch (Exception e){
            if (retrying && e instanceof IOException) {
                throw (IOException) e;
            }
            // Any other failure, such as a parse or H5 service error, is only printed, and the
            // original response goes back to the caller.
            e.printStackTrace();
        }
        return response;
    }

    //下面代码更新token
    public final String refreshToken(String oldToken) throws IOException {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // A thread that waited on the lock while another refreshed lands here and gets the current
        // session token, e.g. oldToken "A" with session "B" returns "B"; if the session token is
        // now empty the caller sees "" as a failure.
        if (!TextUtils.equals(oldToken, UserSession.getToken())) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return UserSession.getToken();
        }
        // 通知登录的组件刷新token
        UserInfo sessionUser = UserSession.currentUser;
        // A missing user gives an empty name, which skips the network call and yields "".
        String appUserName = (sessionUser == null ? "" : sessionUser.getUserName());
        String refreshToken = UserSession.getRefreshToken();
        // 调取登录接口同步执行
        if (!TextUtils.isEmpty(appUserName) && !TextUtils.isEmpty(refreshToken)) {
            // A fresh client has no interceptors, so this call bypasses HeaderInterceptor and this
            // class; that is why User-Agent is added by hand below.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);//设置连接超时时间
            builder.readTimeout(20, TimeUnit.SECONDS);//设置读取超时时间
            builder.writeTimeout(20, TimeUnit.SECONDS);//设置写入超时时间
            //设置是否需要失败重连
            builder.retryOnConnectionFailure(true);
            OkHttpClient okHttpClient = builder.build();
            Map<String, String> params = new HashMap<>();
            params.put("userName", appUserName);
            params.put("refToken", refreshToken);
            Request.Builder requestBuild = new Request.Builder();
            // 拼接 key=value&key=value 形式的参数
            StringBuffer paramsBuffer = new StringBuffer();
            // index only decides whether "&" precedes a pair; HashMap order is unspecified, so
            // output may be "refToken=x%2By&userName=u1" or the reverse, with values URL-encoded.
            int index = 0;
            for (String key : params.keySet()) {
                StringBuilder item = new StringBuilder();
                if (index > 0) {
                    item.append("&");
                }
                paramsBuffer.append(item.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8")).toString());
                index++;
            }
            // The refresh is a GET carrying both values in the query string.
            requestBuild.url(String.format("%s?%s", ApiUrls.loginUrl, paramsBuffer.toString()));
            requestBuild.addHeader("User-Agent", "CompShopping");

            // 构建一个Call
            Call call = okHttpClient.newCall(requestBuild.build());
            // Blocks while the lock is held; an IOException here reaches intercept's catch, where
            // retrying is still false, so the original response is returned.
            Response response = call.execute();
            // Any status other than 200, or a null body, skips parsing and ends with "".
            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                ILoginService loginHandler = AppUtils2.getService(ILoginService.class, "/cpshopping/service/login");
                Application app = ToastUtils2.application;
                if (loginHandler != null) {
                    // string() reads the whole body and closes it.
                    String json = response.body().string();
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            Loginbean loginbean = JSON.parseObject(json, Loginbean.class);
                            // Success requires both the success flag and a data object; otherwise
                            // nothing is stored and "" is returned.
                            if (loginbean.isSuccess() && loginbean.getDataObj() != null) {
                                // 解析JSON成功
                                UserInfo user = UserSession.currentUser;
                                DataObjBean obj = loginbean.getDataObj();
                                // Without a current user a new one is created, so a refresh still
                                // fills the session.
                                if (user == null) {
                                    user = new UserInfo();
                                }
                                user.setLogin(true);
                                user.setUserId(obj.getUserId());
                                user.setUserCode(obj.getUserCode());
                                user.setUserName(obj.getUserName());
                                user.setToken(obj.getTicketTokenid());
                                user.setRefreshToken(obj.getRefTokenid());
                                user.setUserPhone(obj.getUserPhone());
                                user.setUserNickname(obj.getUserNickname());

                                UserSession.currentUser = user;
                                String log = "new token==" + user.getToken();
                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                // Without an Application the refreshed user lives only in memory
                                // and is not saved.
                                if (app != null) {
                                    ToastUtils2.saveUserInfo(app, user);
                                }
                                // This ticket token becomes the new saas-token header in
                                // intercept.
                                return obj.getTicketTokenid();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body is printed and ends in "" like any failed refresh.
                        e.printStackTrace();
                    }
                }
            }
            response.close();
        }
        return "";
    }
    //避免token过期后刷新的时候,出现多次无用请求
    public static volatile Object lock = new Object();

    // 从json中解析token是否过期
    public final boolean isLoginExpired(String oldToken, Response response) {
        try {
            // Requests sent without a token are never treated as expired, so they never trigger a
            // refresh.
            if (TextUtils.isEmpty(oldToken)) return false;
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            if (source != null) {
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                if (buffer != null) {
                    // Reading a clone leaves the buffered bytes in the source, so whoever consumes
                    // the response later still gets the full body.
                    String bodyString = buffer.clone().readString(Charset.forName("UTF-8"));
                    if (!TextUtils.isEmpty(bodyString)) {
                        // Non-JSON or array bodies throw and are caught, giving false; e.g.
                        // {"code":"401"} or {"errorCode":"nologin"} gives true.
                        JSONObject jsonObject = JSON.parseObject(bodyString);
                        String errorCode = jsonObject.getString("errorCode");
                        String code = jsonObject.getString("code");
                        // 当 code为401或nologin 的时候，重新拉取新的token
                        return TextUtils.equals("nologin", errorCode) || TextUtils.equals("401", code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
