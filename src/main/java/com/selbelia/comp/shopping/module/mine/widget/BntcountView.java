/*
 * Builds a tile with an icon, a title and a count badge, inflated from bntcountlayout in init.
 * Constructors fill the title and icon either from a drawable resource or from an ImageBean, whose
 * icon URL is loaded through ToastUtils2. Only the ImageBean constructor stores a ClickListener.
 * Clicks pass through a DebouncedClickListener to onClick, and setTagCount drives the badge.
 */
package com.selbelia.comp.shopping.module.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.module.fragmentMine.R;
import com.selbelia.comp.shopping.module.mine.bean.ImageBean;

import e.o.a.c.o.click.DebouncedClickListener;
import app.route.ToastUtils2;

public class BntcountView extends BaseFrameLayout implements View.OnClickListener {


    /**
     * The constructors use these views right after super(context), so init must assign them during
     * it; a field initializer here would wipe them, since Java runs initializers after the super
     * constructor returns.
     */
    public ImageView  iconView;
    public TextView titleText;
    public TextView countView;

    public ClickListener clickListener;

    public BntcountView(Context context, String title, @DrawableRes int icon, @ColorInt int textColor) {
        super(context);
        titleText.setText(title);
        iconView.setImageResource(icon);
        setLayoutParams(getBaseGetParams());
        // Zero keeps the layout's text color, and because it is also fully transparent black, a
        // transparent title can't be requested this way.
        if (textColor != 0) {
            titleText.setTextColor(textColor);
        }
    }

    public BntcountView(Context context, String title, int icon, int textColor, Class<?> clazz) {
        super(context);
        titleText.setText(title);
        iconView.setImageResource(icon);
        setLayoutParams(getBaseGetParams());
        if (textColor != 0) {
            titleText.setTextColor(textColor);
        }

    }

    public BntcountView(Context context, String title, @DrawableRes int icon) {
        super(context);
        titleText.setText(title);
        iconView.setImageResource(icon);
        setLayoutParams(getBaseGetParams());
    }

    public BntcountView(Context context, ImageBean bean, ClickListener clickListener, boolean bigStyle) {
        super(context);
        this.clickListener = clickListener;
        // bigStyle makes the icon 28 dp square and puts 8 dp above the title. The casts need both
        // views' parent to be a ConstraintLayout, or they throw ClassCastException.
        if (bigStyle) {
            ConstraintLayout.LayoutParams imgPs = (ConstraintLayout.LayoutParams) iconView.getLayoutParams();
            imgPs.width = dip2px(context, 28);
            imgPs.height = dip2px(context, 28);
            iconView.setLayoutParams(imgPs);
            ConstraintLayout.LayoutParams textPs = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
            textPs.topMargin = dip2px(context, 8);
            titleText.setLayoutParams(textPs);
        }
        // The bean is kept as this view's tag, so code holding the view can get it back with
        // getTag().
        setTag(bean);
        titleText.setText(bean.getName());
        ToastUtils2.loadImage(context, bean.getIconUrl(), iconView);
        setLayoutParams(getBaseGetParams());
    }

    /**
     * Scales by screen density and adds 0.5 before the int cast truncates, which rounds positive
     * results to nearest: 28 dp at density 2.5 gives 70.5, cast to 70; 8 dp at 1.5 gives 12.5,
     * cast to 12.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.bntcountlayout, this);
        titleText = findViewById(R.id.tagTitle);
        iconView = this.findViewById(R.id.image);
        countView = this.findViewById(R.id.mine_tv_tag);
        setOnClickListener(new DebouncedClickListener(this));
    }


    /**
     * Shows the badge count; counts above 99 are shown as "99+".
     */
    public void setTagCount(int count) {
        // Zero and negative counts hide the badge with GONE, so it takes no layout space.
        if (count <= 0) {
            countView.setVisibility(GONE);
        } else {
            countView.setVisibility(VISIBLE);
            String s = count > 99 ? "99+" : String.valueOf(count);
            countView.setText(s);
        }
    }

    /**
     * Only the ImageBean constructor sets clickListener, so tiles made by the others ignore clicks
     * unless the public field is assigned.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view);
        }
    }

    public interface ClickListener {
        void onItemClick(View view);
    }
}
