/*
 * Shows a two-pane category browser for the memberCode passed in the host activity's intent.
 * initData creates the RequestHolder, reads memberCode and wires the reload, search and back
 * buttons. initView then posts memberCode through RequestApiImpl with a CallbackProxy, whose
 * result reaches onSuccess. initView dereferences presenter, which only initData assigns, so
 * initData must run first. onSuccess parses the JSON into CategoryData and fills the left list
 * with first-level categories and the right list with the selected category's children. If the
 * list is missing or empty, it switches to the no-data layout instead.
 */
package com.selbelia.comp.module.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.StringCallback;
import app.request.api.RequestApi;
import app.request.impl.RequestApiImpl;
import app.request.proxy.CallbackProxy;
import app.request.proxy.RequestHolder;
import app.route.ToastUtils2;
import app.shop.analytics.UserTracker;

import com.alibaba.fastjson.JSON;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.selbelia.comp.module.product.bean.CategoryData;
import com.selbelia.comp.module.product.bean.CategoryGoods;
import com.selbelia.comp.module.ui.base.BaseMainFragment;

import e.o.a.c.o.click.ClickPositionDispatcher;
import e.o.a.c.o.click.OnClickPositionListener;
import e.o.a.c.o.router.RouterNavigator;

import product.category.adapter.FirstLevelAdapter;
import product.category.adapter.SecondLevelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RouterUri(path = "/categorypage", host = "category", scheme = "cpshopping", exported = true)
public class ProductFragment extends BaseMainFragment implements OnClickPositionListener, StringCallback {

    //一级分类适配器
    public FirstLevelAdapter categoryAdapter;
    //二级分类适配器
    public SecondLevelAdapter secondLevelAdapter;
    //分类数据请求控制类
    public RequestHolder presenter;
    //从Intent获取的memberCode
    public String memberCode;
    //默认一级分类选中位置
    public int selectPosition = 0;
    //一级分类数据
    public List<CategoryGoods> categoryList = new ArrayList<>();
    //是否第一次加载
    public boolean isfirst = true;

