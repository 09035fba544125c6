package app.shopping.h5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.hybrid.bridge.PoiSearchBridge;
import runner.AmapNetwork;
import runner.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The H5 page's POI search (getLocationPoi): the page's keyword goes to AMap's POI search (its
 * stand-in in the shop server, through the host's network), and the page gets the places found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiBridgeTest {

    @Before
    public void startNetwork() throws Exception {
        AmapNetwork.install();
        TestServer.ensureStarted();
    }

    @Test
    public void getLocationPoiAnswersThePlacesAMapFinds() throws Exception {
        H5ActionRegistry.getInstance().registerAction("getLocationPoi", new PoiSearchBridge());
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        MPNebula.getH5ViewAsync(activity, params, page -> activity.setContentView(page.getContentView()));
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject param = new JSONObject();
        param.put("keyword", "加油站");
        assertTrue(H5Service.getInstance().sendAction("getLocationPoi", param));
        String prefix = "result getLocationPoi ";
        waitFor(() -> H5Service.getInstance().bridgeLog.stream().anyMatch(line -> line.startsWith(prefix)));
        String answer = H5Service.getInstance().bridgeLog.stream().filter(line -> line.startsWith(prefix)).findFirst().get();
        JSONArray pois = JSON.parseObject(answer.substring(prefix.length())).getJSONArray("data");
        assertEquals(4, pois.size());
        assertEquals(31.231904, pois.getJSONObject(0).getDoubleValue("latitude"), 1e-6);
        assertEquals(121.47893, pois.getJSONObject(0).getDoubleValue("longitude"), 1e-6);
    }
}
