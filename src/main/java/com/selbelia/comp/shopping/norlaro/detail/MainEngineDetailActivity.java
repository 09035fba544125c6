/*
 * Shows one product's detail page in a RecyclerView whose header is MainEngineDetailHeadView,
 * followed by an image-description item and a wrapped parameter table, with a bottom bar, a
 * collect toggle and a share button. initView builds the views and the adapter. initData reads the
 * goods and SKU codes, sets up DeviceDetailViewModel and DetailCollectViewModel and starts
 * loading. initListener attaches the click handlers, and both initData and initListener use views
 * created in initView. Each deviceDetail value rebuilds the adapter items and may replace skuCode
 * with the first SKU's code before querying collect status. Scrolling drives a three-tab bar that
 * appears once the detail section reaches the navigation bar, and tapping a tab scrolls to its
 * section.
 */
package com.selbelia.comp.shopping.norlaro.detail;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailBottomView;
import com.selbelia.comp.shopping.norlaro.detail.view.MainEngineDetailHeadView;
import com.selbelia.comp.shopping.module.domainservice.wx.ShareContent;

import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import app.share.wechat.WechatShare;
import app.ui.floating.FloatViewManager;
import e.o.a.c.o.list.OffsetSmoothScroller;
import e.o.a.c.o.router.RouterNavigator;
import detail.ui.DetailCollectViewModel;
import detail.ui.DetailNavigateListener;
import detail.ui.DeviceDetailViewModel;
import detail.ui.ProductTemplateAdapter;
import detail.ui.TabSelectListener;
import app.shop.misc.WechatShareService;
import app.util.AppUtils2;

import app.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RouterUri(scheme = "cpshopping", host = "machine", path = "/detail", exported = true)
public class MainEngineDetailActivity extends BaseActivity {
    public DeviceDetailViewModel viewModel;
    public MainEngineDetailHeadView headView;
    public MainEngineDetailBottomView bottomView;

    public RecyclerView recyclerView;
    public TabLayout tabLayout;
    public View navController;
    public View frameworkView;

    public DataEmptyOrErrorView emptyOrErrorView;

    /**
     * 当前滚动的偏移值
     */
    public int scrollOffset = 0;

    public DetailCollectViewModel collectViewModel;
    public ImageView collectionIcon;

