/*
 * Exercises search, cart, pay desk and after-sales order screens and APIs against a ShopServer.
 * TestServer.startOwn starts that server in each setUp and tearDown stops it. Screens are built
 * with Robolectric and driven by clicks and text input. Requests finish asynchronously, so waitFor
 * polls until their answers reach the views or lists. login() signs in through the server's SMS
 * endpoints and puts the resulting UserInfo into UserSession, the session the screens and APIs
 * under test run with. call() posts a form straight to the server, for example to seed a cart
 * line. request() turns a StringCallback-based API call into parsed JSON.
 */
package app.search;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.modlule.itemdetail.bean.CommentGoodList;
import com.selbelia.comp.module.search.activity.SearchActivity;
import com.selbelia.comp.module.search.widget.SearchGoodsControllerView;
import com.selbelia.comp.module.shoppingcar.CartActivity;
import com.selbelia.comp.module.shoppingcar.CartFragment;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;
import com.selbelia.comp.shopping.norlaro.search.MachineSearchActivity;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterDataBean;
import com.selbelia.comp.shopping.norlaro.search.filter.SearchFilterViewModel;
import com.selbelia.comp.shopping.norlaro.search.widget.SearchMachineControllerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cart.dialog.ConfirmDialog;
import app.cart.list.CartGoodsAdapter;
import app.device.ui.base.BaseListAdapter;
import app.itemdetail.adapter.CommentAdapter;
import app.cart.list.ShoppingPackageAdapter;
import app.net.callback.StringCallback;
import app.route.ToastUtils2;
import app.shop.login.UserSession;
import app.util.AppUtils2;
import jalvavan.ccb.llbt.ccbpaylibrary.LoadCheckDeskActivity;
import order.preorder.api.PreOrderApi;
import runner.TestServer;
import shop.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static runner.Conditions.waitFor;

