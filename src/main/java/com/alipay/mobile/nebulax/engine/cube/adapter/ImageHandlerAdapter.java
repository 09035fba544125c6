/*
 * Loads images for the engine from a bitmap cache, then the app's resource package, then the
 * network. loadImage resolves the URL and builds a cache key. On a cache hit it answers
 * synchronously; otherwise it returns a task id and continues on the NORMAL executor. pendingTasks
 * links each task id to its loader request: entries start as an empty placeholder, and delivery
 * and cancel both remove them, so a listener fires at most once and never after cancel has removed
 * the entry. Package images are decoded and scaled here, then saved in the loader's cache.
 */
package com.alipay.mobile.nebulax.engine.cube.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulax.common.NXProxy;
import com.alipay.mobile.nebulax.common.utils.BundleUtils;
import com.alipay.mobile.nebulax.common.utils.ExecutorUtils;
import com.alipay.mobile.nebulax.common.utils.IOUtils;
import com.alipay.mobile.nebulax.common.utils.NXLogger;
import com.alipay.mobile.nebulax.engine.api.EngineProxy;
import com.alipay.mobile.nebulax.engine.api.NXView;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.ResourcesLoadPoint;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadContext;
import com.alipay.mobile.nebulax.engine.api.extensions.resources.model.ResourcesLoadResponse;
import com.alipay.mobile.nebulax.engine.api.proxy.image.NXImageLoader;
import com.alipay.mobile.nebulax.engine.api.proxy.image.NXLoadImageListener;
import com.alipay.mobile.nebulax.engine.common.manager.EngineProxyManager;
import com.alipay.mobile.nebulax.engine.cube.CubeEngineProxy;
import com.alipay.mobile.nebulax.engine.cube.utils.CubeUtils;
import com.alipay.mobile.nebulax.kernel.extension.ExtensionPoint;
import com.antfin.cube.platform.handler.ICKImageHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ImageHandlerAdapter implements ICKImageHandler {
    public static String logTag = "NebulaXEngine.ImageLoaderHandlerAdapter";
    /**
     * Taken from NXProxy once at construction and used by every load path, while cancel fetches
     * its own instance.
     */
    public NXImageLoader imageLoader;
    /**
     * <taskId, NXImageLoader-task-id>，用于cancel和结果校验
     */
    public Map<String, String> pendingTasks;
    /**
     * Starts at 1 and is incremented before use, so the first id is nebula_2.
     */
    public AtomicLong taskIdCounter;

    // 原始url -> 转换后的url
    public Map<String, String> urlCache = new HashMap<>();


    public ImageHandlerAdapter() {
        pendingTasks = new ConcurrentHashMap<>();
        taskIdCounter = new AtomicLong(1);
        imageLoader = NXProxy.get(NXImageLoader.class);
    }

    /**
     * Picks a power-of-two decode divisor. Heights are compared when reqWidth <= reqHeight, widths
     * otherwise, and the divisor doubles while the source side is more than twice the request.
     * Example: a 1000x800 source at 200x100 compares widths: 1000 -> 500 -> 250, giving size 4,
     * and stops because 250 is not above 400.
     */
    private int calcSampleSize(int width, int height, int reqWidth, int reqHeight){
        if (reqWidth <= reqHeight) {
            width = height;
            reqWidth = reqHeight;
        }
        int inSampleSize = 1;
        while (width > reqWidth * 2) {
            width /= 2;
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Returns an empty string on a cache hit or when no loader exists, and the new task id when
     * loading goes on asynchronously.
     */
    @Override
    public String loadImage(String url, int width, int height, Map<String, Object> options,
                          LoadImageListener listener) {
        long start = SystemClock.elapsedRealtime();
        NXLogger.d(logTag, "cube loadImage url " + url+" width: "+width+" height: "+height);
        if (imageLoader == null) {
            NXLogger.e(logTag, "NXImageLoaderProxy is null ,loadImage faild url=" + url);
            //FIXME callback Error
            return "";
        }
        String appInstanceId = null;
        String pageInstanceId = null;
        if(options != null) {
            appInstanceId = (String) options.get("PARAM_KEY_APP_INSTANCE");
            pageInstanceId = (String) options.get("PARAM_KEY_PAGE_INSTANCE");
        }
        // Resolved URLs are memoised per original URL, so resolveUrl runs once for each distinct
        // input.
        String targetUrl = this.urlCache.get(url);
        if (targetUrl == null) {
            targetUrl = CubeUtils.resolveUrl(url);
            urlCache.put(url, targetUrl);
        }

        String offlineUrl = null;
        NXView nxView = null;
        // Without an engine proxy, offlineUrl and nxView stay null: the cache is queried with a
        // null key and the package step returns false at once.
        EngineProxy engineProxy = EngineProxyManager.getInstance().getEngineProxy(CubeEngineProxy.class, appInstanceId);
        if(engineProxy != null){
            Bundle startParams =  engineProxy.getStartParams();
            String appVersion = H5Utils.getString(startParams, "appVersion");
            String appId = engineProxy.getAppId();
            // A relative URL is joined onto the onlineHost start parameter and keyed as
            // appId_appVersion_url, so the same path under another app or version gets its own
            // entry. Absolute http(s) URLs are their own key.
            if(!isHttpUrl(targetUrl)) {
                String baseUrl = BundleUtils.getString(startParams, "onlineHost");
                String onlinleUrl = joinUrl(baseUrl, targetUrl);
                offlineUrl = buildCacheKey(appId, appVersion, onlinleUrl);
                targetUrl = onlinleUrl;
            }else{
                offlineUrl = targetUrl;
            }
            nxView = engineProxy.getByViewId(pageInstanceId);
        }

        NXLogger.d(logTag, "cube loadImage targetUrl " + targetUrl);
        // Looked up at the requested size, the same key and size decodeStream uses when saving
        // package images.
        Bitmap bitmap = imageLoader.getCacheBitmap(offlineUrl, width, height);
        String taskId = "nebula_" + taskIdCounter.addAndGet(1);
        // The empty value marks a pending task with no loader request yet: cancel then only
        // removes it, and the later replace in loadAsync fails.
        pendingTasks.put(taskId, "");

        //加载缓存
        if (bitmap != null) {
            // The listener is called on the caller's thread before loadImage returns, which
            // removes the entry added just above.
            deliverBitmap(taskId, bitmap, listener);
            NXLogger.d(logTag, "cubeloadimage loadImage loadFromCache url " + url + " cost: " + (SystemClock.elapsedRealtime() - start));
            return "";
        }
        //资源包
        loadAsync(taskId, targetUrl, offlineUrl, width, height, nxView, options, listener);
        NXLogger.d(logTag, "cubeloadimage loadImage async load cost: url " + url + " cost:" + (SystemClock.elapsedRealtime() - start));
        return taskId;
    }


    private String buildCacheKey(String appId, String appVersion, String targetUrl) {
        return appId + "_" + appVersion + "_" + targetUrl;
    }

    private boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }


    /**
     * cacheKey is the offlineUrl from loadImage and is used only when a package image is saved to
     * the cache.
     */
    private void loadAsync(final String taskId, final String targetUrl, final String cacheKey, final int width, final int height, final NXView nxView, final Map<String, Object> options, final LoadImageListener listener) {
         ExecutorUtils.execute("NORMAL", new Runnable() {
             @Override
             public void run() {
                 //资源包
                 if(tryLoadFromPackage(taskId, targetUrl, cacheKey, width, height, nxView, listener)){
                     return;
                 }
                 //网络
                 if(pendingTasks.get(taskId) != null) {
                     NXLogger.d(logTag, "cube loadImage loadFromNetwork" + targetUrl);
                     String requestId = loadImageFromLoader(taskId, targetUrl, width, height, options, listener);
                     // replace succeeds only while the placeholder is still there. If cancel or a
                     // delivery already removed the entry, the new loader request is cancelled
                     // rather than left untracked.
                     if (!pendingTasks.replace(taskId, "", requestId) && !TextUtils.isEmpty(requestId)) {
                         imageLoader.cancel(requestId);
                     }
                 } else {
                     NXLogger.d(logTag, "cube loadImage canceled");
                 }
             }
         });
    }

    /**
     * Returns true once the package supplied data, even if decoding then fails, since decodeStream
     * reports that failure itself. False sends the task to the network.
     */
    private boolean tryLoadFromPackage(String taskId, String url, String cacheKey, int width, int height, NXView nxView, LoadImageListener listener) {
            if (nxView == null) {
                return false;
            }
            long start = SystemClock.elapsedRealtime();
            ResourcesLoadResponse resourcesResponse = ExtensionPoint.as(ResourcesLoadPoint.class)
                .node(nxView.getNode())
                .create()
                .load(ResourcesLoadContext.newBuilder()
                    .sourceNode(nxView.getNode())
                    .uri(Uri.parse(url))
                    .originUrl(url)
                    .build());
            NXLogger.d(logTag, "NXImageLoaderProxy  ,loadImage from pkg url=" + url + " cost: " + (SystemClock.elapsedRealtime() - start));
            if (resourcesResponse != null && resourcesResponse.webResourceResponse != null
            && resourcesResponse.webResourceResponse.getData() != null){
                NXLogger.d(logTag, "NXImageLoaderProxy  ,loadImage from pkg url=" + url);
                decodeStream(taskId, cacheKey, url, width, height, resourcesResponse.webResourceResponse.getData(), listener);
                return true;
            }
            return false;
    }
    /**
     * Decodes in two passes, bounds only and then sampled, and finally scales the result down to
     * the requested size if it is still larger.
     */
    private void decodeStream(String taskId,String cacheKey,String url,int reqWidth,int reqHeight, InputStream data, LoadImageListener listener){
        byte[] src = IOUtils.readToByte(data);
        // Empty input is reported as an error, and nothing is cached.
        if (src.length == 0) {
            deliverError(taskId, new Exception("local image inputstream convert to byte array error"), listener);
            return;
        }
        // 加载本地图片，按请求尺寸缩放
        Bitmap bitmap;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(src, 0, src.length, bounds);
        int srcWidth = bounds.outWidth;
        int srcHeight = bounds.outHeight;
        NXLogger.d(logTag, url + " srcWidth : " + srcWidth + " srcHeight: " + srcHeight);
        // Non-positive bounds mean the header could not be read, so the else branch tries a plain
        // full decode.
        if(srcWidth > 0 && srcHeight > 0) {
            float factor;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inSampleSize = calcSampleSize(srcWidth, srcHeight, reqWidth, reqHeight);
            bitmap = BitmapFactory.decodeByteArray(src, 0, src.length, options);
            // The scale factor follows the longer requested side, against the original source
            // size. Example: a 1000x800 source at 200x100 gives 200/1000 = 0.2, so the sampled
            // 250x200 bitmap becomes ceil(200) x ceil(160) = 200x160.
            if (reqWidth > reqHeight) {
                factor = (float) reqWidth * 1.0f / (float) srcWidth;
            } else {
                factor = (float) reqHeight * 1.0f / (float) srcHeight;
            }
            NXLogger.d(logTag, url + " decode Bitmap factor : " + factor + " inSampleSize : " + options.inSampleSize);
            // A factor of 1 or more keeps the sampled bitmap, so nothing is enlarged here.
            if ((factor < 1) && (bitmap != null)) {
                float targetWidth = (float) Math.ceil(srcWidth * factor);
                float targetHeight = (float) Math.ceil(srcHeight * factor);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth,
                        (int) targetHeight, false);
            }
        }else{
            NXLogger.d(logTag, "decode Bitmap inJustDecodeBounds width or height is 0.");
            bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
        }
        if (bitmap != null) {
            NXLogger.d(logTag, "loadImage from pkg decode success url=" + url);
            deliverBitmap(taskId, bitmap, listener);
            // The listener is served first, and then the bitmap is stored under cacheKey at the
            // requested size, matching the lookup in loadImage.
            imageLoader.saveCacheBitmap(cacheKey, bitmap, reqWidth, reqHeight);
        } else {
            NXLogger.d(logTag, "decode image fail: " + url);
            deliverError(taskId, new Exception("local image decode fail"), listener);
        }
    }

    /**
     * Removing the entry is what blocks later callbacks. The loader request is cancelled only once
     * loadAsync has replaced the placeholder with a real request id.
     */
    @Override
    public void cancel(String taskId) {
        NXLogger.d(logTag, "cube cancel loadImage taskId=" + taskId);
        NXImageLoader nxProxy =  NXProxy.get(NXImageLoader.class);
        if (nxProxy == null) {
            NXLogger.d(logTag, "NXImageLoaderProxy is null ,cancel task faild");
            return;
        }

        // 判断内部taskId 是否取消
        String nxTaskId = pendingTasks.remove(taskId);
        // 取消底层图片请求
        if (!TextUtils.isEmpty(nxTaskId)) {
            nxProxy.cancel(nxTaskId);
        }
    }

    /**
     * Returns the loader's request id. Both callbacks pass through the deliver methods, so results
     * for a cancelled task are dropped.
     */
    private String loadImageFromLoader(final String taskId, final String url, int width, int height, Map<String, Object> options, final LoadImageListener listener) {
       return imageLoader.loadImage(url, width, height, options, new NXLoadImageListener() {
            @Override
            public void onBitmapFailed(Exception e) {
                NXLogger.e(logTag, "onBitmapFailed  url=" + url, e);
                deliverError(taskId, e, listener);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                NXLogger.d(logTag, "onBitmapLoaded  url=" + url);
                deliverBitmap(taskId, bitmap, listener);
            }

        });
    }

    /**
     * The removal is the single ticket for a callback: whichever of delivery or cancel removes the
     * entry first wins, and later attempts find null.
     */
    private void deliverBitmap(String taskId, Bitmap bm, LoadImageListener listener) {
        String nxProxyTaskId = pendingTasks.remove(taskId);
        if (nxProxyTaskId != null && listener != null) {
            listener.onBitmapLoaded(bm);
        }
    }

    private void deliverError(String taskId, Exception e, LoadImageListener listener) {
        String nxProxyTaskId = pendingTasks.remove(taskId);
        if (nxProxyTaskId != null && listener != null) {
            listener.onBitmapFailed(e);
        }
    }

    private String joinUrl(String baseUrl, String url) {
        if (baseUrl == null) {
            return url;
        }
        if (url == null) {
            return baseUrl;
        }

        if (baseUrl.endsWith("/")) {
            if (url.startsWith("/")) {
                return baseUrl + url.substring(1);
            } else {
                return baseUrl + url;
            }
        } else {
            if (url.startsWith("/")) {
                return baseUrl + url;
            } else {
                return baseUrl + "/" + url;
            }
        }
    }
}
