/*
 * Models one tab of a bar as an icon plus a label that switch between a normal look and a selected
 * look. Views built in code get their icon and color resource ids from the five-argument
 * constructor. Views from XML take name, drawable and the selected flag from attributes in init.
 * setSelected(List) turns this tab on and every other tab in the list off, which gives single
 * selection within the group, and isSelected reads the selected field. fragment and type are only
 * read through their getters here.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import java.util.List;

public class BntHostTabView extends BaseFrameLayout {
    public ImageView icon;
    public TextView label;
    public int selectedIcon;
    public int selectedTextColor;
    public String name;
    public Drawable drawable;
    public boolean selected;
    /**
     * Never assigned in this class, so getFragment returns whatever another class stores here, or
     * null.
     */
    public Fragment fragment;
    public int type;
    public int normalIcon;
    public int normalTextColor;

    public Fragment getFragment() {
        return this.fragment;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public BntHostTabView(@NonNull Context context) {
        super(context);
    }

    /**
     * name is the name returned by getName, and labelText is the shown label. normalIcon and
     * selectedIcon are set only here, so views built from XML keep both at 0.
     */
    public BntHostTabView(Context context, String name, int normalIcon, int selectedIcon, String labelText) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.name = name;
        // These are color resource ids, not colors. They are resolved through
        // getResources().getColor each time the state changes.
        this.normalTextColor = R.color.BE8E93;
        this.selectedTextColor = R.color.C6000B;
        this.icon.setImageResource(this.normalIcon);
        this.label.setText(labelText);
        this.label.setTextColor(getContext().getResources().getColor(this.normalTextColor));
        setLayoutParams(getBaseGetParams());
    }

    @Override
    public void init(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.bntpage);
        // For XML views name comes from the text1 attribute, so getName and the label text are the
        // same value, unlike with the five-argument constructor.
        this.name = attributes.getString(R.styleable.bntpage_text1);
        this.drawable = attributes.getDrawable(R.styleable.bntpage_src1);
        attributes.getDrawable(R.styleable.bntpage_src2);
        // The XML flag only sets the field; the icon and text color are not switched to the
        // selected look here.
        this.selected = attributes.getBoolean(R.styleable.bntpage_textcotrue, false);
        attributes.recycle();
        FrameLayout.inflate(getContext(), R.layout.buttontab, this);
        this.label = findViewById(R.id.textbnt);
        this.icon = findViewById(R.id.imageicon);
        if (!TextUtils.isEmpty(this.name)) {
            this.label.setText(this.name);
            this.label.setBackgroundColor(getContext().getResources().getColor(R.color.ffoo66));
        }
        if (this.drawable != null) {
            this.icon.setImageDrawable(this.drawable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The list may include this view, and the identity check below skips it, so it stays selected
     * while each other entry is set to false. With tabs A, B and C where B is selected, calling
     * this on C selects C and deselects A and B.
     */
    public void setSelected(List<BntHostTabView> list) {
        this.selected = true;
        this.icon.setImageResource(this.selectedIcon);
        this.label.setTextColor(getContext().getResources().getColor(this.selectedTextColor));
        for (BntHostTabView next : list) {
            if (this != next) {
                next.setSelected(false);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.icon.setImageResource(selected ? this.selectedIcon : this.normalIcon);
        this.label.setTextColor(getContext().getResources().getColor(selected ? this.selectedTextColor : this.normalTextColor));
    }
}
