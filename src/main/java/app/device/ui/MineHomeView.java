/*
 * Runs the account page inside MineFragment: it finds the fragment's views, builds the
 * order-status row and the function grid from inline JSON, and fills the rest from MallApi calls,
 * config switches and a points ViewModel. The constructor runs initViews, which leaves the page in
 * its logged-out look. refreshLoginState then branches on ToastUtils2.isLogin: it either starts
 * every logged-in load or resets the banner, wallet and counters to zero. Most taps end in
 * handleEntryClick, loadAdConfig, openPage or openLoginPage, which pick a route and hand it to
 * RouterNavigator. Login changes arrive through EventBus once onHide has registered this object,
 * and release unregisters it and destroys the banner.
 */
package app.device.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.module.utils.RecyclerViewTrack;
import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.selbelia.comp.shopping.module.domainservice.login.UserInfo;
import com.selbelia.comp.shopping.module.fragmentMine.R;
import com.selbelia.comp.shopping.module.mine.MineFragment;
import com.selbelia.comp.shopping.module.mine.bean.ContractPageData;
import com.selbelia.comp.shopping.module.mine.bean.DataObj;
import com.selbelia.comp.shopping.module.mine.bean.DeviceBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoBean;
import com.selbelia.comp.shopping.module.mine.bean.ImageBean;
import com.selbelia.comp.shopping.module.mine.bean.MineBannerBean;
import com.selbelia.comp.shopping.module.mine.bean.UserInformation;
import com.selbelia.comp.shopping.module.mine.bean.UserPointInfo;
import com.selbelia.comp.shopping.module.mine.bean.WalletBean;
import com.selbelia.comp.shopping.module.mine.bean.WalletData;
import com.selbelia.comp.shopping.module.mine.widget.BntcountView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils2;
import app.api.service.SwitchService;
import app.config.ConfigServiceImpl;
import app.device.model.TitleItem;
import app.mall.api.MallApi;
import app.mine.viewmodel.UserPointsViewModel;
import app.net.callback.StringCallback;
import app.net.api.ApiUrls;
import app.route.ToastUtils2;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.shop.home.HomeLoadCallback;
import app.shop.home.HomeRepository;
import app.shop.login.UserSession;
import app.exposure.ExposureListener;
import app.shop.callback.PushSwitchService;
import mine.ui.item.DeviceNumAdapter;
import mine.ui.item.GoodsItemTemplate;
import mine.ui.item.ImageItemTemplate;
import mine.ui.item.MineBannerAdapter;
import e.o.a.c.o.click.DebouncedClickListener;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance handles two kinds of taps: summary-row views built with this as their ClickListener
 * reach onItemClick, and the debounced page layouts reach onClick.
 */
public class MineHomeView implements OnClickPositionListener, BntcountView.ClickListener, View.OnClickListener {

    public static final String TAG = MineHomeView.class.getName();

    public NestedScrollView rootScroll;
    public MineFragment fragment;
    /**
     * Assigned from fragment.hostActivity only after initViews returns, so setup code uses
     * fragment.hostActivity directly; the taps that read this field come later.
     */
    public Context context;

    public RecyclerView summaryRecycler;
    public GoodsItemTemplate recommendAdapter;
    public DeviceNumAdapter summaryAdapter;
    public ImageItemTemplate entryAdapter;
    public List<Object> items = new ArrayList<>();
    public RecyclerView moreRecyclerView;
    /**
     * Read by ExposeListener by exposure position; no exposure is reported while it is null or
     * empty.
     */
    public List<GoodsDomainList> goodsList;
    /**
     * Cleared together with deviceInfo when the user is logged out.
     */
    public DeviceBean device;
    public UserPointsViewModel viewModel;
    public LinearLayout loginTipLayout, curDeviceLayout;
    public FrameLayout addDeviceLayout;
    /**
     * While null, showLoggedOut and the logged-in branch of refreshLoginState decide which of the
     * login tip, add-device entry and device summary are shown; logout resets it to null.
     */
    public DeviceInfoBean deviceInfo;
    public MineBannerAdapter bannerAdapter;
    public ImageView avatar;
    public TextView tagText;
    public TextView nameText, scoreText;
    public TextView walletText;
    public List<MineBannerBean> banners = new ArrayList<>();
    public Banner banner;
    /**
     * Holds the six TitleItems shown in the three-column device grid.
     */
    public List<TitleItem> summaryItems = new ArrayList<>(6);
    public TextView recommendText;
    public TextView storeCollectText, goodsCollectText, footprintText, deviceNameText;
    public RecyclerViewTrack track;
    /**
     * firstLoad stays true until the first refreshLoginState finishes and is passed to the config
     * lookups made during that refresh. walletNeedsOpen is set by updateWallet and read by onClick
     * to choose between the open-wallet and wallet pages.
     */
    public boolean firstLoad = true, walletNeedsOpen;
    public ImageView deviceIcon;
    /**
     * titleLayout is the title bar whose alpha follows the scroll position.
     */
    public LinearLayout titleLayout, summaryLayout, navLayout, footerTotalLayout;
    public View mainEngineLayout, userLayout, userScoreLayout;
    public LinearLayout goodsCollectionLayout, storeCollectionLayout;

