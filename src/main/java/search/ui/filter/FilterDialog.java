/*
 * A side sheet for choosing search filters on three levels: a single-select primary class list, a
 * multi-select secondary class list and property groups. The constructor asks the activity-scoped
 * SearchFilterViewModel to load filters; onCreate installs the two selectors and then observes the
 * view model's three LiveData streams, each of which rebuilds part of container. An item tap
 * reaches a selector, which prunes the lower levels and asks the view model for the next one,
 * whose reply comes back through an observer. Picks live in the selectors and in
 * selectedProperties until ConfirmClickListener reads them.
 */
package search.ui.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterClassBean;
import com.selbelia.comp.shopping.norlaro.search.bean.FilterDataBean;
import com.selbelia.comp.shopping.norlaro.search.filter.CollapsibleListView;
import com.selbelia.comp.shopping.norlaro.search.filter.SearchFilterViewModel;

import app.device.ui.base.BaseDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import app.util.CollectionUtils;

public class FilterDialog extends BaseDialog {
    /**
     * Child 0 is the primary group; secondary groups, each followed by a divider, and then
     * property groups come after it.
     */
    public LinearLayout container;
    public TextView leftTitle, rightTitle;
    public SearchFilterViewModel viewModel;
    public FilterSelector singleSelector;
    public FilterSelector multiSelector;
    /**
     * Property picks keyed by the property group's classCode, each holding the chosen item titles;
     * handed by reference to the search on confirm.
     */
    public final ArrayMap<String, List<String>> selectedProperties = new ArrayMap<>();
    /**
     * ConfirmClickListener expects a FilterDialogCallback here.
     */
    public FilterListener callback;

    /**
     * Runs when the view model delivers the property groups for a secondary pick. Old property
     * views go first, and a null or empty list also drops all property picks. Groups without a
     * classCode are skipped, since picks are keyed by it; each other group gets its own
     * multi-select PropertyFilterSelector.
     */
    public static void refreshProperties(final FilterDialog dialog, List<FilterClassBean> childList) {
        dialog.removePropertyViews();
        if (CollectionUtils.isEmpty(childList)) {
            dialog.selectedProperties.clear();
        } else {
            for (final FilterClassBean item : childList) {
                if (TextUtils.isEmpty(item.classCode)) continue;
                final CollapsibleListView childView = new CollapsibleListView(dialog.context);
                childView.mIsProperty = true;
                PropertyFilterSelector selector = new PropertyFilterSelector(dialog, true, item);
                childView.bindData(item, selector);
                dialog.container.addView(childView);
            }
        }
    }

    /**
     * Drops everything below the primary group; relies on child 0 being that group.
     */
    public static void keepFirstChild(final FilterDialog dialog) {
        View first = dialog.container.getChildAt(0);
        dialog.container.removeAllViews();
        dialog.container.addView(first);
    }

    public static void addFilterGroup(FilterDialog dialog, FilterClassBean data, final boolean replace) {
        dialog.addFilterClass(data, replace);
    }

    public static void clearPropertyViews(FilterDialog dialog) {
        dialog.removePropertyViews();
    }

    /**
     * context must be a FragmentActivity: it is cast for the view model, which is therefore shared
     * with the activity and outlives this dialog.
     */
    public FilterDialog(@NonNull Context context, String keyword, FilterListener callback) {
        super(context, R.layout.cpmainengin_dialog_filter);

        this.callback = callback;

        // 绑定 viewModel
        viewModel = new ViewModelProvider((FragmentActivity) context).get(SearchFilterViewModel.class);

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyRightStyle();
        // Width is 80% of the screen width. Height fills the screen.
        int width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        leftTitle = findViewById(R.id.tvLeftTitle);
        rightTitle = findViewById(R.id.tvRightTitle);
        container = findViewById(R.id.containerLayout);

        // The tab texts double as the primary class keys passed to selectPrimaryClass by the tab
        // listeners.
        leftTitle.setText("产品设备");
        leftTitle.setOnClickListener(new FirstTabClickListener(this));

        rightTitle.setText("电动化产品");
        rightTitle.setOnClickListener(new SecondTabClickListener(this));

        findViewById(R.id.tvReset).setOnClickListener(new ResetClickListener(this));
        findViewById(R.id.tvConfirm).setOnClickListener(new ConfirmClickListener(this));

        // Loading is started last; results that arrive before onCreate are still shown, since
        // LiveData hands its latest value to a newly registered observer.
        viewModel.loadFilters(context, keyword);
    }

    public final void updateTabStyle(TextView selectedTabView, TextView nonSelectedTabView) {
        selectedTabView.setTextColor(CollectionUtils.getColor(R.color.color_111111));
        selectedTabView.setTextSize(16f);
        nonSelectedTabView.setTextColor(CollectionUtils.getColor(R.color.color_999999));
        nonSelectedTabView.setTextSize(14f);
    }

