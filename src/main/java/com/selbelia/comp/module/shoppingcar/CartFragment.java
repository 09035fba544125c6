/*
 * Shows the shopping cart: a three-level list of rows, packages and goods, a footer with totals
 * and a checkout button, and a manage mode for deleting goods. The CartCheckout built in initView
 * gets a string callback. That callback parses the cart response into DataObj, and bindCartData
 * fills the adapter, title, footer and select-all box from it. onResult switches to the login
 * prompt when the user is not logged in. The static manageMode flag, the rows list and each good's
 * check fields are shared state. The delete, select-all and checkout handlers all walk those
 * nested rows, then call the goods API or open a page.
 */
package com.selbelia.comp.module.shoppingcar;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.shoppingcar.bean.BaseBeanCart;
import com.selbelia.comp.module.shoppingcar.bean.DataObj;
import com.selbelia.comp.module.shoppingcar.bean.Row;
import com.selbelia.comp.module.shoppingcar.bean.RowShoppingpackageList;
import com.selbelia.comp.module.shoppingcar.bean.ShoppingGoodsList;
import com.selbelia.comp.module.ui.base.BaseMainFragment;
import com.selbelia.comp.module.ui.bean.BaseBean;
import com.selbelia.comp.module.ui.widget.DataEmptyOrErrorView;
import com.selbelia.comp.module.ui.widget.NewLoadingDialog;

import app.net.callback.StringCallback;
import app.shoppingcar.callback.CartActionListener;
import app.shoppingcar.callback.CartResultCallback;
import app.cart.list.CartItemCallback;
import app.cart.list.ShoppingPackageAdapter;
import cart.checkout.CartCheckout;
import app.cart.dialog.ConfirmDialog;
import app.cart.api.GoodsApi;
import e.o.a.c.o.upgrade.MainHandlerHolder;
import app.shop.api.ApiActionCallback;
import app.shop.analytics.UserTracker;
import app.text.TextHelper;
import app.route.ToastUtils2;
import app.util.AppUtils2;
import common.util.CommonUtils;
import e.o.a.c.o.router.RouterNavigator;
import app.net.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The CheckoutListener part is onResult, which receives the login state.
 */
public class CartFragment extends BaseMainFragment implements CartCheckout.CheckoutListener {

    public static final String TAG = CartFragment.class.getName();

    /**
     * Static, so every instance shares it and it outlives any one fragment. onCreateView resets it
     * to false, and onResume sets it to the resumed cart's own mode.
     */
    public static boolean manageMode = false;

    public TextView titleText;
    public ShoppingPackageAdapter cartAdapter;
    public List<Row> rows;

    public TextView checkoutText; //结算
    public TextView discountText;
    public TextView manageText; // 管理按钮
    public TextView moneyText;
    public DataEmptyOrErrorView emptyOrErrorView;

    public CartCheckout cartRequest;
    public LinearLayout footerLayout;
    // 普通状态 非管理
    public LinearLayout moneyLayout;
    // 管理状态
    public LinearLayout deleteLayout; // 删除

    public CheckBox selectAllBox;
    public CartListener listener;

    public ConstraintLayout unloadLayout;
    public Button loadButton;
    public FrameLayout backLayout;
    /**
     * Counts goods across all rows and packages, and is recounted from zero on each bindCartData.
     */
    public int itemCount = 0;
    /**
     * Pay price of the last bound cart as text, reported together with the goods count when
     * checkout is clicked.
     */
    public String payPrice;
    /**
     * Set from the fromDetail argument in onCreateView. When true, onResume reloads even if the
     * fragment is not visible, and initListener shows the back button.
     */
    public boolean fromDetail = false;
    /**
     * Receives selection changes and errors from the cart list adapter.
     */
    public final CartItemCallback loadCallback = new CartFragmentCallback() {
        @Override
        public void onSelectChanged(boolean selected) {
            // Only clears the select-all box; a true value leaves the box as it is.
            if (!selected) {
                selectAllBox.setChecked(false);
            }
        }

        @Override
        public void onError(String errorMsg, int errorCode) {
            // Any error closes the loading dialog; only codes 1001 and 1002 also get a message.
            NewLoadingDialog.dismissDialog();
            showDeleteError(errorCode);
        }

    };