/**
 * Search (goods and machines), cart, pay desk and after-sales order jobs against the shop server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchCartJobTest {

    private static final String PHONE = "13800000000";
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets a server of its own, so cart lines and order changes made in one test do
        // not carry into the next.
        server = TestServer.startOwn();
        app = RuntimeEnvironment.getApplication();
        AppUtils2.init(app);
        ToastUtils2.application = app;
        // The session is cleared so screens built before login() see no signed-in user.
        UserSession.currentUser = null;
    }

    @After
    public void tearDown() {
        UserSession.currentUser = null;
        server.stop();
    }

    @Test
    public void searchShowsHotWordsAndTheGoodsOfAKeyword() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        ViewGroup hot = activity.findViewById(R.id.Hot_flow);
        // Hot words load asynchronously; the first child view in the flow layout marks their
        // arrival.
        waitFor(() -> hot.getChildCount() > 0);

        EditText input = activity.findViewById(R.id.searchkey);
        input.setText("滤芯");
        activity.findViewById(R.id.tv_searche_btn).performClick();

        SearchGoodsControllerView goods = activity.findViewById(R.id.search_goods_result_view);
        // The button click starts the keyword search. Waiting on the adapter count keeps the
        // assertions from running before the goods list arrives.
        waitFor(() -> goods.presenter.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, goods.getVisibility());
        // G1001, G1002 and G1006 are filters
        assertEquals(3, goods.presenter.adapter.getItemCount());
        assertEquals("滤芯", ((TextView) goods.findViewById(R.id.selectquery)).getText().toString());
        ViewGroup history = activity.findViewById(R.id.History_flow);
        // Running the search also adds the keyword to the history flow, so it is no longer empty.
        assertTrue(history.getChildCount() > 0);
    }

    @Test
    public void machineSearchListsTheMachinesOfAKeyword() throws Exception {
        Intent intent = new Intent().putExtra("classtreeName", "");
        MachineSearchActivity activity = Robolectric.buildActivity(MachineSearchActivity.class, intent).setup().get();
        EditText input = activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.searchkey);
        input.setText("挖掘机");
        activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.tv_searche_btn).performClick();

        SearchMachineControllerView machines = activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.search_machine_result_view);
        waitFor(() -> machines.presenter.adapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, machines.getVisibility());
        assertEquals("G2001", machines.presenter.goodsList.get(0).goodsCode);
        // The first machine for this keyword is expected to be G2001, carrying four parameters.
        assertEquals(4, machines.presenter.goodsList.get(0).paramList.size());
    }

    @Test
    public void machineFilterFollowsTheNewKeyword() throws Exception {
        Intent intent = new Intent().putExtra("classtreeName", "");
        MachineSearchActivity activity = Robolectric.buildActivity(MachineSearchActivity.class, intent).setup().get();
        // ViewModelProvider on the same activity returns the SearchFilterViewModel instance the
        // screen uses, so the test can watch its LiveData.
        SearchFilterViewModel filters = new ViewModelProvider(activity).get(SearchFilterViewModel.class);
        EditText input = activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.searchkey);
        input.setText("挖掘机");
        activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.tv_searche_btn).performClick();
        SearchMachineControllerView machines = activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.search_machine_result_view);
        waitFor(() -> machines.presenter.adapter.getItemCount() > 0);
        machines.presenter.filterView.performClick();
        // Opening the filter loads classes for the current keyword. The wait ends once the primary
        // class holds at least one child.
        waitFor(() -> filters.primaryClassLiveData.getValue() != null && !filters.primaryClassLiveData.getValue().childList.isEmpty());
        machines.presenter.filterDialog.dismiss();

        machines.presenter.queryView.performClick();
        input.setText("起重机");
        activity.findViewById(com.selbelia.comp.shopping.norlaro.R.id.tv_searche_btn).performClick();
        // the filter button takes one tap a second
        Thread.sleep(1100);
        machines.presenter.filterView.performClick();
        // no machine is a crane, so the filter offers no class
        waitFor(() -> filters.primaryClassLiveData.getValue() != null && filters.primaryClassLiveData.getValue().childList.isEmpty());
    }

    @Test
    public void cartListsTheSignedInUsersGoodsByShop() throws Exception {
        String token = login();
        // The cart line is added through the server with the login token before the cart screen
        // opens, so its first load already contains it.
        call("/api/cart/add", "skuId=K10011&goodsNum=2", token);

        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> activity.cartFragment.rows != null && !activity.cartFragment.rows.isEmpty());
        assertEquals(1, activity.cartFragment.cartAdapter.getItemCount());
        // One row for the single shop, and the title counts the one line: 购物车(1).
        assertEquals("购物车(1)", activity.cartFragment.titleText.getText().toString());
    }

    @Test
    public void recycledCartRowShowsTheGoodsCodeOfItsNewGoods() {
        ShoppingGoodsList noCode = new ShoppingGoodsList();
        ShoppingGoodsList coded = new ShoppingGoodsList();
        coded.setSkuNo("K10011");
        // Both lines share goods type 00, so the SKU number is the only field that differs between
        // the two binds.
        noCode.setGoodsType("00");
        coded.setGoodsType("00");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        CartGoodsAdapter adapter = new CartGoodsAdapter(activity, Arrays.asList(noCode, coded), null);
        CartGoodsAdapter.GoodsViewHolder holder = (CartGoodsAdapter.GoodsViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The same holder is bound first to the line without a SKU number, then to K10011. The
        // goods code text must be visible after the second bind, so a hidden state left from the
        // first row would fail the check.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.uniformText.getVisibility());
    }

    @Test
    public void recycledReviewRowWithoutAvatarShowsNoAvatar() throws Exception {
        CommentGoodList withAvatar = new CommentGoodList();
        withAvatar.setEvaluateAddImg1("5");
        withAvatar.setUserImgurl("/static/user/u0001.png");
        CommentGoodList noAvatar = new CommentGoodList();
        noAvatar.setEvaluateAddImg1("4");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the goods detail page's reviews adapter
        CommentAdapter adapter = new CommentAdapter(activity, Arrays.asList(withAvatar, noAvatar), null);
        BaseListAdapter.ViewHolder holder = (BaseListAdapter.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The row becomes the activity's content so the avatar view is attached to a window while
        // its image loads.
        activity.setContentView(holder.itemView);
        ImageView avatar = holder.itemView.findViewById(com.selbelia.comp.module.itemdetail.R.id.image);
        adapter.onBindViewHolder(holder, 0);
        // The first row's avatar URL loads asynchronously; the wait ends once a drawable is set.
        waitFor(() -> avatar.getDrawable() != null);
        adapter.onBindViewHolder(holder, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding to a row with no avatar URL must leave the image empty. Idling the main looper
        // first lets any pending load callback run, so a late drawable from the first row would
        // fail this check.
        assertNull(avatar.getDrawable());
    }

    @Test
    public void cartQuantityTooLongForANumberIsRefused() throws Exception {
        String token = login();
        call("/api/cart/add", "skuId=K10011&goodsNum=2", token);
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The quantity view exists once the cart rows have been bound, so its presence marks a
        // loaded cart.
        waitFor(() -> activity.findViewById(R.id.quantity) != null);
        activity.findViewById(R.id.quantity).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content)).setText("99999999999");
        dialog.findViewById(R.id.ll_renduce).performClick();
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.relative_sure).performClick();
        assertEquals(activity.getString(R.string.cart_num_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartDeleteRemovesTheLine() throws Exception {
        String token = login();
        call("/api/cart/add", "skuId=K10011&goodsNum=1", token);

        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> activity.cartFragment.rows != null && !activity.cartFragment.rows.isEmpty());
        // The id path runs shop row, then package, then goods line, ending at the single added
        // line, which is then deleted by id.
        int id = activity.cartFragment.rows.get(0).getShoppingpackageList().get(0).getShoppingGoodsList().get(0).getShoppingGoodsId();
        activity.cartFragment.deleteGoods(Collections.singletonList(id));
        // The title drops its count once the cart is empty, so 购物车 with no number marks a finished
        // delete.
        waitFor(() -> "购物车".equals(activity.cartFragment.titleText.getText().toString()));
        assertEquals(View.VISIBLE, activity.cartFragment.emptyOrErrorView.getVisibility());
    }

    @Test
    public void cartInManageModeStillDeletesAfterAnotherCartWasOpened() throws Exception {
        String token = login();
        call("/api/cart/add", "skuId=K10011&goodsNum=1", token);

        ActivityController<CartActivity> first = Robolectric.buildActivity(CartActivity.class).setup();
        CartFragment cart = first.get().cartFragment;
        waitFor(() -> cart.rows != null && !cart.rows.isEmpty());
        cart.manageText.performClick();
        // a goods page opens another cart on top, which is then closed
        first.pause().stop();
        ActivityController<CartActivity> second = Robolectric.buildActivity(CartActivity.class).setup();
        waitFor(() -> second.get().cartFragment.rows != null);
        second.pause().stop().destroy();
        // The current row list is kept so the wait below can tell when the first cart has reloaded
        // after its restart and resume.
        List<?> shown = cart.rows;
        first.restart().resume();
        waitFor(() -> cart.rows != null && cart.rows != shown);

        RecyclerView list = cart.getView().findViewById(com.selbelia.comp.module.shoppingcar.R.id.recyclerview);
        ((ShoppingPackageAdapter.PackageViewHolder) list.findViewHolderForAdapterPosition(0)).checkBox.performClick();
        cart.deleteLayout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        ((ConfirmDialog) confirm).confirmButton.performClick();
        waitFor(() -> "购物车".equals(cart.titleText.getText().toString()));
        // The empty title and visible empty view show that the first cart, still in manage mode,
        // deleted the line after the second cart was destroyed.
        assertEquals(View.VISIBLE, cart.emptyOrErrorView.getVisibility());
    }

    @Test
    public void machineFilterOffersTheClassesOfTheFoundMachines() throws Exception {
        // The view model is built without an activity, so loadFilters is checked on its own.
        SearchFilterViewModel filters = new SearchFilterViewModel();
        filters.loadFilters(app, "挖掘机");
        waitFor(() -> filters.primaryClassLiveData.getValue() != null);
        FilterDataBean excavator = filters.primaryClassLiveData.getValue().childList.get(0);
        assertEquals("挖掘机", excavator.title);

        // The primary class's code selects it, and the models under it then fill
        // secondaryClassLiveData.
        filters.selectSecondaryClass(excavator.code);
        waitFor(() -> filters.secondaryClassLiveData.getValue() != null);
        FilterDataBean model = filters.secondaryClassLiveData.getValue().childList.get(0);
        assertEquals("SY75C 小挖", model.title);
        // one group per parameter of the machines of that model
        assertEquals(4, filters.tertiaryClassListMap.get(model.code).size());
    }

    @Test
    public void payDeskReportsAnUnpaidOrder() {
        List<String> results = new ArrayList<>();
        // The static listener receives the pay result string; the list collects each one.
        LoadCheckDeskActivity.setListener(results::add);
        Intent intent = new Intent(app, LoadCheckDeskActivity.class)
                .putExtra("Py_Ordr_No", "PO1").putExtra("url", "about:blank");
        LoadCheckDeskActivity activity = Robolectric.buildActivity(LoadCheckDeskActivity.class, intent).setup().get();
        // The fields are set on the built activity before dispatchPay is called with it.
        activity.queryString = "MERCHANTID=1";
        activity.payType = "03";
        LoadCheckDeskActivity.dispatchPay(activity);
        // Idling runs what the dispatch posted to the main thread. The single answer N marks the
        // order as unpaid, and the desk then finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals("N", results.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterSalesOrderIsRescheduledAndCancelled() throws Exception {
        // login() is called for its effect on UserSession; the token it returns is not needed
        // here.
        login();
        PreOrderApi api = new PreOrderApi();
        JSONObject range = request(cb -> api.queryReserveTimeRange(app, "SO20240001", cb));
        // The start of the reservable window is reused as the new reservation time and checked
        // again on the order below.
        String start = range.getJSONObject("data").getString("startTime");
        assertEquals(0, range.getIntValue("code"));

        JSONObject changed = request(cb -> api.changeReserveTime(app, "SO20240001", start, cb));
        assertEquals(0, changed.getIntValue("code"));
        JSONObject cancelled = request(cb -> api.cancelOrder(app, "SO20240001", "暂时不需要维修", cb));
        assertEquals(0, cancelled.getIntValue("code"));

        JSONObject order = request(cb -> api.queryPreOrder(app, "SO20240001", cb)).getJSONObject("data");
        assertEquals("已取消", order.getString("statusTxt"));
        // Reading the order back shows both changes were stored: the cancelled status text, and a
        // requestTime equal to the startTime sent earlier.
        assertEquals(start, order.getString("requestTime"));
        assertEquals("13700000001", request(cb -> api.queryVirtualNumber(app, "SO20240001", cb)).getString("data"));
    }

    /**
     * Wraps a single API method call that takes a StringCallback, so request() can run any of them
     * the same way.
     */
    private interface Call {
        void send(StringCallback callback);
    }

    /**
     * Errors are folded into the same JSON shape as success, as code and msg, so a test asserting
     * code 0 fails showing the server's error code.
     */
    private JSONObject request(Call call) throws Exception {
        List<String> answers = new ArrayList<>();
        call.send(new StringCallback() {
            @Override
            public void onSuccess(String response) {
                answers.add(response);
            }

            @Override
            public void onError(String message, int code) {
                answers.add("{\"code\":" + code + ",\"msg\":\"" + message + "\"}");
            }
        });
        // Callbacks arrive asynchronously, so the answer list is polled before the first entry is
        // parsed.
        waitFor(() -> !answers.isEmpty());
        return JSON.parseObject(answers.get(0));
    }

    /** Signs in the seed user U0001 with the SMS code the server issues; returns the token. */
    private String login() throws Exception {
        // The code request must come first: getSmsCode reads back what the server issued for this
        // phone.
        call("/api/login/sms-code", "userPhone=" + PHONE, null);
        JSONObject login = call("/api/login/sms", "userPhone=" + PHONE + "&code=" + server.getSmsCode(PHONE), null)
                .getJSONObject("dataObj");
        UserInfo user = new UserInfo();
        user.setLogin(true);
        user.setUserName(login.getString("userName"));
        // ticketTokenid becomes the token returned to callers; refTokenid becomes the refresh
        // token.
        user.setToken(login.getString("ticketTokenid"));
        user.setRefreshToken(login.getString("refTokenid"));
        UserSession.currentUser = user;
        return user.getToken();
    }


    /**
     * Posts the form string to the server's base URL plus path, with a token or null for the login
     * calls, and parses the reply as JSON.
     */
    private JSONObject call(String path, String form, String token) throws Exception {
        return JSON.parseObject(TestServer.call("POST", server.getBaseUrl() + path, form, token));
    }
}
