/*
 * Router interceptor that, for any incoming page request, opens one fixed web search page through
 * the scheme jumper, using only the request's context. It then reports completion to the callback
 * with code 200.
 */
package com.selbelia.comp.module.search.router;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriInterceptor;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.config.Gateway;

import app.chain.ChainCallback;
import app.chain.PageRequest;

public class SearchInterceptor implements UriInterceptor {


    public PageRequest mRequest;

    public SearchInterceptor() {}
    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        mRequest = request;
        Context context=mRequest.context;
        // The path does not depend on the incoming request; Gateway.getFullUrl expands it into the
        // full address.
        String finalUrl= Gateway.getFullUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/search/main");
        SchemeJumpimp.InstanceHolder.INSTANCE.jump(context,finalUrl,1);
        callback.onComplete(200);

    }
}