    public LinearLayout walletLayout;

    /**
     * initViews reads fragment.getView(), so the fragment's view must already exist when this is
     * built.
     */
    public MineHomeView(MineFragment fragment) {
        this.fragment = fragment;
        initViews();
        this.context = fragment.hostActivity;
    }

    /**
     * Type 0 writes the goods-collection count and any other value writes the store-collection
     * count; the count string is shown as given.
     */
    public static void setCollectCount(MineHomeView view, String count, int type) {
        (type == 0 ? view.goodsCollectText : view.storeCollectText).setText(count);
    }

    /**
     * Hides the wallet row and clears walletNeedsOpen, the same reset refreshLoginState applies on
     * logout.
     */
    public static void hideWallet(MineHomeView view) {
        view.walletLayout.setVisibility(View.GONE);
        view.walletNeedsOpen = false;
    }

    @Override
    public void onClickPosition(int position) {
    }

    @Override
    public void onItemClick(View view) {
        // Only views tagged with an ImageBean react; its path, value and needLogin flag go to
        // handleEntryClick as route, type and login requirement.
        Object tag = view.getTag();
        if (tag instanceof ImageBean) {
            ImageBean imageBean = (ImageBean) tag;
            handleEntryClick(imageBean.getPath(), imageBean.getVaule(), imageBean.getNeedLogin());
        }
    }

