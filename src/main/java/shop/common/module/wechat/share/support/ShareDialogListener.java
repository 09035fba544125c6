/*
 * Carries the WeChat service, the context and the content to share for a share dialog's callback.
 * The three values are set once in the constructor and held in final fields.
 */
package shop.common.module.wechat.share.support;

import android.content.Context;

import com.selbelia.comp.module.common.dialog.DialogCallBack;
import com.selbelia.comp.module.common.router.WeChatService;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

/**
 * The share dialog's callback: what CommonShareDialog shares, and through which service.
 */
public class ShareDialogListener implements DialogCallBack {
    public final WeChatService service;
    public final Context context;
    public final ShareContent shareContent;

    public ShareDialogListener(WeChatService service, Context context, ShareContent shareContent) {
        this.service = service;
        this.context = context;
        this.shareContent = shareContent;
    }
}
