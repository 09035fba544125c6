/*
 * Drives the shop home page: it resolves the current store or device, loads the home rows for it,
 * and shows them in a nested RecyclerView under a rotating hot-search banner. Store changes come
 * from a DeviceStore listener and from the view model's deviceData, and both go through
 * applyStoreInfo. That method either embeds a device picker when the code is empty, or saves the
 * codes in the view model and reloads content. Each rowsData result renders its rows and then
 * requests hot-search words; the handler, on receiving message 1, parses hotSearchResponse into
 * flipper pages. onResume, attach and onStop track refresh time and page stay, and onDestroyView
 * unregisters EventBus and the store listener.
 */
package com.selbelia.comp.shopping.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.utils.RecyclerViewTrack;
import com.selbelia.comp.module.mainbox.fragment.DeviceSelectedFragment;
import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;
import com.selbelia.comp.module.ui.widget.recyclerview.NestedParentRecyclerView;
import com.selbelia.comp.shopping.home.R;
import com.selbelia.comp.shopping.home.bean.Rows;
import com.selbelia.comp.shopping.home.widget.HomePageExclusiveView;
import com.selbelia.comp.shopping.home.widget.HomePageHotView;
import com.selbelia.comp.shopping.home.widget.WrapContentLinearLayoutManager;
import com.selbelia.comp.shopping.module.domainservice.device.DeviceBean;
import com.selbelia.comp.shopping.module.domainservice.login.LoginStatusChangedBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.util.CollectionUtils;

