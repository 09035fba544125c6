/*
 * Contract for a WeChat integration: registering with a Context, sharing a ShareContent, and
 * launching a mini program described by a ShareContent.
 */
package com.selbelia.comp.shopping.module.domainservice.wx;

import android.content.Context;

public interface IWeChatService {
    void register(Context context);

    void shareContent(ShareContent shareContent);

    void launchMiniProgram(Context context, ShareContent shareContent);
}
