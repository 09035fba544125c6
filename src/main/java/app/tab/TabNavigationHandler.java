/*
 * Chain step for main-engine navigation. Confirmed requests go on to the next handler. Any other
 * request is answered by opening the home page on the main-engine tab and ending the chain with
 * code 200.
 */
package app.tab;

import androidx.annotation.NonNull;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.chain.ChainHandler;

import e.o.a.c.o.router.RouterNavigator;

import java.util.HashMap;

public class TabNavigationHandler implements ChainHandler {

    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback callback) {
        if (request.confirmed) {
            callback.onNext();
            return;
        }
        // Otherwise open the home page on the main engine tab and finish the chain
        HashMap<String, Object> args = new HashMap<>();
        // This fragment id is the same tag that MainEngineTabService registers for the tab.
        args.put("KEY_FRAGMENT_ID", "compshopping/main/tab/mainEngine");
        RouterNavigator.openPageWithParams(request.context, "cpshopping://home/homepage", args, 2);
        callback.onComplete(200);
    }

}
