package app.home.router;

import androidx.annotation.NonNull;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.chain.ChainHandler;
import e.o.a.c.o.router.RouterNavigator;
import app.text.TextHelper;

import java.util.HashMap;

public class HomeRouteInterceptor implements ChainHandler {
    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback chainCallback) {
        // When the request is already confirmed, it passes to the next handler. Otherwise the home tab
        // opens and the chain ends with onComplete(200) instead of onNext.
        if (request.confirmed) {
            chainCallback.onNext();
        } else {
            // This id must match the tab key in HomeTabProvider.
            HashMap<String, Object> params = TextHelper.singletonMap("KEY_FRAGMENT_ID", "compshopping/main/tab/homepage");
            RouterNavigator.openPageWithParams(request.context, "cpshopping://home/homepage", params, 2);
            chainCallback.onComplete(200);
        }
    }
}
