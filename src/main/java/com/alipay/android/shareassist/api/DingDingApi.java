/*
 * Shares content to the DingTalk app through its share SDK. share rejects null arguments, creates
 * the DingTalk API with the static app id, and stops with a Share_Failure log when DingTalk is not
 * installed or does not support the API; only these two failures notify the callback. It then
 * picks a builder by content type, ignoring case. Each builder wraps the content in a
 * DDMediaMessage inside a SendMessageToDD.Req and sends it through iddShareApi, which share stores
 * on the instance. Any exception thrown during these steps is caught and logged as Share_Failure
 * with code 1003.
 */
package com.alipay.android.shareassist.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.ui.O;
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDZhiFuBaoMesseage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DingDingApi {
    public static final String TAG = "DingDingApi";
    /**
     * Static and read each time share creates the API, so it must hold the DingTalk app id before
     * share is called.
     */
    public static String mAppid = "YOUR_DINGTALK_APP_ID";
    /**
     * Set by share; doLocalImageRequest uses it to show its missing-file toast.
     */
    public Context mContext;

    public IDDShareApi iddShareApi;
    /**
     * Receives only the not-installed and unsupported-version failures; share does not call it on
     * success.
     */
    public ShareService.ShareActionListener mCallback;
    /**
     * share stores shareScene here, and it is the value reported in callback calls.
     */
    public int mShareType;

    public DingDingApi() {

    }

    public void share(Context context, ShareContent shareParams, ShareService.ShareActionListener mCallback, int shareScene) {
        // A null context or null content returns at once, with no behaviour log and no callback.
        if (context == null || shareParams == null) {
            LoggerFactory.getTraceLogger().debug("share", "context == null || shareContent == null");
            return;
        }
        String contentType = shareParams.getContentType();
        Behavor behavor = new Behavor();
        behavor.setParam1("dingtalkSession");
        // The log falls back to "text" for a null type, but the dispatch below treats a null type
        // as a failure.
        behavor.setParam2(contentType != null ? contentType : "text");
        behavor.setBehaviourPro(BizType.SHARE.getDesc());
        Map<String, String> extMap = new HashMap<String, String>();
        behavor.setExtParam(extMap);

        try {
            mContext = context;
            this.mCallback = mCallback;
            this.mShareType = shareScene;
            boolean mDebug = true;
            iddShareApi = DDShareApiFactory.createDDShareApi(mContext, mAppid, mDebug);
            final boolean res = iddShareApi.isDDAppInstalled();
            LoggerFactory.getTraceLogger().info(TAG, "ding ding app installed ?= " + res);
            // Not installed: a toast is shown, code 40501 is logged, and the callback gets the
            // uninstall message with code 40501.
            if (!res) {
                Toast.makeText(context, O.string.dingding_not_install, Toast.LENGTH_SHORT).show();
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "40501");
                extMap.put("errorMsg", "DingTalk is not installed");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                if (this.mCallback != null) {
                    this.mCallback.onException(this.mShareType, new ShareException(context.getResources().getString(O.string.share_uninstall), 40501));
                }
                LoggerFactory.getTraceLogger().debug("share", "dingding not install");
                return;
            }
            final boolean supportDD = iddShareApi.isDDSupportAPI();
            LoggerFactory.getTraceLogger().info(TAG, "ding ding version supported ?= " + supportDD);
            // Unsupported API: same code 40501, but the callback gets a ShareException with no
            // message or code.
            if (!supportDD) {
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "40501");
                extMap.put("errorMsg", "DingTalk is out of date");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                Toast.makeText(context, O.string.dingding_not_support_api, Toast.LENGTH_SHORT).show();
                if (this.mCallback != null) {
                    this.mCallback.onException(this.mShareType, new ShareException());
                }
                LoggerFactory.getTraceLogger().debug("share", "dingding not support");
                return;
            }

            // A null type logs code 1003 and returns without telling the callback.
            if (contentType == null) {
                behavor.setSeedID("Share_Failure");
                extMap.put("errorCode", "1003");
                extMap.put("errorMsg", "ContentType should not be null");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                return;
            }
            // Matching ignores case, so "URL" and "url" both reach doUrlRequest. A type that
            // matches none of the six, for example "image", sends nothing but still reaches the
            // Share_Success log below.
            if (contentType.equalsIgnoreCase("text")) {
                doTextRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share text");
            } else if (contentType.equalsIgnoreCase("url")) {
                doUrlRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share url");
            } else if (contentType.equalsIgnoreCase("image_byte")) {
                doByteImageRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_byte");
            } else if (contentType.equalsIgnoreCase("image_url")) {
                doOnlineImageRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_url");
            } else if (contentType.equalsIgnoreCase("image_local")) {
                doLocalImageRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share image_local");
            } else if (contentType.equalsIgnoreCase("contact")) {
                doContactRequest(shareParams);
                LoggerFactory.getTraceLogger().info(TAG, "share contact");
            }

            // Logged once the chosen builder returns, including builders that returned early on
            // missing data; it records only that nothing threw.
            behavor.setSeedID("Share_Success");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
        } catch (Exception e) {
            behavor.setSeedID("Share_Failure");
            extMap.put("errorCode", "1003");
            extMap.put("errorMsg", "Unknown Error");
            LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
            LoggerFactory.getTraceLogger().error(TAG, "share fsiled : " + e.toString());
        }
    }

    //1.文本分享
    private void doTextRequest(ShareContent shareParams) {
        // Only a null text is rejected; an empty string is still sent.
        String text = shareParams.getContent();
        if (text == null) {
            LoggerFactory.getTraceLogger().debug("share", "text == null");
            return;
        }

        //初始化一个DDTextMessage对象
        DDTextMessage textObject = new DDTextMessage();
        textObject.mText = text;
        //用DDTextMessage对象初始化一个DDMediaMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = textObject;

        //构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        //调用api接口，发送数据到钉钉
        iddShareApi.sendReq(req);
    }

    //2.网页分享
    private void doUrlRequest(ShareContent shareParams) {
        String url = shareParams.getUrl();
        if (url == null) {
            LoggerFactory.getTraceLogger().debug("share", "url == null");
            return;
        }
        //初始化一个DDWebPageMessage对象
        DDWebpageMessage webPageObject = new DDWebpageMessage();
        webPageObject.mUrl = url;
        //用DDWebPageMessage对象初始化一个DDMediaMessage对象
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = webPageObject;

        String title = shareParams.getTitle();
        // Title and content become "" when null, so the message never carries null text in these
        // fields.
        mediaMessage.mTitle = (title == null) ? "" : title;
        String content = shareParams.getContent();
        mediaMessage.mContent = (content == null) ? "" : content;
        String thumbUrl = shareParams.getImgUrl();
        mediaMessage.mThumbUrl = thumbUrl;
        // Image bytes are used as the thumbnail only when getImgUrl is null or empty. For example,
        // an imgUrl of "" with image bytes set sends the decoded bitmap.
        if (TextUtils.isEmpty(thumbUrl)) {
            byte[] data = shareParams.getImage();
            if (data != null) {
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                mediaMessage.setThumbImage(bmp);
            }
        }

        //构造一个Req
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        //调用api接口，发送数据到钉钉
        iddShareApi.sendReq(req);
    }

    //3.图片内存分享
    private void doByteImageRequest(ShareContent shareParams) {
        // A null byte array returns without sending. The decoded bitmap, which may be null for
        // bytes that cannot be decoded, is handed to DDImageMessage and then recycled.
        byte[] data = shareParams.getImage();
        if (data == null) {
            LoggerFactory.getTraceLogger().debug("share", "img == null");
            return;
        }
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        DDImageMessage imageObject = new DDImageMessage(bmp);
        if (bmp != null) {
            bmp.recycle();
        }
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);
    }

    //4.本地图片分享
    private void doLocalImageRequest(ShareContent shareParams) {
        String imageUrl = shareParams.getLocalImageUrl();
        // A null path, or a path with no file behind it, stops the share; the missing-file case
        // shows a long toast naming the path.
        if (imageUrl == null) {
            LoggerFactory.getTraceLogger().debug("share", "path == null");
            return;
        }
        File file = new File(imageUrl);

        if (!file.exists()) {
            String tip = "no pic path = " + imageUrl;
            Toast.makeText(mContext, tip, Toast.LENGTH_LONG).show();
            LoggerFactory.getTraceLogger().debug("share", "no pic path = " + imageUrl);
            return;
        }
        DDImageMessage imageObject = new DDImageMessage();
        imageObject.mImagePath = imageUrl;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);
    }


    //5.在线图片分享
    private void doOnlineImageRequest(ShareContent shareParams) {
        String imageUrl = shareParams.getImgUrl();
        // Only a null URL is rejected; an empty one is sent as it is.
        if (imageUrl == null) {
            LoggerFactory.getTraceLogger().debug("share", "imgUrl == null");
            return;
        }

        DDImageMessage imageObject = new DDImageMessage();
        imageObject.mImageUrl = imageUrl;
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;
        iddShareApi.sendReq(req);
    }


    /**
     * Rejects nothing: a null url is still sent, title and content default to "", and a thumbnail
     * is set only when image bytes exist.
     */
    private void doContactRequest(ShareContent shareParams) {
        String url = shareParams.getUrl();
        DDZhiFuBaoMesseage zfbMsg = new DDZhiFuBaoMesseage();
        zfbMsg.mUrl = url;
        DDMediaMessage ddMsg = new DDMediaMessage();
        ddMsg.mMediaObject = zfbMsg;
        String title = shareParams.getTitle();
        ddMsg.mTitle = (title == null) ? "" : title;
        String content = shareParams.getContent();
        ddMsg.mContent = (content == null) ? "" : content;
        byte[] data = shareParams.getImage();
        if (data != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            ddMsg.setThumbImage(bmp);
        }

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = ddMsg;
        iddShareApi.sendReq(req);
    }
}
