package app.share.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import e.d.a.a.l;

/**
 * Shares a remote image as the message itself rather than as a link preview.
 */
public class ImageShareTask implements Runnable {

    public final WechatShare owner;
    public final String imageUrl;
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
            Bitmap bitmap = e.e.a.b
                    .b(l.b())
                    .b()
                    .a(imageUrl)
                    .a(800, 800)
                    .g().get();


            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // Thumbnail data is set only when a bitmap was loaded. The image object is built
            // either way.
            if (bitmap != null) {
                msg.thumbData = d.x.b.a(bitmap,100000L);
            }

            owner.sendMessage(msg, this.scene);

        } catch (Exception ex) {

            ex.printStackTrace();
            e.n.a.a.e.l.a.b("分享失败！" + ex.getMessage());
        }
    }


}
