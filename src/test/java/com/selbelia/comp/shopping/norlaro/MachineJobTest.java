/*
 * Tests the shopping pages and their data against a shop server started fresh for each test. get()
 * and post() build URLs from that server's base URL and return raw reply bodies. Some tests parse
 * those replies straight into the app's beans. Others start an activity with intent extras and use
 * waitFor to wait until asynchronous loads fill the fields they then check. Tests that need a
 * signed-in user call login() first, which sets the static UserSession. tearDown clears that
 * session and stops the server, so each test starts signed out.
 */
package com.selbelia.comp.shopping.norlaro;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.associate.activity.AssociateActivity;
import com.selbelia.comp.module.associate.fragment.AssociateFragment;
import com.selbelia.comp.module.associate.fragment.AssociateMoreFragment;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;
import com.selbelia.comp.modlule.itemdetail.activity.ItemDetailActivity;
import com.selbelia.comp.modlule.itemdetail.bean.CmsContlistReDomainList;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.module.product.ProductActivity;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.module.product.ProductFragment;
import com.selbelia.comp.modlule.itemdetail.bean.ItemDetailbean;
import com.selbelia.comp.shopping.norlaro.comparison.ComparisonActivity;
import com.selbelia.comp.shopping.norlaro.detail.MainEngineDetailActivity;
import com.selbelia.comp.shopping.norlaro.main.MainEngineFragment;
import com.selbelia.comp.shopping.norlaro.main.MainEngineListFragment;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreInfo;
import com.selbelia.comp.shopping.norlaro.main.bean.DeviceStoreResponseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.itemdetail.adapter.CouponAdapter;
import app.params.viewmodel.ProductParamViewModel;
import app.shop.login.UserSession;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * The goods detail page and its floors, the category page, the machine tab and its store floors,
 * the machine detail page, the parameter comparison page and the associate page against the shop
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MachineJobTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // startOwn gives this test its own server instance, whose base URL and SMS codes the
        // helpers below use.
        server = TestServer.startOwn();
    }

    @After
    public void tearDown() {
        // UserSession.currentUser is static, so without this a login from one test would carry
        // into the next.
        UserSession.currentUser = null;
        server.stop();
    }

    @Test
    public void goodsDetailFloorsSelectTheChosenSku() throws Exception {
        // The query names the second sku, K10012, so the selection checks below show the reply
        // marks that sku and not the default one.
        ItemDetailbean bean = JSON.parseObject(get("/api/goods/query?skuCode=K10012"), ItemDetailbean.class);
        assertTrue(bean.isSuccess());
        Map<String, DataObj> floors = new HashMap<>();
        for (DataObj floor : bean.getDataObj()) {
            // Floors are keyed by floorId, so a repeated id would keep only the last floor with
            // that id.
            floors.put(floor.getFloorId(), floor);
        }
        assertEquals("SY75C 机油滤芯", floors.get("desc").getContentObj().getGoodsName());
        assertEquals("60100001-4", floors.get("skunew").getContentObj().getSkuNo());
        assertEquals("M001", floors.get("bottom").getContentObj().getMemberCode());
        // the spec option of the chosen sku is the selected one
        assertTrue(floors.get("spec").getContentList().get(0).getSelections().get(1).isSelected());
        // For K10012, the spec group's second option is selected and the first is not, which shows
        // the selection follows the requested sku.
        assertFalse(floors.get("spec").getContentList().get(0).getSelections().get(0).isSelected());
        // a goods on promotion carries its shop's coupon, not yet claimed
        assertEquals("CPM001", floors.get("coupon").getContentList().get(0).getPromotionCode());
        assertEquals(0, floors.get("coupon").getContentList().get(0).getAvailabledate());
    }

    @Test
    public void machineStoreHasFlashSaleAndHotFloors() throws Exception {
        DeviceStoreResponseInfo response = JSON.parseObject(get("/api/machine/stores?memberCode=M003"), DeviceStoreResponseInfo.class);
        // The raw store reply becomes floors for member M003: a flash-sale floor, a hot-recommend
        // floor and a more-recommend floor.
        DeviceStoreInfo store = response.toDeviceStoreInfo("M003");
        assertNotNull(store.flashSaleInfo);
        assertEquals(11, store.flashSaleInfo.viewType);
        assertEquals("G2001", store.hotRecommendInfo.deviceInfoList.get(0).deviceCode);
        // Each recommended device carries its parameter list, led here by the machine-weight
        // entry.
        assertEquals("整机重量", store.hotRecommendInfo.deviceInfoList.get(0).params.get(0).name);
        assertNotNull(store.moreRecommendDeviceInfo);
    }

    @Test
    public void machineDetailShowsTheTitleAndTheParameterTable() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainEngineDetailActivity.class);
        intent.putExtra("goodsCode", "G2001");
        // Only goodsCode is passed, so the sku checked below must come from the loaded detail.
        MainEngineDetailActivity activity = Robolectric.buildActivity(MainEngineDetailActivity.class, intent).setup().get();
        // The title and codes are read only after the parameter adapter has rows, which means the
        // detail reply has been applied.
        waitFor(() -> activity.adapter.getCount() > 0);
        assertEquals("70000001 SY75C 履带式挖掘机 整机", activity.headView.goodsTitleView.getText().toString());
        assertEquals("G2001", activity.viewModel.goodsCode);
        // The view model works out sku K20011 from goods G2001 alone.
        assertEquals("K20011", activity.viewModel.skuCode);
    }

    @Test
    public void comparisonLoadsTheParametersAndTheModels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisonActivity.class);
        intent.putExtra("goodsCode", "G2001");
        intent.putExtra("memberCode", "M003");
        ComparisonActivity activity = Robolectric.buildActivity(ComparisonActivity.class, intent).setup().get();
        // The model under comparison comes first in the list, before any other model the server
        // returns for member M003.
        waitFor(() -> activity.comparisonView.goodsList != null && !activity.comparisonView.goodsList.isEmpty());
        assertEquals("G2001", activity.comparisonView.goodsList.get(0).goodsCode);
        // The parameter table's adapter filling up is this test's last check.
        waitFor(() -> activity.comparisonView.adapter.getItemCount() > 0);
    }

    @Test
    public void goodsDetailPageLoadsItsFloors() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("goodsCode", "G1001");
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // The "bottom" floor carries the shop, and the adapter count shows the floors were bound,
        // so the page fields below are set by then.
        waitFor(() -> activity.floorMap.containsKey("bottom") && activity.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.footerView.getVisibility());
        // the sku comes from the loaded "skunew" floor, the shop from the "bottom" floor
        assertEquals("K10011", activity.skuCode);
        assertEquals("M001", activity.memberCode);
    }

    @Test
    public void goodsDetailLoadingStaysClosedWhenThePageComesBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("goodsCode", "G1001");
        ActivityController<ItemDetailActivity> controller = Robolectric.buildActivity(ItemDetailActivity.class, intent)
                .create().start().postCreate(null).resume();
        ItemDetailActivity activity = controller.get();
        // The dialog is read through the class's static instance field, as the page opened it.
        NewLoadingDialog loading = NewLoadingDialog.instance.get();
        assertTrue(loading.isShowing());
        // the user leaves the page while the goods load; they arrive while it is stopped
        controller.pause().stop();
        // The reply arrives while the activity is stopped.
        waitFor(() -> activity.floorMap.containsKey("bottom") && activity.adapter.getItemCount() > 0);
        controller.restart().resume();
        // Idling the main looper runs any dismiss the page posts on its return before the dialog
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void proxyGoodsDetailKeepsAddToCartDisabled() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("goodsCode", "G1001");
        // The isProxy extra puts the page in proxy mode.
        intent.putExtra("isProxy", true);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.floorMap.containsKey("bottom") && activity.adapter.getItemCount() > 0);
        // the footer's actions stay disabled in proxy mode once the detail has loaded
        assertFalse(activity.addToCartButton.isEnabled());
    }

    @Test
    public void goodsDetailHeartAddsAndRemovesTheFavourite() throws Exception {
        // Favourites belong to a user, so the session must be set before the page opens.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("goodsCode", "G1001");
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // The heart is clicked only after the sku is known, since the favourite is keyed to it.
        waitFor(() -> activity.floorMap.containsKey("desc") && activity.skuCode != null);
        activity.collectionIcon.performClick();
        // the favourite's code comes back to the page
        waitFor(() -> activity.cachedSkuNo != null && !activity.cachedSkuNo.isEmpty());
        // Because the first reply has already set cachedSkuNo, this click acts on a favourite that
        // exists, and success clears the field back to null.
        activity.collectionIcon.performClick();
        waitFor(() -> activity.cachedSkuNo == null);
    }

    @Test
    public void goodsWithoutStockDisablesConfirm() throws Exception {
        // Signing in lets the page load the user's addresses, which the wait below needs before
        // the cart button is pressed.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra("goodsCode", "G1004");
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.floorMap.containsKey("skunew") && activity.viewModel.selectedAddress.getValue() != null);
        // The cart button opens the sku dialog, whose confirm button is then checked.
        activity.addToCartButton.performClick();
        // the sku's stock is 0
        waitFor(() -> activity.skuDialog != null && "暂无库存".equals(activity.skuDialog.confirmButton.getText().toString()));
        // The out-of-stock label comes with a disabled button, so the user cannot confirm.
        assertFalse(activity.skuDialog.confirmButton.isEnabled());
    }

    @Test
    public void couponWithAWholeNumberThresholdShowsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CmsContlistReDomainList coupon = new CmsContlistReDomainList();
        coupon.setPromotionName("满减券");
        // The threshold "100" has no decimal part, and the text must show it as a plain "100".
        coupon.setDiscStart("100");
        coupon.setDiscAmount("10");
        // The claim-window fields are filled so that binding has values to format.
        coupon.setReceiveStart("1700000000000");
        coupon.setReceiveEnd("1800000000000");
        // The third argument is null, so this bind path must not depend on it.
        CouponAdapter adapter = new CouponAdapter(activity, Collections.singletonList(coupon), null);
        // A FrameLayout serves only as the parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("满100可用", ((CouponAdapter.CouponViewHolder) holder).describeView.getText().toString());
    }

    @Test
    public void comparedModelKeepsItsTableWhenAGroupHasNoRows() {
        ProductParamViewModel viewModel = new ProductParamViewModel();
        // the chosen model's reply: one group with rows, one without
        viewModel.parseDeviceParams("{\"success\":true,\"dataObj\":{\"goodsProperties\":["
                + "{\"groupFlag\":\"基本参数\",\"goodsPropertyList\":[{\"proKey\":\"整机重量\",\"proValue\":\"7.5t\"}]},"
                + "{\"groupFlag\":\"其他参数\"}]}}", true);
        // The parsed rows reach the LiveData through the main looper, so the queue is drained
        // before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.paramsLiveData.getValue());
        // Both groups are kept, the empty one included, and the first group's row still carries
        // its value.
        assertEquals(2, viewModel.paramsLiveData.getValue().size());
        assertEquals("7.5t", viewModel.paramsLiveData.getValue().get(0).list.get(0).value1);
    }

    @Test
    public void categoryPageShowsTheFirstAndSecondLevels() throws Exception {
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // The fragment comes from the activity's layout by id, not from a transaction made by the
        // test.
        ProductFragment fragment = (ProductFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selbelia.comp.module.product.R.id.fragment_product);
        waitFor(() -> fragment.categoryAdapter != null);
        // The first top-level category loaded is filters, and its second level must have items.
        assertEquals("滤清器", fragment.categoryList.get(0).getGoodsClassName());
        assertTrue(fragment.secondLevelAdapter.getItemCount() > 0);
    }

    @Test
    public void machineTabShowsOneTabPerMachineType() throws Exception {
        MainEngineFragment fragment = new MainEngineFragment();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        // The container needs an id so that the fragment transaction can place the fragment in it.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow attaches the fragment at once, so its tabLayout exists before the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);
        // Each tab uses a TextView as its custom view. The first holds the excavator type.
        assertEquals("挖掘机", ((TextView) fragment.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        waitFor(() -> {
            // List fragments are kept by machine type code, and CT01's must exist and have rows.
            MainEngineListFragment list = fragment.listFragments.get("CT01");
            return list != null && list.adapter != null && list.adapter.getCount() > 0;
        });
    }

    @Test
    public void associatePageListsTheSignedInUsersDevices() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociateActivity.class);
        intent.putExtra("skuNo", "60100001-1");
        AssociateActivity activity = Robolectric.buildActivity(AssociateActivity.class, intent).setup().get();
        AssociateFragment fragment = (AssociateFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selbelia.comp.module.associate.R.id.fragment_associate);
        // The presenter is in place once the fragment has read its arguments.
        waitFor(() -> fragment.presenter != null);
        // the goods' skuNo reaches the page, which then asks about that goods
        assertEquals("60100001-1", fragment.skuNo);
        assertEquals("关联设备", fragment.titleText.getText().toString());
        // The pager has more than one page, and the first page is the list the test waits on next.
        waitFor(() -> fragment.pageMoreView.delegate.fragments.size() > 1);
        AssociateMoreFragment all = (AssociateMoreFragment) fragment.pageMoreView.delegate.fragments.get(0);
        waitFor(() -> all.presenter != null && all.presenter.adapter != null && all.presenter.adapter.getCount() > 0);
    }

    @Test
    public void associatePageKeepsOnePageWithItsSkuAfterRotation() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociateActivity.class);
        intent.putExtra("skuNo", "60100001-1");
        // setup() runs the full lifecycle before recreate() destroys the activity and builds it
        // again from saved state.
        ActivityController<AssociateActivity> controller = Robolectric.buildActivity(AssociateActivity.class, intent).setup();
        // a rotation recreates the activity, which gets its fragment back from the saved state
        controller.recreate();
        AssociateActivity activity = controller.get();
        int pages = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AssociateFragment) pages++;
        }
        // Exactly one AssociateFragment remains, so the new activity restored the saved fragment
        // instead of adding a second one.
        assertEquals(1, pages);
        AssociateFragment fragment = (AssociateFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selbelia.comp.module.associate.R.id.fragment_associate);
        // The sku and the title survive the recreation.
        assertEquals("60100001-1", fragment.skuNo);
        assertEquals("关联设备", fragment.titleText.getText().toString());
    }

    @Test
    public void associatePageListsTheDeviceTypes() throws Exception {
        login();
        // This intent has no skuNo extra.
        AssociateActivity activity = Robolectric.buildActivity(AssociateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssociateActivity.class)).setup().get();
        AssociateFragment fragment = (AssociateFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.selbelia.comp.module.associate.R.id.fragment_associate);
        waitFor(() -> fragment.pageMoreView.delegate.typeAdapter != null);
        // the class tree's roots: 挖掘机, 起重机
        assertEquals(2, fragment.pageMoreView.delegate.typeAdapter.getItemCount());
    }

    private void login() throws Exception {
        // Asks the server for a code first, so the login call below has one to check.
        post("/api/login/sms-code", "userPhone=13800000000");
        // The code is read back from the server, and the token sits at dataObj.ticketTokenid in
        // the reply.
        JSONObject login = JSON.parseObject(post("/api/login/sms", "userPhone=13800000000&code=" + server.getSmsCode("13800000000")));
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setUserCode("U0001");
        user.setToken(login.getJSONObject("dataObj").getString("ticketTokenid"));
        UserSession.currentUser = user;
    }

    private String post(String path, String form) throws Exception {
        // No token is sent, because the login calls run before a session exists.
        return TestServer.call("POST", server.getBaseUrl() + path, form, null);
    }

    private String get(String path) throws Exception {
        // A GET sends no body and no token, so both are null.
        return TestServer.call("GET", server.getBaseUrl() + path, null, null);
    }
}
