/*
 * Opens the web screens under Robolectric and checks what each one shows. Each must put one H5
 * page view in its container, and H5Service's top page must carry the expected url or appId. The
 * screens are WebViewActivity with a url and the native bar shown, DeviceWebFragment, and
 * DiscoverFragment with arguments set by the test. show adds each fragment to a bare
 * FragmentActivity, committing at once. It then advances the main looper by 500 ms so delayed work
 * posted during creation has run before the checks.
 */
package app.web;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.selbelia.comp.module.web.R;
import com.selbelia.comp.module.web.ui.DeviceWebFragment;
import com.selbelia.comp.module.web.ui.DiscoverFragment;
import com.selbelia.comp.module.web.ui.OfflineWebFragment;
import com.selbelia.comp.module.web.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.route.ToastUtils2;
import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen and the device/discover web tabs: each opens its H5 page in the Nebula
 * container stand-in and shows the page's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebJobTest {

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppUtils2.init(application);
        ToastUtils2.application = application;
    }

    @Test
    public void webViewActivityShowsThePageWithTheNativeBar() {
        String url = "https://shop.example/h5/notice.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showNativeNavBar", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Idling lets the page, which is delivered asynchronously, be attached to cpweb_content.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cpweb_head).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.cpweb_content)).getChildCount());
        // The page just opened is the top page, so its url is the one passed in the intent.
        H5Page page = H5Service.getInstance().getTopH5Page();
        assertNotNull(page);
        assertEquals(url, page.getUrl());

        // The back control in the native bar closes the screen.
        activity.findViewById(R.id.cpweb_tv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceTabOpensItsOfflineApp() {
        OfflineWebFragment fragment = show(new DeviceWebFragment());
        assertEquals(1, ((ViewGroup) fragment.getView().findViewById(R.id.ll_content)).getChildCount());
        // Once the page is in place, the progress view is gone.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.progress_content).getVisibility());
        // The test sets no arguments, so the appId checked here comes from the device tab itself.
        assertEquals("20230301", H5Service.getInstance().getTopH5Page().getParams().getString("appId"));
    }

    @Test
    public void discoverTabKeepsTheArgumentsItIsGiven() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle arguments = new Bundle();
        // The arguments are set before the fragment is added; both appId and url reach the page's
        // params unchanged.
        arguments.putString("appId", "20230302");
        arguments.putString("url", "/www/index.html#/news");
        fragment.setArguments(arguments);
        show(fragment);
        Bundle params = H5Service.getInstance().getTopH5Page().getParams();
        assertEquals("20230302", params.getString("appId"));
        assertEquals("/www/index.html#/news", params.getString("url"));
    }

    private static <T extends OfflineWebFragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists once this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // idleFor advances the clock 500 ms and runs what falls due in that span, which a plain
        // idle would not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return fragment;
    }
}
