/*
 * Builds a share dialog from a fixed layout. It looks up the WeChat share service by route and
 * registers it with the dialog's context when one is found. It then wires the close button and the
 * WeChat share button to listener objects, and sets up the window last, after the views are bound.
 */
package com.selbelia.comp.modlule.itemdetail.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseDialogShow;

import app.itemdetail.ui.share.click.listener.CloseClickListener;
import app.itemdetail.ui.share.click.listener.WeChatShareClickListener;
import app.share.wechat.WechatShare;
import app.shop.misc.WechatShareService;
import app.util.AppUtils2;

public class DialogShare extends BaseDialogShow {

    public DialogShare(@NonNull Context context,
                       String shareTitle,
                       String shareDesc,
                       String shareUrl
    ) {
        super(context,R.layout.dialogshare);

        //注册微信 服务
        WechatShareService weChatService = AppUtils2.getService(WechatShareService.class,"/cpshopping/service/wechat");
        // A null service is still passed to the share button's listener below; only the
        // registration step is skipped.
        if (weChatService != null) {
            ((WechatShare) weChatService).register(this.context);
        }

        findViewById(R.id.imageOut).setOnClickListener(new CloseClickListener(this));

        findViewById(R.id.share_wx).setOnClickListener(new WeChatShareClickListener(this,context,shareTitle,shareDesc,shareUrl,weChatService));

        super.setupWindow();
    }

}