    /**
     * The callback the cart list adapters get: selection changes and request errors of the list
     * reach this fragment through it.
     */
    public abstract class CartFragmentCallback implements CartItemCallback {
        /**
         * Gives implementations the enclosing fragment instance.
         */
        public final CartFragment fragment = CartFragment.this;

        public abstract void onSelectChanged(boolean selected);

        public abstract void onError(String errorMsg, int errorCode);
    }

    /**
     * Shows a message for the error codes 1001 and 1002.
     *
     * @param errorCode error code of the request
     */
    public final void showDeleteError(int errorCode) {
        if (errorCode == 1001 || errorCode == 1002) {
            ToastUtils2.show(hostActivity, hostActivity.getString(R.string.cart_msgsage));
        }
    }

    /**
     * Delete things from the cart
     *
     * @param goodsIdList Item IDs
     */
    public final void deleteGoods(List<Integer> goodsIdList) {
        // This dialog is dismissed here only on failure. After a successful delete it stays up for
        // the cart reload, whose callback closes it.
        NewLoadingDialog.showDialog(this);
        HashMap<String,Object> hashMap = new HashMap<>();
        // The ids go as one JSON array string, e.g. ids 5 and 9 become "[5,9]".
        hashMap.put("goodsid", JSON.toJSONString(goodsIdList));
        GoodsApi.Holder.INSTANCE.deleteGoods(hostActivity, hashMap, new StringCallback() {
            @Override
            public void onError(String message, int errorCode) {
                NewLoadingDialog.dismissDialog();
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                // isAdded guards getString and getActivity, which need the fragment attached.
                if ((errorCode == 1001 || errorCode == 1002) && isAdded()) {
                    ToastUtils2.show(CartFragment.this.getActivity(), getString(R.string.cart_Nonetwork_Msg));
                }
            }

            @Override
            public void onSuccess(String s) {
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                BaseBean parseObject = (JSON.parseObject(s, BaseBean.class));
                // A successful delete reloads the cart, so the list, totals and title are rebuilt
                // without the removed goods.
                if (parseObject.isSuccess()) {
                    if (cartRequest != null) {
                        cartRequest.loadCart();
                    }
                    ToastUtils2.show(getContext(), getString(R.string.cart_delonSuccess));
                } else {
                    NewLoadingDialog.dismissDialog();
                    ToastUtils2.show(getContext(), getString(R.string.cart_del_ordfer_fail));
                }
            }
        });
    }

    /**
     * Static forwarder to the instance method of the given fragment; the deleteGoods forwarder
     * below works the same way.
     */
    public static void showDeleteError(CartFragment fragment, int errorCode) {
        fragment.showDeleteError(errorCode);
    }

    public static void deleteGoods(CartFragment fragment, List<Integer> goodsIdList) {
        fragment.deleteGoods(goodsIdList);
    }

