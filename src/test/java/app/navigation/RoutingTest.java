/*
 * Checks the routes and services the app registers at start: NavigationHelper's singleton opens
 * cpshopping URLs, and Router.getService resolves TabProvider implementations by key. Outcomes are
 * read from the calling activity's started-activity queue and from the identity of the returned
 * services.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.router.Router;
import com.selbelia.comp.module.shoppingcar.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.router.HomeTabProvider;
import app.shop.tab.TabProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The routes and services the app registers at start (ServiceLoaderInit through the router): a
 * registered page opens its activity, an unknown one opens nothing, a service is found by its key.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {

    @Test
    public void registeredRouteOpensItsActivityAndAnUnknownOneNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(activity, "cpshopping://cart/cartpage", 2);
        // getNextStartedActivity removes the Intent it returns, so the null check below sees only
        // what the unknown URL started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), started.getComponent().getClassName());

        NavigationHelper.SingletonHolder.INSTANCE.openUrlWithType(activity, "cpshopping://nowhere/page", 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serviceIsFoundByItsKey() {
        TabProvider home = Router.getService(TabProvider.class, "/compshopping/framework/service/tab/home");
        assertTrue(home instanceof HomeTabProvider);
        // assertSame shows that the router hands back one instance for the key rather than a new
        // one per call.
        assertSame(home, Router.getService(TabProvider.class, "/compshopping/framework/service/tab/home"));
        // An unregistered key yields null rather than an exception.
        assertNull(Router.getService(TabProvider.class, "/compshopping/framework/service/tab/none"));
    }
}
