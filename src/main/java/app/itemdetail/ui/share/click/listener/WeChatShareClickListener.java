/*
 * Click listener for the share dialog's WeChat button: it packs the stored context, url, title and
 * description into a ShareContent, hands it to the share service and then closes the dialog.
 */
package app.itemdetail.ui.share.click.listener;

import android.content.Context;
import android.view.View;

import com.selbelia.comp.modlule.itemdetail.dialog.DialogShare;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;

/**
 * Shares the title, description and url through the WeChat share service, then closes the dialog.
 */
public class WeChatShareClickListener implements View.OnClickListener {

    public final DialogShare dialog;
    public final Context context;
    public final String title;
    public final String description;
    public final String url;
    public final WechatShareService shareService;

    public WeChatShareClickListener(DialogShare dialog, Context context, String title, String description, String url, WechatShareService shareService) {
        this.dialog = dialog;
        this.context = context;
        this.title = title;
        this.description = description;
        this.url = url;
        this.shareService = shareService;
    }

    @Override
    public void onClick(View v) {
        // The cast below needs the service to be a WechatShare; a null service skips sharing.
        if (shareService != null) {
            ShareContent content = new ShareContent();
            // Every share sent from here carries flag 0.
            content.setFlag(0);
            content.setContext(context);
            content.setUrl(url);
            content.setTitle(title);
            content.setDescroption(description);
            ((WechatShare) shareService).share(content);
        }
        // The dialog is dismissed whether or not a share went out.
        dialog.dismiss();
    }
}
