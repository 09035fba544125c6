/*
 * Route interceptor for the main-box page. A confirmed request passes straight on. Otherwise it
 * finishes stacked activities, without animation, until it meets a MainBoxActivity. It then
 * continues the chain for type 1, which is the default, and ends it with code 200 for any other
 * type.
 */
package app.router;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.mainbox.ui.MainBoxActivity;

import app.chain.ChainCallback;
import app.chain.PageRequest;
import app.chain.ChainHandler;
import app.utils.ActivityStack;

public class MainBoxRouteInterceptor implements ChainHandler {

    @Override
    public void handle(@NonNull PageRequest request, @NonNull ChainCallback chain) {
        if (request.confirmed) {
            chain.onNext();
        } else {
            // Only activities that come before the first MainBoxActivity in getAll's order are
            // finished. If no MainBoxActivity is on the stack, every activity is finished.
            for (Activity activity : ActivityStack.getAll()) {
                if (activity.getClass().equals(MainBoxActivity.class)) {
                    break; // MainBoxActivity不需要关闭
                }
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }

            int type = request.getValue(Integer.class, "type", 1);
            String pagePath = request.getValue(String.class, "pagePath", "");
            if (type == 1) {
                chain.onNext();
            } else {
                chain.onComplete(200);
            }
        }
    }
}
