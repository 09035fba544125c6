/*
 * Sends a ThumbnailShareTask's message to WeChat, running on the main thread after the thumbnail
 * step.
 */
package com.selbelia.comp.module.common.router;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareSendTask implements Runnable {

    public final ThumbnailShareTask task;

    public ShareSendTask(ThumbnailShareTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = task.message;
        // Only 0 or 1 pass through; any other value, e.g. 5, falls back to the session scene.
        req.scene = task.scene >= 0 && task.scene <= 1 ? task.scene : SendMessageToWX.Req.WXSceneSession;
        task.service.api.sendReq(req);
    }
}