    // 显示未加载视图（含登录按钮）
    public void showUnloadState() {
        // Clearing the adapter rows empties the list. The footer and manage button are hidden,
        // since there is nothing to pay for or manage.
        cartAdapter.rows = null;
        cartAdapter.notifyDataSetChanged();
        emptyOrErrorView.hideView();
        unloadLayout.setVisibility(View.VISIBLE);
        manageText.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    // 当前页面被选中时刷新数据
    @Override
    public void attach(ApiActionCallback tab) {
        // Reloads only when the selected tab is this fragment; any other tab is ignored.
        if (this == tab) {
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            if (cartRequest != null) {
                NewLoadingDialog.showDialog(this);
                cartRequest.loadCart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cart opened meanwhile may have reset the shared flag; this cart's view sets it again.
        manageMode = deleteLayout != null && deleteLayout.getVisibility() == View.VISIBLE;
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
        // Carts opened with fromDetail reload on every resume; otherwise only when the fragment is
        // visible.
        if (fromDetail || isVisible()) {
            if (cartRequest != null) {
                NewLoadingDialog.showDialog(this);
                cartRequest.loadCart();
            }
        }
    }


    // 显示空数据界面 非登录
    public void showEmptyState(boolean show) {
        // Callers pass true for an empty cart or empty response, and false after a 1001 or 1002
        // error.
        cartAdapter.rows = null;
        cartAdapter.notifyDataSetChanged();
        emptyOrErrorView.showView(show);
        unloadLayout.setVisibility(View.GONE);
        manageText.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    // 加载购物车数据
    public void bindCartData(DataObj result) {
        // A null result, e.g. when the dataObj JSON parses to null, shows the empty state.
        if (result == null) {
            showEmptyState(true);
            return;
        }
        // Kept as text for reportCheckoutClick in the checkout handler.
        payPrice = String.valueOf(result.getPayPrice());
        moneyText.setText(String.format(getString(R.string.cart_total) + "", result.getPayPrice()));
        if (result.getDisMoney() > 0) {
            String discountFormat = getString(R.string.cart_discount);
            discountText.setText(String.format(discountFormat + "", result.getDisMoney()));
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }
        // The checkout button takes one of two colour resources, depending on whether the summed
        // money is zero.
        checkoutText.setBackgroundColor(CommonUtils.getColor(result.getSumMoney() == 0 ? com.selbelia.comp.module.ui.R.color.cart_44C6000B : com.selbelia.comp.module.ui.R.color.cart_C6000B));
        rows = result.getShoppingInfoPage().getRows();
        if (rows == null || rows.size() == 0) { // 0 购物车为空
            // An empty list is set on the adapter, but showEmptyState then sets the adapter rows
            // back to null.
            cartAdapter.rows = new ArrayList<>();
            cartAdapter.notifyDataSetChanged();
            showEmptyState(true);
        } else { // 数据展示 购物车不为空
            cartAdapter.rows = rows;
            cartAdapter.notifyDataSetChanged();
            if (rows.size() > 0) showContent();
            // 已选商品 id
            List<Integer> ids = new ArrayList<>();
            // 默认为选择状态
            boolean selectState = true;
            itemCount = 0;
            for (Row row : rows) { // 外层数据
                List<RowShoppingpackageList> shoppingpackageList = row.getShoppingpackageList(); // 中间层数据
                for (RowShoppingpackageList rowShoppingpackageList : shoppingpackageList) {
                    List<ShoppingGoodsList> shoppingGoodsList = rowShoppingpackageList.getShoppingGoodsList(); // 内层数据

                    for (ShoppingGoodsList shoppingGoodList : shoppingGoodsList) {
                        // For 3 goods of which 2 have check 0, itemCount is 3 and ids holds 2
                        // entries. The select-all box ends unchecked, the title shows 3 and the
                        // checkout button shows 2.
                        itemCount++;
                        int shoppingGoodsCheck = shoppingGoodList.getShoppingGoodsCheck();
                        int shoppingGoodsId = shoppingGoodList.getShoppingGoodsId();
                        if (shoppingGoodsCheck == 0) { // 0 选中 其他 未选中
                            ids.add(shoppingGoodsId);
                        } else {
                            selectState = false;
                        }
                    }
                }
            }

            selectAllBox.setChecked(selectState);

            int selectSize = ids.size();

            // itemCount can be 0 here when rows exist but their packages hold no goods; the plain
            // title is then used.
            if (itemCount == 0) {
                titleText.setText(getText(R.string.cart_title));
            } else {
                titleText.setText(String.format(getText(R.string.cart_title_count) + "", itemCount));
            }

            // With nothing selected, the checkout button shows the go-checkout text without a
            // count.
            if (selectSize > 0) {
                checkoutText.setText(String.format(getText(R.string.cart_checkout) + "", selectSize));
            } else {
                checkoutText.setText(getText(R.string.cart_gocheckout));
            }
        }
    }

    @Override
    public void initView() {
        NewLoadingDialog.showDialog(this);
        // cartRequest gets this callback for its responses, and this fragment as the
        // CheckoutListener for onResult.
        cartRequest = new CartCheckout(hostActivity, new StringCallback() {
            @Override
            public void onError(String message, int errorCode) {
                // The handling is posted to mainHandler, so the view updates run from its queue
                // rather than inline in the callback.
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    NewLoadingDialog.dismissDialog();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // Other error codes only close the dialog and leave the current views as they
                    // are.
                    if ((errorCode == 1001 || errorCode == 1002) && isAdded()) {
                        ToastUtils2.show(CartFragment.this.getActivity(), getString(R.string.cart_Nonetwork_Msg));
                        showEmptyState(false);
                    }
                });
            }

            @Override
            public void onSuccess(String s) {
                MainHandlerHolder.MainHandlerInstanceHolder.INSTANCE.mainHandler.post(() -> {
                    NewLoadingDialog.dismissDialog();
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                    // An empty body shows the empty cart.
                    if (TextUtils.isEmpty(s)) {
                        showEmptyState(true);
                        return;
                    }
                    try {
                        BaseBeanCart result = JSON.parseObject(s, BaseBeanCart.class);
                        // A body that parses to null is dropped; the dialog is already closed.
                        if (result == null) {
                            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                            return;
                        }
                        if (result.isSuccess()) {
                            // A success without dataObj resets the title and checkout text to
                            // their plain forms before showing the empty cart.
                            if (result.getDataObj() == null) {
                                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                                checkoutText.setText(getText(R.string.cart_gocheckout));
                                titleText.setText(getText(R.string.cart_title));
                                showEmptyState(true);
                                return;
                            } else {
                                // dataObj is itself JSON text and is parsed a second time into
                                // DataObj.
                                DataObj dataObj = JSON.parseObject(result.getDataObj(), DataObj.class);
                                bindCartData(dataObj);
                            }
                        } else {
                            // A response that is not a success calls login on cartRequest. The
                            // null check skips it once onDestroy has cleared the request.
                            if (cartRequest != null) {
                                cartRequest.login();
                            }
                        }
                    } catch (Exception e) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        e.printStackTrace();
                    }
                });
            }
        }, this);
    }

    @Override // 设置点击事件
    public void initListener() {
        // 管理或者完成
        if (manageText != null) {
            manageText.setOnClickListener((v) -> {
                // The money layout's visibility holds the mode. When it is visible the cart is in
                // normal mode and a click enters manage mode; otherwise the click leaves it.
                if (moneyLayout.getVisibility() == View.VISIBLE) {
                    moneyLayout.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                    manageText.setText(R.string.cart_complete);
                    manageMode = true; // 管理模式
                    if (rows == null) {
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        return;
                    }
                    for (Row row : rows) {
                        List<RowShoppingpackageList> shoppingpackageList = row.getShoppingpackageList();
                        for (RowShoppingpackageList rowShoppingpackageList : shoppingpackageList) {
                            List<ShoppingGoodsList> shoppingGoodsList = rowShoppingpackageList.getShoppingGoodsList();
                            // Entering manage mode seeds the delete marks from the checkout
                            // selection: goods with check 0 start marked for deletion.
                            for (ShoppingGoodsList shoppingGoodList : shoppingGoodsList) {
                                boolean b = shoppingGoodList.getShoppingGoodsCheck() == 0;
                                shoppingGoodList.setShoppingGoodsDelectCheck(b);
                            }
                        }
                    }
                    cartAdapter.rows = rows;
                    cartAdapter.notifyDataSetChanged();
                } else {
                    moneyLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                    manageText.setText(R.string.cart_manage);
                    manageMode = false;
                    // Leaving manage mode reloads the cart, so the list is rebuilt from fresh
                    // data.
                    if (cartRequest != null) {
                        NewLoadingDialog.showDialog(this);
                        cartRequest.loadCart();
                    }
                }
            });
        }
        // 删除：弹出确认框
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener((v) -> {
                // Nothing to delete when no cart has been bound or the cart is empty.
                if (rows == null || rows.size() == 0) {
                    return;
                }
                List<Integer> deleteIdMap = new ArrayList<>(); // 要删除的商品 id
                for (Row row : rows) {
                    List<RowShoppingpackageList> shoppingpackageList = row.getShoppingpackageList();
                    for (RowShoppingpackageList rowShoppingpackageList : shoppingpackageList) {
                        List<ShoppingGoodsList> shoppingGoodsList = rowShoppingpackageList.getShoppingGoodsList();
                        for (ShoppingGoodsList shoppingGoodList : shoppingGoodsList) {
                            int account = shoppingGoodList.getShoppingGoodsId();
                            // Collects the ids marked for deletion, not the checkout check. With
                            // none, a hint is shown. Otherwise a ConfirmDialog is opened with a
                            // CartActionListener that holds the ids.
                            if (shoppingGoodList.isShoppingGoodsDelectCheck()) {
                                deleteIdMap.add(account);
                            }
                        }
                    }
                }
                if (deleteIdMap.size() == 0) {
                    ToastUtils2.show(getContext(), getString(R.string.cart_del_ordfer_msg));
                } else {
                    new ConfirmDialog(CartFragment.this.hostActivity,"", new CartActionListener(this,deleteIdMap)).show();
                }
            });
        }

        if (loadButton != null) {
            loadButton.setOnClickListener((v) -> {
                // Opens the login page with fromPage=cart using the checkout's context. Nothing
                // happens once cartRequest has been cleared in onDestroy.
                CartCheckout checkout = cartRequest;
                if (checkout != null) {
                    HashMap<String, Object> loginParams = new HashMap<>();
                    loginParams.put("fromPage", "cart");
                    RouterNavigator.openPageWithParams(checkout.context, "cpshopping://login/loginpage", loginParams, 2);
                }
            });
        }

        // The back button appears only for carts opened with fromDetail, and it finishes the host
        // activity.
        if (fromDetail && backLayout != null) {
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener((v) -> {
                requireActivity().finish();
            });
        }

        if (null != selectAllBox) {
            selectAllBox.setOnClickListener((v) -> {
                // checkall is 1 when the box is now checked and 0 when it is unchecked.
                int checkall = selectAllBox.isChecked() ? 1 : 0;

                if (rows == null) {
                    UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                } else {
                    List<Integer> goodsIds = new ArrayList<>(); // 商品id
                    StringBuilder goodsIdsStr = new StringBuilder(); // 商品StringBuilder
                    for (Row row : rows) {
                        List<RowShoppingpackageList> shoppingpackageList = row.getShoppingpackageList();
                        for (RowShoppingpackageList rowShoppingpackageList : shoppingpackageList) {
                            List<ShoppingGoodsList> shoppingGoodsList = rowShoppingpackageList.getShoppingGoodsList();
                            for (ShoppingGoodsList shoppingGoodList : shoppingGoodsList) {
                                // In manage mode only the local delete marks change and the list
                                // redraws; nothing is sent.
                                if (manageMode) {
                                    shoppingGoodList.setShoppingGoodsDelectCheck(checkall != 0);
                                } else {
                                    goodsIds.add(shoppingGoodList.getShoppingGoodsId());
                                    // In normal mode every good's id is collected, selected or
                                    // not.
                                    goodsIdsStr.append(String.format("%s,", shoppingGoodList.getShoppingGoodsId()));
                                }
                            }
                        }
                    }

                    if (manageMode) {
                        cartAdapter.rows = rows;
                        cartAdapter.notifyDataSetChanged();
                    } else {
                        // Drops the trailing comma: ids 12 and 34 give "12,34," and then "12,34";
                        // with no ids the string is empty.
                        String shoppingGoodsIdStr = goodsIdsStr.length() > 0 ? goodsIdsStr.substring(0, goodsIdsStr.length() - 1) : "";
                        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                        if (goodsIds.size() != 0) {
                            HashMap<String, Object> hashMap = TextHelper.singletonMap("shoppingGoodsIdStr", shoppingGoodsIdStr);
                            // checkState is the inverse of checkall, matching the list's rule that
                            // 0 means selected: a checked box sends 0. CartResultCallback receives
                            // this fragment to handle the result.
                            hashMap.put("checkState", 1 ^ checkall);
                            GoodsApi.Holder.INSTANCE.updateGoods(getContext(), hashMap, new CartResultCallback(CartFragment.this));
                        }
                    }
                }
            });
        }

        // Unlike the other listeners this one has no null check, so initData must have found
        // emptyOrErrorView before initListener runs.
        emptyOrErrorView.clickListener = new DataEmptyOrErrorView.OnRetryListener() {
            @Override
            public void onRetry(boolean isEmpty) {
                // isEmpty true opens the home page tab; otherwise onResume runs again to retry the
                // load.
                if (isEmpty) {
                    HashMap<String,Object> toMap = TextHelper.singletonMap("KEY_FRAGMENT_ID", "compshopping/main/tab/homepage");
                    RouterNavigator.openPageWithParams(hostActivity, "cpshopping://home/homepage", toMap, 0x2);
                } else {
                    CartFragment.this.onResume();
                }
            }
        };

        if (checkoutText != null) {
            checkoutText.setOnClickListener((v) -> {
                // Without bound rows a select-item hint is shown; an empty list returns silently.
                if (rows == null) {
                    ToastUtils2.show(getContext(), getString(R.string.cart_selecctcheck));
                    return;
                }
                if (rows == null || rows.size() == 0) {
                    return;
                }
                // 数据 数量
                List<Integer> goodsIds = new ArrayList<>();
                int sumcount = 0;
                for (Row row : rows) {
                    List<RowShoppingpackageList> shoppingpackageList = row.getShoppingpackageList();
                    for (RowShoppingpackageList rowShoppingpackageList : shoppingpackageList) {
                        List<ShoppingGoodsList> shoppingGoodsList = rowShoppingpackageList.getShoppingGoodsList();
                        for (ShoppingGoodsList shoppingGoodList : shoppingGoodsList) {
                            int checkState = shoppingGoodList.getShoppingGoodsCheck();
                            int id = shoppingGoodList.getShoppingGoodsId();
                            int number = shoppingGoodList.getGoodsCamount();
                            int current = shoppingGoodList.getDataState(); //0 有效 1 无效
                            // Only goods that are both selected (check 0) and valid (dataState 0)
                            // go to checkout. sumcount adds their amounts, e.g. amounts 2 and 3
                            // give 5.
                            if (checkState == 0 && current == 0) {
                                goodsIds.add(id);
                                sumcount = sumcount + number;
                            }
                        }
                    }
                }
                String toJSONString = JSON.toJSONString(goodsIds);
                UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
                if (goodsIds.size() > 0) {
                    // The ids are appended comma-separated and closed with "]&pageState=1"; for
                    // ids 12 and 34 the builder ends in 12,34]&pageState=1.
                    StringBuilder stringBuilder = TextHelper.newBuilderTriple("?", "shoppingGoodsIdStr=", "[");
                    for (int i = 0; i < goodsIds.size(); i++) {
                        stringBuilder.append(goodsIds.get(i));
                        if (i != goodsIds.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    stringBuilder.append("]").append("&pageState=1");
                    // _time is whole minutes since the epoch, so the value changes at most once a
                    // minute.
                    String targetUrl = "/paas/mobile-shop/index.html?_time=" + (System.currentTimeMillis() / 60000) + "#/pages/settleAccounts/settleAccounts" + stringBuilder;

                    targetUrl = ApiUrls.buildUrl(targetUrl);
                    RouterNavigator.openPageWithParams(hostActivity, targetUrl, null, 1);
                    // 传入订单的金额和数量
                    cartRequest.reportCheckoutClick(payPrice, String.valueOf(sumcount));
                } else {
                    ToastUtils2.show(getContext(), getString(R.string.cart_select_purchase_item));
                }
            });
        }
    }

    @Override // 初始化数据
    public void initData() {
        // The adapter is created before the view check with rows as they stand, null until
        // bindCartData runs. It gets loadCallback for selection and error events.
        cartAdapter = new ShoppingPackageAdapter(hostActivity,rows,loadCallback);
        // Without a view no widget is found, and each stays null for the handlers' null checks.
        if (null == getView()) return;
        // 普通状态 非管理
        moneyLayout = getView().findViewById(R.id.moneylinnear);
        // 管理状态 删除动作
        deleteLayout = getView().findViewById(R.id.del);
        // 标题展示区域
        titleText = getView().findViewById(R.id.mtitle);
        emptyOrErrorView = getView().findViewById(R.id.emptyOrErrorView);
        unloadLayout = getView().findViewById(R.id.ll_unload);//未加载视图
        backLayout = getView().findViewById(R.id.back);
        loadButton = getView().findViewById(R.id.load_btn);
        manageText = getView().findViewById(R.id.manage);
        selectAllBox = getView().findViewById(R.id.checkbox);

        // 中间部分
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 4dp above and 6dp below, so neighbouring items sit 10dp apart.
                outRect.bottom = AppUtils2.dp2px(6f);
                outRect.top = AppUtils2.dp2px(4f);
            }
        });