    @Override
    public void initData() {
        ToastUtils2.log("------------- initView CategoriseProductController");
        presenter = new RequestHolder(getContext());
        // Null when the intent carries no "memberCode" extra; it is still sent as is.
        memberCode = getActivity().getIntent().getStringExtra("memberCode");
        //重新加载按钮，如果加载失败
        getView().findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils2.log("------------- reload onClick");
                // Reload sends the same request as initView, and its result goes through the same
                // onSuccess, which rebuilds both lists.
                RequestApi requestApi = presenter.api;
                if (requestApi != null) {
                    // Each request gets its own proxy, which carries the response back to this
                    // fragment's onSuccess.
                    CallbackProxy callback = new CallbackProxy(presenter, ProductFragment.this);
                    ((RequestApiImpl) requestApi).postMemberCode(memberCode, callback);
                }
            }
        });
        //搜索按钮
        getView().findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页
				HashMap<String, Object> mHashMap = new HashMap<>();
				mHashMap.put("from", "2");
				// Passes "from" = "2" to the search page through the router.
				RouterNavigator.openPageWithParams(hostActivity, "cpshopping://search/searchpage", mHashMap, 2);
            }
        });

        getView().findViewById(R.id.nav_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area closes the whole host activity, not just this fragment.
                if (getActivity() != null) getActivity().finish();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ToastUtils2.log("------------- onCreateView inflater");
        return inflater.inflate(R.layout.producactivity, null);
    }

    @Override
    public void initView() {
        //分类页初始化时加载一级分类数据
        RequestApi requestApi = presenter.api;
        // With no api in the holder, no request is made and the screen stays in its inflated
        // state.
        if (requestApi != null) {
            CallbackProxy callback = new CallbackProxy(presenter, ProductFragment.this);
            ((RequestApiImpl) requestApi).postMemberCode(memberCode, callback);
        }
        ToastUtils2.log("------------- initData RequestNetwork");
    }

    @Override
    public void onClickPosition(int position) {
        ClickPositionDispatcher.dispatch(this, position);
    }

    @Override
    public void onSuccess(String result) {
        //解析json
        CategoryData dataBean = JSON.parseObject(result, CategoryData.class);
        ToastUtils2.log("------------result =" + result);
        // All three checks must pass to show lists: a parsed bean, a non-null list and at least
        // one entry. A null bean, a missing dataObj or an empty array all show the no-data view.
        if(dataBean != null && dataBean.getDataObj() != null && dataBean.getDataObj().size() > 0){
            View view = getView();
            // The view is null when the response arrives after the fragment's view was destroyed.
            // In that case nothing is drawn and isfirst is left unchanged.
            if (view != null){
                ToastUtils2.log("-------------isfirst =" + isfirst);
                // Shows the list container and hides the empty-state view; the else branch below
                // does the opposite.
                getView().findViewById(R.id.list_liner).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                //初始化分类数据
                categoryList = dataBean.getDataObj();
                //获取一级分类RecyclerView
                RecyclerView rv_category = getView().findViewById(R.id.recyclerviewone);
                rv_category.setLayoutManager(new LinearLayoutManager(getContext()));
                //初始化默认选中（第一个）
                    selectPosition = 0;
                if(categoryList.size() > 0){
                    // A freshly parsed list has every flag false, so this leaves exactly one item
                    // selected, matching selectPosition 0.
                    categoryList.get(0).setSelect(true);
                }
                // The adapter keeps the same list reference, so the flag changes made by the
                // listener show after a notify.
                categoryAdapter = new FirstLevelAdapter(getContext(), categoryList);
                rv_category.setAdapter(categoryAdapter);
                // Clears every flag, then sets the one at the tapped position, so exactly one item
                // stays highlighted. Tapping position 2 of 5 leaves items 0, 1, 3 and 4 unselected
                // and swaps the right pane to item 2's childList. secondLevelAdapter is assigned
                // further down, but taps can only arrive after onSuccess returns, so it is set by
                // then.
                categoryAdapter.listener = (v, position) -> {
                    //记录点击位置
                    selectPosition = position;
                    //更新选中项，选中状态（背景，字体样式）
                    for (CategoryGoods category:categoryList){
                        category.setSelect(false);
                    }
                    categoryList.get(selectPosition).setSelect(true);
                    //更新一级列表
                    categoryAdapter.goodsList = categoryList;
                    categoryAdapter.notifyDataSetChanged();
                    //更新二级列表
                    secondLevelAdapter.goodsList = categoryList.get(selectPosition).getChildList();
                    secondLevelAdapter.notifyDataSetChanged();
                };
                //二级分类
                RecyclerView rv_product = getView().findViewById(R.id.recyclerviewtwo);
                rv_product.setLayoutManager(new LinearLayoutManager(getContext()));
                // Starts the right pane on the first category's children, in step with the default
                // selection.
                secondLevelAdapter = new SecondLevelAdapter(ProductFragment.this.getContext(), categoryList.get(0).getChildList());

                rv_product.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Converts 2 dp to pixels and rounds to nearest. At density 3.0 this gives
                        // 6.5, which truncates to 6 px of space under each row.
                        outRect.bottom = (int) (2* getContext().getResources().getDisplayMetrics().density + 0.5f);
                    }
                });
                rv_product.setAdapter(secondLevelAdapter);

            }else{
                // The stack trace is logged only when the tracker reports a non-release build.
                if(UserTracker.UserTrackerHolder.INSTANCE.isNotRelease()){
                    ToastUtils2.logStackTrace();
                }
                return;
            }
        }else{
            // Same guard as above: there is no layout to update once the view is gone.
            if (getView() == null) return;
            getView().findViewById(R.id.list_liner).setVisibility(View.GONE);
            getView().findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
            ToastUtils2.log("------------- data = null-----------isfirst =" + isfirst);
        }
        // Reached after either the list branch or the no-data branch, not after the null-view
        // return.
        isfirst = false;
    }

    /**
     * The body is empty, so a failed request leaves whatever layout is currently shown.
     */
    @Override
    public void onError(String message, int code) {
    }

}