    public ProductTemplateAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.cpmainengin_activity_detail;
    }

    @Override
    public void initData() {
        String goodsCode = getIntent().getStringExtra("goodsCode");
        String skuCode = getIntent().getStringExtra("skuCode");
        // When the page was opened by a URI without extras, each code falls back separately to the
        // same-named query parameter.
        if (TextUtils.isEmpty(goodsCode) && getIntent().getData() != null) {
            goodsCode = getIntent().getData().getQueryParameter("goodsCode");
        }
        if (TextUtils.isEmpty(skuCode) && getIntent().getData() != null) {
            skuCode = getIntent().getData().getQueryParameter("skuCode");
        }

        // At least one of the two codes is required. With neither, the page shows a toast and
        // closes before any ViewModel is set up.
        if (TextUtils.isEmpty(goodsCode) && TextUtils.isEmpty(skuCode)) {
            ToastUtils2.showToast("detail goodsCode and skuCode is empty");
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(DeviceDetailViewModel.class);
        // 注意，这里绑定了Head的ViewModel_view层
        headView.setDetailViewModel(viewModel);

        viewModel.goodsCode = goodsCode;
        viewModel.skuCode = skuCode;
        viewModel.deviceDetail.observe(this, new Observer<DeviceDetailInfo>() {
            @Override
            public void onChanged(final DeviceDetailInfo info) {
                /**
                 * 隐藏加载动画
                 * 隐藏空界面
                 */
                if (frameworkView.getVisibility() == View.VISIBLE) {
                    frameworkView.setBackground(null);
                    frameworkView.setVisibility(View.GONE);
                }
                NewLoadingDialog.dismissDialog();

                // A null value leaves the earlier content and the error view unchanged. The error
                // view is driven separately by serviceError.
                if (info != null) {
                    emptyOrErrorView.hideView();
                    collectionIcon.setVisibility(View.VISIBLE);

                    headView.bindData(info);
                    List<Object> dataSource = adapter.gainDataSource();
                    // The list is cleared and refilled each time, so a reload replaces the items
                    // instead of appending to them.
                    dataSource.clear();
                    if (info.imageDescBean != null) {
                        dataSource.add(info.imageDescBean);
                    }
                    // The parameter item is added only when there is at least one param. Its
                    // goodsNo and description stay unset when deviceDetailDesBean is absent.
                    if (!CollectionUtils.isEmpty(info.params)) {
                        DeviceDetailInfo.DeviceParamsBeanWrapper beanWrapper = new DeviceDetailInfo.DeviceParamsBeanWrapper();

                        // 注意这后面的属性表信息
                        if (info.deviceDetailDesBean != null) {
                            beanWrapper.goodsNo = info.deviceDetailDesBean.goodsNo;
                            beanWrapper.productDes = info.deviceDetailDesBean.goodsProperty5;
                        }

                        beanWrapper.list = info.params;
                        dataSource.add(beanWrapper);
                    }
                    adapter.notifyDataSetChanged();

                    bottomView.bindData(info);

                    // 添加足迹
                    if (!CollectionUtils.isEmpty(info.skuInfoList) && info.deviceDetailDesBean != null) {
                        viewModel.addFootprint(info.deviceDetailDesBean, info.skuInfoList.get(0));

                        // 注意，这里需要先对skuCode赋值，然后再去使用skuCode相关操作
                        if (!TextUtils.equals(info.deviceDetailDesBean.goodsPro, "01")) {
                            String skuCode = info.skuInfoList.get(0).skuCode;
                            viewModel.skuCode = skuCode;
                            collectViewModel.skuCode = skuCode;
                            collectViewModel.queryCollectStatus(MainEngineDetailActivity.this);
                        }
                    }
                }
            }
        });
        viewModel.serviceError.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean error) {
                emptyOrErrorView.showView(error);
            }
        });

        // 收藏相关
        collectViewModel = new ViewModelProvider(this).get(DetailCollectViewModel.class);
        collectViewModel.collectType = "3";
        collectViewModel.collectStatus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean collected) {
                collectionIcon.setImageResource(collected ? R.mipmap.ic_collected_with_shadow :
                        R.mipmap.ic_uncollect_with_shadow);
            }
        });

        // Called last, after both ViewModels and all observers exist, so the deviceDetail observer
        // can reach collectViewModel.
        loadData();
    }

    public final void loadData() {
        // Shows the dialog that the deviceDetail observer dismisses. The retry handler also
        // reloads through this method.
        NewLoadingDialog.showDialog(this, this);

        viewModel.loadDeviceDetail(this);
    }

    @Override
    public void initView() {
        FloatViewManager.SingletonHolder.instance.recordActivityName(this);

        bottomView = findViewById(R.id.detailBottomView);
        emptyOrErrorView = findViewById(R.id.emptyOrErrorView);

        frameworkView = findViewById(R.id.frameworkView);
        navController = findViewById(R.id.navController);
        ViewGroup.LayoutParams layoutParams = navController.getLayoutParams();
        // Bar height is the status bar height plus 44dp; for example, a 24dp status bar gives
        // 68dp. The bar's bottom edge is the line that tab switching and tab scrolling measure
        // against.
        layoutParams.height = CollectionUtils.getStatusBarHeight() + AppUtils2.dpToPx(44.0F);

        adapter = new ProductTemplateAdapter(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        headView = new MainEngineDetailHeadView(this);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params);
        // headView becomes the adapter's header and also observes this activity's lifecycle.
        adapter.addHeaderView(headView);
        getLifecycle().addObserver(headView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTabs(recyclerView, dy);
            }
        });

        tabLayout = findViewById(R.id.navTabLayout);
        String[] tabItems = {"商品", "详情", "参数"};
        for (String tabItem : tabItems) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView textView = new TextView(this);
            textView.setText(tabItem);
            textView.setTextAppearance(R.style.detail_top_tab);
            // Clicking a tab's text goes to DetailNavigateListener with that label, while tab
            // selection changes go to TabSelectListener.
            textView.setOnClickListener(new DetailNavigateListener(this, tabItem));
            tab.setCustomView(textView);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        collectionIcon = findViewById(R.id.ivCollection);
    }

    public final void updateTabs(RecyclerView recyclerView, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Example: with a 600px banner, scrolls of 400 and 250 give 650 and the bar turns white.
        // Scrolling back 100 gives 550 and it turns transparent again. Nothing changes while the
        // banner height is 0 or less.
        scrollOffset += dy;
        int bannerHeight = headView.getBannerHeight();
        if (bannerHeight > 0) {
            navController.setBackgroundColor(scrollOffset >= bannerHeight ?
                    Color.WHITE : Color.TRANSPARENT);
        }

        // Tab显示的意义在于当前位置的详情/参数头部部分进入可视范围
        int tabsBottom = navController.getBottom();
        // 判断详情部分是否到达可视范围
        int detailPosition = adapter.getRealPosition(10);
        if (detailPosition >= 0) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(detailPosition);
            // A null holder means the detail item is not laid out. Visibility is then left as it
            // is and the parameter check still runs.
            if (viewHolder != null) {
                if (viewHolder.itemView.getTop() <= tabsBottom) {
                    if (tabLayout.getVisibility() != View.VISIBLE) {
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                    if (tabLayout.getSelectedTabPosition() != 1) {
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                    }
                } else {
                    // While the detail item is below the bar, the tabs are hidden and the
                    // parameter check is skipped.
                    tabLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }

        // 判读参数信息顶部是否到达可视范围
        int paramsPosition = adapter.getRealPosition(11);
        if (paramsPosition < 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(paramsPosition);
        if (viewHolder == null) {
            return;
        }
        if (viewHolder.itemView.getTop() <= tabsBottom) {
            if (tabLayout.getVisibility() != View.VISIBLE) {
                tabLayout.setVisibility(View.VISIBLE);
            }
            if (tabLayout.getSelectedTabPosition() != 2) {
                tabLayout.selectTab(tabLayout.getTabAt(2));
            }
        }
    }

    public final void scrollToTab(String tabItem) {
        // An unknown label keeps -1 and nothing scrolls. The first tab targets position 0, the
        // header.
        int position = -1;
        switch (tabItem) {
            case "商品":
                position = 0;
                break;
            case "详情":
                position = adapter.getRealPosition(10);
                break;

            case "参数":
                position = adapter.getRealPosition(11);
                break;
            default:
                break;
        }

        if (position < 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        // The scroller is given the bar's bottom edge together with the target position.
        RecyclerView.SmoothScroller smoothScroller = new OffsetSmoothScroller(
                this, navController.getBottom());
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void initListener() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        collectionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectViewModel != null) {
                    // Only a TRUE status cancels. A false status, or no value yet, goes to
                    // collect.
                    if (Boolean.TRUE.equals(collectViewModel.collectStatus.getValue())) {
                        collectViewModel.cancelCollect(MainEngineDetailActivity.this);
                    } else {
                        DeviceDetailInfo deviceDetailInfo = viewModel.deviceDetail.getValue();
                        // Collecting needs loaded details, so before the first value arrives a tap
                        // does nothing.
                        if (deviceDetailInfo != null && deviceDetailInfo.deviceDetailDesBean != null) {
                            String price = String.valueOf(deviceDetailInfo.deviceDetailDesBean.pricesetNprice);
                            String dataPic = ApiUrls.getImageUrl(deviceDetailInfo.deviceDetailDesBean.dataPic);
                            collectViewModel.collect(MainEngineDetailActivity.this,
                                    deviceDetailInfo.deviceDetailDesBean.goodsName, price, dataPic);
                        }
                    }
                }
            }
        });

        findViewById(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a skuCode, from the intent or the first SKU, a share tap does nothing.
                if (TextUtils.isEmpty(viewModel.skuCode)) {
                    return;
                }

                // Logged-out users are sent to the login page, and sharing then needs another tap.
                if (!ToastUtils2.isLogin()) {
                    // 登录
                    RouterNavigator.openPage(MainEngineDetailActivity.this,
                            "cpshopping://login/loginpage", 2);
                } else {
                    DeviceDetailInfo deviceDetailInfo = viewModel.deviceDetail.getValue();
                    if (deviceDetailInfo != null && deviceDetailInfo.deviceDetailDesBean != null) {
                        String shareTitle = deviceDetailInfo.deviceDetailDesBean.goodsName;
                        if(TextUtils.isEmpty(shareTitle)){
                            // An empty product name falls back to "Share". The description is the
                            // class-tree name and full name joined by a space.
                            shareTitle = "Share";
                        }
                        String shareDesc = deviceDetailInfo.deviceDetailDesBean.classtreeName + " " + deviceDetailInfo.deviceDetailDesBean.classtreeFullName;
                        Map<String, Object> params = new HashMap<>();
                        params.put("goodsCode", viewModel.goodsCode);

                        // The link carries only goodsCode as a query parameter and is encoded
                        // before it goes into the share content.
                        String path = ApiUrls.buildUrl("/paas/bbc-cli-mobile-syzz/index.html#/host/pages/goodsDetail/index", params);
                        path = ApiUrls.encodeUrl(path);
                        WechatShareService wechatService = AppUtils2.getService(WechatShareService.class, "/cpshopping/service/wechat");

                        // If no share service is found, the tap does nothing.
                        if (wechatService != null) {
                            WechatShare wechatShare = (WechatShare) wechatService;
                            wechatShare.register(MainEngineDetailActivity.this);

                            ShareContent shareContent = new ShareContent();
                            shareContent.setFlag(0);
                            shareContent.setType("url");
                            shareContent.setContext(MainEngineDetailActivity.this);
                            shareContent.setContent(path);
                            shareContent.setTitle(shareTitle);
                            shareContent.showThumb = true;
                            shareContent.setDescroption(shareDesc);

                            wechatShare.showShareDialog(MainEngineDetailActivity.this, shareContent, true, false);
                        }
                    }
                }
            }
        });

        emptyOrErrorView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean isEmpty) {
                // Only the error state reloads, and a retry from the empty state is ignored.
                if (!isEmpty) {
                    // 重新加载数据
                    loadData();
                }
            }
        };
    }
}
