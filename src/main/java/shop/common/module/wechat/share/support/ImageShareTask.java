/*
 * Loads a remote image as a bitmap on the calling thread, wraps it in a WeChat image message with
 * a thumbnail made from the same bitmap, and posts the send to the main thread. The load blocks,
 * so run() must be called off the main thread. Any failure is printed and nothing is sent.
 */
package shop.common.module.wechat.share.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.module.utils.ThreadUtils;
import com.selbelia.comp.module.common.router.WeChatService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import common.util.DisplayUtil;

/**
 * Shares a remote image as the message itself; loads it off the UI thread and sends on it.
 */
public class ImageShareTask implements Runnable {

    public final WeChatService service;
    public final Context context;
    public final String imageUrl;
    public final int scene;

    public ImageShareTask(WeChatService service, Context context, String imageUrl, int scene) {
        this.service = service;
        this.context = context;
        this.imageUrl = imageUrl;
        this.scene = scene;
    }

    @Override
    public void run() {
        try {
            // submit().get() blocks until Glide has decoded the image at no more than 800×800. A
            // failed load throws and ends in the catch below.
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .override(800, 800)
                    .submit().get();
            final WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            message.thumbData = DisplayUtil.bitmapToBytes(bitmap, 100000L);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = message;
                    // Only scenes 0 and 1 pass through. Any other value, such as 5 or -1, is sent
                    // as WXSceneSession.
                    req.scene = scene >= 0 && scene <= 1 ? scene : SendMessageToWX.Req.WXSceneSession;
                    service.api.sendReq(req);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
