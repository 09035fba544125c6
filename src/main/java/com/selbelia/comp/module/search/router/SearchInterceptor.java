package com.selbelia.comp.module.search.router;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;

/**
 * Sends every intercepted route to the web search page.
 */
public class SearchInterceptor implements UriInterceptor {


    public UriRequest mRequest;

    public SearchInterceptor() {}
    /**
     * Keeps the latest request in mRequest and opens the fixed search URL with its context. It
     * always completes with 200.
     */
    @Override
    public void a(@NonNull UriRequest request, @NonNull UriCallback callback) {
        mRequest = request;
        Context context=mRequest.a;
        String finalUrl= Gateway.getFullUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/search/main");
        SchemeJumpimp.SingletonHolder.INSTANCE.jump(context,finalUrl,1);
        callback.onComplete(200);

    }
}
