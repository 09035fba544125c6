/*
 * Drives the fence screen and the device map screen through Robolectric against a locally started
 * shop server, checking what the pages show and what the server holds afterwards. Each test gets a
 * fresh server and a user logged in by SMS code, whose token sits in UserSession for the test's
 * own calls. Screens open by deep link, and loading is asynchronous, so tests wait on page fields
 * with waitFor before acting. Some tests check other effects instead: AMap geofence registrations,
 * a receiver's lifetime, the thread an adapter is notified on, or a toast.
 */
package app.alsavan;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.maps.model.LatLng;
import com.selbelia.comp.module.valtenix.AlsavanCenerActivity;
import com.selbelia.comp.module.valtenix.DeviceMapInfoAcivity;
import com.selbelia.comp.module.valtenix.R;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import app.alsavan.edit.FencePage;
import app.alsavan.edit.RenleVoPresenter;
import app.alsavan.edit.DeviceInfoPanel;
import app.shop.login.UserSession;
import app.util.AppUtils2;
import runner.AmapNetwork;
import runner.TestServer;
import shop.server.ShopServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The fence centre and the device map against the shop server stand-in: a fence's detail, deleting
 * it, creating one from a location fix, and the devices of a model around a point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenceCenterTest {

    private static final String PHONE = "13800000000";
    /**
     * A new server for each test, started in setUp and stopped in tearDown, so fences deleted or
     * created by one test do not reach the next.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Set up before the server and before any screen, since the screens opened later use AMap.
        AmapNetwork.install();
        server = TestServer.startOwn();
        // Login takes two calls: the first asks the server for an SMS code, and the second sends
        // the code the server reports for the phone and gets back a ticket token under dataObj.
        call("POST", "/api/login/sms-code", "userPhone=" + PHONE, null);
        JSONObject login = call("POST", "/api/login/sms", "userPhone=" + PHONE + "&code=" + server.getSmsCode(PHONE), null);
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setToken(login.getJSONObject("dataObj").getString("ticketTokenid"));
        // Stored in UserSession, where the tests also read the token for their own server calls.
        UserSession.currentUser = user;

        Application app = RuntimeEnvironment.getApplication();
        // as the app's Application does at start
        AppUtils2.init(app);
        // Location permissions and an enabled GPS provider are in place before a screen asks for a
        // location fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // Cleared so the next test starts logged out until its own setUp logs in.
        UserSession.currentUser = null;
        server.stop();
    }

    @Test
    public void detailShowsTheFenceAndItsDevices() throws Exception {
        // fenceCode=1 with a fenceId opens an existing fence's detail. fenceCode=3 without one,
        // used further down, opens the new-fence form.
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        // The name field fills only after the detail answer arrives, so it marks the load as done.
        waitFor(() -> "黄浦工地围栏".equals(page.detailNameInput.getText().toString()));

        assertEquals("围栏详情", page.titleText.getText().toString());
        // Fence 1 on the server has one bound device, and its record id is 1.
        assertEquals(1, page.boundDeviceAdapter.getItemCount());
        assertEquals(Long.valueOf(1), page.recordId);
    }

    @Test
    public void editSavesTheNewRadius() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        // Waiting for fence 1's info keeps the clicks below from acting before the detail has
        // loaded.
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);

        // The edit button toggles: the first click enters edit mode, and the second one below
        // saves and closes the screen.
        page.editButton.performClick();
        assertEquals("围栏编辑", page.titleText.getText().toString());
        page.detailRadiusBar.setProgress(1);
        page.detailPlusButton.performClick();
        // From progress 1, one plus step shows 2km, and the saved radius checked below is that
        // value in metres, 2000.
        assertEquals("2km", page.detailRadiusText.getText().toString());
        page.editButton.performClick();
        waitFor(activity::isFinishing);

        JSONObject fence = call("GET", "/api/fence/query?fenceId=1", null, UserSession.currentUser.getToken());
        assertEquals(2000, fence.getJSONObject("data").getIntValue("fenceRadius"));
    }

    @Test
    public void redrawnFenceReplacesItsAMapRegistration() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);
        page.editButton.performClick();
        // two quick changes: the first one's callback comes after the second is registered
        page.detailPlusButton.performClick();
        page.detailPlusButton.performClick();

        // AMap's geofence client, held by the map's fence manager, is inspected directly rather
        // than through the page.
        GeoFenceClient client = activity.presenter.mapController.fenceManager.client;
        // Two plus steps end at 3000 m, and exactly one fence must remain, not one per change.
        waitFor(() -> client.getAllGeoFence().size() == 1 && client.getAllGeoFence().get(0).getRadius() == 3000f);
        // quick − + pairs: a circle the client holds or is making is not handed to it again, which it
        // would refuse as existing (添加围栏失败 17)
        for (int i = 0; i < 3; i++) {
            page.detailMinusButton.performClick();
            page.detailPlusButton.performClick();
        }
        page.detailMinusButton.performClick();
        // The three minus-plus pairs cancel out, and the last minus takes 3000 m down to 2000 m,
        // still with a single registration.
        waitFor(() -> client.getAllGeoFence().size() == 1 && client.getAllGeoFence().get(0).getRadius() == 2000f);
        // No toast at all means no failure to add a fence was shown along the way.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFenceAndClosesTheScreen() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);

        page.deleteButton.performClick();
        // Delete asks first, and only the dialog's confirm button goes on to delete.
        assertTrue(page.deleteDialog.isShowing());
        page.deleteDialog.findViewById(com.selbelia.comp.module.ui.R.id.confirm).performClick();
        waitFor(activity::isFinishing);

        // Once deleted, a query for fence 1 comes back with the not-found message instead of data.
        assertEquals("围栏不存在", call("GET", "/api/fence/query?fenceId=1", null, UserSession.currentUser.getToken()).getString("msg"));
    }

    @Test
    public void newFenceIsCreatedFromTheLocationFix() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=3");
        FencePage page = activity.presenter.pageView;
        // Without a fenceId the page opens in add mode.
        assertEquals("新增围栏", page.titleText.getText().toString());
        page.nameInput.setText("测试围栏");
        // the fix the map controller hands to the page; the devices near it are then queried
        page.onLocationChanged(activity, "闵行工地", new LatLng(31.12, 121.38));
        waitFor(() -> page.addAdapter != null);
        // The server has two devices near the given point.
        assertEquals(2, page.addAdapter.getItemCount());
        // Progress 2 is saved as a 2000 m radius, as the check on the created fence shows.
        page.radiusBar.setProgress(2);

        // The confirm button takes two clicks: the first turns its label to 完成, and the second
        // saves and closes.
        page.confirmButton.performClick();
        assertEquals("完成", page.confirmButton.getText().toString());
        page.confirmButton.performClick();
        waitFor(activity::isFinishing);

        // The new fence gets id 3 on the fresh server.
        JSONObject created = call("GET", "/api/fence/query?fenceId=3", null, UserSession.currentUser.getToken());
        assertEquals(200, created.getIntValue("code"));
        assertEquals("测试围栏", created.getJSONObject("data").getString("fenceName"));
        assertEquals(2000, created.getJSONObject("data").getIntValue("fenceRadius"));
    }

    @Test
    public void deviceSearchByNameShowsOnlyTheMatch() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=3");
        FencePage page = activity.presenter.pageView;
        page.onLocationChanged(activity, "闵行工地", new LatLng(31.12, 121.38));
        waitFor(() -> page.addAdapter != null);
        List<Thread> notified = new ArrayList<>();
        // The observer records the thread of each onChanged call so the test can check where the
        // list was notified.
        page.addAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notified.add(Thread.currentThread());
            }
        });

        page.searchInput.setText("1102");
        // Only ACTION_DOWN is sent to the search icon, and that alone starts the search.
        page.searchIcon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> !notified.isEmpty());
        // the list is told of the answer on the main thread, where its views may be touched
        assertEquals(Looper.getMainLooper().getThread(), notified.get(0));
        assertEquals(1, page.addAdapter.getItemCount());
        // Of the two nearby devices, only the one whose name contains 1102 remains.
        assertEquals("SY215C-1102", page.addAdapter.devices.get(0).name);
    }

    @Test
    public void deviceMapShowsTheDevicesOfTheModel() throws Exception {
        // The device map is opened with a model code, a longitude and a latitude in the deep link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cpshopping://device/mapinfo?spart=SY75C&longitude=121.47&latitude=31.23"));
        DeviceMapInfoAcivity activity = Robolectric.buildActivity(DeviceMapInfoAcivity.class, intent).setup().get();
        RenleVoPresenter presenter = (RenleVoPresenter) activity.presenter;
        // fenceResult is set when the device answer arrives. It holds the devices both as a list
        // and keyed by name.
        waitFor(() -> presenter.fenceResult != null);

        assertEquals(2, presenter.fenceResult.list.size());
        assertNotNull(presenter.fenceResult.byKey.get("SY75C-0518"));
        TextView poi = activity.findViewById(R.id.device_map_info_sheetbottom_location_poi);
        // The bottom sheet's place text is the first device's address.
        assertEquals(presenter.fenceResult.list.get(0).address, poi.getText().toString());
        assertNotNull(((DeviceInfoPanel) presenter.infoView).mapView);
    }

    @Test
    public void typedPlaceIsSearchedWithAMap() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);
        page.editButton.performClick();

        // Typing alone starts the AMap search; no button is pressed.
        page.pointInput.setText("人民广场");
        // the places AMap finds come back to the page; the first becomes the fence's centre
        waitFor(() -> new LatLng(31.228816, 121.475164).equals(activity.presenter.mapController.selectedPoint));
    }

    @Test
    public void closedFenceScreenLeavesNoFenceReceiver() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cpshopping://alsavan/center?fenceCode=1&fenceId=1"));
        // Built with its own controller so the screen can be driven through pause, stop and
        // destroy.
        ActivityController<AlsavanCenerActivity> controller = Robolectric.buildActivity(AlsavanCenerActivity.class, intent).setup();
        FencePage page = controller.get().presenter.pageView;
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);
        Intent fenceBroadcast = new Intent("com.amap.geofence");
        // While the fence screen lives, the application has a receiver for the AMap geofence
        // broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(fenceBroadcast));

        controller.pause().stop().destroy();
        // After destroy that receiver is gone.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(fenceBroadcast));
    }

    @Test
    public void savingAFenceWithoutAPointSaysTheUpdateFailed() throws Exception {
        AlsavanCenerActivity activity = openFence("cpshopping://alsavan/center?fenceCode=1&fenceId=1");
        FencePage page = activity.presenter.pageView;
        waitFor(() -> page.alsavanInfo != null && page.alsavanInfo.getAlsavanId() == 1L);
        // as a fence the server keeps without a centre is loaded: its answer carries no latLon
        page.alsavanInfo.setPonit(null);

        // Edit, one plus step and edit again try to save the fence without a centre.
        page.editButton.performClick();
        page.detailPlusButton.performClick();
        page.editButton.performClick();
        // the failure is shown 200 ms after it is reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The toast is read only after the main looper has run past the 200 ms delay.
        assertEquals("电子围栏数据更新失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * setup() takes the activity through create, start and resume, so the page exists when it
     * returns. The controller is not kept, so the test never destroys these screens.
     */
    private AlsavanCenerActivity openFence(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ActivityController<AlsavanCenerActivity> controller = Robolectric.buildActivity(AlsavanCenerActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Sends a request to the test server and parses the body as JSON. Form and token may be null,
     * for a GET or for a call made before login.
     */
    private JSONObject call(String method, String path, String form, String token) throws Exception {
        return JSON.parseObject(TestServer.call(method, server.getBaseUrl() + path, form, token));
    }
}
