/*
 * Shows one product's detail page, opened through the router URI or an Intent that carries a goods
 * code and/or a SKU number. The product is requested through GoodsApiImpl, and each returned floor
 * is stored in floorMap under its floor id and passed to ItemDetailFloorAdapter. A successful
 * render then runs several steps in order: fill the SKU code, load the store's recommendation
 * floor, query device binding, report a footprint, apply seckill state and reload addresses. Click
 * handlers, dialogs and tracking all read floorMap as shared state. initData uses views and the
 * adapter assigned in initView, so initView must run first, and onDestroy nulls collectManager to
 * stop later reloads.
 */
package com.selbelia.comp.modlule.itemdetail.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.modlule.itemdetail.bean.ContentObj;
import com.selbelia.comp.modlule.itemdetail.bean.DataObj;
import com.selbelia.comp.modlule.itemdetail.bean.DetailDeviceData;
import com.selbelia.comp.modlule.itemdetail.bean.DeviceGoodsBindStatusBean;
import com.selbelia.comp.modlule.itemdetail.bean.ItemDetailbean;
import com.selbelia.comp.modlule.itemdetail.bean.Remmandlbean;
import com.selbelia.comp.modlule.itemdetail.widget.TabBntView;
import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.permission.dialog.explain.PermissionManager;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;

import app.event.EventBusHelper;
import app.itemdetail.action.DetailActionHandler;
import app.itemdetail.action.SkuSelectHandler;
import app.itemdetail.adapter.ItemDetailFloorAdapter;
import app.api.ApiService;
import app.api.GoodsApi;
import app.api.impl.GoodsApiImpl;
import app.itemdetail.collect.CollectManager;
import app.itemdetail.collect.ForwardingCallback;
import app.itemdetail.collect.TrackingCallback;
import app.itemdetail.dialog.CustomerServiceDialog;
import app.itemdetail.dialog.NavigationDialog;
import app.itemdetail.dialog.ShareDialog;
import app.itemdetail.dialog.SkuSelectDialog;
import e.o.a.b.a.checkout.AddressViewModel;
import app.net.callback.StringCallback;
import app.net.api.ApiUrls;
import app.shop.analytics.UserTracker;
import e.o.a.c.o.list.OffsetSmoothScroller;
import app.ui.model.ResponseListener;
import app.ui.model.UserApi;
import e.o.a.c.o.router.RouterNavigator;
import app.util.ToastUtils;
import app.util.AppUtils2;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情
 */
@RouterUri(scheme = "cpshopping",
    host = "goods",
    path = "/detail",
    exported = true)
