package app.share.wechat;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import e.d.a.a.l;

/**
 * Loads the image, attaches it as the thumbnail of the prepared message, then sends it.
 */
public class ThumbnailShareTask implements Runnable {

    public final WechatShare owner;
    public final String imageUrl;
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
            Bitmap bitmap = e.e.a.b
                    .b(l.b())
                    .b()
                    .a(imageUrl)
                    .a(800, 800)
                    .g().get();

            // A null bitmap still sends the message, just without thumbnail data.
            if (bitmap != null) {
                message.thumbData = d.x.b.a(bitmap,100000L);
            }

            owner.sendMessage(message, this.scene);

        } catch (Exception ex) {

            ex.printStackTrace();
            e.n.a.a.e.l.a.b("分享失败！" + ex.getMessage());
        }
    }
}
