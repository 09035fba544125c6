/*
 * Builds the bottom share dialog. It looks up the WeChat share service by route path and registers
 * it with the dialog's context when found. It then wires the close image to dismiss and the WeChat
 * button to share the given link, title and description.
 */
package app.itemdetail.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.itemdetail.R;

import app.device.ui.base.BaseBottomDialog;
import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;
import app.util.AppUtils2;

public class ShareDialog extends BaseBottomDialog {

    public ShareDialog(@NonNull Context context, String url, String title, String description) {
        super(context, R.layout.dialogshare);
        WechatShareService shareService = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");
        if (shareService != null) {
            ((WechatShare) shareService).register(this.context);
        }
        findViewById(R.id.imageOut).setOnClickListener(new DismissClickListener2(this));
        findViewById(R.id.share_wx).setOnClickListener(new ShareClickListener(this, context, url, title, description, shareService));
        super.applyBottomStyle();
    }
}
