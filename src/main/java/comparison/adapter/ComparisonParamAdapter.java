/*
 * Shows each parameter group of a two-device comparison as a list row with a title and a table
 * rebuilt from the group's entries. updateData replaces the adapter's items and refreshes the
 * list. bindView casts each item to DeviceParamsBean and inflates one table row for each non-null
 * entry, choosing a first, middle or last row layout by index. Each row puts both devices' values
 * side by side and colors the second value differently when it differs from the first.
 */
package comparison.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceParamsBean;

import app.util.AppUtils2;
import app.device.ui.base.BaseListAdapter;
import app.support.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备对比参数
 */
public class ComparisonParamAdapter extends BaseListAdapter {

    public ComparisonParamAdapter(Context context, List<DeviceParamsBean> sources) {
        super(context, sources, R.layout.cpmainengin_machine_item);
    }

    /**
     * Replaces the items rather than merging them; a null or empty list leaves the adapter empty.
     */
    public void updateData(List<DeviceParamsBean> modelParams) {
        if (modelParams == null) {
            modelParams = new ArrayList<>();
        }
        this.items.clear();
        if (!ListUtils.isEmpty(modelParams)) {
            this.items.addAll(modelParams);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, Object item, int position, int adapterType) {
        DeviceParamsBean paramsBean = (DeviceParamsBean) item;
        TextView mParamTitleTV = view.findViewById(R.id.cpmainengin_machine_param_title);
        TableLayout mParamListTL = view.findViewById(R.id.cpmainengin_machine_params_table);
        mParamTitleTV.setText(paramsBean.name);
        // The row view may be recycled, so rows left from the previously bound group are removed
        // before rebuilding.
        mParamListTL.removeAllViews();
        for (int i = 0; i < paramsBean.list.size(); i++) {
            DeviceBaseParamBean deviceBaseParamBean = paramsBean.list.get(i);
            if (deviceBaseParamBean == null) {
                continue;
            }
            int layoutId;
            // The index counts null entries too, so a skipped entry can remove the first- or
            // last-style row. A one-entry list matches i == 0 and gets the first-item layout,
            // never the last.
            if (i == 0) {
                // 第一项
                layoutId = R.layout.cpmainengin_machine_param_item1;
            } else if (i == paramsBean.list.size() - 1) {
                // 最后一项
                layoutId = R.layout.cpmainengin_machine_param_item3;
            } else {
                // 中间项
                layoutId = R.layout.cpmainengin_machine_param_item2;
            }
            View itemView = View.inflate(this.context, layoutId, null);
            TextView tvParamTitle = itemView.findViewById(R.id.cpmainengin_comparison_machine_param_title);
            TextView mParam1TV = itemView.findViewById(R.id.cpmainengin_comparison_machine_param1);
            TextView mParam2TV = itemView.findViewById(R.id.cpmainengin_comparison_machine_param2);
            tvParamTitle.setText(deviceBaseParamBean.name);
            // The title width is four text heights plus 20dp; the 0.5 rounds before the int cast
            // truncates. For example, 42px text gives 168.5, cast to 168, plus dp2px(20).
            float offset = tvParamTitle.getTextSize() * 4 + 0.5f;
            tvParamTitle.setWidth(AppUtils2.dp2px(20f) + (int)offset);
            int param2ColorId;
            // The second value keeps the default color when it is empty or AppUtils2.equals
            // matches it to the first, and takes the selected color otherwise.
            if (TextUtils.isEmpty(deviceBaseParamBean.value1) || AppUtils2.equals(deviceBaseParamBean.value, deviceBaseParamBean.value1)) {
                param2ColorId = R.color.color_111111;
            } else {
                param2ColorId = R.color.cpmainengin_choose_selected;
            }
            int param2Color = ListUtils.getColor(param2ColorId);
            mParam2TV.setTextColor(param2Color);
            // An empty value shows the "一" placeholder so the cell is never blank.
            if (TextUtils.isEmpty(deviceBaseParamBean.value)) {
                mParam1TV.setText("一");
            } else {
                mParam1TV.setText(deviceBaseParamBean.value);
            }
            if (TextUtils.isEmpty(deviceBaseParamBean.value1)) {
                mParam2TV.setText("一");
            } else {
                mParam2TV.setText(deviceBaseParamBean.value1);
            }
            mParamListTL.addView(itemView);
        }
    }
}
