/*
 * Drives the account page shown by MineFragment. The constructor looks up the widgets in the
 * fragment's view, fills the order and account entry rows from inline JSON, sets up the device
 * summary grid and the recommendation grid, wires click and scroll listeners, and starts in the
 * logged-out header. loadUserData then branches on PayService.isLogin and issues MineModel
 * requests, handing this controller to each callback object, while public fields and static
 * forwarders such as parseUserInfoFor, setCollectionCount and setOrderTagCountFor let outside code
 * update the page. Taps on entries and header sections go through requestLoginStatus, so
 * navigation waits for MineManage's login check. The fragment's view must exist before
 * construction, since every lookup goes through getView().
 */
package com.selbelia.comp.shopping.module.mine.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selbelia.comp.module.framework.scheme.SchemeJumpimp;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.network.config.Gateway;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.onclicklistener.CallBack;
import com.selbelia.comp.module.ui.onclicklistener.ClickProxy;
import com.selbelia.comp.shopping.module.fragmentMine.R;
import com.selbelia.comp.shopping.module.mine.IMineLoginStatusCallback;
import com.selbelia.comp.shopping.module.mine.MineFragment;
import com.selbelia.comp.shopping.module.mine.MineManage;
import com.selbelia.comp.shopping.module.mine.adapter.DeviceItemAdapter;
import com.selbelia.comp.shopping.module.mine.adapter.MineItemHolderAdapter;
import com.selbelia.comp.shopping.module.mine.bean.ContractPageData;
import com.selbelia.comp.shopping.module.mine.bean.DataObj;
import com.selbelia.comp.shopping.module.mine.bean.DeviceBean;
import com.selbelia.comp.shopping.module.mine.bean.DeviceInfoBean;
import com.selbelia.comp.shopping.module.mine.bean.ImageBean;
import com.selbelia.comp.shopping.module.mine.bean.UserInformation;
import com.selbelia.comp.shopping.module.mine.model.MineModel;
import com.selbelia.comp.shopping.module.mine.widget.BntcountView;

