/*
 * Router-registered singleton that wraps the WeChat open API for login, link, text, image and
 * mini-program sharing, and for opening mini programs. register creates the api field and must run
 * before login, share, shareWithScene or sendMessage; login and share quietly do nothing while it
 * is null. Image-based shares go to ImageShareTask or ThumbnailShareTask on a background thread.
 * Those tasks then call sendMessage, which posts the request on the main thread. Scenes outside
 * chat..Timeline fall back to chat.
 */
package app.share.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.router.annotation.RouterService;
import com.selbelia.comp.module.common.R;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.shop.analytics.UserTracker;
import app.shop.misc.WechatShareService;
import app.share.dialog.ShareDialog;
import app.share.dialog.ShareTarget;
import com.blankj.utilcode.util.ToastUtils;
import com.module.utils.ThreadUtils;

@RouterService(
        interfaces = {WechatShareService.class},
        key = "/cpshopping/service/wechat",
        singleton = true)
public class WechatShare implements WechatShareService {
    public Context context;

    // Only the most recent dialog is kept, so a later showShareDialog call can dismiss the old
    // one.
    public ShareDialog shareDialog;

    // Null until register runs, and replaced with a new instance on every register call.
    public IWXAPI api;

    // Created once; its presence is what stops register from adding a second receiver.
    private BroadcastReceiver refreshReceiver;

