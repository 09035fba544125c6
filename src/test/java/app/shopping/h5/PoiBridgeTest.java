package app.shopping.h5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.hybrid.bridge.PoiSearchBridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The H5 page's POI search (getLocationPoi): the page's keyword goes to AMap's POI search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiBridgeTest {

    @Test
    public void getLocationPoiSendsTheKeywordQueryToAMap() throws Exception {
        H5ActionRegistry.getInstance().registerAction("getLocationPoi", new PoiSearchBridge());
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        MPNebula.getH5ViewAsync(activity, params, page -> activity.setContentView(page.getContentView()));
        shadowOf(Looper.getMainLooper()).idle();
        // AMap's server can't be reached here: the query is seen as it leaves, through the proxy
        // selector that every connection consults
        final List<String> asked = new CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri.toString());
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            JSONObject param = new JSONObject();
            param.put("keyword", "加油站");
            assertTrue(H5Service.getInstance().sendAction("getLocationPoi", param));
            waitFor(() -> asked.stream().anyMatch(uri -> uri.endsWith("/v3/place/text")));
        } finally {
            ProxySelector.setDefault(system);
        }
    }
}
