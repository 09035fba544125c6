/*
 * Sends share content to the Alipay app through its open SDK. share checks, in order, that Alipay
 * is installed, that it supports the API when shareScene is 0, that its version code is at least
 * 84 when shareScene is 1, and that content is present. Each failed check logs a Share_Failure
 * behaviour, may show a toast, notifies the callback and returns. When every check passes, share
 * logs Share_Success and calls request, which dispatches on content type to a builder that wraps
 * the content in an APMediaMessage and sends it. The builders depend on share having set the api
 * and mCallback fields first.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.ui.O;
import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APStockObject;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.util.HashMap;
import java.util.Map;

public class ContactApi {
    /**
     * Static and shared by all instances; share reads it each time it creates the api, so it must
     * be set beforehand.
     */
    public static String APP_ID = "";

    /**
     * Recreated on every share call and used by the do* builders to send; it stays null until
     * share runs.
     */
    public IAPApi api;
    /**
     * Stored by share and reused later in doStockRequest's catch block to report errors.
     */
    public ShareService.ShareActionListener mCallback;
    public int mShareType;

    public ContactApi() {
    }

    public void share(Context context, ShareContent shareParams,
                      ShareService.ShareActionListener callback, int mShareType, int shareScene) {
        this.mShareType = mShareType;
        this.mCallback = callback;
        api = APAPIFactory.createZFBApi(context, APP_ID, false);
        boolean isZFBInstalled = api.isZFBAppInstalled();

        Map<String, String> extMap = new HashMap<String, String>();
        // The "text" default feeds only the behaviour log; request reads the raw content type.
        String contentType = "text";
        if (shareParams != null && shareParams.getContentType() != null) {
            contentType = shareParams.getContentType();
        }
        Behavor behavor = new Behavor();
        behavor.setParam1("alp");
        behavor.setParam2(contentType);
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        behavor.setExtParam(extMap);

        LoggerFactory.getTraceLogger().info("share", "isZFBInstalled = " + isZFBInstalled);
        // Not installed: a toast appears only when ShareIsNeedToast allows it, code 40501 is
        // logged, and the callback gets the uninstall message with code 40501.
        if (!isZFBInstalled) {
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "Share Failed, you should install Alipay First", Toast.LENGTH_SHORT).show();
            }
            behavor.setSeedID("Share_Failure");
            extMap.put("errorCode", "40501");
            extMap.put("errorMsg", "Alipay is not installed");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            if (mCallback != null) {
                mCallback.onException(this.mShareType, new ShareException(context.getResources().getString(O.string.share_uninstall),
                        40501));
            }
            return;
        }

        boolean isZFBSupportApi = api.isZFBSupportAPI();
        LoggerFactory.getTraceLogger().info("share", "isZFBSupportApi = " + isZFBSupportApi);
        // Only scene 0 requires isZFBSupportAPI. Here the callback gets a ShareException with no
        // message or code, unlike the not-installed case.
        if (shareScene == 0 && !isZFBSupportApi) {  //如果是分享到联系人，需要支付宝客户端版本支持
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "Share failed, Alipay app is out of date", Toast.LENGTH_SHORT)
                        .show();
            }
            behavor.setSeedID("Share_Failure");
            extMap.put("errorCode", "40501");
            extMap.put("errorMsg", "Share failed, Alipay app is out of date");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            if (mCallback != null) {
                mCallback.onException(this.mShareType, new ShareException());
            }
            return;
        }

        // Only scene 1 requires version code 84 or higher. For example, version code 83 with scene
        // 1 stops here, while scene 0 skips this check. Any other shareScene passes both scene
        // checks and reaches request.
        boolean isZFBSupportLife = api.isZFBAppInstalled() && api.getZFBVersionCode() >= 84;
        LoggerFactory.getTraceLogger().info("share", "isZFBSupportLife = " + isZFBSupportLife);
        if (shareScene == 1 && !isZFBSupportLife) { //如果是分享到生活圈，且客户端版本不支持，需要支付宝客户端更新
            if (ShareIsNeedToast.isNeedToast(shareParams)) {
                Toast.makeText(context, "分享失败，支付宝客户端版本过低", Toast.LENGTH_SHORT)
                        .show();
            }
            behavor.setSeedID("Share_Failure");
            extMap.put("errorCode", "40501");
            extMap.put("errorMsg", "支付宝客户端版本过低");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            if (mCallback != null) {
                mCallback.onException(this.mShareType, new ShareException());
            }
            return;
        }
        // shareParams is checked only after the app checks, so a null value produces code 1003
        // only when Alipay is installed and fit for the scene.
        if (shareParams == null) {
            LoggerFactory.getTraceLogger().info("share", "shareParams == null");
            behavor.setSeedID("Share_Failure");
            extMap.put("errorCode", "1003");
            extMap.put("errorMsg", "Share Parameters should not be empty");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            if (mCallback != null) {
                mCallback.onException(this.mShareType, new ShareException());
            }
            return;
        }
        // Logged before the request is built or sent, so this marks that the checks passed, not
        // what Alipay later returns.
        behavor.setSeedID("Share_Success");
        LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
        request(context, shareParams, shareScene);
    }

    /**
     * Comparison is exact and case-sensitive: "url" and "stock" get their own builders, and both
     * "image" and "image_byte" go to doByteImageRequest. A null type is only logged, and any other
     * type sends nothing; neither case calls the callback.
     */
    public void request(Context context, ShareContent shareParams, int shareScene) {
        if (shareParams.getContentType() == null) {
            LoggerFactory.getTraceLogger().debug("share", "ContentType() == null");
        } else if (shareParams.getContentType().equals("url")) {
            doUrlRequest(shareParams, shareScene);
            LoggerFactory.getTraceLogger().debug("share", "share url");
        } else if (shareParams.getContentType().equals("stock")) {
            doStockRequest(shareParams, shareScene);
            LoggerFactory.getTraceLogger().debug("share", "share stock");
        } else if (shareParams.getContentType().equals("image")
                || shareParams.getContentType().equals("image_byte")) {
            doByteImageRequest(shareParams, shareScene);
            LoggerFactory.getTraceLogger().debug("share", "share image");
        }
    }

    private void doByteImageRequest(ShareContent shareParams, int shareScene) {
        APImageObject imgObj = null;
        byte[] img = shareParams.getImage();
        if (img != null) {
            // decodeByteArray returns null for bytes it cannot decode; that null is passed to
            // APImageObject, which is why the recycle call is guarded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
            imgObj = new APImageObject(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        APMediaMessage msg = new APMediaMessage();
        msg.mediaObject = imgObj;
        // 构造一个Req
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = msg;
        req.transaction = buildTransaction("image");
        // Only scenes 0 and 1 are copied; any other shareScene leaves req.scene at the value
        // SendMessageToZFB.Req starts with.
        if (shareScene == 1) {
            req.scene = 1;
        } else if (shareScene == 0) {
            req.scene = 0;
        }

        // 调用api接口发送数据到支付宝
        api.sendReq(req);
    }


    private void doUrlRequest(ShareContent shareParams, int shareScene) {
        APWebPageObject webPageObject = new APWebPageObject();
        // The url, title, content, icon url and image bytes are copied without checks, so null
        // values reach the SDK unchanged.
        webPageObject.webpageUrl = shareParams.getUrl();

        APMediaMessage msg = new APMediaMessage();
        // 设置说明等内容
        msg.title = shareParams.getTitle();
        msg.description = shareParams.getContent();
        msg.mediaObject = webPageObject;

        // 设置缩略图
        msg.thumbUrl = shareParams.getIconUrl();
        msg.thumbData = shareParams.getImage();

        // 构造一个Req
        SendMessageToZFB.Req req = new SendMessageToZFB.Req();
        req.message = msg;
        req.transaction = buildTransaction("webpage");
        if (shareScene == 1) {
            req.scene = 1;
        } else if (shareScene == 0) {
            req.scene = 0;
        }

        // 调用api接口发送数据到支付宝
        api.sendReq(req);

    }

    private void doStockRequest(ShareContent shareParams, int shareScene) {
        HashMap<String, Object> info = shareParams.getExtraInfo();
        // Without extra info the method returns without sending anything or calling back.
        if (info == null) {
            LoggerFactory.getTraceLogger().debug("share", "info == null");
            return;
        }

        // The casts throw if a value is not a String, or not an Integer for status. The catch logs
        // and notifies the callback with a ShareException, so nothing is sent.
        try {
            APStockObject stockObject = new APStockObject();
            // Each key is copied only when present, so an absent key leaves that APStockObject
            // field at its default.
            if (info.get("stockName") != null) {
                stockObject.stockName = (String) info.get("stockName");
            }
            if (info.get("stockCode") != null) {
                stockObject.stockCode = (String) info.get("stockCode");
            }
            if (info.get("stockPrice") != null) {
                stockObject.stockPrice = (String) info.get("stockPrice");
            }
            if (info.get("stockPriceChange") != null) {
                stockObject.stockPriceChange = (String) info.get("stockPriceChange");
            }
            if (info.get("stockPriceChangeRatio") != null) {
                stockObject.stockPriceChangeRatio = (String) info.get("stockPriceChangeRatio");
            }
            if (info.get("status") != null) {
                stockObject.status = (Integer) info.get("status");
            }
            stockObject.webUrl = shareParams.getUrl();
            APMediaMessage msg = new APMediaMessage();
            msg.mediaObject = stockObject;

            // 设置缩略图
            msg.thumbUrl = shareParams.getIconUrl();
            msg.thumbData = shareParams.getImage();

            // 构造一个Req
            SendMessageToZFB.Req req = new SendMessageToZFB.Req();
            req.message = msg;
            req.transaction = buildTransaction("stock");
            if (shareScene == 1) {
                req.scene = 1;
            } else if (shareScene == 0) {
                req.scene = 0;
            }

            // 调用api接口发送数据到支付宝
            api.sendReq(req);
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().error("share", e.toString());
            if (mCallback != null) {
                mCallback.onException(this.mShareType, new ShareException());
            }
        }
    }

    /**
     * For example, "stock" yields "stock" followed by the digits of System.currentTimeMillis(),
     * and a null type yields only those digits. Two calls with the same type in the same
     * millisecond give equal ids.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(type).append(
                String.valueOf(System.currentTimeMillis())).toString();
    }

}
