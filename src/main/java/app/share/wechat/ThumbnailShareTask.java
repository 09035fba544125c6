/*
 * Background job that adds a thumbnail to an already built WeChat message and then sends it.
 * Unlike ImageShareTask, a failed image load is caught on its own, so the message is still sent,
 * only without a new thumbnail. The caller's message object is changed in place. The blocking
 * Glide call means the task must run off the main thread.
 */
package app.share.wechat;

import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import app.util.CollectionUtils;

public class ThumbnailShareTask implements Runnable {

    public final WechatShare owner;
    public final String imageUrl;
    /**
     * Shared with the caller; thumbData is written into this same object.
     */
    public final WXMediaMessage message;
    public final int scene;

    public ThumbnailShareTask(WechatShare owner, String imageUrl,WXMediaMessage msg,int scene) {
        super();
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.message = msg;
        this.scene = scene;
    }
    @Override
    public void run() {
        try {
            Bitmap bitmap = null;
            try {
                bitmap = Glide
                        .with(Utils.getApp())
                        .asBitmap()
                        .load(imageUrl)
                        .override(800, 800)
                        .submit().get();
            } catch (Exception loadEx) {
                Log.e("WechatShare", "thumbnail load failed: " + loadEx.getMessage());
            }

            // The thumbnail is optional: when loading failed, the message keeps whatever thumbData
            // it already had.
            if (bitmap != null) {
                message.thumbData = CollectionUtils.toBytes(bitmap,100000L);
            }

            owner.sendMessage(message, this.scene);

        } catch (Exception ex) {

            ex.printStackTrace();
            Log.e("WechatShare", "分享失败！" + ex.getMessage());
        }
    }
}
