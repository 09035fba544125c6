/*
 * Loads a remote thumbnail for a prepared WeChat message, attaches it, then hands the send to the
 * main thread through ShareSendTask. ShareSendTask reads this task's message, scene and service.
 */
package com.selbelia.comp.module.common.router;

import android.content.Context;
import android.graphics.Bitmap;

import common.util.DisplayUtil;

import com.bumptech.glide.Glide;
import com.module.utils.ThreadUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.concurrent.ExecutionException;

public class ThumbnailShareTask implements Runnable {

    public final WeChatService service;
    public final Context context;
    public final String imageUrl;
    public final WXMediaMessage message;
    public final int scene;

    public ThumbnailShareTask(WeChatService service, Context context, String imageUrl, WXMediaMessage message, int scene) {
        this.service = service;
        this.context = context;
        this.imageUrl = imageUrl;
        this.message = message;
        this.scene = scene;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide loads the image at an 800 by 800 target size, so this must
            // not run on the main thread.
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .override(800, 800)
                    .submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // On a failed load the bitmap stays null and the message is still sent, only without
        // thumbnail data.
        if (bitmap != null) {
            message.thumbData = DisplayUtil.bitmapToBytes(bitmap, 100000L);
        }

        ThreadUtils.runOnMainThread(new ShareSendTask(this));
    }
}
