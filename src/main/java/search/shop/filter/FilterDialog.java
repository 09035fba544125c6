/*
 * Provides the base dialog for the search filters. It inflates one layout that holds both a goods
 * section and a shop section, finds their views, fills selectedIds from a comma-separated id
 * string, and sets the content width to 80 % of the screen. Subclasses and callers choose which
 * section is visible, attach adapters, and read the public fields (price inputs, promotionFlag,
 * selectedIds, params) when the user confirms. Results leave through resultListener, and the
 * cancel button simply closes the dialog.
 */
package search.shop.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.comp.module.search.R;

import app.device.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FilterDialog<T> extends BaseDialog {
    public RecyclerView branchClassRecycler;//经营类别
    public RecyclerView shopClassRecycler;//店铺经营模式
    public EditText minPriceInput;
    public EditText maxPriceInput;
    public FilterResultListener resultListener;

    /**
     * items is the list the adapter shows; data is the list passed to the constructor, which
     * callers copy into items.
     */
    public List<T> items = new ArrayList<>();
    public List<T> data;
    /**
     * Filled on confirm and passed to resultListener; the subclasses extend the raw type, which is
     * how String and Boolean values go into this one map.
     */
    public HashMap<String, T> params = new HashMap<>();
    /**
     * Ids currently ticked; because a set ignores duplicates, the toggle methods in the subclasses
     * can use add to tell select from deselect.
     */
    public Set<String> selectedIds = new ArraySet<>();
    public boolean promotionFlag = false;
    // 添加Tab样式
    public TextView shopRangeTab, allShopRangeTab, promotionTab;
    public LinearLayout goodsLayout, shopLayout;
    public RelativeLayout contentLayout;

    public FilterDialog(@NonNull Context context,
                        List<T> data, String selectedCategoryIds) {
        super(context, R.layout.dialog_screen_list);
        this.data = data;
        // A string such as "a,b" becomes the ids a and b; a null or empty string leaves nothing
        // selected.
        if (!TextUtils.isEmpty(selectedCategoryIds))
            selectedIds.addAll(Arrays.asList(selectedCategoryIds.split(",")));

        shopLayout = findViewById(R.id.cpsearch_filter_shop_lay);
        goodsLayout = findViewById(R.id.cpsearch_filter_goods_lay);

        branchClassRecycler = findViewById(R.id.recyclerbranchclass);
        shopClassRecycler = findViewById(R.id.cpsearch_shop_class_rv);
        minPriceInput = findViewById(R.id.et_min_price);
        maxPriceInput = findViewById(R.id.et_max_price);
        // 初始化Tab样式
        shopRangeTab = findViewById(R.id.tv_search_range_shop);
        allShopRangeTab = findViewById(R.id.tv_search_range_shop_all);
        promotionTab = findViewById(R.id.search_promotion_tv);
        contentLayout = findViewById(R.id.content);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());

        // 设置布局的宽度百分比
        WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 为获取屏幕宽、高
        ViewGroup.LayoutParams p = contentLayout.getLayoutParams();
        // For example, a display 1080 px wide gives content 864 px wide.
        p.width = (int) (d.getWidth() * 0.8F); // 宽度设置为屏幕的0.8

        contentLayout.setLayoutParams(p);
        applyRightStyle();
    }

    /**
     * 应用TAB样式到指定的文本视图
     * @param v 需要应用样式的文本视图
     */
    public void applyTabStyle(TextView v) {
        // The selected or unselected look is picked from promotionFlag alone, whatever view is
        // passed in; both Resources branches are the same object.
        v.setTextColor(ResourcesCompat.getColor(promotionFlag ? context.getResources() : context.getResources(), promotionFlag ? R.color.cpsearch_search_selected_stroke : R.color.cpsearch_choose_unselected, null));
        v.setBackground(ResourcesCompat.getDrawable(promotionFlag ? context.getResources() : context.getResources(), promotionFlag ? R.drawable.cpsearch_filter_selected : R.drawable.cpsearch_filter_unselected, null));
    }

}
