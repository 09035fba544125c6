/*
 * Shares a page to WeChat on click. The click packs the stored context, link, title and
 * description into a ShareContent with flag 0, sends it through the share service cast to
 * WechatShare, and then closes the share dialog.
 */
package app.itemdetail.dialog;

import android.content.Context;
import android.view.View;

import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;

public class ShareClickListener implements View.OnClickListener {

    public final WechatShareService shareService;
    public final Context context;
    public final String url;
    public final String title;
    public final String description;
    public final ShareDialog shareDialog;

    public ShareClickListener(ShareDialog dialog, Context context, String url, String title, String description, WechatShareService shareService) {
        this.shareDialog = dialog;
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        this.shareService = shareService;
    }

    @Override
    public void onClick(View v) {
        ShareContent content = new ShareContent();
        content.setFlag(0);
        content.setContext(this.context);
        content.setUrl(this.url);
        content.setTitle(this.title);
        content.setDescroption(this.description);
        // With no share service nothing is sent, but the dialog is still dismissed below.
        if (shareService != null) {
            ((WechatShare) this.shareService).share(content);
        }
        shareDialog.dismiss();
    }
}
