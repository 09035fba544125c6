/*
 * Holds the views and state behind one associate tab and fills its list from a device page
 * response. handleDeviceData parses the JSON and appends its rows to the adapter, clearing it
 * first for load type 3, then hides the loading view. Missing data, empty rows and parse errors
 * fall back to showEmptyView instead. The view and dialog fields are public and not set by the
 * constructor, so callers assign them before data arrives. showHideDialog and onDestroy manage the
 * optional loading dialog.
 */
package com.selbelia.comp.module.associate.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selbelia.comp.module.associate.R;
import com.selbelia.comp.module.associate.bean.AssociateDeviceData;
import com.selbelia.comp.module.associate.model.AssociateModel;
import com.selbelia.comp.module.associate.widget.inview.IAssociateBridge;
import com.selbelia.comp.module.pay.PayService;
import com.selbelia.comp.module.ui.base.adapter.MutilateTypeAdapter;
import com.selbelia.comp.module.ui.bean.device.RowsBean;
import com.selbelia.comp.module.ui.widget.CustomLoadingView;
import com.selbelia.comp.module.ui.widget.LoadingDailog;

import app.common.text.builder.SpanTextBuilder;
import app.util.CollectionUtils;

import java.util.List;

public class AssociateTabFragmentDelegate implements IAssociateBridge {

    public Context context;
    public String title;
    public Fragment fragment;
    public RecyclerView recyclerView;
    public MutilateTypeAdapter adapter;
    public TextView emptyView;
    public CustomLoadingView loadingView;
    public AssociateModel model;
    public LoadingDailog loadingDialog;

    public AssociateTabFragmentDelegate(Context context, Fragment fragment, String title) {
        this.context = context;
        this.fragment = fragment;
        this.title = title;
        this.model = new AssociateModel();
    }

    // 检查布局管理器
    public void checkLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    }

    // 检查是否是线性布局管理器
    public void checkLinearLayout(RecyclerView recyclerView) {
        boolean isLinearLayout = recyclerView.getLayoutManager() instanceof LinearLayoutManager;
    }

    // 处理设备数据
    public final void handleDeviceData(String response, int loadType) {
        try {
            AssociateDeviceData pageData = JSON.parseObject(response, AssociateDeviceData.class);
            if (pageData == null || pageData.getDataObj() == null) {
                loadingView.display(false);
                showEmptyView();
                return;
            }

            List<RowsBean> rowsBeans = pageData.getDataObj().getRows();
            // An empty row list takes the same path as missing data, and the adapter is left as it
            // was.
            if (CollectionUtils.isEmpty(rowsBeans)) {
                loadingView.display(false);
                showEmptyView();
                return;
            }

            // Load type 3 replaces the list and any other value appends; for example, two type-1
            // loads of 10 rows leave 20 items.
            if (loadType == 3) {
                adapter.clear();
            }

            adapter.addItem(rowsBeans);

            // The loading view is hidden only when the RecyclerView is not in a layout pass;
            // otherwise it stays visible after this call.
            if (!recyclerView.isComputingLayout()) {
                loadingView.display(false);
            }
            // Notifies once after all adds, so the list redraws with the full set.
            adapter.notifyDataSetChanged();

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // loadingView is null-checked here because the exception may come from any earlier
            // step.
            if (loadingView != null) {
                loadingView.display(false);
            }
            showEmptyView();
        }
    }

    // 显示空数据视图
    public final void showEmptyView() {
        // The empty view appears only when the adapter holds no items, so a failed later page
        // keeps earlier rows visible; nothing here ever hides it.
        if (adapter != null && adapter.getCount() <= 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 显示错误Toast
    public final void showErrorToast(int code) {
        // Only 502 shows a toast; 500 and all other codes stay silent here.
        if (code == 502) {
            PayService.showToast(context, context.getString(R.string.module_home_msgsage));
        }
    }

    public void showHideDialog(boolean show) {
        PayService.logDebug("AssociateTabFragmentDelegate", SpanTextBuilder.newStringBuilderFrom("showHideDialog").append(loadingDialog).toString());

        // With no dialog assigned, or after onDestroy has cleared it, the call does nothing.
        if (loadingDialog == null) return;

        // Skips both show and hide while the host activity is finishing; a null activity still
        // proceeds.
        if (null != fragment.getActivity() && fragment.getActivity().isFinishing()) {
            PayService.logDebug("AssociateTabFragmentDelegate", "showHideDialog, activity is finishing");
            return;
        }

        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.hide();
        }
    }

    public void onDestroy() {
        PayService.logDebug("AssociateTabFragmentDelegate", SpanTextBuilder.newStringBuilderFrom("onDestroy").append(loadingDialog).toString());

        // Dismissing and then clearing the field turns later showHideDialog calls into no-ops.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