import app.route.ToastUtils2;
import app.shop.api.ApiActionCallback;
import app.shop.api.MainBoxService;
import app.shop.analytics.BeaconEventReporter;
import app.shop.analytics.UserTracker;
import app.home.adapter.HomeMultiAdapter;
import app.home.service.CustomerServiceStatusListener;
import app.home.service.FragmentLifecycle;
import app.home.service.FragmentMessageCallback;
import app.home.viewmodel.HomeViewModel;
import app.config.ConfigServiceImpl;
import app.device.store.DeviceListener;
import app.device.store.DeviceStore;
import app.net.api.ApiUrls;
import app.net.client.NetworkRequesterImpl;
import app.net.client.RequestParams;
import app.api.service.SwitchService;
import app.device.ui.base.BaseListAdapter;
import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.DebouncedClickListener;
import e.o.a.c.o.click.OnClickPositionListener;
import app.ui.floating.FloatViewManager;
import e.o.a.c.o.router.RouterNavigator;
import app.exposure.ExposureListener;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMainFragment implements OnClickPositionListener, OnRefreshListener {
    public static final String TAG = HomeFragment.class.getName();
    public RecyclerViewTrack tracker;
    public NestedParentRecyclerView recyclerView;
    public DataEmptyOrErrorView emptyView;
    public SmartRefreshLayout refreshLayout;
    public TextView storeNameView;
    public FrameLayout checkDeviceContainer;
    public ViewFlipper hotSearchFlipper;
    /**
     * Passed to the adapter's constructor and refilled in place by showRows, which then notifies
     * the adapter.
     */
    public final List<Object> items = new ArrayList<>();
    public ImageView customerServiceButton;
    /**
     * CC页面停留时长埋点
     */
    public long pageStartTime = 0;
    /**
     * Runs on the main looper and reacts only to what == 1. hotSearchResponse must already be set.
     * A reply is ignored when its sysRecode is not "success" or its hotsList is empty.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                return;
            }
            if (AppUtils2.isEmpty(hotSearchResponse)) {
                return;
            }

            JSONObject jsonObj = JSON.parseObject(hotSearchResponse);
            String success = jsonObj.getString("sysRecode");
            if ("success".equals(success)) {
                JSONObject dataObj = jsonObj.getJSONObject("dataObj");
                if (AppUtils2.isEmpty(dataObj.getString("hotsList"))) {
                    return;
                }

                // Each hotsList entry adds its hotSearchWord in order. hotSearchWords and the
                // flipper children are therefore built in the same order, and the search click
                // relies on this to map getDisplayedChild to a word.
                List<JSONObject> hotSearchList = JSON.parseArray(dataObj.getString("hotsList"), JSONObject.class);
                final List<String> words = new ArrayList<>();
                for (JSONObject object : hotSearchList) {
                    words.add(object.getString("hotSearchWord"));
                }
                hotSearchWords = words;
                HomeFragment page = HomeFragment.this;
                ViewFlipper hotSearchFlipper = page.hotSearchFlipper;
                if (hotSearchFlipper != null) {
                    // Old pages are cleared before new ones are added, so a repeated response
                    // replaces the banner instead of appending to it.
                    hotSearchFlipper.removeAllViews();
                }
                // 控制flipper内添加的View
                int padding = AppUtils2.dp2px(12.0F);
                // All sizes are converted from dp. Each page has an 18 dp icon and padding of 8 dp
                // left and top, 12 dp right and 4 dp bottom.
                int iconSize = AppUtils2.dp2px(18.0F);
                int paddingBottom = AppUtils2.dp2px(4.0F);
                AppUtils2.dp2px(6.0F);
                int margin = AppUtils2.dp2px(8.0F);
                int color = Color.rgb(198, 0, 11);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each page stays for 5000 ms, so with three words the banner cycles every 15
                // seconds.
                hotSearchFlipper.setFlipInterval(5000);
                hotSearchFlipper.setInAnimation(page.hostActivity, R.anim.anim_come_in_v);
                hotSearchFlipper.setOutAnimation(page.hostActivity, R.anim.anim_get_out_v);
                for (int i = 0; i < words.size(); i++) {
                    LinearLayout layout = new LinearLayout(page.hostActivity);
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setPadding(margin, margin, padding, paddingBottom);
                    layout.setGravity(Gravity.CENTER);
                    ImageView imageView = new ImageView(page.hostActivity);
                    imageView.setImageResource(R.mipmap.hot_search);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                    TextView textView = new TextView(page.hostActivity);
                    textView.setText(words.get(i));
                    textView.setMaxEms(20);
                    // Each word is capped at the screen width minus 24 dp and shown on one line
                    // ending in an ellipsis, so a long word is cut off instead of wrapping.
                    textView.setMaxWidth(AppUtils2.getScreenWidth() - AppUtils2.dp2px(24.0F));
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine();
                    textView.setLines(1);
                    textView.setTextColor(color);
                    layout.addView(imageView);
                    layout.addView(textView);
                    hotSearchFlipper.addView(layout, params);
                }
                hotSearchFlipper.startFlipping();
            }
        }
    };
    public HomeMultiAdapter adapter;
    public View frameworkView;
    public HomeViewModel viewModel;
    public String hotSearchResponse;
    public List<String> hotSearchWords;
    public Fragment deviceFragment;
    public DeviceListener storeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.content_main_home, null);
    }

    @Override
    public void initView() {
        // Skips empty codes and codes equal to the current classCode or storeCode, so a repeat
        // notice for the current store does not reload. For example, with classCode "A" and
        // storeCode "M", code "A" is ignored, while code "B" calls applyStoreInfo("B", name, "M"),
        // keeping the old storeCode as the member code.
        storeListener = (code, name) -> {
            if (TextUtils.isEmpty(code)) {
                return;
            }

            if (TextUtils.equals(code, viewModel.classCode)
                    || TextUtils.equals(code, viewModel.storeCode)) {
                return;
            }
            applyStoreInfo(code, name, viewModel.storeCode);
        };
        // Removed again in onDestroyView. Without that removal, the shared DeviceStore instance
        // would keep calling back into a fragment whose view is gone.
        DeviceStore.instance.listeners.add(storeListener);
    }

    @Override
    public void initListener() {
        // Nothing is wired when there is no view, since the lookups below need it.
        View view = getView();
        if (view == null) {
            return;
        }

        view.findViewById(R.id.tvSearch)
                .setOnClickListener(v -> {
                    // Search parameters always carry from=1 and the tenant code. memberCode is
                    // added only when a store is known, and hotWord only when banner words exist.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("from", "1");
                    if (!AppUtils2.isEmpty(viewModel.storeCode)) {
                        params.put("memberCode", viewModel.storeCode);
                    }
                    if (hotSearchFlipper != null && !CollectionUtils.isEmpty(hotSearchWords)) {
                        // The displayed child index picks the matching word, because the handler
                        // builds both lists together in the same order.
                        int index = hotSearchFlipper.getDisplayedChild();
                        params.put("hotWord", hotSearchWords.get(index));
                    }
                    params.put("classtreeName", viewModel.tenantCode);
                    RouterNavigator.openPageWithParams(hostActivity, "cpshopping://search/searchpage", params, 2);
                });
        // Wrapped in DebouncedClickListener to guard against repeated taps. A user who needs to
        // log in is sent through checkLogin instead of the device picker.
        view.findViewById(R.id.switchStoreLayout).setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToastUtils2.needLogin()) {
                    // 跳转选择设备界面
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    RouterNavigator.openPage(hostActivity, "cpshopping://shop/deviceSelect", 2);
                } else {
                    viewModel.checkLogin(v.getContext());
                }
            }
        }));

        // Retry acts only when the error flag is false. It hides the placeholder and re-enters
        // onResume, which reloads the device or the content depending on classCode.
        emptyView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean error) {
                if (!error) {
                    emptyView.hideView();
                    onResume();
                }
            }
        };
        viewModel.deviceData.observe(getViewLifecycleOwner(), value -> {

            // A null device calls applyStoreInfo with empty strings, which leads to the embedded
            // device picker. Otherwise the classtree code, classtree name and member code are
            // applied.
            DeviceBean bean = (DeviceBean) value;
            if (bean == null) {
                applyStoreInfo("", "", "");
            } else {
                applyStoreInfo(
                        bean.getClasstreeCode(),
                        bean.getClasstreeName(),
                        bean.getMemberCode());
            }
        });
        viewModel.rowsData.observe(getViewLifecycleOwner(), value -> {
            // After rendering, any previous banner pages are removed and a GET for hot-search
            // words is sent for the current store. belongStoreCode is sent empty when no store is
            // known, and the reply goes to FragmentMessageCallback.
            List<Rows> rows = (List<Rows>) value;
            showRows(rows);
            HomeFragment page = HomeFragment.this;
            if (page.hotSearchFlipper != null && page.hotSearchFlipper.getChildCount() > 0) {
                page.hotSearchFlipper.removeAllViews();
            }
            // 加载热搜内容
            RequestParams params = new RequestParams();
            HashMap<String, Object> bodys = new HashMap<>();
            HashMap<String, Object> heads = new HashMap<>();
            heads.put("User-Agent", "CompShopping");
            bodys.put("belongStoreCode", "");
            if (!AppUtils2.isEmpty(page.viewModel.storeCode)) {
                bodys.put("belongStoreCode", page.viewModel.storeCode);
            }
            params.heads = heads;
            params.bodys = bodys;
            params.type = "get";
            params.url = ApiUrls.HOT_SEARCH_URL;
            params.handleRequestError = true;
            NetworkRequesterImpl.getInstance().sendRequest(params, new FragmentMessageCallback(page));
        });
        // An error makes the list INVISIBLE, so it keeps its layout space, and shows the
        // placeholder with the retry flag. The list being non-visible is what makes the next
        // onResume reload instead of only marking the refresh time.
        viewModel.errorData.observe(getViewLifecycleOwner(), value -> {
            Boolean retry = (Boolean) value;
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.showView(retry);
        });

        customerServiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加跳转到客服聊天窗口的代码。
                String url = "https://customer-service.example?channelKey=YOUR_CHANNEL_KEY&init=1";
                RouterNavigator.openPage(hostActivity, url, 1);
            }
        });
        // The customer-service switch is queried only when the config service can be obtained. The
        // cast assumes it is a ConfigServiceImpl, and CustomerServiceStatusListener receives the
        // result for this fragment.
        SwitchService configService =
                AppUtils2.getService(SwitchService.class, "/compshopping/framework/service/config");
        if (null != configService) {
            CustomerServiceStatusListener customerServiceStatusListener = new
                    CustomerServiceStatusListener(this);

            String key = "openCustomerServiceEntrence";

            ((ConfigServiceImpl) configService).getConfig(key, false, customerServiceStatusListener);
        }
    }

    /**
     * An empty code means no store. classCode is cleared and the loading dialog dismissed; if the
     * page is visible, a DeviceSelectedFragment is added to the check-device container and the
     * floating view is hidden. A non-empty code tears down that picker, stores the class code,
     * member code and name in the view model, shows the framework placeholder when no rows exist
     * yet, and reloads home content.
     */
    public final void applyStoreInfo(String code, String name, String memberCode) {
        new StringBuilder()
                .append("onGetStoreInfo code=").append(code)
                .append(",name=").append(name)
                .append(",memberCode=").append(memberCode)
                .append(",isVisible=").append(isVisible())
                .toString();
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        if (TextUtils.isEmpty(code)) {
            this.viewModel.classCode = "";
            NewLoadingDialog.dismissDialog();
            if ((getView() == null || !isVisible())) {
                return;
            }

            emptyView.hideView();
            // 新用户自主选择设备
            checkDeviceContainer = getView().findViewById(R.id.check_device_Container);
            // The child-count check stops repeated empty-code calls from stacking a second picker.
            if ((checkDeviceContainer != null) && checkDeviceContainer.getChildCount() <= 0) {
                MainBoxService service = (MainBoxService) AppUtils2.getService(
                        MainBoxService.class, "/compshopping/framework/service/main_box");
                if (service != null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    DeviceSelectedFragment fragment = new DeviceSelectedFragment();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.add(R.id.check_device_Container, fragment, null);
                    // commitAllowingStateLoss lets the add go through even after the state has
                    // been saved, at the cost of the add possibly not surviving a state restore.
                    transaction.commitAllowingStateLoss();
                    deviceFragment = fragment;
                }
                FloatViewManager.SingletonHolder.instance.updateVisibility(getActivity(), false);
            }

            return;
        }

        // Both the container's views and the stored picker fragment are removed, so a real store
        // replaces the picker.
        if ((checkDeviceContainer != null) && checkDeviceContainer.getChildCount() > 0) {
            checkDeviceContainer.removeAllViews();
        }
        if (deviceFragment != null) {
            // commit can throw once the state is saved. The exception is printed and the store
            // update below still runs.
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.remove(deviceFragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        viewModel.classCode = code;
        viewModel.storeCode = memberCode;
        // The name is stored as tenantCode, which the search click later sends as classtreeName.
        viewModel.tenantCode = name;
        storeNameView.setText(name);
        // The framework placeholder appears only on a first load. If rows are already shown, they
        // stay visible while the content reloads.
        if (adapter.getItemCount() == 0) {
            frameworkView.setVisibility(View.VISIBLE);
        }
        viewModel.loadHomeContent(hostActivity);
        FloatViewManager.SingletonHolder.instance.updateVisibility(getActivity(), true);
    }

    @Override
    public void initData() {

        if (getView() == null) {
            return;
        }
        // 设置首页占位图高度
        getView().findViewById(R.id.status_bar).getLayoutParams().height = AppUtils2.dp2px(48.0F);
        storeNameView = getView().findViewById(R.id.tvSwitchStore);
        recyclerView = (NestedParentRecyclerView) getView().findViewById(R.id.recyclerlist);
        emptyView = getView().findViewById(R.id.dataEmptyView);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        customerServiceButton = (ImageView) getView().findViewById(R.id.home_log_machine_customer_service);
        frameworkView = getView().findViewById(R.id.frameworkView);
        hotSearchFlipper = getView().findViewById(R.id.tvSearch_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity));
        int padding = AppUtils2.dp2px(15.0F) * -1;
        recyclerView.setStickyHeight(padding);
        adapter = new HomeMultiAdapter(hostActivity, items, R.layout.homeagepadapter);
        adapter.fragment = this;
        recyclerView.setAdapter(adapter);
        // Change animations are turned off and their duration set to zero, so the
        // notifyDataSetChanged in showRows redraws rows without a cross-fade.
        recyclerView.setAnimation(null);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.getItemAnimator().setChangeDuration(0L);
        }
        this.tracker = new RecyclerViewTrack(this.recyclerView);
        // Exposure tracking is tied to this fragment's lifecycle through FragmentLifecycle, and
        // each exposure is reported to ItemTrackCallback.
        this.tracker.startTrack(new FragmentLifecycle(this), new ItemTrackCallback());
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Pairs with the register in onCreateView. A recreated view registers again, and EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().unregister(this);
        if (this.storeListener != null) {
            DeviceStore.instance.listeners.remove(this.storeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden page only makes a tracking call. A visible page already showing rows just marks
        // the refresh time. Otherwise the loading dialog is shown if the list is empty, and either
        // the device is loaded first when no class code is known, or home content is loaded
        // directly.
        if (!this.isVisible()) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            return;
        }
        if (adapter.getItemCount() > 0 && recyclerView.getVisibility() == View.VISIBLE) {
            viewModel.markRefreshTime();
            return;
        }

        if (adapter.getItemCount() == 0) {
            NewLoadingDialog.showDialog(hostActivity, this.getViewLifecycleOwner());
        }
        if (viewModel != null) {
            if (TextUtils.isEmpty(viewModel.classCode)) {
                viewModel.loadDevice();
            } else {
                viewModel.loadHomeContent(hostActivity);
            }
        }
    }

    @Override
    public void attach(ApiActionCallback callback) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // attach with this fragment starts the stay timer. Any other callback reports the stay and
        // checks whether content needs refreshing.
        if (this == callback) {
            pageStartTime = System.currentTimeMillis();
            BaseListAdapter baseListAdapter = adapter;
            if (baseListAdapter != null && baseListAdapter.getItemCount() > 0) {
                viewModel.markRefreshTime();
            }
        } else {
            // CC页面停留时长
            if (pageStartTime > 0) {
                // Elapsed time is sent in whole seconds; for example, 90,500 ms gives a time of
                // 90. The report is skipped if the timer was never started.
                int durationInMillis = (int) ((System.currentTimeMillis() - pageStartTime) / 1000);
                Map<String, String> params = new HashMap<>();
                params.put("time", String.valueOf(durationInMillis));
                params.put("page_name", "商城首页");
                params.put("homepage_leave_type", "2");
                BeaconEventReporter.reportEvent(hostActivity, "HomePageShow", params);
            }
            if (viewModel != null) {
                viewModel.checkRefreshTimeout();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshFinisher) {
        reloadData();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showRows(List<Rows> allList) {
        frameworkView.setVisibility(View.GONE);
        frameworkView.setBackground(null);
        NewLoadingDialog.dismissDialog();
        refreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(allList)) {
            if (this.adapter.getItemCount() <= 0) {
                emptyView.showView(true);
            }
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.hideView();
        boolean isInit = items.isEmpty();
        items.clear();
        items.addAll(allList);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

        if (isInit) {
            viewModel.markRefreshTime();
        }
    }

    /**
     * Reloads content for the stored codes without re-resolving the device. The pull-to-refresh
     * indicator is finished by showRows.
     */
    public void reloadData() {
        if (this.viewModel != null) {
            this.viewModel.loadHomeContent(hostActivity);
        }
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // checkRefreshTimeout runs on every stop, just as it does when attach reports leaving the
        // page.
        this.viewModel.checkRefreshTimeout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(LoginStatusChangedBean bean) {
        if (bean.isLogin() != 1 && !TextUtils.isEmpty(viewModel.classCode)) {
            viewModel.loadHomeContent(hostActivity);
        } else {
            viewModel.loadDevice();
        }
    }

    /**
     * For each exposed position, reads the row from the adapter, builds a log text, and for the
     * types YJY and selfDevice looks up the cached view under key 4 or 10. Each row at an exposed
     * position must have a non-null conttitleType.
     */
    public class ItemTrackCallback implements ExposureListener {

        public ItemTrackCallback() {super();}

        @Override
        public void onExposed(int position, long time) {

            if (null != adapter) {

                Long staySeconds = Long.valueOf(time);
                Rows rows = (Rows) adapter.items.get(position);
                String message = "position-> " + position + " time->" + staySeconds + " rows.getConttitleType() =>" + rows.getConttitleType();

                if (rows.getConttitleType().equals("YJY")) {
                    HomePageHotView homePageHotView = (HomePageHotView) adapter.viewCache.get(4);

                } else if (rows.getConttitleType().equals("selfDevice")) {
                    HomePageExclusiveView homePageExclusiveView = (HomePageExclusiveView) adapter.viewCache.get(10);

                }
            }
        }

        @Override
        public void onHidden(int position) {}
    }

}
