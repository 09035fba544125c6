/*
 * Checks the H5 location bridge. getLocationPoi sends the page's keyword to an AMap POI search,
 * answered by the shop server over the network that AmapNetwork installs. COMP_SHOPPING_LOCATION
 * and getLocation answer with the place of a GPS fix that AppHost supplies. Before each test, the
 * network is installed and the shared TestServer is started. Each test opens a page, sends
 * actions, and reads the answers from H5Service's bridgeLog. The location tests move the clock
 * forward, set up the Quinoxless framework and grant fine location before sending any action.
 */
package app.shopping.h5;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.mpaas.nebula.adapter.api.MPNebula;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import app.h5.bridge.LocationHandler;
import app.hybrid.bridge.PoiSearchBridge;
import app.util.AppUtils2;
import runner.AmapNetwork;
import runner.AppHost;
import runner.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The H5 page's POI search (getLocationPoi): the page's keyword goes to AMap's POI search (its
 * stand-in in the shop server, through the host's network), and the page gets the places found;
 * its location (COMP_SHOPPING_LOCATION, and getLocation asked before it) answers the place of the
 * phone's GPS fix.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoiBridgeTest {

    @Before
    public void startNetwork() throws Exception {
        AmapNetwork.install();
        TestServer.ensureStarted();
    }

    private static void openPage() {
        // Unlike H5BridgeTest.openOwnPage, this keeps no reference to the page; actions reach it
        // through H5Service.
        new NebulaInitializer().registerPlugins(RuntimeEnvironment.getApplication());
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("url", "https://shop.example/h5/index.html");
        MPNebula.getH5ViewAsync(activity, params, page -> activity.setContentView(page.getContentView()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject answer(String action) throws Exception {
        String prefix = "result " + action + " ";
        // Searches the whole log, not just lines added since a starting size. So it returns the
        // first answer to that action ever logged, then strips the prefix to parse the JSON.
        waitFor(() -> H5Service.getInstance().bridgeLog.stream().anyMatch(line -> line.startsWith(prefix)));
        String answer = H5Service.getInstance().bridgeLog.stream().filter(line -> line.startsWith(prefix)).findFirst().get();
        return JSON.parseObject(answer.substring(prefix.length()));
    }

    @Test
    public void getLocationPoiAnswersThePlacesAMapFinds() throws Exception {
        H5ActionRegistry.getInstance().registerAction("getLocationPoi", new PoiSearchBridge());
        openPage();

        JSONObject param = new JSONObject();
        param.put("keyword", "加油站");
        // The answer's data array holds the places found, each with latitude and longitude.
        assertTrue(H5Service.getInstance().sendAction("getLocationPoi", param));
        JSONArray pois = answer("getLocationPoi").getJSONArray("data");
        // Four places are expected; the first one's coordinates are checked to within 1e-6.
        assertEquals(4, pois.size());
        assertEquals(31.231904, pois.getJSONObject(0).getDoubleValue("latitude"), 1e-6);
        assertEquals(121.47893, pois.getJSONObject(0).getDoubleValue("longitude"), 1e-6);
    }

    @Test
    public void locationAnswersThePlaceOfTheGpsFix() throws Exception {
        AppUtils2.init(RuntimeEnvironment.getApplication());
        H5ActionRegistry.getInstance().registerAction("COMP_SHOPPING_LOCATION", new LocationHandler());
        openPage();
        AppHost host = new AppHost();
        // the phone has been up a while, as on the runner's start
        ShadowSystemClock.simulateDeepSleep(Duration.ofHours(1));
        // The framework setup and the fine location grant both come before any location action is
        // sent.
        QuinoxlessFramework.setup(RuntimeEnvironment.getApplication(), null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // getLocation with requestType 1 is sent first. Its answer is read only at the end, after
        // the same fix has been delivered.
        assertTrue(H5Service.getInstance().sendAction("getLocation", JSON.parseObject("{\"isHighAccuracy\":true,\"requestType\":1}")));
        assertTrue(H5Service.getInstance().sendAction("COMP_SHOPPING_LOCATION", new JSONObject()));
        // Both requests are already pending when the fix at 30.66, 104.07 is handed over, so both
        // are answered from it.
        host.waitFor(1000);
        host.location(30.66, 104.07);
        JSONObject place = answer("COMP_SHOPPING_LOCATION");
        // The fix resolves to adcode 510105 with a street address in data. getLocation reports the
        // same code under districtAdcode.
        assertEquals("510105", place.getString("adcode"));
        assertEquals("四川省成都市青羊区人民南路一段86号", place.getString("data"));
        assertEquals("510105", answer("getLocation").getString("districtAdcode"));
    }

    @Test
    public void getLocationWithStreetAndPoisAnswers() throws Exception {
        // Keeps the page from H5BridgeTest so the action goes to this page and the page can be
        // closed afterwards.
        H5PageImpl page = H5BridgeTest.openOwnPage();
        AppHost host = new AppHost();
        ShadowSystemClock.simulateDeepSleep(Duration.ofHours(1));
        QuinoxlessFramework.setup(RuntimeEnvironment.getApplication(), null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> log = H5Service.getInstance().bridgeLog;
        // Only lines after this size are searched, so an answer to getLocation from another test
        // is not taken for this one.
        int before = log.size();
        try {
            // requestType 3: the place down to the street, and the places around it
            assertTrue(page.sendAction("getLocation", JSON.parseObject("{\"isHighAccuracy\":true,\"requestType\":3}")));
            host.waitFor(1000);
            host.location(30.66, 104.07);
            String prefix = "result getLocation ";
            waitFor(() -> log.subList(before, log.size()).stream().anyMatch(line -> line.startsWith(prefix)));
            String answer = log.subList(before, log.size()).stream().filter(line -> line.startsWith(prefix)).findFirst().get();
            assertEquals("510105", JSON.parseObject(answer.substring(prefix.length())).getString("districtAdcode"));
        } finally {
            // the page closes, so that a later test's page is the top one
            page.getActivity().finish();
        }
    }
}
