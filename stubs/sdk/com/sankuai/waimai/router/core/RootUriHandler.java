// Stand-in for WMRouter's RootUriHandler (com.sankuai.waimai.router, not served): the first
// handler of every request. Its handlers run in order; a request that none of them completes
// ends with 404.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.chain.SequenceNode;

public class RootUriHandler extends SequenceNode {

    public final Context context;

    public RootUriHandler(Context context) {
        this.context = context;
    }

    public void startUri(@NonNull final PageRequest request) {
        process(request, new ChainCallback() {
            @Override
            public void onNext() {
                onComplete(404);
            }

            @Override
            public void onComplete(int errorCode) {
                if (errorCode != 200) {
                    Log.w("Router", "startUri " + request.uri + " failed: " + errorCode);
                }
            }
        });
    }
}