    /**
     * 微信登录
     */
    public void login(Context context){
        // Without a prior register call api is null and login does nothing, with no message to the
        // user.
        if (api != null) {
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort("您还未安装微信客户端");
            } else {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_user";
                api.sendReq(req);
            }
        }
    }

    public void share(ShareContent shareContent) {

        // Returns silently on null content or before register has created api.
        if (shareContent == null) return;
        if (api == null) return;

        WXMediaMessage msg = null;
        // A non-empty webpageUrl selects a mini-program card. It takes precedence over getUrl and
        // always targets chat, ignoring getFlag.
        if(!TextUtils.isEmpty(shareContent.getWebpageUrl())){
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl= shareContent.getWebpageUrl(); // 兼容低版本的网页链接
            // Types outside 0..2 fall back to 0; for example, a type of 5 or -1 becomes 0.
            if (shareContent.getMiniprogramType() >= 0 && shareContent.getMiniprogramType() <= 2){
                miniProgramObj.miniprogramType = shareContent.getMiniprogramType();// 正式版:0，测试版:1，体验版:2
            }else {
                miniProgramObj.miniprogramType= 0;// 正式版:0，测试版:1，体验版:2
            }
            miniProgramObj.userName= shareContent.getUserName();     // 小程序原始id
            miniProgramObj.path= shareContent.getPath();            //小程序页面路径
            msg = new WXMediaMessage(miniProgramObj);
            msg.title = shareContent.getTitle(); // 小程序消息title
            if (!TextUtils.isEmpty(shareContent.getDescroption())){
                msg.description = shareContent.getDescroption(); // 小程序消息desc
            }
            // With HD image data, a background ThumbnailShareTask sends the card at scene 0, chat,
            // so this method returns before the request goes out.
            if (!TextUtils.isEmpty(shareContent.getHdImageData())) {
                sendImageMessage(msg,shareContent.getHdImageData(),0);
            } else {
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;

                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
            return;

        }

        // Plain link share. Without a url either, msg stays null and nothing is sent.
        if(!TextUtils.isEmpty(shareContent.getUrl())){

            WXWebpageObject webPageObj = new WXWebpageObject();
            webPageObj.webpageUrl = shareContent.getUrl();
            msg = new WXMediaMessage(webPageObj);
        }

        if(msg == null){
            return;
        }


        msg.title = shareContent.getTitle();
        msg.description = shareContent.getDescroption();

        // The app logo is always the thumbnail on this path, decoded through the content's own
        // context.
        Bitmap thumb = BitmapFactory.decodeResource(shareContent.getContext().getResources(), R.mipmap.app_logo);
        msg.setThumbImage(thumb);


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 means chat; any other value, such as 1 or 2, goes to Moments.
        req.scene = shareContent.getFlag() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享消息
     *
     * @param shareContent 分享内容
     */
    public final void shareWithScene(ShareContent shareContent,int scene) {
        // A null type makes the string switch throw NullPointerException, and an unrecognised type
        // returns without sending.
        String type = shareContent.getType();

        WXMediaMessage msg = new WXMediaMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        switch (type) {
            case "text":
                //分享文本
                String text = shareContent.getContent();

                WXTextObject textObj = new WXTextObject();
                textObj.text = text;
                msg.mediaObject = textObj;
                msg.description = shareContent.getContent();

                req.message = msg;
                break;
            // Image shares are handed entirely to ImageShareTask; empty content sends nothing.
            case "image":
                //分享图片
                if (!TextUtils.isEmpty(shareContent.getContent())) {
                    String imageUrl = shareContent.getContent();

                    ThreadUtils.runInBackground(new ImageShareTask(this, imageUrl, scene));
                }
                return;
            case "url":
                String url = shareContent.getContent();

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                msg = new WXMediaMessage(webpage);
                msg.title = shareContent.getTitle();
                msg.description = shareContent.getDescroption();
                // With an HD image url, ThumbnailShareTask finishes and sends the prepared webpage
                // message, and showThumb is not consulted.
                if (!TextUtils.isEmpty(shareContent.getHdImageData())){
                    String hdImageUrl = shareContent.getHdImageData();

                    ThreadUtils.runInBackground(new ThumbnailShareTask(this, hdImageUrl,msg,scene));
                    return;
                }
                // Otherwise the app logo is attached only when showThumb is set.
                if (shareContent.showThumb){
                    Bitmap thumb = BitmapFactory.decodeResource(shareContent.getContext().getResources(),
                            R.mipmap.app_logo);
                    msg.setThumbImage(thumb);
                }
                req.message = msg;
                break;
            default:
                return;
        }
        // Clamps the scene: -1 from showShareDialog, or a value above Timeline such as 2, becomes
        // chat, while 0 and 1 pass through unchanged.
        req.scene = (scene < SendMessageToWX.Req.WXSceneSession ||
                scene > SendMessageToWX.Req.WXSceneTimeline) ? SendMessageToWX.Req.WXSceneSession : scene;
        api.sendReq(req);
    }

    // Uses a fresh local IWXAPI instead of the api field, so it works without register. Null
    // content or an empty user name returns without launching.
    public void launchMiniProgram(Context  context,ShareContent shareContent) {

        if (shareContent==null||TextUtils.isEmpty(shareContent.getUserName())){
            return;
        }
        // 通过WXAPIFactory工厂获取IWXAPI的实例

        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = shareContent.getUserName(); // 填小程序原始id
        req.path = shareContent.getPath();  //拉起小程序页面的可带参路径
        // The type is passed through as given, without the 0..2 fallback that share applies.
        req.miniprogramType= shareContent.getMiniprogramType();// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    // Registers on every call, then either shares at once or shows the picker.
    public void showShareDialog(Context context, ShareContent shareContent, boolean backRefresh,boolean isSignMomentened) {
        register(context);
        // Without backRefresh, the content goes straight to shareWithScene with -1, which the
        // clamp maps to chat.
        if (!backRefresh) {
            shareWithScene(shareContent,-1);
            return;
        }
        // An open dialog is dismissed first, so only one share sheet is on screen.
        if (shareDialog != null) shareDialog.dismiss();

        // The dialog buttons map to scene 0 for chat and scene 1 for Moments, both sharing the
        // content captured from this call.
        shareDialog = new ShareDialog(context, isSignMomentened, new ShareTarget() {
            @Override
            public void onShareToWechat() {
                shareWithScene(shareContent,0);
            }

            @Override
            public void onShareToMoment() {

                shareWithScene(shareContent,1);
            }
        });

        shareDialog.show();
    }

    // Called from the background tasks. The send is posted to the main thread, and failures,
    // including a null api, are only logged.
    public final void sendMessage(final WXMediaMessage msg, final int scene){

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                try{

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Same clamp as shareWithScene: scenes below chat or above Timeline fall back
                    // to chat.
                    req.scene = (scene < SendMessageToWX.Req.WXSceneSession || scene > SendMessageToWX.Req.WXSceneTimeline)
                            ? SendMessageToWX.Req.WXSceneSession : scene;
                    api.sendReq(req);}

                catch (Exception ex){
                    ex.printStackTrace();
                    Log.e("WechatShare", "分享失败！" + ex.getMessage());
                }
            }
        });
    }


    // Asynchronous: returns immediately, and the message is sent once the thumbnail task finishes
    // or its image load fails.
    public final void sendImageMessage(WXMediaMessage msg, String hdImageUrl,int scene){
        ThreadUtils.runInBackground(new ThumbnailShareTask(this, hdImageUrl, msg,scene));
    }


    /**
     * 向微信注册
     */
    public void register(Context context){
        // Each call builds a new api and registers the app again; the receiver below is created
        // only once.
        this.context = context;
        // 通过WXAPIFactory工厂获取IWXAPI的实例

        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The receiver reads the api field when the broadcast arrives, so it re-registers through
        // whichever instance register created last.
        if (refreshReceiver != null) return;
        refreshReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        // Registered on the application context, so it is not tied to the lifetime of the context
        // passed in.
        context.getApplicationContext().registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}
