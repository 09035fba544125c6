/*
 * Shows up to three of a device's key parameters as name/value rows, with every name column set to
 * the same width. bindData rebuilds the children from keyParams. onMeasure measures once, then
 * sets each name TextView to the widest measured name and measures again so that the values line
 * up.
 */
package com.selbelia.comp.shopping.norlaro.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selbelia.comp.shopping.norlaro.R;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceDetailInfo;

import app.util.CollectionUtils;

import app.util.AppUtils2;

public class DetailKeyParamLayout extends LinearLayoutCompat {
    public DetailKeyParamLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(DeviceDetailInfo detailInfo) {
        // Children are removed before the empty check, so a device with no key params shows
        // nothing.
        removeAllViews();
        if (CollectionUtils.isEmpty(detailInfo.keyParams)) {
            return;
        }

        // All rows share one params object with a 15dp top margin, which also applies to the first
        // row.
        LinearLayoutCompat.LayoutParams params=new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin=AppUtils2.dpToPx(15.0F);

        int count = detailInfo.keyParams.size();
        for (int i = 0; i < count; i++) {
            DeviceBaseParamBean baseParamBean = detailInfo.keyParams.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cpmainengin_detail_key_param_value, this, false);
            // The row is attached before its texts are set. This is harmless because measuring
            // happens later, in onMeasure.
            addView(view,params);

            TextView paramNameTv = view.findViewById(R.id.tvParamName);
            TextView paramValueTv = view.findViewById(R.id.tvParamValue);
            paramNameTv.setText(baseParamBean.name);
            paramValueTv.setText(baseParamBean.value);
            // 最多展示三项
            if (i == 2) {
                // The loop breaks only after index 2 is filled, so five key params give rows 0, 1
                // and 2.
                break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives each name TextView its natural width, which the loop below
        // compares.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
        int maxWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            TextView tvParamName = childAt.findViewById(R.id.tvParamName);
            // Example: name widths of 40, 64 and 52 px leave maxWidth at 64.
            maxWidth = Math.max(tvParamName.getMeasuredWidth(), maxWidth);
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            TextView tvParamName = childAt.findViewById(R.id.tvParamName);
            if (tvParamName != null) {
                // The width is written straight into the layout params, and the second measure
                // pass below picks it up.
                tvParamName.getLayoutParams().width = maxWidth;
            }
        }
        // Measuring again with the fixed width makes each name take 64 px in the example, so all
        // values start in one column.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
