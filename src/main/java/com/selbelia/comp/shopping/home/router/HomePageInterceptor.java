package com.selbelia.comp.shopping.home.router;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriInterceptor;
import com.selbelia.comp.module.ui.schemerouter.SchemeRouter;

import java.util.HashMap;

import app.chain.ChainCallback;
import app.chain.PageRequest;

public class HomePageInterceptor implements UriInterceptor {
    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        // When the request is already confirmed, it continues unchanged. Otherwise it is redirected to
        // the home page route.
        if (request.confirmed) {
            callback.onNext();
        } else {
            String url = "cpshopping://home/homepage";
            int flag = 2;
            HashMap<String, Object> map = new HashMap<>();
            // Passes the home tab's id (as HomeTabProvider names it) and flag 2 to SchemeRouter.jump.
            map.put("KEY_FRAGMENT_ID", "compshopping/main/tab/homepage");
            SchemeRouter.jump(request.context, url, map, flag);
            // Completing with 200 ends the interceptor chain, so the original target is not
            // opened.
            callback.onComplete(200);
        }
    }
}
