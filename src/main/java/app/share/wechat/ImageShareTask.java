/*
 * Background job that downloads an image and shares it to WeChat as an image message. Glide's
 * submit().get() blocks until the image is decoded at the requested 800 by 800, so the task must
 * run off the main thread; WechatShare queues it with ThreadUtils.runInBackground. The finished
 * message goes to owner.sendMessage, which posts the actual send to the main thread.
 */
package app.share.wechat;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import app.util.CollectionUtils;

public class ImageShareTask implements Runnable {

    public final WechatShare owner;
    public final String imageUrl;
    /**
     * WeChat scene value; sendMessage maps values outside chat..Timeline to chat.
     */
    public final int scene;

    public ImageShareTask(WechatShare owner, String imageUrl, int scene) {
        super();
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.scene = scene;
    }

    @Override
    public void run() {

        try {
            Bitmap bitmap = Glide
                    .with(Utils.getApp())
                    .asBitmap()
                    .load(imageUrl)
                    .override(800, 800)
                    .submit().get();


            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            if (bitmap != null) {
                msg.thumbData = CollectionUtils.toBytes(bitmap,100000L);
            }

            owner.sendMessage(msg, this.scene);

        } catch (Exception ex) {

            // Any load or encoding failure ends the task here, and nothing is sent beyond a log
            // line.
            ex.printStackTrace();
            Log.e("WechatShare", "分享失败！" + ex.getMessage());
        }
    }


}