        recyclerView.setAdapter(cartAdapter);

        // 底部
        moneyText = getView().findViewById(R.id.money);
        discountText = getView().findViewById(R.id.discount);
        checkoutText = getView().findViewById(R.id.checkout);
        footerLayout = getView().findViewById(R.id.foober);

        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) getView().findViewById(R.id.status_bar).getLayoutParams();
        // The status bar placeholder is sized to the status bar height from CommonUtils.
        statusBarParams.height = CommonUtils.getStatusBarHeight();
    }

    /**
     * The opposite of the empty and unload states: shows the manage button and footer and hides
     * both placeholder views.
     */
    public void showContent() {
        emptyOrErrorView.hideView();
        unloadLayout.setVisibility(View.GONE);
        manageText.setVisibility(View.VISIBLE);  //显示"管理"
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Resets the shared manageMode for a new view; onResume later restores it from this cart's
        // delete layout.
        manageMode = false;
        if (args != null) {
            fromDetail = args.getBoolean("fromDetail");
        }
        // Inflated without a parent, hence the InflateParams suppression.
        return inflater.inflate(R.layout.shoppingcar_homefragment, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing cartRequest makes the later null checks in callbacks and listeners skip
        // loading, login and navigation.
        cartRequest = null;
    }

    // CartCheckout 的回调
    @Override
    public void onResult(boolean isLogin) {
        NewLoadingDialog.dismissDialog();
        // When logged in, only the login prompt is hidden. When not logged in, the list is cleared
        // and the prompt is shown instead.
        if (isLogin) {
            unloadLayout.setVisibility(View.GONE);
        } else {
            showUnloadState();
        }
    }

    /**
     * Empty type used only as the type of the listener field.
     */
    public interface CartListener {

    }

}
