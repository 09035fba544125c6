/*
 * Shows a one-column product list for a keyword passed in the "json" extra and lets the user
 * search again from its search box. start launches it; once the views exist, initData reads the
 * keyword and asks SearchController for page 1 with an empty sort field and order, naming this
 * activity as listener. Responses arrive in onFailure, which parses PageData and replaces the
 * shared items list that ItemHolderShopAdapter renders. Header buttons repeat the search, open a
 * price dialog or switch to SearchResultActivity with the same keyword.
 */
package com.selbelia.comp.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.selbelia.comp.module.network.callback.INetworRequestListener;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.search.R;
import com.selbelia.comp.module.search.adapter.ItemHolderShopAdapter;
import com.selbelia.comp.module.search.bean.PageData;
import com.selbelia.comp.module.search.bean.Rows;
import com.selbelia.comp.module.search.controller.SearchController;
import com.selbelia.comp.module.search.dialog.DialogPriceChoose;
import com.selbelia.comp.module.ui.base.BaseActivity;
import com.selbelia.comp.module.ui.base.BaseAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ScreenActivityList extends BaseActivity implements INetworRequestListener, View.OnClickListener, ItemHolderShopAdapter.INCallBack {
    public static String TAG = ScreenActivityList.class.getName();
    public SearchController searchController;
    public EditText searchInput;
    public String keyword;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseAdapter adapter;
    public List<Object> items = new ArrayList<>();

    /**
     * The extra named "json" holds the keyword text itself, not a JSON document; initData reads it
     * back under the same name.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, ScreenActivityList.class);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.screenactivitylist;
    }

    /**
     * Error callbacks only show the message and code as a toast, for example "timeout 504"; the
     * list is left untouched.
     */
    @Override
    public void onFailureWithCode(String message, int code) {
        PayService.showToast(context, message + " " + code);
    }

    /**
     * Carries the response body. A parse exception yields null, and the list is cleared only when
     * dataObj and its rows are present, so an unparseable or partial reply keeps the previous
     * results on screen.
     */
    @Override
    public void onFailure(String msg) {

        PayService.printDebugLog(TAG, msg);
        PageData resultData;
        try {
            resultData = JSON.parseObject(msg, PageData.class);
        } catch (JSONException e) {
            resultData = null;
        }
        PayService.printDebugLog(TAG, JSON.toJSONString(resultData));
        if (resultData != null && resultData.getDataObj() != null && resultData.getDataObj().getRows() != null) {
            items.clear();
            //成功处理标签
            PayService.printLog(TAG, JSON.toJSONString(resultData));
            if (resultData.getDataObj().getRows().size() > 0) {
                items.addAll(resultData.getDataObj().getRows());
                adapter.notifyDataSetChanged();
            } else {
                // An empty rows list has still cleared items above, so the adapter refresh empties
                // the screen and the toast explains why.
                PayService.showToast(this, "没有找到相关数据");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {
        keyword = getIntent().getStringExtra("json");


        // searchController is created at the end of initView; if initData runs before that, no
        // request is made.
        if (searchController != null) {
            searchController.search(keyword, "", "", 1, this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backpress) {
            finish();
        } else if (viewId == R.id.tvcondensation) {
            // Both header tabs send the same request as the first load; the sort field and order
            // stay empty.
            if (searchController != null) {
                searchController.search(keyword, "", "", 1, this);
            }
        } else if (viewId == R.id.tvsale) {
            if (searchController != null) {
                searchController.search(keyword, "", "", 1, this);
            }
        } else if (viewId == R.id.tvscreen) {

            // 实例化对话框实例
            DialogPriceChoose dialog = new DialogPriceChoose(this);
            // 如果需要点击对话框以外的部分关闭窗口，请设置该属性（可选）
            dialog.setCanceledOnTouchOutside(true);
            // Together with the outside-touch setting, the dialog closes on the back key or on a
            // tap outside it.
            dialog.setCancelable(true);
            dialog.show();

        } else if (viewId == R.id.titletype) {

            // Logs under SearchResultActivity's tag, then passes the current keyword through the
            // same "json" extra that SearchResultActivity reads.
            PayService.printLog(SearchResultActivity.TAG, this.keyword);
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("json", this.keyword);
            context.startActivity(intent);

        }
    }

    @Override
    public void onClickPosition(int position) {
        // The cast holds because this class fills items only with the rows list from a parsed
        // PageData.
        Rows rows = (Rows) items.get(position);
        PayService.showToast(context, rows.getGoodsName());
    }

    @Override
    public void initListener() {
        findViewById(R.id.backpress).setOnClickListener(this);
        findViewById(R.id.tvcondensation).setOnClickListener(this);
        findViewById(R.id.tvsale).setOnClickListener(this);
        findViewById(R.id.tvscreen).setOnClickListener(this);
        findViewById(R.id.titletype).setOnClickListener(this);


    }

    @Override
    public void initView() {
        searchInput = findViewById(R.id.selectquery);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        // 初始化RecyclerView

        // 设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 初始化适配器
        adapter = new ItemHolderShopAdapter(context, items, this);
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and load-more send no request here; each only ends its animation
                // after 1000 ms.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
            }
        });

        // 设置搜索框的回车事件
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // 获取用户输入的关键字
                keyword = searchInput.getText().toString().trim();
                // Trimming first means input of only spaces counts as empty and triggers the toast
                // instead of a search.
                if (TextUtils.isEmpty(keyword)) {
                    PayService.showToast(ScreenActivityList.this, "您没有输入关键词");
                } else {
                    PayService.showToast(ScreenActivityList.this, keyword);
                    // The box is emptied after the text is copied, so keyword keeps the value used
                    // for the request below.
                    searchInput.setText(null);

                    if (searchController != null) {
                        // Inside this lambda this is the activity itself, so it is the
                        // INetworRequestListener that receives the response.
                        searchController.search(keyword, "", "", 1, this);
                    }
                }
                return true;
            }
            return false;
        });

        // Created last, after the adapter and listeners are in place.
        searchController = new SearchController(context);
    }
}