import common.util.DisplayUtil;
import app.device.model.TitleItem;
import app.common.text.builder.SpanTextBuilder;
import app.features.shop.pages.mine.controller.callback.ItemSpacingDecoration;
import app.features.shop.pages.mine.controller.callback.ProfileCallback;
import app.features.shop.pages.mine.controller.callback.GoodsPoolCallback;
import app.features.shop.pages.mine.controller.callback.ChannelCallback;
import app.features.shop.pages.mine.controller.callback.CollectCallback;
import app.features.shop.pages.mine.controller.callback.StatisticsCallback;
import app.features.shop.pages.mine.controller.callback.SummaryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineControllerFragment implements CallBack, BntcountView.ClickListener, View.OnClickListener {
    /**
     * Log tag passed to PayService.logDebug.
     */
    public static final String TAG = MineControllerFragment.class.getName();
    /**
     * Badge beside the name: visible only for a userType 1 user whose quality is "merchant", and
     * hidden in every other case, including the logged-out header.
     */
    public TextView tagText;
    /**
     * Host fragment; its view supplies every widget, and its activity is the context for
     * navigation and MineModel requests.
     */
    public MineFragment fragment;
    public NestedScrollView rootScrollView;
    public LinearLayout orderEntryLayout;
    public LinearLayout accountEntryLayout;
    public LinearLayout customerOrderLayout;
    /**
     * Adapter for the two-column recommendation grid, constructed over recommendItems with this
     * controller.
     */
    public MineItemHolderAdapter recommendAdapter;
    /**
     * Null means no device data is held yet; showDefaultUserInfo and loadUserData only switch the
     * device section's visibility while it is null.
     */
    public DeviceInfoBean deviceInfo;
    public DeviceItemAdapter deviceItemAdapter;
    public RecyclerView deviceSummaryList;
    public FrameLayout addDeviceLayout;
    public ImageView deviceImage;
    public LinearLayout deviceNavLayout;
    public LinearLayout currentDeviceLayout;
    public LinearLayout loginTipLayout;
    public TextView currentDeviceText;
    /**
     * Filled with six summary tiles in the constructor, each starting at count "0".
     */
    public List<TitleItem> deviceItems = new ArrayList<>(6);
    public List<Object> recommendItems = new ArrayList<>();
    /**
     * Resets the header to the logged-out look: fixed name text, hidden tag and the default
     * avatar. The device section switches to the login tip only when deviceInfo is null, so device
     * views already showing data keep their state.
     */
    public final void showDefaultUserInfo() {
        PayService.logDebug(TAG,"showDefUserInfo");
        nameText.setText("请登录");
        tagText.setVisibility(View.GONE);
        PayService.loadImage(fragment.getActivity(), "https://assets.example/newImages/app/default_header.png", avatarImage);
        if (deviceInfo == null) {
            loginTipLayout.setVisibility(View.VISIBLE);
            currentDeviceLayout.setVisibility(View.GONE);
            addDeviceLayout.setVisibility(View.GONE);
            deviceSummaryList.setVisibility(View.GONE);
        }
    }
    /**
     * Joins url onto a hash-route base, turns the result into a full gateway URL and opens it
     * through SchemeJumpimp with jump flag 1; type 2 replaces the mobile base with the wealth
     * base, and any other type keeps the mobile base.
     */
    public final void openScheme(String url, int type) {
        // Type 2 routes to the wealth front end, others to the mobile web app
        String mPath = SpanTextBuilder.joinPath("/paas/bbc-cli-mobile-syzz/index.html#", url);
        if (type == 2) {
            mPath = SpanTextBuilder.joinPath("/super-front/wealth/#", url);
        }
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(fragment.getActivity(), Gateway.getFullUrl(mPath), null, 1);
    }

    /**
     * Parses jsonString as an array and appends one BntcountView per element to container, passing
     * add through to each view and this controller as its click listener. Null, empty or malformed
     * input adds nothing; if parsing fails partway, views already appended stay, because the
     * exception is only printed.
     */
    public final void addEntryViews(LinearLayout container, String jsonString, boolean add) {
        try {
            JSONArray jsonArray = JSON.parseArray(jsonString);
            if (null == jsonArray || jsonArray.size() <= 0) {
                return;
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element is re-serialized and bound to ImageBean, so an empty object {}
                // still produces a view, built from an ImageBean with default fields.
                ImageBean imageBean = JSON.parseObject(jsonObject.toJSONString(), ImageBean.class);
                container.addView(new BntcountView(fragment.getActivity(), imageBean, this, add));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by BntcountView.ClickListener; it is empty, so position callbacks trigger nothing.
     */
    @Override
    public void onClickPosition(int position) {

    }

    /**
     * Static forwarder to showDefaultUserInfo for code that only holds a controller reference.
     */
    public static void refreshDefaultUser(MineControllerFragment controller) {
        controller.showDefaultUserInfo();
    }

    /**
     * Static forwarder to openLoginPage.
     */
    public static void openLoginPageFor(MineControllerFragment controller) {
        controller.openLoginPage();
    }

    /**
     * Opens the login route directly, with no login check, passing fromPage=mine as its only
     * parameter and jump flag 2.
     */
    public final void openLoginPage() {
        HashMap params = SpanTextBuilder.toParamMap("fromPage", "mine");
        SchemeJumpimp.InstanceHolder.INSTANCE.jumpWithParams(fragment.getActivity(), "cpshopping://login/loginpage", params, 2);
    }

    /**
     * Maps header and device views to destinations. The collection, footprint and user sections
     * pass priority 1 to requestLoginStatus, the two device routes pass 2, and only the login tip
     * opens the login page without going through the check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user) {
            requestLoginStatus("/pages/mine/aboutMe", 1);
        } else if (id == R.id.ll_good_collection) {
            requestLoginStatus("/pages/collection_modules/shop/main?isindex=0", 1);
        } else if (id == R.id.ll_store_collection) {
            requestLoginStatus("/pages/collection_modules/shop/shops?isindex=1", 1);
        } else if (id == R.id.ll_footer_total) {
            requestLoginStatus("/pages/collection_modules/history/main", 1);
        } else if (id == R.id.mine_add_device_lay) {
            requestLoginStatus("/device/add", 2);
        } else if (id == R.id.mine_nav_lay) {
            requestLoginStatus("/device/list", 2);
        } else if (id == R.id.login_tip_lay) {
            openLoginPage();
        }
    }

    /**
     * Refreshes the whole page. Logged out, the header is reset and every counter is zeroed.
     * Logged in, the profile, channels, both collection lists, statistics, summary and three order
     * counts are requested. The goods pool is requested in both cases.
     */
    public final void loadUserData() {
        if (!PayService.isLogin()) {
            showDefaultUserInfo();
        } else {
            MineModel.getInstance().loadProfile(fragment.getActivity(), new ProfileCallback(this));
        }
        MineModel.getInstance().loadGoodsPool(fragment.getActivity(), new GoodsPoolCallback(this));
        // Login is read a second time here, so a state change between the two checks could mix
        // both branches.
        if (PayService.isLogin()) {
            // A logged-in user with no device data yet sees the add-device tile and the summary
            // grid in place of the login tip.
            if (deviceInfo == null) {
                loginTipLayout.setVisibility(View.GONE);
                currentDeviceLayout.setVisibility(View.GONE);
                addDeviceLayout.setVisibility(View.VISIBLE);
                deviceSummaryList.setVisibility(View.VISIBLE);
            }
            MineModel.getInstance().loadChannelList(fragment.getActivity(), new ChannelCallback(this));
            // The second argument is the collection type; setCollectionCount treats 0 as goods and
            // any other value as store, which matches these two calls.
            MineModel.getInstance().loadCollectList(fragment.getActivity(), 0, new CollectCallback(this, 0));
            MineModel.getInstance().loadCollectList(fragment.getActivity(), 1, new CollectCallback(this, 1));
            MineModel.getInstance().loadStatistics(fragment.getActivity(), new StatisticsCallback(this));
            MineModel.getInstance().loadSummary(fragment.getActivity(), new SummaryCallback(this));
            // Each call fills one order badge: index is the child position in orderEntryLayout,
            // and the string is the type filter given to loadContractList, e.g. index 1 is filled
            // from type "2,3".
            loadRecordCount(0, "1");
            loadRecordCount(1, "2,3");
            loadRecordCount(2, "5");
        } else {
            // Logged out, the three text counters show "0" and badges 0 to 2 are cleared; the
            // fourth and fifth order entries never get a count.
            footprintText.setText("0");
            goodsCollectText.setText("0");
            storeCollectText.setText("0");
            setOrderTagCount(0, 0);
            setOrderTagCount(1, 0);
            setOrderTagCount(2, 0);
        }
    }
    /**
     * Fills the header from a profile response string. Null input, unparsable JSON, a missing
     * inner payload or isSuccess false all end in showDefaultUserInfo.
     */
    public final void parseUserInfo(String data) {
        if (data == null) {
            showDefaultUserInfo();
            return;
        }
        try {
            DataObj dataObj = JSON.parseObject(data, DataObj.class);
            if (dataObj != null && dataObj.getDataObj() != null && dataObj.isSuccess()) {
                UserInformation info = dataObj.getDataObj();
                // The display name is userNickname when it is non-empty, otherwise userName; if
                // both are empty, the name text keeps whatever it showed before.
                String nickname = "";
                if (!TextUtils.isEmpty(info.getUserNickname())) {
                    nickname = info.getUserNickname();
                } else {
                    nickname = info.getUserName();
                }
                if (!TextUtils.isEmpty(nickname)) {
                    nameText.setText(nickname);
                }

                // Only the combination of userType 1 and quality "merchant" shows the tag and the
                // customer-order row.
                if (info.getUserType() == 1 && TextUtils.equals("merchant", info.getUserinfoQuality())) {
                    tagText.setVisibility(View.VISIBLE);
                    // Clearing the row before each rebuild stops repeated profile loads from
                    // stacking duplicate entries.
                    customerOrderLayout.removeAllViews();
                    customerOrderLayout.setVisibility(View.VISIBLE);
                    // One real entry followed by three empty objects, so the row holds four
                    // BntcountViews, the same count as the account row.
                    addEntryViews(customerOrderLayout, "[{\"vaule\":0,\"name\":\"客户订单\",\"iconUrl\":\"https://assets.example/newImages/app/kehudingdan.png\",\"path\":\"/pages/order/index/repalceOrder\"},{},{},{}]", true);
                } else {
                    tagText.setVisibility(View.GONE);
                    customerOrderLayout.removeAllViews();
                    customerOrderLayout.setVisibility(View.GONE);
                }
                // An empty image path falls back to the same default avatar that
                // showDefaultUserInfo uses.
                if (!TextUtils.isEmpty(info.getUserImgpath())) {
                    PayService.loadImage(fragment.getActivity(), info.getUserImgpath(), avatarImage);
                } else {
                    PayService.loadImage(fragment.getActivity(), "https://assets.example/newImages/app/default_header.png", avatarImage);
                }
                // A successful fill returns here, skipping both fallbacks below.
                return;
            }

            // The JSON parsed, but the payload was missing or isSuccess was false.
            showDefaultUserInfo();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception inside the try block.
        showDefaultUserInfo();
    }

    /**
     * Sets the badge on the child at index in orderEntryLayout. An index at or past the child
     * count, or a child that is not a BntcountView, is ignored; e.g. index 5 with five entries
     * does nothing.
     */
    public final void setOrderTagCount(int index, int count) {
        if (orderEntryLayout.getChildCount() > index && orderEntryLayout.getChildAt(index) instanceof BntcountView) {
            ((BntcountView) orderEntryLayout.getChildAt(index)).setTagCount(count);
        }
    }

     /**
      * Requests contracts filtered by type and shows the resulting recordCount on the order badge
      * at index.
      */
     public void loadRecordCount(final int index, String type) {
         MineModel.getInstance().loadContractList(fragment.getActivity(), type, new INetworRequestListener() {
             // The response body delivered to onFailure is parsed here for
             // dataObj.pageTools.recordCount.
             @Override
             public void onFailure(String data) {
                 try {
                     JSONObject jsonObject = JSON.parseObject(data);
                     if (jsonObject != null) {
                         String dataObj = jsonObject.getString("dataObj");
                         if (dataObj != null) {
                             ContractPageData pageData = JSON.parseObject(dataObj, ContractPageData.class);
                             // A page with no pageTools sets the badge to 0, not the previous
                             // count.
                             if (pageData != null && pageData.getPageTools() != null) {
                                 setOrderTagCountFor(MineControllerFragment.this, index, pageData.getPageTools().getRecordCount());
                                 return;
                             }

                             setOrderTagCountFor(MineControllerFragment.this, index, 0);
                             return;
                         }

                         // A body with no dataObj key returns without touching the badge, so it
                         // keeps its last value.
                         return;
                     }

                     // A null parse result sets the badge to 0.
                     setOrderTagCountFor(MineControllerFragment.this, index, 0);
                 } catch (Exception e) {
                     // Malformed JSON is only logged, and the badge keeps its last value.
                     e.printStackTrace();
                 }

             }

             // A response with an error code always sets the badge to 0, without parsing.
             @Override
             public void onFailureWithCode(String data, int code) {
                 setOrderTagCountFor(MineControllerFragment.this, index, 0);
             }
         });
     }

    /**
     * Every lookup dereferences fragment.getView(), so the fragment's view must already be
     * created. The constructor ends by showing the logged-out header, which stays until
     * loadUserData or a profile response replaces it.
     */
    public MineControllerFragment(MineFragment fragment) {
        this.fragment = fragment;
        NestedScrollView nestedScrollView = (NestedScrollView) this.fragment.getView().findViewById(R.id.mine_root_lay);
        this.rootScrollView = nestedScrollView;
        ImageView imageView = (ImageView) this.fragment.getView().findViewById(R.id.image);
        this.orderEntryLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.line1);
        // Order row: five entries with add set to false, while the account and customer rows pass
        // true; children 0 to 2 are the badges that loadRecordCount updates.
        addEntryViews(this.orderEntryLayout, "[{\"vaule\":0,\"name\":\"待支付\",\"iconUrl\":\"https://assets.example/images/other/daifukuan.png\",\"path\":\"/pages/order/index/main?dataState=1\"},{\"vaule\":0,\"name\":\"待收货\",\"iconUrl\":\"https://assets.example/newImages/app/daishouhuo.png\",\"path\":\"/pages/order/index/main?dataState=2\"},{\"vaule\":0,\"name\":\"已完成\",\"iconUrl\":\"https://assets.example/images/other/yiwancheng.png\",\"path\":\"/pages/order/index/main?dataState=4\"},{\"vaule\":0,\"name\":\"售后服务\",\"iconUrl\":\"https://assets.example/images/other/shouhoufuwu.png\",\"path\":\"/pages/afterSales/index/main?delta=0\"},{\"vaule\":0,\"name\":\"全部订单\",\"iconUrl\":\"https://assets.example/images/other/quanbudingdan.png\",\"path\":\"/pages/order/index/main?dataState=0\"}]", false);
        this.accountEntryLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.line2);
        addEntryViews(this.accountEntryLayout, "[{\"vaule\":0,\"name\":\"地址管理\",\"iconUrl\":\"https://assets.example/newImages/app/location.png\",\"path\":\"/pages/address/list/index\"},{\"vaule\":0,\"name\":\"购物车\",\"iconUrl\":\"https://assets.example/newImages/app/cart.png\",\"path\":\"cpshopping://cart/cartpage\"},{\"vaule\":0,\"name\":\"我的优惠券\",\"iconUrl\":\"https://assets.example/newImages/app/youhuiquan.png\",\"path\":\"/pages/couponList/main\"},{\"vaule\":0,\"name\":\"设置管理\",\"iconUrl\":\"https://assets.example/newImages/app/shezhi.png\",\"path\":\"/pages/mine/setup\"}]", true);
        this.customerOrderLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.line3);
        this.addDeviceLayout = (FrameLayout) this.fragment.getView().findViewById(R.id.mine_add_device_lay);
        this.deviceImage = (ImageView) this.fragment.getView().findViewById(R.id.device_iv);
        this.deviceNavLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.mine_nav_lay);
        this.currentDeviceLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.mine_cur_device_lay);
        this.loginTipLayout = (LinearLayout) this.fragment.getView().findViewById(R.id.login_tip_lay);
        this.currentDeviceText = (TextView) this.fragment.getView().findViewById(R.id.mine_cur_device_tv);
        this.deviceSummaryList = (RecyclerView) this.fragment.getView().findViewById(R.id.line_summary);
        this.deviceItemAdapter = new DeviceItemAdapter(this.fragment.hostActivity);
        // Three columns, so the six summary tiles lay out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.hostActivity, 3);
        this.deviceSummaryList.setAdapter(this.deviceItemAdapter);
        this.deviceSummaryList.setLayoutManager(layoutManager);
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_deveice), "0", 1));
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_online_device), "0", 1));
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_offline_device), "0", 1));
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_audit_device), "0", 2));
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_device_manager), "0", 3));
        this.deviceItems.add(new TitleItem(this.fragment.hostActivity.getString(R.string.sub_title_black_user), "0", 4));
        // The six tiles are handed over and the adapter is notified, so the grid shows them before
        // any device data arrives.
        this.deviceItemAdapter.addItem(this.deviceItems);
        this.deviceItemAdapter.notifyDataSetChanged();
        RecyclerView recyclerView = (RecyclerView) this.fragment.getView().findViewById(R.id.recommend);
        // Two-column recommendation grid whose spacing decoration is given this controller.
        recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.hostActivity, 2));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        this.recommendAdapter = new MineItemHolderAdapter(this.fragment.hostActivity, this.recommendItems, this);
        if (this.recommendAdapter != null) {
            recyclerView.setAdapter(this.recommendAdapter);
        }
        View view;
        view = this.fragment.getView();
        // The same R.id.image view that was looked up into a local above, now kept as the avatar.
        this.avatarImage = view.findViewById(R.id.image);
        this.nameText = view.findViewById(R.id.tv_mine_name);
        this.footprintText = view.findViewById(R.id.tv_footprint);
        this.goodsCollectText = view.findViewById(R.id.tv_goods_collect);
        this.storeCollectText = view.findViewById(R.id.tv_store_collect);
        this.userLayout = view.findViewById(R.id.ll_user);
        // Each clickable section is wrapped in its own ClickProxy around this controller, which
        // implements CallBack.
        this.userLayout.setOnClickListener(new ClickProxy(this));
        this.goodsCollectionLayout = view.findViewById(R.id.ll_good_collection);
        this.goodsCollectionLayout.setOnClickListener(new ClickProxy(this));
        this.storeCollectionLayout = view.findViewById(R.id.ll_store_collection);
        this.storeCollectionLayout.setOnClickListener(new ClickProxy(this));
        this.addDeviceLayout.setOnClickListener(new ClickProxy(this));
        this.deviceNavLayout.setOnClickListener(new ClickProxy(this));
        this.loginTipLayout.setOnClickListener(new ClickProxy(this));
        this.footerTotalLayout = view.findViewById(R.id.ll_footer_total);
        this.footerTotalLayout.setOnClickListener(new ClickProxy(this));
        this.recommendText = view.findViewById(R.id.tv_recommend);
        this.tagText = view.findViewById(R.id.tvTag);
        this.titleLayout = view.findViewById(R.id.ll_mine_title);
        // Starts fully transparent, matching a scroll position of 0.
        this.titleLayout.setAlpha(0.0F);
        // The title bar fades in over the first 123dp of scrolling
        final float fadeDistance = DisplayUtil.dpToPx(123.0F);
        this.rootScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public final void onScrollChange(View view, int x, int scrollY, int oldX, int oldY) {
                // Alpha rises linearly with scroll and is held at 1 past fadeDistance; e.g. if
                // fadeDistance is 369px (123dp on a 3x screen), scrollY 123 gives about 0.33.
                if ((float)scrollY > fadeDistance) {
                    titleLayout.setAlpha(1.0F);
                } else {
                    titleLayout.setAlpha((float)scrollY / fadeDistance);
                }

            }
        });
        // Starts in the logged-out state before any request runs.
        showDefaultUserInfo();
    }

    /**
     * Header widgets assigned in the constructor; they are public, and setCollectionCount writes
     * goodsCollectText and storeCollectText through a controller reference.
     */
    public LinearLayout footerTotalLayout;
    public TextView goodsCollectText;
    public LinearLayout goodsCollectionLayout;
    public TextView footprintText;
    public LinearLayout userLayout;
    public ImageView avatarImage;
    public LinearLayout storeCollectionLayout;
    public TextView nameText;
    public LinearLayout titleLayout;
    public TextView storeCollectText;
    public TextView recommendText;

    public DeviceBean deviceBean;
    /**
     * Static accessor for the host fragment.
     */
    public static MineFragment getFragment(MineControllerFragment controller) {
        return controller.fragment;
    }

    /**
     * Static forwarder to openScheme, keeping its type rule.
     */
    public static void jumpToWebPage(MineControllerFragment controller, String uri, int type) {
        controller.openScheme(uri, type);
    }

     /**
      * Static forwarder to parseUserInfo, so a null result also falls back to the default header.
      */
     public static void parseUserInfoFor(MineControllerFragment controller, String result) {
        controller.parseUserInfo(result);
     }

    /**
     * Type 0 writes the goods collection count and any other value writes the store count; data is
     * shown exactly as given.
     */
    public static void setCollectionCount(MineControllerFragment controller, String data, int type) {
        if (type == 0) {
            controller.goodsCollectText.setText(data);
        } else {
            controller.storeCollectText.setText(data);
        }
    }

    /**
     * Static forwarder to setOrderTagCount, with the same bounds check.
     */
    public static void setOrderTagCountFor(MineControllerFragment controller, int index, int count) {
        controller.setOrderTagCount(index, count);
    }

    /**
     * When the clicked view's tag is an ImageBean, its path goes through the login check with
     * priority 1; a view with any other tag or no tag does nothing.
     */
    public void onItemClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof ImageBean) {
            ImageBean imageBean = (ImageBean) tag;
            requestLoginStatus(imageBean.getPath(), 1);
        }

    }

    /**
     * MineManage checks the login: a logged-in user is sent to the page, and anyone else to the
     * login page.
     */
    public final void requestLoginStatus(String uri, int priority) {
        // A new callback is created for each request, so concurrent checks keep their own uri and
        // priority.
        MineManage.getInstance().checkLoginStatus(fragment.getActivity(), new LoginStatusCallback(this, uri, priority));
    }

    /**
     * The page that MineManage opens once the login check passes: url with its jump flag.
     */
    public static class LoginStatusCallback implements IMineLoginStatusCallback {
        /**
         * Destination data is captured at construction in final fields, so one instance always
         * carries a single url and flag.
         */
        public final MineControllerFragment owner;
        public final String url;
        public final int flag;

        public LoginStatusCallback(MineControllerFragment owner, String url, int flag) {
            this.owner = owner;
            this.url = url;
            this.flag = flag;
        }
    }
}