    /**
     * A primary class replaces the whole container, while a secondary one is appended with the
     * multi selector and a divider below it. A class with no children adds nothing, but for a
     * primary one the container has already been cleared, leaving it empty.
     */
    public final void addFilterClass(FilterClassBean data, boolean isPrimaryClass) {
        if (data == null) return;
        if (isPrimaryClass) {
            // 移除旧的
            container.removeAllViews();
        }
        if (CollectionUtils.isEmpty(data.childList)) return;
        // 创建新的
        CollapsibleListView childView = new CollapsibleListView(context);
        childView.mIsProperty = false;
        FilterDialog.FilterSelector selector = isPrimaryClass ? singleSelector : multiSelector;
        childView.bindData(data, selector);
        container.addView(childView);
        if (isPrimaryClass) return;
        // a non-primary class is followed by a divider
        View divider = new View(getContext());
        divider.setBackgroundColor(CollectionUtils.getColor(R.color.color_e7e9f1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(1f));
        // The divider is 1dp high with 16dp of space above it.
        lp.topMargin = SizeUtils.dp2px(16f);
        container.addView(divider, lp);
    }

    // 只需要移除三级属性即可，不需要移除多选二级，
    public final void removePropertyViews() {
        // Matching views are gathered first and removed afterwards, because removing while
        // indexing would shift later children down and skip some of them.
        List<View> removeList = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof CollapsibleListView && ((CollapsibleListView) child).mIsProperty) {
                removeList.add(child);
            }
        }
        for (View view : removeList) {
            container.removeView(view);
        }
    }

    // 完全重置为第一个一级分类
    public final void keepFirstChildOnly() {
        // Same as keepFirstChild; the reset button uses this one.
        View first = container.getChildAt(0);
        container.removeAllViews();
        container.addView(first);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = (FragmentActivity)context;

        singleSelector = new FilterSelector(false) {
            @Override
            public void onItemSelected(FilterDataBean item, boolean isAlreadySelected) {
                // Any change in the primary list drops the secondary and property groups and their
                // selections. A new secondary class is loaded only when an item is newly selected.
                keepFirstChild(FilterDialog.this);
                multiSelector.clearSelection();
                selectedProperties.clear();
                if (!isAlreadySelected) {
                    viewModel.selectSecondaryClass(item.code);
                }
            }
        };

        multiSelector = new FilterSelector(true) {
            @Override
            public void onItemSelected(FilterDataBean item, boolean isAlreadySelected) {
                // Any change in the secondary list drops the property groups and their
                // selections. Properties are loaded only when an item is newly selected.
                clearPropertyViews(FilterDialog.this);
                selectedProperties.clear();
                if (!isAlreadySelected) {
                    viewModel.selectTertiaryClassList(item.code);
                }
            }
        };

        // Observers are tied to the activity's lifecycle, not the dialog's, so those of an earlier
        // dialog are removed first. They come after the selectors, because a value the view model
        // already holds is delivered at once.
        viewModel.primaryClassLiveData.removeObservers(activity);
        viewModel.primaryClassLiveData.observe(activity, new Observer<FilterClassBean>() {
            @Override
            public void onChanged(FilterClassBean data) {
                addFilterGroup(FilterDialog.this, data, true);
            }
        });

        viewModel.secondaryClassLiveData.removeObservers(activity);
        viewModel.secondaryClassLiveData.observe(activity, new Observer<FilterClassBean>() {
            @Override
            public void onChanged(FilterClassBean data) {
                addFilterGroup(FilterDialog.this, data, false);
            }
        });

        viewModel.tertiaryClassListLiveData.removeObservers(activity);
        viewModel.tertiaryClassListLiveData.observe(activity, new Observer<List<FilterClassBean>>() {
            @Override
            public void onChanged(List<FilterClassBean> childList) {
                refreshProperties(FilterDialog.this, childList);
            }
        });
    }

    /**
     * Tracks one selected item and its view for a list; FilterItemAdapter writes these fields
     * before it calls onItemSelected. multiSelect only decides whether the adapter unhighlights
     * the previous view.
     */
    public abstract static class FilterSelector implements FilterSelectCallback {
        public FilterDataBean selectedData;
        public TextView selectedView;
        public final boolean multiSelect;

        public FilterSelector(boolean multiSelect) {
            this.multiSelect = multiSelect;
        }

        /**
         * Unhighlights the remembered view as well as forgetting the data.
         */
        public void clearSelection() {
            if (selectedView != null) {
                selectedView.setSelected(false);
                selectedView = null;
            }
            selectedData = null;
        }

        /**
         * Returns "" when nothing is chosen, which ConfirmClickListener treats as no choice.
         */
        public String getSelectedCode() {
            return selectedData == null ? "" : selectedData.code;
        }

        public abstract void onItemSelected(FilterDataBean item, boolean isAlreadySelected);
    }
}
