/*
 * Wraps one shared OkHttp client, which passes every call through a RequestInterceptor and then a
 * TokenInterceptor, behind asynchronous GET, POST and image-download helpers. Each helper builds a
 * Request, enqueues it and answers on OkHttp's callback thread through the caller's listener.
 * Response bodies go to onFailure or onFailureWithCode, depending on the status and on whether
 * headers were given, and I/O errors go to onFailureWithCode with a fixed code. Image responses
 * are instead decoded to a Bitmap and posted as a Message to the listener's handler. Callers reach
 * the single instance through getInstance, which creates it once and calls initialize on every
 * access.
 */
package com.selbelia.comp.module.network.gateway

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Message

import app.login.ui2.ResultListener

import com.alibaba.fastjson.JSON
import com.selbelia.comp.module.network.callback.IINetworRequestImage
import com.selbelia.comp.module.network.callback.INetworRequestListener
import com.selbelia.comp.module.network.interceptor.RequestInterceptor
import com.selbelia.comp.module.network.interceptor.TokenInterceptor
import com.selbelia.comp.module.pay.PayService

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class NetworkRequestManager(context: Context) {
    /**
     * Built once in init and shared by every request made through this instance, so all calls
     * reuse one connection pool and one interceptor chain.
     */
    val client: OkHttpClient

    init {
        // Application interceptors run in the order they are added, so RequestInterceptor sees
        // each request before TokenInterceptor does.
        val builder = OkHttpClient.Builder()
        val networkInterceptor = RequestInterceptor()
        builder.addInterceptor(networkInterceptor)
        val networkInterceptor1 = TokenInterceptor()
        builder.addInterceptor(networkInterceptor1)
        client = builder.build()
    }

    fun initialize(context: Context) {
    }

    /**
     * The two branches behave differently. With no headers, only a fixed User-Agent is sent and
     * every response goes to onFailure. With headers, they replace the builder's headers; a 200
     * body goes to onFailure and any other status goes to onFailureWithCode with the real code.
     */
    fun get(url: String, header: Headers?, listener: INetworRequestListener) {
        if (header == null) {
            try {
                // Request.Builder.url throws IllegalArgumentException for a malformed url; the
                // catch below only logs it, so the listener is never called.
                val request = Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "CompShopping")
                    .build()

                PayService.log(CLASS_TAG, "get:=$url")
                val call = client.newCall(request)
                call.enqueue(object : Callback {
                    // Timeouts, refused connections and other I/O errors report code 400 with the
                    // exception message, which may be null.
                    override fun onFailure(call: Call, e: IOException) {
                        PayService.log(CLASS_TAG, e.message)
                        listener.onFailureWithCode(e.message, 400)
                    }

                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once per response.
                        val da: String = response.body!!.string()
                        PayService.logDebug(CLASS_TAG, "e = $da")
                        PayService.logDebug(CLASS_TAG, "response = $response")
                        val responseCode = response.code
                        // Every HTTP status, errors included, reaches the response callback
                        // here, so callers must check the body.
                        listener.onFailure(da)
                    }
                })
            } catch (e: Exception) {
                PayService.log(CLASS_TAG, e.message)
                e.printStackTrace()
            }
        } else {
            try {
                val request = Request.Builder()
                    .url(url)
                    .headers(header)
                    .build()
                PayService.log(CLASS_TAG, "get:=$url")
                val call = client.newCall(request)
                call.enqueue(object : Callback {
                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        PayService.logDebug(CLASS_TAG, "get response = $response")

                        // For example, a 200 delivers its body to onFailure, while a 401 delivers
                        // its body and the code 401 to onFailureWithCode.
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            listener.onFailure(response.body!!.string())
                        } else {
                            listener.onFailureWithCode(response.body!!.string(), response.code)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        PayService.log(CLASS_TAG, e.message)
                        // In this branch an I/O failure reports code 404 with a fixed message
                        // rather than the exception text.
                        listener.onFailureWithCode("网络原因原因，请求失败", 404)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                PayService.log(CLASS_TAG, e.message)
            }
        }
    }

    /**
     * header is required: a null one makes !! throw inside the try, which only logs it. The
     * listener must be a ResultListener, because every path casts to it.
     */
    fun enqueueImage(url: String, header: Headers?, listener: IINetworRequestImage?) {
        try {
            val request = Request.Builder()
                .url(url)
                .headers(header!!)
                .build()
            PayService.log(CLASS_TAG, url)
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    PayService.log(CLASS_TAG, e.message)
                    if (listener != null) {
                        (listener as ResultListener).onError(e.message, 500)
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    try {
                        // imageBitmap 就是解码出的图片
                        val imageBitmap: Bitmap? = BitmapFactory.decodeStream(response.body!!.source().inputStream())
                        val code = response.code
                        PayService.logDebug(CLASS_TAG, "code=$code")
                        if (code == HttpURLConnection.HTTP_OK) {
                            if (imageBitmap != null) {
                                // contentType()!! throws when the response has no Content-Type;
                                // the catch below turns that into onError with 500, and no message
                                // is sent.
                                val data2 = response.body!!.contentType()!!.toString()
                                val data3 = response.body!!.contentLength()
                                PayService.log(CLASS_TAG, "A=$imageBitmap")
                                PayService.log(CLASS_TAG, "B=$data2")
                                PayService.log(CLASS_TAG, "C=$data3")
                                if (listener != null) {
                                    (listener as ResultListener).let {
                                        if (it.outer.handler != null) {
                                            // The bitmap reaches the consumer as message 100 on
                                            // the listener's handler, so it is handled on that
                                            // handler's thread. With no handler it is dropped.
                                            val msg = Message.obtain()
                                            msg.what = 100
                                            msg.obj = imageBitmap
                                            it.outer.handler!!.sendMessage(msg)
                                        }
                                    }
                                }
                            }
                        } else if (listener != null) {
                            // This runs after the decoder has already read from the same body
                            // stream, so only the unread remainder is passed to onError.
                            val data_code = response.body!!.string()
                            (listener as ResultListener).onError(data_code, code)
                        }
                    } catch (e: Exception) {
                        // Any exception from decoding, from the !! checks or from the listener
                        // itself ends here and is reported as code 500.
                        e.printStackTrace()
                        if (listener != null) {
                            (listener as ResultListener).onError(e.message, 500)
                        }
                    } finally {
                        // finally closes the response on every path, releasing the connection even
                        // when the body was only partly read.
                        response.close()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            PayService.log(CLASS_TAG, e.message)
        }
    }

    /**
     * Failures in the null-header branch carry the real status code; the header branch reports
     * every non-200 status as 405.
     */
    fun enqueuePost(url: String, headers: Headers?, body: RequestBody, listener: INetworRequestListener) {
        if (headers == null) {
            try {
                val request = Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "CompShopping")
                    .post(body)
                    .build()
                PayService.log(CLASS_TAG, "post:=$url")
                // The whole Request object is serialized with fastjson only to be logged; this
                // does not change what is sent.
                PayService.log(CLASS_TAG, JSON.toJSONString(request))
                val call = client.newCall(request)
                call.enqueue(object : Callback {
                    @Throws(IOException::class)
                    override fun onResponse(call: Call, response: Response) {
                        if (response.code == HttpURLConnection.HTTP_OK) {
                            PayService.logDebug(CLASS_TAG, "post response = $response")
                            listener.onFailure(response.body!!.string())
                        } else {
                            listener.onFailureWithCode(response.body!!.string(), response.code)
                        }
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        PayService.log(CLASS_TAG, e.message)
                        listener.onFailureWithCode("网络原因原因，请求失败", 404)
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
                PayService.log(CLASS_TAG, e.message)
            }
        } else {
            // Unlike the null-header branch, this branch has no try, so a malformed url throws
            // straight to the caller instead of being logged.
            val request = Request.Builder()
                .url(url)
                .headers(headers)
                .post(body)
                .build()
            PayService.log(CLASS_TAG, "post:=$url")
            PayService.log(CLASS_TAG, "formBody" + JSON.toJSONString(body))
            val call = client.newCall(request)
            call.enqueue(object : Callback {
                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    if (response.code == HttpURLConnection.HTTP_OK) {
                        listener.onFailure(response.body!!.string())
                    } else {
                        listener.onFailureWithCode(response.body!!.string(), 405)
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    PayService.log(CLASS_TAG, e.message)
                    listener.onFailureWithCode("网络原因原因，请求失败", 404)
                }
            })
        }
    }

    companion object {
        private const val CLASS_TAG = "com.selbelia.comp.module.network.gateway.NetworkRequestManager"

        /**
         * Volatile, together with the second null check inside synchronized, gives double-checked
         * locking: two threads that both see null still create only one instance, and later calls
         * skip the lock.
         */
        @Volatile
        @JvmField
        var instance: NetworkRequestManager? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkRequestManager {
            if (instance == null) {
                synchronized(NetworkRequestManager::class.java) {
                    if (instance == null) {
                        instance = NetworkRequestManager(context)
                    }
                }
            }
            // initialize runs on every getInstance call, not only on the one that creates the
            // instance.
            instance!!.initialize(context)
            return instance!!
        }
    }

}
