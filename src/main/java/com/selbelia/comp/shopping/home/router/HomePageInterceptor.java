package com.selbelia.comp.shopping.home.router;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;
import com.selbelia.comp.module.ui.schemerouter.SchemeRouter;

import java.util.HashMap;

public class HomePageInterceptor implements UriInterceptor {
    @Override
    public void intercept(@NonNull UriRequest request, @NonNull UriCallback callback) {
        // When request.d is set, the request continues unchanged. Otherwise it is redirected to
        // the home page route.
        if (request.d) {
            callback.onNext();
        } else {
            String url = "cpshopping://home/homepage";
            int flag = 2;
            HashMap<String, Object> map = new HashMap<>();
            // Passes KEY_FRAGMENT_ID 3 and flag 2 through to SchemeRouter.jump as given.
            map.put("KEY_FRAGMENT_ID", 3);
            SchemeRouter.jump(request.a, url, map, flag);
            // Completing with 200 ends the interceptor chain, so the original target is not
            // opened.
            callback.onComplete(200);
        }
    }
}
