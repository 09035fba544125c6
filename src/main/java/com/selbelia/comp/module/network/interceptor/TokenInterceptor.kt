/*
 * Renews an expired login token and replays the request that failed with it. intercept sends the
 * request first. isNotLoggedIn then reads a copy of the reply body and looks for errorCode
 * "nologin". If it finds it, and while holding the shared loginLock, fetchNewToken either reuses a
 * token that another thread has already stored in UserSession or calls the refresh endpoint and
 * saves the returned user data. An empty token marks the user logged out and posts a
 * LoginStatusBean on EventBus. Exceptions are printed, and the first response is returned.
 */
package com.selbelia.comp.module.network.interceptor

import android.app.Application
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.selbelia.comp.module.login.bean.DataObjBean
import com.selbelia.comp.module.login.bean.Loginbean
import app.login.service.LoginService
import app.route.ToastUtils2
import app.shop.login.ILoginService
import app.shop.login.UserSession
import app.util.AppUtils2
import com.selbelia.comp.module.network.config.Gateway
import com.selbelia.comp.module.pay.PayService
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusBean
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class TokenInterceptor : Interceptor {

    companion object {
        /**
         * Shared by every instance, so only one thread at a time checks and renews the token;
         * threads that waited get the stored token from fetchNewToken without a second network
         * call.
         */
        @JvmField
        @Volatile
        var loginLock = Any()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        // The request always runs once before any check, so the caller gets this response
        // unchanged unless a retry replaces it.
        val response = chain.proceed(oldRequest)
        val iNewLoginService = AppUtils2.getService(
            ILoginService::class.java,
            "/cpshopping/service/login",
        ) as ILoginService?
        try {
            // The token the failed request carried; fetchNewToken compares it with the session
            // token to tell whether a renewal has already happened.
            val oldToken = oldRequest.header("saas-token")
            if (isNotLoggedIn(oldToken, response)) {

                synchronized(loginLock) {

                    PayService.log(javaClass.name, "isLogin--" + UserSession.isLoggedIn())
                    // If another thread has already logged the user out, no renewal is tried and
                    // the original "nologin" response is returned.
                    if (UserSession.isLoggedIn()) {
                        val newToken = fetchNewToken(oldToken)
                        if (!TextUtils.isEmpty(newToken)) {
                            PayService.log(javaClass.name, "new token received")
                            // Retry the original request with the refreshed token header
                            val newRequest = oldRequest.newBuilder()
                                .removeHeader("saas-token")
                                .addHeader("saas-token", newToken!!)
                                .build()
                            // OkHttp needs the expired response closed before proceeding again
                            response.close()
                            // chain.proceed hands the retry to the interceptors after this one, so
                            // its reply is not checked here again and cannot loop.
                            return chain.proceed(newRequest)
                        } else {
                            PayService.log(javaClass.name, "jump to login page")
                            val loginStatusBean = LoginStatusBean()
                            loginStatusBean.setCanJumpLogin(true)
                            loginStatusBean.setClearLoginData(true)
                            // If currentUser is null, this throws, the catch below swallows it,
                            // and the event is not posted.
                            UserSession.currentUser!!.setLogin(false)
                            EventBus.getDefault().post(loginStatusBean)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }

    fun isNotLoggedIn(oldToken: String?, response: Response): Boolean {
        try {
            // A request sent without a token never triggers a renewal, even if the server answers
            // "nologin".
            if (TextUtils.isEmpty(oldToken)) {
                return false
            }
            val source = response.body?.source()
            // Buffers the whole body; reading a clone of the buffer leaves the body unread for the
            // caller. For example, a body of {"errorCode":"nologin"} gives true.
            source?.request(Long.MAX_VALUE)
            val buffer = source?.buffer
            val clone = buffer?.clone()
            val result =
                clone?.readString(charset("UTF-8"))
            // A body that is not a JSON object makes parseObject throw, which is caught, so the
            // result is false.
            if (!TextUtils.isEmpty(result)
                && TextUtils.equals(
                    "nologin",
                    JSON.parseObject(result).getString("errorCode")
                )
            ) {
                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 请求刷新token的接口
     */
    @Throws(IOException::class)
    fun fetchNewToken(oldToken: String?): String? {
        PayService.log(javaClass.name, "get new token")
        // A different session token means a renewal finished while this thread waited on
        // loginLock.
        if (!TextUtils.equals(oldToken, UserSession.getToken())) {
            PayService.log(javaClass.name, "return local token")
            return UserSession.getToken()
        }

        // A separate client, so the refresh call does not pass through this interceptor.
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(20L, TimeUnit.SECONDS)
            readTimeout(20L, TimeUnit.SECONDS)
            writeTimeout(20L, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }

        val client = builder.build()
        val map = HashMap<String?, String?>()
        var name: String? = ""
        if (UserSession.currentUser == null) name = ""
        else name = UserSession.currentUser?.userName
        var refToken: String? = ""
        if (UserSession.currentUser == null) refToken = ""
        else
            refToken = UserSession.currentUser?.refreshToken
        // An empty return sends intercept down the logout path.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(refToken)) return ""
        map.put("userName", name)
        map.put("refToken", refToken)
        var loginToken: String? = ""
        val request = Request.Builder()
            .url(String.format("%s?%s", Gateway.REFRESH_TOKEN_URL, getData(map)))
            .header("User-Agent", "CompShopping")
            .build()
        val response = client.newCall(request).execute()
        // A non-200 reply leaves loginToken as "", which also leads to logout.
        if (response.code == HttpURLConnection.HTTP_OK && response.body != null) {
            val loginService = AppUtils2.getService(
                ILoginService::class.java,
                "/cpshopping/service/login",
            ) as ILoginService?
            if (loginService != null) {
                val application: Application? = PayService.application
                val result = response.body!!.string()
                // A cast failure here escapes the inner try but is caught in intercept, which then
                // returns the original response.
                loginService as LoginService
                try {
                    if (!TextUtils.isEmpty(result)) {
                        val loginBean = JSON.parseObject(result, Loginbean::class.java)
                        if (loginBean.isSuccess && loginBean.dataObj != null) {
                            // The current user object is updated in place when it exists, and a
                            // new one is made only when it is null.
                            var userInfo: UserInfo? = UserSession.currentUser
                            val dataObj: DataObjBean = loginBean.dataObj
                            if (userInfo == null) {
                                userInfo = UserInfo()
                            }
                            userInfo.setLogin(true)
                            userInfo.userId = dataObj.userId
                            userInfo.userName = dataObj.userName
                            userInfo.token = dataObj.ticketTokenid
                            userInfo.refreshToken = dataObj.refTokenid
                            userInfo.userPhone = dataObj.userPhone
                            userInfo.userNickname = dataObj.userNickname
                            UserSession.currentUser = userInfo
                            PayService.log("LoginService", "new token received")
                            if (application != null) {
                                ToastUtils2.saveUserInfo(application, userInfo)
                            }
                            // Set only when the reply reports success with dataObj; otherwise ""
                            // is returned.
                            loginToken = dataObj.ticketTokenid
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return loginToken
    }

    private fun getData(params: Map<String?, String?>): String {
        // Joins the entries as key=value pairs; j keeps "&" off the first pair, for example
        // "userName=a&refToken=b". The order follows the HashMap's iteration, not the order in
        // which the keys were put.
        val param = StringBuffer()
        var j = 0
        for (i in params.keys) {
            if (j > 0) param.append("&$i=").append(params[i]) else param.append("$i=").append(
                params[i]
            )
            j++
        }
        return param.toString()
    }
}