    public void initViews() {
        View mView = fragment.getView();

        rootScroll = mView.findViewById(R.id.mine_root_lay);
        ImageView headImage = mView.findViewById(R.id.image);
        summaryLayout = mView.findViewById(R.id.line1);
        // The five inline entries become BntcountView children of summaryLayout in array order, so
        // child positions 0 to 4 follow the array and setSummaryCount addresses them by that
        // index. A parse failure leaves the row empty, and setSummaryCount then returns without
        // effect.
        try {
            JSONArray jsonArray = JSON.parseArray("[{\"vaule\":1,\"name\":\"待支付\",\"iconUrl\":\"https://cdn.shop.example/images/other/daifukuan.png\",\"path\":\"/pages/order/index/main?dataState=1\"},{\"vaule\":1,\"name\":\"待收货\",\"iconUrl\":\"https://cdn.shop.example/newImages/app/daishouhuo.png\",\"path\":\"/pages/order/index/main?dataState=2\"},{\"vaule\":1,\"name\":\"已完成\",\"iconUrl\":\"https://cdn.shop.example/images/other/yiwancheng.png\",\"path\":\"/pages/order/index/main?dataState=4\"},{\"vaule\":1,\"name\":\"售后服务\",\"iconUrl\":\"https://cdn.shop.example/images/other/shouhoufuwu.png\",\"path\":\"/pages/afterSales/index/main?delta=0\"},{\"vaule\":1,\"name\":\"全部订单\",\"iconUrl\":\"https://cdn.shop.example/images/other/quanbudingdan.png\",\"path\":\"/pages/order/index/main?dataState=0\"}]");
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    ImageBean bean = JSON.parseObject(jsonArray.getJSONObject(i).toJSONString(), ImageBean.class);
                    summaryLayout.addView(new BntcountView(fragment.getActivity(), bean, this, false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The grid lays out four entries per row and leaves scrolling to the outer
        // NestedScrollView; the 11 inline entries below fill three rows, the last with three
        // items.
        moreRecyclerView = mView.findViewById(R.id.more_mine_recyclerView);
        moreRecyclerView.setNestedScrollingEnabled(false);
        moreRecyclerView.setLayoutManager(new GridLayoutManager(fragment.hostActivity, 4));
        String json = "[{\n" +
                "\t\"vaule\": 1,\n" +
                "\t\"name\": \"地址管理\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/location.png\",\n" +
                "\t\"path\": \"/pages/address/list/index\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 1,\n" +
                "\t\"name\": \"购物车\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/cart.png\",\n" +
                "\t\"path\": \"cpshopping://cart/cartpage\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 1,\n" +
                "\t\"name\": \"我的优惠券\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/youhuiquan.png\",\n" +
                "\t\"path\": \"/pages/couponList/main\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 10,\n" +
                "\t\"name\": \"营销承诺单\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/promotion_promise_icon.png\",\n" +
                "\t\"path\": \"/super-front/dynamic/app-mobile/market-commit\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 15,\n" +
                "\t\"name\": \"配件优惠券\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/promotion_coupon_icon.png\",\n" +
                "\t\"path\": \"/parts-demand-h5/couponList/?source=CIP-SAPP&needLogin=1\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 4,\n" +
                "\t\"name\": \"我要配件\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/parts.png\",\n" +
                "\t\"path\": \"/parts-demand-h5/?source=CIP-SAPP\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 1,\n" +
                "\t\"name\": \"设置管理\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/shezhi.png\",\n" +
                "\t\"path\": \"/pages/mine/setup\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 10,\n" +
                "\t\"name\": \"合同账单\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_contract%402x.png\",\n" +
                "\t\"path\": \"/super-front/dynamic/app-mobile/contract-bill/index\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 10,\n" +
                "\t\"name\": \"故障报警\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_warn%402x.png\",\n" +
                "\t\"path\": \"/super-front/dynamic/app-mobile/breakdown-alarm/alarm-list\",\n" +
                "\t\"needLogin\": 1\n" +
                "}, {\n" +
                "\t\"vaule\": 10,\n" +
                "\t\"name\": \"投诉建议\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/icon_complain.png\",\n" +
                "\t\"path\": \"/super-front/dynamic/app-mobile/common/feedback\",\n" +
                "\t\"needLogin\": 0\n" +
                "}, {\n" +
                "\t\"vaule\": 1,\n" +
                "\t\"name\": \"消息中心\",\n" +
                "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_message%402x.png\",\n" +
                "\t\"path\": \"/host/pages/msg/index\",\n" +
                "\t\"needLogin\": 1\n" +
                "}]";
        // Passing false builds the grid without the merchant-only entry; updateUserInfo rebuilds
        // it from the same list once the user is known.
        loadQuickEntries(moreRecyclerView, json, false);
        addDeviceLayout = mView.findViewById(R.id.mine_add_device_lay);
        deviceIcon = mView.findViewById(R.id.device_iv);
        navLayout = mView.findViewById(R.id.mine_nav_lay);
        curDeviceLayout = mView.findViewById(R.id.mine_cur_device_lay);
        loginTipLayout = mView.findViewById(R.id.login_tip_lay);
        deviceNameText = mView.findViewById(R.id.mine_cur_device_tv);
        summaryRecycler = mView.findViewById(R.id.line_summary);
        banner = mView.findViewById(R.id.banner_index);
        mainEngineLayout = mView.findViewById(R.id.mainEngineLayout);
        userScoreLayout = mView.findViewById(R.id.userScoreLayout);
        scoreText = mView.findViewById(R.id.tvScoreCount);
        summaryAdapter = new DeviceNumAdapter(fragment.hostActivity);
        GridLayoutManager summaryManager = new GridLayoutManager(fragment.hostActivity, 3);
        summaryRecycler.setAdapter(summaryAdapter);
        summaryRecycler.setLayoutManager(summaryManager);
        // Six items in a three-column grid give two rows of three, all starting at "0"; the list
        // is handed to the adapter once, and notifyDataSetChanged draws it.
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_deveice), "0", 1));
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_online_device), "0", 1));
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_offline_device), "0", 1));
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_audit_device), "0", 2));
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_device_manager), "0", 3));
        summaryItems.add(new TitleItem(fragment.hostActivity.getString(R.string.sub_title_black_user), "0", 4));
        summaryAdapter.addItem(summaryItems);
        summaryAdapter.notifyDataSetChanged();
        RecyclerView recommendList = mView.findViewById(R.id.recommend);
        recommendList.setLayoutManager(new GridLayoutManager(fragment.hostActivity, 2));
        recommendList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 6dp on both sides, so two neighbouring cards sit 12dp apart with
                // 6dp at the list edges, plus 12dp above every item.
                outRect.left = AppUtils2.dp2px(6.0F);
                outRect.right = AppUtils2.dp2px(6.0F);
                outRect.top = AppUtils2.dp2px(12.0F);
            }
        });
        recommendAdapter = new GoodsItemTemplate(fragment.hostActivity, items, this);
        if (recommendAdapter != null) {
            recommendList.setAdapter(recommendAdapter);
            // RecyclerViewTrack watches the recommendation list for the fragment's lifecycle and
            // reports item exposure to ExposeListener.
            track = new RecyclerViewTrack(recommendList);
            track.startTrack(fragment.getLifecycle(), new ExposeListener());
        }
        avatar = mView.findViewById(R.id.image);
        nameText = mView.findViewById(R.id.tv_mine_name);
        footprintText = mView.findViewById(R.id.tv_footprint);
        goodsCollectText = mView.findViewById(R.id.tv_goods_collect);
        storeCollectText = mView.findViewById(R.id.tv_store_collect);
        walletText = mView.findViewById(R.id.tv_wallet);
        userLayout = mView.findViewById(R.id.ll_user);
        // All of the page-level layouts below share this object's onClick behind a
        // DebouncedClickListener, and onClick tells them apart by view id.
        userLayout.setOnClickListener(new DebouncedClickListener(this));
        walletLayout = mView.findViewById(R.id.ll_wallet);
        walletLayout.setOnClickListener(new DebouncedClickListener(this));
        goodsCollectionLayout = mView.findViewById(R.id.ll_good_collection);
        goodsCollectionLayout.setOnClickListener(new DebouncedClickListener(this));
        storeCollectionLayout = mView.findViewById(R.id.ll_store_collection);
        storeCollectionLayout.setOnClickListener(new DebouncedClickListener(this));
        addDeviceLayout.setOnClickListener(new DebouncedClickListener(this));
        navLayout.setOnClickListener(new DebouncedClickListener(this));
        loginTipLayout.setOnClickListener(new DebouncedClickListener(this));
        footerTotalLayout = mView.findViewById(R.id.ll_footer_total);
        footerTotalLayout.setOnClickListener(new DebouncedClickListener(this));
        recommendText = mView.findViewById(R.id.tv_recommend);
        tagText = mView.findViewById(R.id.tvTag);
        titleLayout = mView.findViewById(R.id.ll_mine_title);
        // The title bar starts fully transparent; the scroll listener below raises its alpha.
        titleLayout.setAlpha(0.0F);
        float maxOffset = AppUtils2.dp2px(123.0F);
        // fade the title bar in over the first 123dp of scrolling
        rootScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: with maxOffset at 369px (123dp at 3x density), scrollY 0 gives alpha 0,
            // scrollY 123 gives about 0.33, and anything past 369 stays at 1.0.
            float offset = scrollY;
            float alpha;
            if (offset > maxOffset) {
                alpha = 1.0F;
            } else {
                alpha = offset / maxOffset;
            }
            titleLayout.setAlpha(alpha);
        });
        // Every page starts in the logged-out look before any login check runs; refreshLoginState
        // changes it later.
        showLoggedOut();
        // Builds the banner adapter here, so bannerAdapter is already set when construction
        // finishes.
        setupBanner();
        // These three layouts route straight to hosted pages with routing flag 1, without the
        // loadAdConfig login check; each path carries needLogin=1 in its own query instead.
        mView.findViewById(R.id.myAskLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openPage(fragment.getActivity(),
                        ApiUrls.getH5Url("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/Enquiry/list?needLogin=1"), 1);
            }
        });
        mView.findViewById(R.id.buyHistoryLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openPage(fragment.getActivity(),
                        ApiUrls.getH5Url("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/purchase/index?needLogin=1"), 1);
            }
        });
        userScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openPage(fragment.getActivity(),
                        ApiUrls.getH5Url("/paas/bbc-cli-mobile-syzz/index.html#/integral/pages/useCenter/index?needLogin=1"), 1);
            }
        });
        // The ViewModel is scoped to the fragment, and the observer follows the fragment's
        // lifecycle. checkPointsMall triggers loadUserPoints, and this observer shows the result.
        viewModel = new ViewModelProvider(fragment).get(UserPointsViewModel.class);
        viewModel.pointsLiveData.observe(fragment, new Observer<UserPointInfo>() {
            @Override
            public void onChanged(UserPointInfo value) {
                UserPointInfo info = value;
                // A null points value shows 0.
                scoreText.setText(String.valueOf(info == null ? 0 : info.pointCount));
            }
        });
        mView.findViewById(R.id.mine_my_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push-switch service is looked up by route path on each tap. context is
                // already set by then, because the constructor assigns it right after initViews.
                PushSwitchService service = AppUtils2.getService(PushSwitchService.class, "/compshopping/domain/service/pushswitch");
                service.setPushSwitch(context, Boolean.TRUE, new PushSwitchService.BooleanCallback() {
                    @Override
                    public void onResult(Boolean result) {
                        new JSONObject().put("success", Boolean.valueOf(true));
                    }
                });
            }
        });
    }

    public final void setupBanner() {
        // Stops playback, empties banners and hides the banner before it builds a fresh adapter,
        // so each call starts from an empty, hidden banner.
        banner.stop();
        banners.clear();
        banner.setVisibility(View.GONE);
        // The adapter copies the `banners` field's list, so later loads hand it the new list
        // through the banner's setDatas.
        bannerAdapter = new MineBannerAdapter(fragment.getActivity(), banners);
        // addBannerLifecycleObserver ties the banner's playback to the activity's lifecycle, and
        // CircleIndicator draws the page dots.
        banner.addBannerLifecycleObserver(fragment.getActivity()).setAdapter(bannerAdapter).setIndicator(new CircleIndicator(fragment.getActivity()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position is checked against banners, so a click on an index the list no
                // longer holds (for example right after setupBanner clears it) does nothing, and
                // so does an entry with an empty url.
                if (banners == null) return;
                if (banners.size() <= position) return;
                MineBannerBean bean = banners.get(position);
                if (bean == null) return;
                String url = bean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                } else {
                    RouterNavigator.openPage(fragment.hostActivity, url, 1);
                }
            }
        });
    }

    public final void setSummaryCount(int position, int count) {
        // Returns quietly when the row has no child at position or that child is not a
        // BntcountView; with five children, position 5 is ignored.
        if (summaryLayout.getChildCount() <= position) {
            return;
        }
        if (!(summaryLayout.getChildAt(position) instanceof BntcountView)) {
            return;
        }
        BntcountView summaryView = (BntcountView) summaryLayout.getChildAt(position);
        summaryView.setTagCount(count);
    }

    public void refreshLoginState() {
        // Logged-out users get showLoggedOut, and logged-in users load their user info
        // asynchronously; recommendations load in both cases.
        if (!ToastUtils2.isLogin()) {
            showLoggedOut();
        } else {
            MallApi.getInstance().loadUserInfo(fragment.getActivity(), new ReloadCallback(this));
        }
        MallApi.getInstance().loadRecommendations(fragment.getActivity(), new GoodsListCallback(this));
        if (ToastUtils2.isLogin()) {
            // Without a current device, a logged-in page shows the add-device entry and the device
            // summary instead of the login tip, the reverse of what showLoggedOut sets.
            if (deviceInfo == null) {
                loginTipLayout.setVisibility(View.GONE);
                curDeviceLayout.setVisibility(View.GONE);
                addDeviceLayout.setVisibility(View.VISIBLE);
                summaryRecycler.setVisibility(View.VISIBLE);
            }
            SwitchService service = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
            if (service == null) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            } else {
                ((ConfigServiceImpl) service).getConfig("openLagrtPayment", firstLoad, new ToggleCallback(this, false));
            }
            checkPointsMall();
            MallApi.getInstance().loadFootprints(fragment.getActivity(), new TotalCallback(this));
            // The two collection loads, 0 and 1, each get a CountCallback holding the same number;
            // setCollectCount maps 0 to the goods text and 1 to the store text.
            MallApi.getInstance().loadCollections(fragment.getActivity(), 0, new CountCallback(this, 0));
            MallApi.getInstance().loadCollections(fragment.getActivity(), 1, new CountCallback(this, 1));
            MallApi.getInstance().loadCurrentDevice(fragment.getActivity(), new DeviceInfoCallback(this));
            MallApi.getInstance().loadDeviceSummary(fragment.getActivity(), new DeviceSummaryCallback(this));
            // The three contract counts fill summary children 0, 1 and 2, and the type strings go
            // to loadContracts as given.
            loadSummaryCount(0, "1");
            loadSummaryCount(1, "2,3");
            loadSummaryCount(2, "5");
            if (bannerAdapter == null) {
                setupBanner();
            }
            MallApi.getInstance().loadBanners(fragment.getActivity(), new BannerCallback(this));
        } else {
            // Logout clears the device state, so both showLoggedOut and the next logged-in refresh
            // see no current device. The banner, wallet and every counter are then reset to zero.
            device = null;
            deviceInfo = null;
            setupBanner();
            walletLayout.setVisibility(View.GONE);
            walletNeedsOpen = false;
            footprintText.setText("0");
            goodsCollectText.setText("0");
            storeCollectText.setText("0");
            setSummaryCount(0, 0);
            setSummaryCount(1, 0);
            setSummaryCount(2, 0);
            updateMainShopVisibility(false);
            checkPointsMall();
        }
        // Cleared after both branches, so only the first refresh passes true to the config
        // lookups.
        firstLoad = false;
    }

    public void loadSummaryCount(int position, String type) {
        // position selects the summary child to update and type filters the contract query; the
        // callback captures both.
        MallApi.getInstance().loadContracts(fragment.getActivity(), type, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                    if (jsonObject != null) {
                        String dataObj = jsonObject.getString("dataObj");
                        // A reply without dataObj leaves the count as it was. A dataObj without
                        // pageTools, or a null top-level parse result, sets 0. A parse exception
                        // is printed and leaves the count unchanged.
                        if (dataObj != null) {
                            ContractPageData data = com.alibaba.fastjson.JSON.parseObject(dataObj, ContractPageData.class);
                            if (data != null && data.getPageTools() != null) {
                                // Example: a recordCount of 7 for position 1 shows 7 on the second
                                // summary child.
                                setSummaryCount(position, data.getPageTools().getRecordCount());
                            } else {
                                setSummaryCount(position, 0);
                            }
                        }
                    } else {
                        setSummaryCount(position, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String value, int code) {
                // Any request failure shows 0 instead of keeping the previous count.
                setSummaryCount(position, 0);
            }
        });
    }

    public final void checkPointsMall() {
        // The service is looked up on every call; without it no switch applies, and the score row
        // keeps its current visibility.
        SwitchService service = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (service == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            // The callback reaches the score row and its text only through weak references, so if
            // those views are collected before the config answer arrives, the updates are skipped.
            WeakReference<View> scoreLayoutRef = new WeakReference<>(userScoreLayout);
            WeakReference<TextView> scoreRef = new WeakReference<>(scoreText);
            ((ConfigServiceImpl) service).getConfig("pointsMall", firstLoad, new SwitchService.SwitchHandler(false) {
                @Override
                public void onSwitch(boolean open) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (open) {
                        if (scoreLayoutRef.get() != null) {
                            scoreLayoutRef.get().setVisibility(View.VISIBLE);
                        }
                        // With the switch on, logged-in users get a points request whose result
                        // lands in the pointsLiveData observer, and logged-out users see "-".
                        if (ToastUtils2.isLogin()) {
                            if (viewModel != null) {
                                viewModel.loadUserPoints();
                            }
                        } else {
                            if (scoreRef.get() != null) {
                                scoreRef.get().setText("-");
                            }
                        }
                    } else {
                        if (scoreLayoutRef.get() != null) {
                            scoreLayoutRef.get().setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    public final void updateMainShopVisibility(boolean isLogout) {
        // Follows the same lookup pattern as checkPointsMall, for the openZJ switch: the
        // main-engine layout shows only while the switch is on. The flag passed in becomes
        // getConfig's second argument.
        SwitchService service = AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (service == null) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        } else {
            WeakReference<View> mainEngineLayoutRef = new WeakReference<>(mainEngineLayout);
            ((ConfigServiceImpl) service).getConfig("openZJ", isLogout, new SwitchService.SwitchHandler(false) {
                @Override
                public void onSwitch(boolean open) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    if (mainEngineLayoutRef.get() != null) {
                        mainEngineLayoutRef.get().setVisibility(open ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    public final void loadQuickEntries(RecyclerView container, String json, boolean isBBB) {
        try {
            // Each array element is re-serialized and parsed into an ImageBean in array order; a
            // null or empty array gives an empty grid.
            List<ImageBean> data = new ArrayList<>();
            JSONArray jsonArray = JSON.parseArray(json);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    ImageBean bean = JSON.parseObject(object.toJSONString(), ImageBean.class);
                    data.add(bean);
                }
            }
            // Merchant users get one more entry appended at the end, so 11 entries become 12.
            if (isBBB) {
                String json2 = "[{\"vaule\":1,\"name\":\"代客下单\",\"iconUrl\":\"https://cdn.shop.example/newImages/app/kehudingdan.png\",\"path\":\"/pages/order/index/repalceOrder\"}]";
                JSONArray jsonArray2 = JSON.parseArray(json2);
                if (jsonArray2 != null && jsonArray2.size() > 0) {
                    for (int i = 0; i < jsonArray2.size(); i++) {
                        JSONObject object = jsonArray2.getJSONObject(i);
                        ImageBean bean = JSON.parseObject(object.toJSONString(), ImageBean.class);
                        data.add(bean);
                    }
                }
            }
            // Every call replaces the grid's adapter, and ModuleClickListener sends taps back to
            // this view. If parsing throws, the grid keeps its previous adapter.
            entryAdapter = new ImageItemTemplate(fragment.getActivity(), data);
            entryAdapter.listener = new ModuleClickListener(this);
            container.setAdapter(entryAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadWalletData() {
        // The request uses the stored user code. Only a reply with code 200 updates the wallet
        // row; errors, other codes and parse failures leave it unchanged.
        MallApi.getInstance().loadWallet(fragment.getActivity(), UserSession.getUserCode(), new StringCallback() {
            @Override
            public void onError(String value, int code) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    WalletBean walletBean = JSON.parseObject(response, WalletBean.class);
                    if (walletBean == null || walletBean.getCode() != 200) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    } else {
                        updateWallet(walletBean.getData());
                    }
                } catch (Exception e) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            }
        });
    }

    /**
     * The page opens only after fetchData confirms the login; otherwise the login page opens.
     */
    public final void loadAdConfig(String url, int type) {
        HomeRepository.getInstance().fetchData(fragment.getActivity(), new PageCallback(url, type, this));
    }

    /**
     * Hands a tapped function-grid entry to handleEntryClick.
     */
    public static class ModuleClickListener implements ImageItemTemplate.ItemClickListener {
        public final MineHomeView homeView;

        public ModuleClickListener(MineHomeView homeView) {
            this.homeView = homeView;
        }
    }

    /**
     * The page HomeRepository.fetchData opens once the login is confirmed.
     */
    public static class PageCallback implements HomeLoadCallback {
        /**
         * Hold the path and type passed to loadAdConfig until fetchData answers.
         */
        public final String path;
        public final int type;
        public final MineHomeView view;

        public PageCallback(String path, int type, MineHomeView view) {
            this.path = path;
            this.type = type;
            this.view = view;
        }
    }

    public final void updateWallet(final WalletData walletData) {
        // Without account data, the wallet row is left as it was.
        if (walletData != null && walletData.getAccount() != null) {
            walletLayout.setVisibility(View.VISIBLE);
            // Any auth status other than "2", including null, shows the open-wallet prompt and
            // sets walletNeedsOpen, which makes onClick route a wallet tap to the open-wallet
            // page.
            if (!TextUtils.equals("2", walletData.getAccount().getAuthStatus())) {
                walletText.setText("去开通");
                walletNeedsOpen = true;
            } else {
                walletNeedsOpen = false;
                // An opened wallet shows its balance, or 0.00 when the reply has none.
                if (walletData.getBalance() != null) {
                    walletText.setText(walletData.getBalance());
                    return;
                }
                walletText.setText("0.00");
            }
        } else {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        }
    }

    public final void hideRecommendTag() {
        // Posts to the main thread, so it can be called from a callback running on another thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recommendText.setVisibility(View.GONE);
            }
        });
    }

    public final void showLoggedOut() {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Resets the name, tag and avatar to the logged-out placeholders; the device sections
        // change only when no current device is known.
        nameText.setText("请登录");
        tagText.setVisibility(View.GONE);
        ToastUtils2.loadImage(fragment.getActivity(), "https://cdn.shop.example/newImages/app/default_header.png", avatar);
        if (deviceInfo == null) {
            loginTipLayout.setVisibility(View.VISIBLE);
            curDeviceLayout.setVisibility(View.GONE);
            addDeviceLayout.setVisibility(View.GONE);
            summaryRecycler.setVisibility(View.GONE);
        }
    }

    public void release() {
        // After this call the view no longer receives login-change events.
        if (banner != null) {
            banner.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    public void onHide() {
        // Re-checks the openZJ switch and registers for login events; onLoginStatusChanged fires
        // only between this call and release.
        updateMainShopVisibility(true);
        EventBus.getDefault().register(this);
    }

    public final void updateUserInfo(String json) {
        // A null reply, a failed or empty result, or any parse exception all fall back to
        // showLoggedOut.
        if (json == null) {
            showLoggedOut();
            return;
        }
        try {
            DataObj userInfo = JSON.parseObject(json, DataObj.class);
            if (userInfo == null || userInfo.getDataObj() == null || !userInfo.isSuccess()) {
                showLoggedOut();
                return;
            }
            final UserInformation userInformation = userInfo.getDataObj();
            // The nickname wins over the user name; if both are empty, the name text keeps
            // whatever it showed before.
            String userName = !TextUtils.isEmpty(userInformation.getUserNickname()) ? userInformation.getUserNickname() : userInformation.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                nameText.setText(userName);
            }
            String json2 = "[{\n" +
                        "\t\"vaule\": 1,\n" +
                        "\t\"name\": \"地址管理\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/location.png\",\n" +
                        "\t\"path\": \"/pages/address/list/index\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 1,\n" +
                        "\t\"name\": \"购物车\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/cart.png\",\n" +
                        "\t\"path\": \"cpshopping://cart/cartpage\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 1,\n" +
                        "\t\"name\": \"我的优惠券\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/youhuiquan.png\",\n" +
                        "\t\"path\": \"/pages/couponList/main\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 10,\n" +
                        "\t\"name\": \"营销承诺单\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/promotion_promise_icon.png\",\n" +
                        "\t\"path\": \"/super-front/dynamic/app-mobile/market-commit\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 15,\n" +
                        "\t\"name\": \"配件优惠券\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/promotion_coupon_icon.png\",\n" +
                        "\t\"path\": \"/parts-demand-h5/couponList/?source=CIP-SAPP&needLogin=1\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 4,\n" +
                        "\t\"name\": \"我要配件\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/parts.png\",\n" +
                        "\t\"path\": \"/parts-demand-h5/?source=CIP-SAPP\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 1,\n" +
                        "\t\"name\": \"设置管理\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/shezhi.png\",\n" +
                        "\t\"path\": \"/pages/mine/setup\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 10,\n" +
                        "\t\"name\": \"合同账单\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_contract%402x.png\",\n" +
                        "\t\"path\": \"/super-front/dynamic/app-mobile/contract-bill/index\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 10,\n" +
                        "\t\"name\": \"故障报警\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_warn%402x.png\",\n" +
                        "\t\"path\": \"/super-front/dynamic/app-mobile/breakdown-alarm/alarm-list\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}, {\n" +
                        "\t\"vaule\": 10,\n" +
                        "\t\"name\": \"投诉建议\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/icon_complain.png\",\n" +
                        "\t\"path\": \"/super-front/dynamic/app-mobile/common/feedback\",\n" +
                        "\t\"needLogin\": 0\n" +
                        "}, {\n" +
                        "\t\"vaule\": 1,\n" +
                        "\t\"name\": \"消息中心\",\n" +
                        "\t\"iconUrl\": \"https://cdn.shop.example/newImages/app/v1/icon_mine_message%402x.png\",\n" +
                        "\t\"path\": \"/host/pages/msg/index\",\n" +
                        "\t\"needLogin\": 1\n" +
                        "}]";
            // Only user type 1 with the "merchant" quality shows the tag and gets the extra entry
            // appended to the grid.
            if (userInformation.getUserType() == 1 && TextUtils.equals("merchant", userInformation.getUserinfoQuality())) {
                tagText.setVisibility(View.VISIBLE);
                loadQuickEntries(moreRecyclerView, json2, true);
            } else {
                // Other users get the regular entry grid, without the merchant extra entry.
                tagText.setVisibility(View.GONE);
                loadQuickEntries(moreRecyclerView, json2, false);
            }

            // An empty image path falls back to the same default avatar that showLoggedOut uses.
            if (!TextUtils.isEmpty(userInformation.getUserImgpath())) {
                ToastUtils2.loadImage(fragment.getActivity(), userInformation.getUserImgpath(), avatar);
            } else {
                ToastUtils2.loadImage(fragment.getActivity(), "https://cdn.shop.example/newImages/app/default_header.png", avatar);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showLoggedOut();
        }
    }

    public final void handleEntryClick(String content, int type, int needLogin) {
        // needLogin 0 opens at once: routes starting with "cpshopping" go straight to the router
        // with flag 2, and other paths are resolved by openPage. Any other value goes through
        // loadAdConfig first. Example: the inline feedback entry has needLogin 0 and value 10, so
        // openPage resolves its path with getH5Url.
        if (needLogin == 0) {
            if (content.startsWith("cpshopping")) {
                RouterNavigator.openPage(fragment.getActivity(), content, 2);
            } else {
                openPage(content, type);
            }
        } else {
            loadAdConfig(content, type);
        }
    }

    @Override
    public void onClick(View v) {
        // type defaults to 1. Branches that need another type set it, branches that open their
        // page themselves return early, and unknown view ids return without action.
        String path = "";
        int type = 1;
        if (v.getId() == R.id.ll_user) {
            path = "/pages/mine/aboutMe";
        } else if (v.getId() == R.id.ll_good_collection) {
            path = "/pages/collection_modules/shop/main?isindex=0";
        } else if (v.getId() == R.id.ll_wallet) {
            // The wallet target depends on walletNeedsOpen from the last updateWallet, and it
            // opens with type 3.
            path = walletNeedsOpen ? "/super-front/dynamic/app-mobile/large-payment/OpenWallet" : "/super-front/dynamic/app-mobile/large-payment/wallet";
            type = 3;
            loadAdConfig(path, type);
            return;
        } else if (v.getId() == R.id.ll_store_collection) {
            path = "/pages/collection_modules/shop/shops?isindex=1";
        } else if (v.getId() == R.id.ll_footer_total) {
            path = "/pages/collection_modules/history/main";
        } else if (v.getId() == R.id.mine_add_device_lay) {
            // Device pages use type 2.
            path = "/device/add";
            type = 2;
        } else if (v.getId() == R.id.mine_nav_lay) {
            loadAdConfig("/device/list", type = 2);
            return;
        } else if (v.getId() == R.id.login_tip_lay) {
            openLoginPage();
            return;
        } else {
            return;
        }
        loadAdConfig(path, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean bean) {
        String message = "onLoginStatusChanged isLogin=" + (bean != null ? bean.isLogin() : false);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        refreshLoginState();
    }

    public final void openLoginPage() {
        // Opens the login route with fromPage=mine and routing flag 2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("fromPage", "mine");
        RouterNavigator.openPageWithParams(fragment.getActivity(), "cpshopping://login/loginpage", params, 2);
    }

    public final void openPage(String url, int type) {
        // The path starts as getH5Url(url), and the switch overrides it for the listed types;
        // unlisted types such as 3 keep that default, and type 10 sets the same value. Example:
        // type 1 with "/pages/couponList/main" becomes getH5Url of the hosted bundle prefix
        // followed by "#/pages/couponList/main".
        String path = ApiUrls.getH5Url(url);
        switch (type) {
            case 1:
                path = ApiUrls.getH5Url("/paas/bbc-cli-mobile-syzz/index.html#" + url);
                break;

            case 2:
                path = ApiUrls.getH5Url("/super-front/wealth/#" + url);
                break;

            case 4:
                // Types 4 and 15 both prefix a fixed external host and resolve through
                // getExternalUrl instead of getH5Url.
                path = ApiUrls.getExternalUrl("https://sim.shop.example" + url);
                break;

            case 10:
                path = ApiUrls.getH5Url(url);
                break;

            case 15:
                path = ApiUrls.getExternalUrl("https://sim.shop.example" + url);
                break;

            default:
                break;
        }

        // Every type opens with no extra params and routing flag 1.
        RouterNavigator.openPageWithParams(fragment.getActivity(), path, null, 1);
    }

    /**
     * Reports each recommendation exposure as a BanSuginsClick beacon; hiding an item reports
     * nothing.
     */
    public class ExposeListener implements ExposureListener {
        @Override
        public void onHidden(int position) {

        }

        @Override
        public void onExposed(int position, long value) {
            // Nothing is reported until goodsList holds data, and null entries are skipped.
            if (MineHomeView.this.goodsList == null || MineHomeView.this.goodsList.size() == 0)
                return;
            GoodsDomainList goodsDomainList = MineHomeView.this.goodsList.get(position);
            if (goodsDomainList == null)
                return;
            Map<String, String> params = new HashMap<>();
            UserInfo userInfo = ToastUtils2.getUserInfo(AppUtils2.getApp().getApplicationContext());
            // The phone is added only when the stored user info has a non-empty one; the goods
            // code, the goods name and the exposure value as a string are always sent.
            if (userInfo != null && userInfo.getUserPhone() != null && userInfo.getUserPhone().length() > 0)
                params.put("user_phone", userInfo.getUserPhone());

            params.put("goods_code", goodsDomainList.getGoodsCode());
            params.put("goods_name", goodsDomainList.getGoodsName());
            params.put("expose_time", "" + value);
            BeaconEventReporter.reportEvent(MineHomeView.this.context, "BanSuginsClick", params);
        }
    }
}