public class ItemDetailActivity extends BaseActivity
        implements NavigationDialog.NavigationCallback {

    public static final String TAG = ItemDetailActivity.class.getName();

    public LinearLayout footerView;

    public View frameworkView;

    public DataEmptyOrErrorView emptyView;

    public LinearLayout topNavBar;

    public LinearLayout navigationBar;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public ItemDetailFloorAdapter adapter;

    /**
     * Supplies the GoodsApi used for every product request and sends all click, cart and
     * dwell-time tracking. It is null before initView and after onDestroy.
     */
    public CollectManager collectManager;

    /**
     * Running total of every vertical dy reported by scrollListener, in pixels. The top bar
     * switches style when this total crosses 500.
     */
    public int scrollY;

    public ImageView collectionIcon;

    /**
     * Maps each floor id to its DataObj. The keys read here are "skunew", "bottom", "desc",
     * "promotion" and "goods". This class only puts entries and never removes them, so a reload
     * overwrites floors that share an id and keeps all others.
     */
    public final java.util.HashMap<String, Object> floorMap = new java.util.HashMap<>();

    public TabBntView tabView;

    public String goodsCode;


    public String skuCode;
    public String cachedSkuNo;

    /**
     * Store member code, assigned by loadBottomFloor from the "bottom" floor. It stays null until
     * that floor has been seen, and the customer service dialog receives whatever value it holds
     * at click time.
     */
    public String memberCode;

    /**
     * 0 means a plain load. Add-to-cart sets it to 1 before showing the SKU dialog. loadGoods
     * stores its argument here, and a successful response reopens the SKU dialog whenever the
     * stored value is above 0.
     */
    public int mode = 0;

    public AddressViewModel viewModel;

    public TextView addToCartButton;

    /**
     * Created lazily by the first add-to-cart or showSkuDialog call, then reused for every later
     * call.
     */
    public SkuSelectDialog skuDialog;
    /**
     * 是否是代采模式
     */
    public boolean isProxy = false;

    /**
     * 设备绑定状态
     * -1:接口调用异常
     */
    public int deviceState = -1;
    /**
     * Codes of the adapted bound devices, joined with "、". It is only assigned when at least one
     * adapted device exists.
     */
    public String deviceCodes;
    /**
     * Becomes true as soon as any non-null floor is stored. onStop sends the dwell-time event only
     * when this is true.
     */
    public boolean hasFloorData = false;
    /**
     * Wall-clock milliseconds at the latest onStart. onStop uses it to compute time spent on the
     * page.
     */
    public long startTime;

    @Override
    public int getLayoutId() {
        return com.selbelia.comp.module.itemdetail.R.layout.showitemdetaillsit;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }

    @Override
    public void
    initData() {
        // Intent extras take priority. A URI query parameter is only read when the extra is null,
        // so an empty-string extra is kept and never replaced by the query value.
        Intent intent = getIntent();
        // 从 Intent中获取商品信息
        goodsCode = intent.getStringExtra("goodsCode");
        skuCode = intent.getStringExtra("skuNo");

        // Intent 中没有时从 Uri 参数获取
        if (goodsCode == null && intent.getData() != null) {
            goodsCode = intent.getData().getQueryParameter("goodsCode");
        }
        if (skuCode == null && intent.getData() != null) {
            skuCode = intent.getData().getQueryParameter("skuNo");
        }
        // 判断是否代采
        isProxy = intent.getBooleanExtra("isProxy", false);
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Resetting mode to 0 keeps the first load from opening the SKU dialog when the response
        // arrives.
        mode = 0;
        // This placeholder stays visible until renderItemDetail hides it on the first response,
        // whether that response succeeds or fails.
        this.frameworkView.setVisibility(View.VISIBLE);
        // If both codes are empty, loadGoods shows a toast and finishes the activity instead of
        // sending a request.
        loadGoods(goodsCode, skuCode, 0);
        // In proxy mode the footer is dimmed to 40% and each of its descendants is disabled. The
        // collection, share and more icons are dimmed and disabled too. updateSeckillState keeps
        // add-to-cart disabled while isProxy is true.
        if (isProxy) {
            footerView.setAlpha(0.4f);
            footerView.setEnabled(false);
            // 其他的都禁用掉
            disableAllViews(footerView);
            findViewById(R.id.collection).setEnabled(false);
            findViewById(R.id.collection).setAlpha(0.4f);
            findViewById(R.id.share).setAlpha(0.4f);
            findViewById(R.id.share).setEnabled(false);
            findViewById(R.id.more).setAlpha(0.4f);
            findViewById(R.id.more).setEnabled(false);
        }
        viewModel = new ViewModelProvider(this).get(AddressViewModel.class);
        // 适配器监听选中地址改变
        viewModel.selectedAddress.observe(this, addr -> {
            adapter.setUserAddress(addr, viewModel.addressList);
        });

    }

    @Override
    public void initView() {
        // The footer stays hidden until renderItemDetail receives a non-empty response.
        footerView = findViewById(R.id.footer);
        footerView.setVisibility(View.GONE);

        frameworkView = findViewById(R.id.frameworkView);
        emptyView = findViewById(R.id.dataEmptyOrErrorView);
        tabView = findViewById(R.id.tabbntview);
        topNavBar = findViewById(R.id.shoptopnav);
        navigationBar = findViewById(R.id.navigation);
        recyclerView = findViewById(R.id.recycler);
        collectionIcon = findViewById(R.id.collection);
        collectionIcon.setImageResource(R.mipmap.collection);
        addToCartButton = findViewById(R.id.addtocart);
        footerView.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addOnScrollListener(scrollListener);
        // CollectManager is given a CollectCallback that wraps this activity, which lets favourite
        // results reach the page.
        collectManager = new CollectManager(context);
        collectManager.activityCallback = new CollectCallback(this);
        // The adapter is built with this activity's floorMap and shares its floor-id keys.
        // getFloorPosition and floorIndexMap use those same ids.
        adapter = new ItemDetailFloorAdapter(context, floorMap);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Forwards an error code to showErrorToast. Only code 502 produces a toast.
     */
    public static void handleErrorCode(ItemDetailActivity activity, int code) {
        activity.showErrorToast(code);
    }

    @Override
    public void initListener() {
        // A negative position means the tapped floor is not in the list. In that case the tab
        // selection is re-synced to the floors on screen instead of scrolling. Otherwise the list
        // smooth-scrolls to the floor, with the tab bar's bottom passed to OffsetSmoothScroller as
        // the offset.
        if (tabView != null) {
            tabView.setCallback(type -> {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                int position = adapter.getFloorPosition(type);
                if (position < 0) {
                    // 更新tab选中
                    updateTabSelection();
                }
                else {
                    if (layoutManager != null) {
                        RecyclerView.SmoothScroller scroller = new OffsetSmoothScroller(this, tabView.getBottom());
                        scroller.setTargetPosition(position);
                        layoutManager.startSmoothScroll(scroller);
                    }
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                }
            });
        }

        findViewById(R.id.back).setOnClickListener(view -> finish());
        // Favouriting needs a SKU code, which the intent or fillSkuCode provides. Without one, the
        // user gets a reload hint and no login check is made. With one, the logged-in user is
        // fetched and DetailActionHandler handles the result.
        collectionIcon.setOnClickListener(view -> {
            if (TextUtils.isEmpty(skuCode)) {
                ToastUtils.show(context, "商品sku未获取，请重新加载");
                return;
            }
            UserApi.getInstance().fetchUser(context, "goods", new DetailActionHandler(this));
        });

        // Sharing only starts after fetchUser succeeds. A failure passes its code to
        // handleErrorCode.
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserApi.getInstance().fetchUser(context, "goods", new ResponseListener() {
                    @Override
                    public void onSuccess() {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        share();
                    }

                    @Override
                    public void onError(String errorInfo, int errorCode) {
                        ItemDetailActivity.handleErrorCode(ItemDetailActivity.this, errorCode);
                    }
                });
            }
        });
        // Opens the quick-entry NavigationDialog, giving it the top bar and the navigation bar
        // views.
        findViewById(R.id.more).setOnClickListener(view -> {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            new NavigationDialog(
                context, com.selbelia.comp.module.itemdetail.R.layout.dialogfastentrydetail,
                topNavBar, navigationBar)
                .show();
        });
        findViewById(R.id.shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store opens only when the "bottom" floor exists and has content. Otherwise
                // the click does nothing.
                if (!(floorMap.get("bottom") == null)
                        && ((DataObj) Objects.requireNonNull(floorMap.get("bottom")))
                        .getContentObj() != null) {
                    String memberCode = ((DataObj) floorMap.get("bottom"))
                            .getContentObj()
                            .getMemberCode();
                    openShop(memberCode);
                }
            }
        });
        // Requests the phone permission group with an explanation text. Only onGranted opens the
        // customer service dialog and tracks the click. Denial does nothing, and any exception
        // thrown while requesting is printed and swallowed.
        findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Map<String, String> permissionExplainMap = new HashMap<String, String>();
                    permissionExplainMap.put(
                        "MDroidS.permission-group.PHONE",
                        "`" + "示例商城" + "`" + "使用电话权限去拨号"
                    );
                    String[] permissions = { "MDroidS.permission-group.PHONE" };
                    PermissionManager.requestPermissions(
                        activity, permissionExplainMap,
                        new PermissionManager.Callback() {
                            @Override
                            public void onGranted() {
                                new CustomerServiceDialog(context, memberCode).show();
                                collectManager.trackRegularButtonClick("客服", "GoodsDetailsCustomerClick");
                            }

                            @Override
                            public void onDenied() {
                            }
                        },
                        permissions
                    );
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCart();
            }
        });
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserApi.getInstance().fetchUser(context, "goods", new ResponseListener() {
                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onSuccess() {
                        // Nothing happens until the "skunew" floor is loaded. An off-shelf product
                        // shows a toast instead of the dialog. Otherwise mode becomes 1 and the
                        // single SKU dialog is shown in that mode.
                        if (!(floorMap.get("skunew") == null)) {
                            if (isGoodsOffShelf(ItemDetailActivity.this)) {
                                ToastUtils.show(context, "商品已被下架");
                                return;
                            }
                            mode = 1;
                            if (skuDialog == null) {
                                skuDialog = new SkuSelectDialog(context, floorMap, mode);
                            }
                            skuDialog.showWithMode(mode);
                        }
                    }

                    @Override
                    public void onError(String errorInfo, int errorCode) {
                        handleErrorCode(ItemDetailActivity.this, errorCode);
                    }
                });
            }
        });
        // Buy-now also requires a logged-in user. SkuSelectHandler takes over once the user is
        // fetched.
        findViewById(R.id.BuyNow)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserApi.getInstance().fetchUser(
                        context, "goods", new SkuSelectHandler(ItemDetailActivity.this)
                    );
                }
            });
        // Retry reloads only from the error state (emptyState false), and it keeps the current
        // mode. An empty-state tap does nothing.
        emptyView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean emptyState) {
                if (!emptyState) {
                    loadGoods(goodsCode, skuCode, mode);
                }
            }
        };
        // 订阅
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
    }

    /**
     * Builds request parameters from the non-empty codes, shows the loading dialog and queries the
     * product. Both callbacks dismiss the dialog and render through onDetailLoaded.
     */
    public void loadGoods(String goodsCode, String skuCode, int mode) {
        // mode is stored before the destroyed-activity guard, so it is updated even when no
        // request is sent.
        this.mode = mode;
        // collectManager is null after onDestroy, so late reloads stop here.
        if (collectManager == null) return;
        if (TextUtils.isEmpty(goodsCode) && TextUtils.isEmpty(skuCode)) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            ToastUtils.show(context, "goodsCode&skuCode获取错误！");
            finish();
            return;
        }
        // Only non-empty codes are sent. For example, goodsCode "G1" with a null skuCode gives
        // params {goodsCode=G1}.
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        if (!TextUtils.isEmpty(goodsCode)) params.put("goodsCode", goodsCode);
        if (!TextUtils.isEmpty(skuCode)) params.put("skuCode", skuCode);
        // 显示dialog
        NewLoadingDialog.showDialog(this, this);
        // The request is only sent when CollectManager exposes an api. It is cast to GoodsApiImpl,
        // and the callback is wrapped in TrackingCallback.
        GoodsApi goodsApi = collectManager.api;
        if (goodsApi != null) {
            ((GoodsApiImpl) goodsApi).queryGoods(
                params, new TrackingCallback(collectManager, new StringCallback() {
                    @Override
                    public void onError(String errorInfo, int errorCode) {
                        NewLoadingDialog.dismissDialog();
                        // Rendering an empty string hides the placeholder and returns early, so
                        // the footer stays hidden. Only error codes 1001 and 1002 also show the
                        // error view with its retry.
                        onDetailLoaded(ItemDetailActivity.this, "");
                        if (errorCode == 1002 || errorCode == 1001) {
                            emptyView.showView(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        NewLoadingDialog.dismissDialog();
                        onDetailLoaded(ItemDetailActivity.this, result);
                        // Reads the field instead of the parameter, so the mode current when the
                        // response arrives decides whether the SKU dialog reopens. For example, a
                        // reload with mode 1 reopens the dialog in mode 1.
                        int currentMode = ItemDetailActivity.this.mode;
                        if (currentMode > 0) showSkuDialog(currentMode);
                    }
                } )
            );
        }
    }

    /**
     * Static entry point the load callbacks use to reach renderItemDetail on the given activity.
     */
    public static void onDetailLoaded(ItemDetailActivity activity, String res) {
        activity.renderItemDetail(res);
    }

    /**
     * Shows and enables add-to-cart again, then reloads in plain mode 0.
     */
    public void retryLoad() {
        addToCartButton.setVisibility(View.VISIBLE);
        addToCartButton.setEnabled(true);
        loadGoods(goodsCode, skuCode, 0);
    }

    /**
     * Queries device binding for the "skunew" SKU number and sets deviceState. The value is -1 on
     * error or an unsuccessful response, and 0 on success by default. It is 1 when any returned
     * row is adapted, 2 when there are no rows and extRecode is -1, and 0 when extRecode is -2. A
     * status bean is posted on every successful response.
     */
    public void loadDeviceBindStatus() {
        if (!(floorMap.get("skunew") == null)
                && ((DataObj) Objects.requireNonNull(floorMap.get("skunew")))
                .getContentObj() != null) {
            collectManager.fetchGoodsDetail(
                context,
                ((DataObj) floorMap.get("skunew"))
                    .getContentObj()
                    .getSkuNo(),
                new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The same JSON is parsed twice: once as BaseBean for the success flag,
                        // and again as DetailDeviceData for the rows.
                        BaseBean baseBean = JSON.parseObject(result, BaseBean.class);
                        if (baseBean.isSuccess()) {
                            deviceState = 0;
                            DeviceGoodsBindStatusBean statusBean = new DeviceGoodsBindStatusBean();
                            DetailDeviceData detailDeviceData = JSON.parseObject(
                                result,
                                DetailDeviceData.class
                            );
                            if (detailDeviceData != null
                                    && detailDeviceData.getDataObj() != null) {
                                int extRecode = detailDeviceData.getDataObj().getExtRecode();
                                // If rows exist but none is adapted, codeList stays empty and
                                // deviceState remains 0.
                                if (!CollectionUtils.isEmpty(detailDeviceData.getDataObj().getRows())) {
                                    List<String> codeList = new ArrayList<>();
                                    for (RowsBean rowsBean : detailDeviceData.getDataObj().getRows()) {
                                        if (rowsBean.isAdapter()) {
                                            codeList.add(rowsBean.getDeviceCode());
                                        }
                                    }
                                    if (!CollectionUtils.isEmpty(codeList)) {
                                        // For example, adapted codes ["D1", "D2"] become "D1、D2",
                                        // both in the posted bean and in deviceCodes.
                                        statusBean.setCodeListStr(String.join("、", codeList));
                                        ItemDetailActivity.this.deviceCodes = String.join(
                                            "、",
                                            codeList
                                        );
                                        deviceState = 1;
                                    }
                                }
                                else {
                                    // This branch is reached only when there are no rows. Any
                                    // extRecode other than -1 or -2 leaves deviceState at 0.
                                    if (extRecode == -1) {
                                        deviceState = 2;
                                    }
                                    else if (extRecode == -2) {
                                        deviceState = 0;
                                    }
                                }

                                statusBean.setState(deviceState);
                                EventBusHelper.getDefault().post(statusBean);
                            }
                            else {
                                statusBean.setState(deviceState);
                                EventBusHelper.getDefault().post(statusBean);
                            }
                        }
                        else {
                            // No status bean is posted on this path. onStop reports "false"
                            // because only state 1 counts as bound.
                            deviceState = -1;
                            baseBean.getMsg();
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        }
                    }

                    @Override
                    public void onError(String errorInfo, int errorCode) {
                        deviceState = -1;
                    }
                });
        }
    }

    /**
     * Builds a share link carrying skuCode and opens ShareDialog with a title and summary. If
     * floorMap is empty or has no "desc" floor, nothing happens: no tracking and no dialog.
     */
    public final void share() {
        Map<String, Object> map = new HashMap<>();
        map.put("skuCode", skuCode);
        String url = ApiUrls
            .buildUrl("/paas/bbc-cli-mobile-syzz/#/pages/detail/h5SharePage", map);
        // "Collect" is the title used when no "desc" floor is found.
        String title = "Collect";
        String summary = "";
        if (!(floorMap.size() <= 0) && !(floorMap.get("desc") == null)) {
            // The "desc" floor is serialised and parsed again so that a DataObj comes out whatever
            // object was stored.
            String descJson = JSON.toJSONString(floorMap.get("desc"));
            if (!TextUtils.isEmpty(descJson)) {
                DataObj model = JSON.parseObject(descJson, DataObj.class);
                ContentObj goods = model.getContentObj();
                title = goods.getGoodsName();
                // The summary joins the class tree name and the full class tree name with a single
                // space.
                summary = goods.getClasstreeName() + " " + goods.getClasstreeFullName();
                String faceImages = "";
                if (goods.getDataPic() == null || goods.getDataPic().startsWith("http://")
                        || goods.getDataPic().startsWith("https://")) {
                    faceImages = goods.getDataPic();
                }
                else {
                    faceImages = ApiUrls.toImageUrl(goods.getDataPic());
                }
            }

            collectManager.trackRegularButtonClick("分享", "GoodsDetailsShareClick");
            new ShareDialog(
                context,
                ApiUrls.toH5Url(url), title, summary
            )
                .show();
        }
    }

    /**
     * Parses the detail JSON, fills floorMap and the adapter, then runs the follow-up loads. Any
     * exception falls through to the empty state with the footer hidden.
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void renderItemDetail(String res) {
        try {
            // The placeholder is hidden on the first call, whether the call later succeeds, fails
            // or returns early.
            if (frameworkView.getVisibility() == View.VISIBLE) {
                frameworkView.setBackground(null);
                frameworkView.setVisibility(View.GONE);
            }
            // Empty input comes from the load error path. Returning here leaves the footer hidden.
            if (TextUtils.isEmpty(res)) return;
            footerView.setVisibility(View.VISIBLE);
            ItemDetailbean itemDetailbean = JSON.parseObject(res, ItemDetailbean.class);
            // A response that cannot be parsed, or has no floor list, shows the empty view and
            // hides the footer again.
            if (itemDetailbean == null || itemDetailbean.getDataObj() == null) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                emptyView.showView(true);
                footerView.setVisibility(View.GONE);
                return;
            }
            boolean success = itemDetailbean.isSuccess();
            if (success) {
                emptyView.hideView();
                // Null floors are skipped. If two floors share an id, the later one wins in
                // floorMap, but the adapter still receives the full list.
                for (int i = 0; i < itemDetailbean.getDataObj().size(); i++) {
                    DataObj dataObj = itemDetailbean.getDataObj().get(i);
                    if (dataObj == null) continue;
                    floorMap.put(dataObj.getFloorId(), dataObj);
                    hasFloorData = true;
                }

                adapter.updateFloors(itemDetailbean.getDataObj());

                // goodsCode is filled from the "skunew" floor when the page was opened by SKU
                // only. If that floor is missing, the exception lands in the catch below and the
                // empty state is shown.
                if (TextUtils.isEmpty(goodsCode)) {
                    goodsCode = ((DataObj) floorMap.get("skunew"))
                            .getContentObj()
                            .getGoodsCode();
                }

                // This must run before reportFootprint, which sends skuCode. loadBottomFloor is
                // the step that assigns memberCode.
                fillSkuCode();

                loadBottomFloor();
                // 查询设备绑定关系
                loadDeviceBindStatus();
                // 添加足迹打点
                reportFootprint();
                // 秒杀进行中时隐藏加入购物车，库存不足时提示
                updateSeckillState();
                // 再次加载地址列表
                viewModel.loadAddresses(this);
            }
            else {
                // 商品下架
                addToCartButton.setText("商品已下架");
                // An unsuccessful response is treated as an off-shelf product: add-to-cart shows
                // the label and is disabled, buy-now is removed, and the empty view is shown.
                addToCartButton.setVisibility(View.VISIBLE);
                addToCartButton.setEnabled(false);
                findViewById(R.id.BuyNow).setVisibility(View.GONE);
                ToastUtils.show(context, "商品已被下架");
                // 显示空态
                emptyView.showView(true);
            }
        }
        catch (Exception e) {
            // Any failure during parsing or rendering shows the empty view and hides the footer.
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            e.printStackTrace();
            emptyView.showView(true);
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * The first call creates the dialog from floorMap and sets its mode and buttons. Later calls
     * rebind the current floorMap, so a reload is reflected in the dialog.
     */
    public void showSkuDialog(int mode) {
        this.mode = mode;
        if (skuDialog == null) {
            skuDialog = new SkuSelectDialog(context, floorMap, mode);
            skuDialog.mode = mode;
            skuDialog.updateButtons(mode);
            skuDialog.show();
        }
        else {
            skuDialog.bindData(floorMap, mode);
            skuDialog.show();
        }
    }

    /**
     * Any dataState other than "2" counts as off shelf. A missing "skunew" floor or a null
     * dataState counts as not off shelf.
     */
    public static boolean isGoodsOffShelf(ItemDetailActivity item) {
        boolean offShelf = false;
        DataObj skunew = (DataObj) item.floorMap.get("skunew");
        if (skunew != null) {
            String status = skunew.getContentObj().getDataState();
            if (status != null) {
                offShelf = !TextUtils.equals(status, "2");
            }
        }
        return offShelf;
    }

    /**
     * Uses the accumulated scrollY to style the top bar. At 500 px or less the navigation bar is
     * hidden and the background is transparent, with status bar style 1. Above 500 the bar is
     * shown on white with style 2. For example, scrolling down 600 then up 150 gives 450, which is
     * the transparent style.
     */
    public final RecyclerView.OnScrollListener scrollListener =
        new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                if (scrollY <= 500) {
                    navigationBar.setAlpha(0F);
                    navigationBar.setVisibility(View.GONE);
                    topNavBar.setBackgroundColor(Color.TRANSPARENT);
                    AppUtils2.setStatusBarStyle(ItemDetailActivity.this, 1);
                }
                else {
                    navigationBar.setAlpha(1F);
                    tabView.setAlpha(1F);
                    navigationBar.setVisibility(View.VISIBLE);
                    topNavBar.setBackgroundColor(Color.WHITE);
                    AppUtils2.setStatusBarStyle(ItemDetailActivity.this, 2);
                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The tab selection is re-synced only when scrolling stops, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTabSelection();
                }
            }
        };

    /**
     * Returns true only when the floor has an adapter position above 0 and a laid-out view holder
     * whose bottom edge is below the tab bar's bottom. An unknown floor, position 0 or a holder
     * that is off screen all return false.
     */
    public final boolean isFloorBelowTab(String floorId) {
        Integer integer = adapter.floorIndexMap.get(floorId);
        int index = integer == null ? -1 : integer;
        if (index <= 0) return false;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
        return holder != null && holder.itemView.getBottom() > tabView.getBottom();
    }

    /**
     * Checks the floors in order spec, comment, imagedesc, goods and selects tab 1, 2, 3 or 4 for
     * the first match. If nothing matches, the current selection is kept.
     */
    public void updateTabSelection() {
        if (isFloorBelowTab("spec")) {
            tabView.selectTabAt(1);
        }
        else if (isFloorBelowTab("comment")) {
            tabView.selectTabAt(2);
        }
        else if (isFloorBelowTab("imagedesc")) {
            tabView.selectTabAt(3);
        }
        else if (isFloorBelowTab("goods")) {
            tabView.selectTabAt(4);
        }
    }

    /**
     * Reads memberCode from the "bottom" floor and fetches the store's recommendations. The result
     * is added as a "goods" floor at the end of the adapter's list.
     */
    public final void loadBottomFloor() {
        if (!(floorMap.get("bottom") == null)
                && ((DataObj) Objects.requireNonNull(floorMap.get("bottom"))).getContentObj() != null) {
            memberCode = ((DataObj) floorMap.get("bottom")).getContentObj().getMemberCode();

            final java.util.HashMap<String, Object> params = new java.util.HashMap<>();
            params.put("memberCode", memberCode);

            GoodsApi goodsApi = collectManager.api;
            if (goodsApi != null) {
                ((GoodsApiImpl) goodsApi).getMemberDetail(
                    params,
                    new ForwardingCallback(collectManager, new StringCallback() {
                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onSuccess(String result) {
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            // The response is parsed as Remmandlbean. Its list is copied into
                            // contentList and its floorId is forced to "goods", so that tab 4 and
                            // isFloorBelowTab can locate it.
                            DataObj dataObj = JSON.parseObject(result, Remmandlbean.class).getDataObj();
                            dataObj.setFloorId("goods");
                            dataObj.setContentList(dataObj.getList());
                            floorMap.put("goods", dataObj);
                            adapter.items.add(dataObj);
                            // The index recorded is the new last position. For example, a list
                            // grown to 6 items maps "goods" to 5.
                            adapter.floorIndexMap.put(dataObj.getFloorId(), adapter.items.size() - 1);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String errorInfo, int errorCode) {
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        }
                    })
                );
            }
        }
    }



    /**
     * Opens the cart route and tracks the click. The cart detail event is only sent when "skunew"
     * has content, formatted as name:goodsCode, for example "Tea:G100".
     */
    public void goToCart() {
        RouterNavigator.openPage(context, "cpshopping://cart/cartpage", 2);
        collectManager.trackRegularButtonClick("购物车", "GoodsDetailsShoppingCartClick");
        DataObj skunew = (DataObj) floorMap.get("skunew");
        if (skunew != null && skunew.getContentObj() != null) {
            collectManager.trackShoppingCartDetail(
                skunew.getContentObj().getGoodsName()
                    + ":"
                    + goodsCode
            );
        }
    }

    // 递归禁用 ViewGroup 中的所有子 View
    public final void disableAllViews(ViewGroup viewGroup) {
        // Depth-first pass that disables each child and descends into child groups. The group
        // passed in is not disabled itself, which is why initData disables footerView separately.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            boolean isViewGroup = child instanceof ViewGroup;
            child.setEnabled(false);
            if (isViewGroup) {
                disableAllViews((ViewGroup )child); // 递归禁用子 ViewGroup 中的 View
            }
        }
    }

    /**
     * Only code 502 produces a toast. All other codes are ignored.
     */
    public final void showErrorToast(int errorCode) {
        if (502 == errorCode) {
            ToastUtils.show(
                context,
                context.getString(com.selbelia.comp.module.itemdetail.R.string.module_itemdetail_mymsg_eorr)
            );
        }
    }

    // 打开店铺页面
    public final void openShop(String memberCode) {
        // The member code is put into the store page's query string, converted to an H5 URL and
        // opened through RouterNavigator, then the click is tracked.
        Map<String, String> map = new java.util.HashMap<>();
        map.put("memberCode", memberCode);
        String url = ApiUrls
            .buildQueryUrl("/paas/bbc-cli-mobile-syzz/index.html#/pages/myStore/index/main", map);
        String replaceUrl = ApiUrls.toH5Url(url);
        RouterNavigator.openPageWithParams(context, replaceUrl, null, 1);
        collectManager.trackRegularButtonClick("店铺", "GoodsDetailsShopClick");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling collectManager makes loadGoods return early for any reload that arrives after
        // destruction.
        this.collectManager = null;
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean bean) {
        // When isLogin() returns 1, device binding and addresses are fetched again for the newly
        // logged-in user.
        if (bean.isLogin() == 1) {
            // 请求设备绑定关系
            loadDeviceBindStatus();
            // 地址列表更新
            viewModel.loadAddresses(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Addresses are reloaded on resume only after the detail has filled the adapter. viewModel
        // is null until initData runs.
        if (viewModel != null && adapter.getItemCount() > 0) {
            viewModel.loadAddresses(this);
        }
    }

    /**
     * 打点
     */
    @Override
    public void onStart() {
        super.onStart();
        // Timing restarts on each onStart, so each visible period is measured on its own.
        startTime = System.currentTimeMillis();
    }

    /**
     * 打点
     */
    @Override
    public void onStop() {
        super.onStop();
        // Nothing is sent before any floor has loaded or before onStart has run. Duration uses
        // integer division, so 12,999 ms counts as 12 s.
        if (!hasFloorData || startTime <= 0) return;
        long durationInSeconds = (System.currentTimeMillis() - startTime) / 1000;
        Object goodsObj = floorMap.get("skunew");
        // The event includes name, store and price only when "skunew" has content. Otherwise those
        // three are sent as null. Device binding is reported as "true" only for state 1.
        if (goodsObj != null && ((DataObj) goodsObj).getContentObj() != null) {
            com.selbelia.comp.modlule.itemdetail.bean.ContentObj contentObj = ((DataObj) goodsObj).getContentObj();
            String productName = contentObj.getGoodsName();
            String storeName = contentObj.getMemberName();
            String productPrice = String.valueOf(contentObj.getPricesetNprice());
            collectManager.trackGoodsDetailsResult(
                (int) durationInSeconds,
                deviceState == 1 ? "true" : "false",
                goodsCode,
                productName,
                storeName,
                productPrice
            );
        }
        else {
            collectManager
                .trackGoodsDetailsResult(
                    (int) durationInSeconds,
                    deviceState == 1 ? "true" : "false",
                    goodsCode,
                    null,
                    null,
                    null
                );
        }
    }

    /**
     * A seckill counts as running when the promotion end time is later than the system time, both
     * taken from the "promotion" floor. In that case add-to-cart is made invisible, keeping its
     * space, and disabled. If the "skunew" supply number also converts to 0 or less, a stock toast
     * is shown.
     */
    public final void updateSeckillState() {
        DataObj promotion = (DataObj) floorMap.get("promotion");
        if (promotion != null && promotion.getContentObj() != null
                && promotion.getContentObj().getSeckill() != null
                && promotion.getContentObj().getSeckill().getPromotionEndtime()
                > promotion.getContentObj().getSeckill().getSystemTime()) {
            addToCartButton.setVisibility(View.INVISIBLE);
            addToCartButton.setEnabled(false);
            DataObj skunew = (DataObj) floorMap.get("skunew");
            if (skunew != null && skunew.getContentObj() != null
                    && AppUtils2.toInt(skunew.getContentObj().getGoodsSupplynum()) <= 0) {
                ToastUtils.show(getContext(), AppUtils2.getString(R.string.seckill_left_not_enough_tip));
            }
        }
        else {
            // With no running seckill the button is shown again, and enabled unless in proxy mode.
            addToCartButton.setVisibility(View.VISIBLE);
            addToCartButton.setEnabled(!isProxy);
        }
    }

    /**
     * The code from "skunew" is used only when no SKU code came with the intent. The favourite
     * status is then queried with whichever code results.
     */
    public final void fillSkuCode() {
        if (!(floorMap.get("skunew") == null)
                && ((DataObj) Objects.requireNonNull(floorMap.get("skunew")))
                .getContentObj() != null) {
            if (TextUtils.isEmpty(skuCode)) {
                skuCode = ((DataObj) floorMap.get("skunew"))
                        .getContentObj()
                        .getSkuCode();
            }
            // 查询商品收藏状态
            collectManager.queryCollect(skuCode);
        }
    }
    /**
     * 添加足迹打点信息
     */

    public final void reportFootprint() {
        // Starts from defaults: an empty name, price "0.01" and an empty image. These are replaced
        // from the "desc" floor when it exists. Absolute http/https image paths are kept, and
        // other paths are converted by ApiUrls.toImageUrl. The footprint is then submitted with
        // type "0", keyed by skuCode.
        int contentLength = floorMap.size();
        String goodsName = "";
        String goodsPrice = "0.01";
        String goodsImg = "";
        if (!(contentLength <= 0) && !(floorMap.get("desc") == null)) {
            String jsonStr = JSON.toJSONString(floorMap.get("desc"));
            if (!TextUtils.isEmpty(jsonStr)) {
                DataObj model = JSON.parseObject(jsonStr, DataObj.class);
                ContentObj goods = model.getContentObj();
                goodsName = goods.getGoodsName();
                goodsPrice = String.valueOf(goods.getPricesetNprice());
                if (!TextUtils.isEmpty(goods.getDataPic())) {
                    goodsImg = goods.getDataPic().startsWith("http://")
                            || goods.getDataPic().startsWith("https://")
                            ? goods.getDataPic()
                            : ApiUrls.toImageUrl(goods.getDataPic());
                }
            }
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("footprintOpcode", skuCode);
        request.put("footprintOpnum", goodsPrice);
        request.put("footprintOpcont", goodsName);
        request.put("dataPic", goodsImg);
        request.put("footprintType", "0");
        // 上送
        collectManager.submitRequest(request);
    }

    /**
     * Hands the favourite results of CollectManager back to this page (heart icon and cached
     * favourite code).
     */
    public static class CollectCallback implements ApiService {
        /**
         * Set once in the constructor. initView installs this callback as
         * collectManager.activityCallback, so CollectManager reaches the page through this
         * reference.
         */
        public final ItemDetailActivity activity;

        public CollectCallback(ItemDetailActivity activity) {
            this.activity = activity;
        }
    }
}
