/*
 * Renders a product's parameter section, made of an optional description link and a two-level list
 * of parameter groups with name/value rows. fillData binds a DeviceParamsBeanWrapper. It shows the
 * link when productDes is non-empty, then rebuilds the container with one group view per
 * DeviceParamsBean. createParamTypeView builds each group and calls createParamView for each of
 * its DeviceBaseParamBean rows. A last-item flag is passed down so that only the final row of the
 * final group hides its bottom divider.
 */
package com.selbelia.comp.shopping.norlaro.detail.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selbelia.comp.module.ui.base.adapter.AbsViewTemplate;
import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceParamsBean;

import app.util.CollectionUtils;

import app.util.AppUtils2;
import app.route.ToastUtils2;
import app.net.api.ApiUrls;
import e.o.a.c.o.router.RouterNavigator;

/*
 * @Description: 商品参数
 */
public class ProductParamItemTemplate extends AbsViewTemplate {

    public TextView tvParamProductDes;

    public LinearLayoutCompat container;

    public ProductParamItemTemplate(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.cpmainengin_detail_item_params;
    }

    @Override
    public void initView() {
        tvParamProductDes = findViewById(R.id.tvParamProductDes);
        container = findViewById(R.id.paramsContainer);
    }

    @Override
    public void fillData(Object data, int position) {
        if (!(data instanceof DeviceDetailInfo.DeviceParamsBeanWrapper)) {
            return;
        }
        DeviceDetailInfo.DeviceParamsBeanWrapper paramsBeanWrapper = (DeviceDetailInfo.DeviceParamsBeanWrapper) data;

        // The link is set to GONE or VISIBLE on every bind, so a reused view does not keep the
        // previous product's state.
        tvParamProductDes.setVisibility(TextUtils.isEmpty(paramsBeanWrapper.productDes) ? View.GONE : View.VISIBLE);

        // The listener captures this bind's wrapper, and each bind sets a new one. A logged-out
        // tap only opens the login page and returns, so the file is neither opened nor recorded as
        // viewed.
        tvParamProductDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ToastUtils2.isLoggedIn()) {
                    RouterNavigator.openPage(v.getContext(), "cpshopping://login/loginpage", 2);
                    return;
                }
                // The file is opened first and the view is recorded afterwards, and both use the
                // wrapper's productDes and goodsNo.
                AppUtils2.openUrl(v.getContext(), ApiUrls.getFileUrl(paramsBeanWrapper.productDes));

                ToastUtils2.recordProductDesView(v.getContext(),paramsBeanWrapper.goodsNo);
            }
        });

        // The container is cleared before the empty-list check, so a wrapper without groups leaves
        // it empty and shows no rows from an earlier bind.
        container.removeAllViews();
        if (CollectionUtils.isEmpty(paramsBeanWrapper.list)) {
            return;
        }
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int count = paramsBeanWrapper.list.size();
        for (int i = 0; i < count; i++) {
            DeviceParamsBean bean = paramsBeanWrapper.list.get(i);
            // Only the final group gets true. For example, with count 3, indexes 0 and 1 pass
            // false and index 2 passes true.
            View view = createParamTypeView(bean, i == count - 1);
            container.addView(view, layoutParams);
        }
    }

    private View createParamTypeView(DeviceParamsBean paramsBean, boolean isLast) {
        // The parent is passed only so the layout params resolve. attachToRoot is false, so the
        // caller adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cpmainengin_detail_params_item, parent, false);
        TextView paramTypeNameTv = view.findViewById(R.id.tvParamTypeName);
        paramTypeNameTv.setText(paramsBean.name);
        LinearLayoutCompat paramContainer = view.findViewById(R.id.paramContainer);
        paramContainer.removeAllViews();
        // A group with no rows still shows its name, but has an empty row container.
        if (CollectionUtils.isEmpty(paramsBean.list)) {
            return view;
        }
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int count = paramsBean.list.size();
        for (int i = 0; i < count; i++) {
            DeviceBaseParamBean baseParamBean = paramsBean.list.get(i);
            // A row is last only when its group is last and it is the group's final row. For
            // example, with two groups where the second has three rows, only row 2 of group 1 gets
            // true, and every row of group 0 keeps its divider.
            View paramView = createParamView(baseParamBean, isLast && (i == count - 1));
            paramContainer.addView(paramView, layoutParams);
        }
        return view;
    }

    private View createParamView(DeviceBaseParamBean baseParamBean, boolean isLast) {
        View paramView = LayoutInflater.from(mContext).inflate(R.layout.cpmainengin_detail_param_value, parent, false);
        TextView paramNameTv = paramView.findViewById(R.id.tvParamName);
        TextView paramValueTv = paramView.findViewById(R.id.tvParamValue);
        paramNameTv.setText(baseParamBean.name);
        paramValueTv.setText(baseParamBean.value);

        // Each row is freshly inflated, so rows that are not last keep the divider as the layout
        // defines it, and no reset to VISIBLE is needed.
        if (isLast) {
            paramView.findViewById(R.id.tvParamValueDivider2).setVisibility(View.GONE);
        }
        return paramView;
    }
}
