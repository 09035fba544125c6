/*
 * Router-registered singleton that sends WeChat messages through one shared IWXAPI set up by
 * register. shareContent builds a mini-program or webpage message, and shareByType builds a text,
 * image or url message by type string. When a thumbnail URL is given, a background
 * ThumbnailShareTask loads it and posts the actual send back to the main thread. shareContent
 * silently does nothing until register has run.
 */
package com.selbelia.comp.module.common.router;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.module.utils.ThreadUtils;
import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.common.R;
import com.selbelia.comp.module.common.dialog.CommonShareDialog;
import com.selbelia.comp.shopping.module.domainservice.wx.IWeChatService;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import shop.common.module.wechat.share.support.ImageShareTask;

/**
 * singleton = true makes the router hand out one instance, so api and refreshReceiver are shared
 * by all callers.
 */
@RouterService(interfaces = IWeChatService.class, key = "/cpshopping/service/wechat", singleton = true)
public class WeChatService implements IWeChatService {

    /**
     * Set by register and reused by shareContent, shareByType and ShareSendTask; launchMiniProgram
     * builds its own instead.
     */
    public IWXAPI api;
    public CommonShareDialog shareDialog;
    public BroadcastReceiver refreshReceiver;

    @Override
    public void register(Context context) {
        // Each register call makes a fresh api, while the receiver below is created and registered
        // only once.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (refreshReceiver != null) return;
        // Registers the app again whenever the refresh intent arrives, using whichever api
        // instance is current.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // The receiver is registered on the application context, so it is not tied to the caller's
        // lifetime.
        context.getApplicationContext().registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void shareContent(ShareContent shareContent) {
        if (null == shareContent) {
            return;
        }


        if (api == null) {
            return;
        }


        WXMediaMessage mediaMessage = null;
        // A non-empty webpage URL selects the mini-program path, which returns before the shared
        // title and thumbnail code below.
        if (!TextUtils.isEmpty(shareContent.getWebpageUrl())) {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = shareContent.getWebpageUrl();

            // 只接受 0..2 的小程序类型, 否则回退为 0
            if (shareContent.getMiniprogramType() < 0 || shareContent.getMiniprogramType() > 2) {
                miniProgramObj.miniprogramType = 0;
            } else {
                miniProgramObj.miniprogramType = shareContent.getMiniprogramType();
            }

            miniProgramObj.userName = shareContent.getUserName();
            miniProgramObj.path = shareContent.getPath();


            mediaMessage = new WXMediaMessage(miniProgramObj);
            mediaMessage.title = shareContent.getTitle();// 小程序消息title
            // The description is set only when non-empty, unlike the webpage path, which always
            // copies it.
            if (!TextUtils.isEmpty(shareContent.getDescroption())) {
                mediaMessage.description = shareContent.getDescroption();// 小程序消息desc
            }

            // With a thumbnail URL the send happens later on the main thread via
            // ThumbnailShareTask; a mini-program message always goes to the session scene.
            if (!TextUtils.isEmpty(shareContent.getHdImageData())) {
                shareWithThumbnail(mediaMessage, shareContent.getHdImageData(), shareContent.getContext(), SendMessageToWX.Req.WXSceneSession);
            } else {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
            return;
        } else {
            // Otherwise a non-empty plain URL becomes a webpage message; with neither URL
            // mediaMessage stays null and nothing is sent.
            if (!TextUtils.isEmpty(shareContent.getUrl())) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareContent.getUrl();
                mediaMessage = new WXMediaMessage(webpage);
            }
        }


        if (mediaMessage == null) {
            return;
        }

        mediaMessage.title = shareContent.getTitle();
        mediaMessage.description = shareContent.getDescroption();


        // A webpage message always uses the bundled app logo as its thumbnail, decoded through the
        // content's context.
        mediaMessage.setThumbImage(BitmapFactory.decodeResource(shareContent.getContext().getResources(), R.mipmap.app_logo));


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A current-time transaction id tags this request; the other send paths leave it unset.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // Flag 0 picks the chat session; any other flag, e.g. 1 or 7, picks the timeline.
        req.scene = shareContent.getFlag() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        api.sendReq(req);
    }

    /**
     * Builds the message named by shareContent's type. Text shares and url shares without a
     * thumbnail send at once, while image shares and url shares with a thumbnail go to background
     * tasks.
     */
    public final void shareByType(final Context context, final ShareContent shareContent, int scene) {
        String type = shareContent.getType();

        WXMediaMessage mediaMessage = new WXMediaMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        switch (type) {
            case "text":
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareContent.getContent();
                mediaMessage.mediaObject = textObj;

                mediaMessage.description = shareContent.getContent();

                req.message = mediaMessage;
                req.scene = scene >= 0 && scene <= 1 ? scene : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                break;

            case "image":
                // An image share needs a non-empty path in content and hands the work to
                // ImageShareTask with this service and scene.
                if (!TextUtils.isEmpty(shareContent.getContent())) {
                    String imagePath = shareContent.getContent();
                    ThreadUtils.runInBackground(new ImageShareTask(this, context, imagePath, scene));
                }
                break;
            case "url":
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareContent.getContent();
                mediaMessage = new WXMediaMessage(webpage);
                mediaMessage.title = shareContent.getTitle();
                mediaMessage.description = shareContent.getDescroption();
                if (!TextUtils.isEmpty(shareContent.getHdImageData())) {
                    String thumbUrl = shareContent.getHdImageData();
                    ThreadUtils.runInBackground(new ThumbnailShareTask(this, context, thumbUrl, mediaMessage, scene));
                } else {
                    req.message = mediaMessage;
                    req.scene = scene >= 0 && scene <= 1 ? scene : SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void launchMiniProgram(Context context, ShareContent shareContent) {
        // Returns quietly on null content or an empty mini-program user name.
        if (null == shareContent) {
            return;
        }
        if (TextUtils.isEmpty(shareContent.getUserName())) {
            return;
        }
        // Creates a local api for this call, independent of the one set up by register.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = shareContent.getUserName();
        req.path = shareContent.getPath();
        // miniprogramType is passed as given here, unlike shareContent, which maps values outside
        // 0..2 to 0.
        req.miniprogramType = shareContent.getMiniprogramType();
        api.sendReq(req);
    }

    /**
     * 后台加载缩略图后再发送分享
     */

    public final void shareWithThumbnail(final WXMediaMessage mediaMessage, String thumbUrl, Context context, int scene) {
        // Returns at once; the send happens later on the main thread, whether the load succeeds or
        // fails.
        ThreadUtils.runInBackground(new ThumbnailShareTask(this, context, thumbUrl, mediaMessage, scene));
    }
}
