/*
 * Reads tab names and codes from the fragment arguments and hands them to the fragment as
 * navigation data. When a header item is selected, it passes the matching code to the fragment to
 * load more goods. Any clicked item position opens the goods detail route. navigateTo does nothing
 * until loadArguments has filled codes.
 */
package app.exclusive;

import android.content.Context;
import android.os.Bundle;

import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;
import app.home.request.HomeRepository;
import app.home.widget.callback.ActionCallback;
import app.util.ToastUtils;
import app.shop.analytics.UserTracker;

import com.selbelia.comp.shopping.home.fragment.ExclusiveFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ExclusivePresenter implements OnClickPositionListener, ActionCallback {

    public Context context;
    public ArrayList<String> names, codes;
    public ExclusiveFragment fragment;


    public void loadArguments() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        Bundle args = fragment.getArguments();

        if (args == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        // The home section passes the names and codes as lists; their text form is "[A, B]".
        String conlistNames = args.get("EXTRA_INTENT_PARAM1").toString();
        String contListCodes = args.get("EXTRA_INTENT_PARAM2").toString();
        // The brackets go and the items are split at the commas with the spaces around them, so
        // "[A, B]" gives "A" and "B".
        conlistNames = conlistNames.trim().replace("[", "").replace("]", "");
        contListCodes = contListCodes.trim().replace("[", "").replace("]", "");
        this.names = new ArrayList(Arrays.asList(conlistNames.split("\\s*,\\s*")));
        this.codes = new ArrayList(Arrays.asList(contListCodes.split("\\s*,\\s*")));

        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();

        if (names != null && codes != null && fragment != null) {
            fragment.setNavData(names, codes);
        }
    }

    /**
     * 头部导航选择
     */
    public void navigateTo(int index) {
        // The toast is dismissed only when isNotRelease returns true.
        if (UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()) {
            ToastUtils.dismissToast();
        }
        // An index past the end of codes is ignored.
        if (fragment != null && codes != null && codes.size() > index) {
            fragment.setMoreData(codes.get(index));
        }
    }

    @Override
    public void onClickPosition(int position) {
        // Every position opens the same detail route, with request code 2.
        RouterNavigator.openPage(context, "cpshopping://goods/detail", 2);
    }

    public ExclusivePresenter(ExclusiveFragment exclusiveFragment) {
        // Fragment.getContext returns null when the fragment is not attached, so the presenter
        // should be built after it is attached.
        this.context = exclusiveFragment.getContext();
        this.fragment = exclusiveFragment;
        new HomeRepository(context);
    }


}
