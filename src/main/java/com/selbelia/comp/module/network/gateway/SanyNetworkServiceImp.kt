/*
 * Turns a SanyNetworkRequest into a call on the shared NetworkRequestManager. sendRequest checks
 * the request, its context and the current network, then encodes params as a query string for GET
 * or as a form body for POST. The headers map becomes OkHttp Headers. loadImage does the same
 * GET-style encoding for image downloads. Each failed check reports to the caller's listener
 * through onFailureWithCode and sends nothing, and each call overwrites the listener and context
 * fields. The single instance lives in SingletonHolder.
 */
package com.selbelia.comp.module.network.gateway

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

import app.login.ui2.ResultListener

import com.alibaba.fastjson.JSON
import com.selbelia.comp.module.network.activity.DataErrorActivity
import com.selbelia.comp.module.network.callback.IINetworRequestImage
import com.selbelia.comp.module.network.callback.INetworRequestListener
import com.selbelia.comp.module.network.callback.SanyNetworkService
import com.selbelia.comp.module.pay.PayService

import java.net.URLEncoder
import java.util.Locale

import okhttp3.FormBody
import okhttp3.Headers

/**
 * The private constructor leaves SingletonHolder.instance as the only instance, so the listener
 * and context fields are shared by all callers.
 */
class SanyNetworkServiceImp private constructor() : SanyNetworkService {
    var listener: INetworRequestListener? = null
    var context: Context? = null

    override fun loadImage(request: SanyNetworkRequest, image: IINetworRequestImage) {
        // context is assigned before it is checked, so a call with a null context also clears the
        // context stored by an earlier call.
        this.context = request.context
        if (context == null) {
            PayService.log(CLASS_TAG, "Context=null")
            (image as ResultListener).onError("Context==null", 403)
            return
        }
        val headMap = request.headers
        val bodyMap = request.params
        var queryString: String? = null
        if (bodyMap != null) {
            queryString = buildQueryString(bodyMap)
        }
        var url = request.url
        if (queryString != null) {
            url = String.format("%s?%s", request.url, queryString)
        }
        NetworkRequestManager.getInstance(context!!)
            .enqueueImage(url, buildHeaders(headMap), image)
    }

    /**
     * Values are URL-encoded as UTF-8, and the order follows HashMap iteration. {a=1, b=x y} may give
     * "a=1&b=x+y" or "b=x+y&a=1". An empty map gives "", which still leaves a trailing "?" on the
     * url.
     */
    fun buildQueryString(map: HashMap<String, Any>): String {
        val buffer = StringBuffer()
        var start = 0
        val keys = map.keys
        for (key in keys) {
            if (start > 0) {
                buffer.append("&$key=${URLEncoder.encode(map[key].toString(), "UTF-8")}")
            } else {
                buffer.append("$key=${URLEncoder.encode(map[key].toString(), "UTF-8")}")
            }
            start++
        }
        return buffer.toString()
    }

    /**
     * Each value becomes a string through toString(). Headers.Builder.add throws on an empty name
     * or illegal characters, and nothing here catches that exception.
     */
    fun buildHeaders(headers: HashMap<String, Any>?): Headers? {
        if (headers == null) return null
        val builder = Headers.Builder()
        val keys = headers.keys
        for (key in keys) {
            builder.add(key, headers[key].toString())
        }
        return builder.build()
    }

    // 发送请求
    override fun sendRequest(request: SanyNetworkRequest?, listener: INetworRequestListener) {
        // flag stays 1 only when the request, its context and a network are all present. Each
        // failing check sets it to 0 after reporting to the listener, and the check below then
        // returns.
        var flag = 1
        if (request == null) {
            flag = 0
            PayService.log(CLASS_TAG, "requst==null")
            // Null request or context is reported to the listener passed in.
            listener.onFailureWithCode("requst==null", 400)
        } else {
            val context = request.context
            if (context == null) {
                PayService.log(CLASS_TAG, "Context==null")
                listener.onFailureWithCode("Context==null", 400)
                flag = 0
            } else {
                this.context = context
                // When there is no usable network, DataErrorActivity opens and the caller's
                // listener is told as well.
                if (getNetworkType(context) == -1) {
                    flag = 0
                    PayService.log(CLASS_TAG, "网络错误！")
                    val intent = Intent(context, DataErrorActivity::class.java)
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
                    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    listener.onFailureWithCode("网络错误！", 400)
                }
            }
        }
        if (flag == 0) {
            PayService.log(CLASS_TAG, "数据错误了！")
            return
        }
        // 解析请求的Type
        val method = request!!.method.lowercase(Locale.getDefault())
        if (method != "post" && method != "get") {
            PayService.log(CLASS_TAG, "请求get/post类型不正确" + request.method)
            listener.onFailureWithCode("请求get/post类型不正确", 402)
            return
        }
        if (method == "get") {
            val context = request.context
            if (context == null) {
                listener.onFailureWithCode("Context==null", 500)
                return
            }
            this.listener = listener
            this.context = context
            // 拼接地址
            val bodyMap = request.params
            val headMap = request.headers
            var queryString: String? = null
            if (bodyMap != null) {
                queryString = buildQueryString(bodyMap)
            }
            var url = request.url
            if (queryString != null) {
                url = String.format("%s?%s", request.url, queryString)
            }
            NetworkRequestManager.getInstance(context)
                .get(url, buildHeaders(headMap), listener)
        } else {
            val context = request.context
            if (context == null) {
                listener.onFailureWithCode("Context==null", 500)
                return
            }
            PayService.log(CLASS_TAG, "BodyMap" + JSON.toJSONString(request.params))
            this.listener = listener
            this.context = request.context
            val bodyMap = request.params
            val headMap = request.headers
            // A POST with null params never reaches the network and reports 402, whereas a GET
            // with null params sends the bare url.
            if (bodyMap != null) {
                NetworkRequestManager.getInstance(this.context!!)
                    .enqueuePost(
                        request.url,
                        buildHeaders(headMap),
                        buildFormBody(bodyMap),
                        listener
                    )
            } else {
                listener.onFailureWithCode("bodys==null", 402)
            }
        }
    }

    /**
     * FormBody.Builder.add form-encodes names and values itself, so unlike buildQueryString this
     * needs no URLEncoder. An empty map gives an empty form body.
     */
    private fun buildFormBody(bodyMap: HashMap<String, Any>): FormBody {
        val builder = FormBody.Builder()
        val keys = bodyMap.keys
        for (key in keys) {
            val v = bodyMap[key].toString()
            builder.add(key, v)
        }
        return builder.build()
    }

    companion object {
        private const val CLASS_TAG = "com.selbelia.comp.module.network.gateway.SanyNetworkServiceImp"

        @JvmStatic
        fun getNetworkType(context: Context): Int {
            // The result is -1 with no active network, 0 for mobile, 1 for wifi, and -1 for any
            // other type such as ethernet. sendRequest treats that last case as having no network.
            var netType = -1
            val manager =
                context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            if (info == null) {
                netType = -1
                return netType
            } else {
                val nType = info.type
                when (nType) {
                    0 -> {
                        netType = 0
                        //移动网络
                    }
                    1 -> {
                        netType = 1
                        //wifi网络
                    }
                    else -> {}
                }
                return netType
            }
        }
    }

    /**
     * A Kotlin object is initialized on its first access under the JVM's class-initialization
     * lock, so instance is created lazily and only once.
     */
    object SingletonHolder {
        @JvmField
        val instance = SanyNetworkServiceImp()
    }


}
