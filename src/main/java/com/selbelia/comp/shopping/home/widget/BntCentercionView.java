/*
 * Shows an icon with a text label from one inflated layout, and can open an activity when tapped.
 * init reads two optional XML attributes, inflates the layout and fills icon and tvName. The
 * setters and the extra constructors write into those two views afterwards, so they depend on init
 * having run. The image can come from a resource id, a drawable attribute or a URL loaded through
 * Glide.
 */
package com.selbelia.comp.shopping.home.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.base.BaseFrameLayout;
import com.selbelia.comp.shopping.home.R;

import app.home.widget.callback.EventMarker;
import com.bumptech.glide.Glide;

public class BntCentercionView extends BaseFrameLayout implements EventMarker {
    public ImageView icon;
    public TextView tvName;

    /**
     * The string is handed to Glide's loader chain with icon as the target, so a new call replaces
     * whatever icon showed before.
     */
    public void setIvImage(String imageUrl) {
        Glide.with(getContext()).asBitmap().load(imageUrl).into(this.icon);
    }

    /**
     * name becomes the label text, while imageUrl goes to the image loader with icon as the target.
     */
    public void setNameimage(String name, String imageUrl) {
        this.tvName.setText(name);
        Glide.with(getContext()).asBitmap().load(imageUrl).into(this.icon);
    }

    public BntCentercionView(@NonNull Context context) {
        super(context);
    }

    /**
     * icon is dereferenced right after super returns, so this relies on init having inflated the
     * layout and set icon during construction.
     */
    public BntCentercionView(Context context, String name, int iconRes) {
        super(context);
        setTvName(name);
        this.icon.setImageResource(iconRes);
        setLayoutParams(getBaseGetParams());
    }

    public BntCentercionView(Context context, String name, int iconRes, final Class<?> cls) {
        super(context);
        setTvName(name);
        this.icon.setImageResource(iconRes);
        setLayoutParams(getBaseGetParams());
        // The lambda uses the constructor's context to start the activity, while the Intent is
        // built from getContext(). cls is the activity class opened on each tap.
        setOnClickListener(view -> context.startActivity(new Intent(getContext(), cls)));
    }

    @Override
    public void init(Context context, AttributeSet attributeSet) {
        // Both attributes are copied into locals and the TypedArray is recycled before inflating,
        // because the array must not be read after recycle.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.centercion);
        String iconName = attributes.getString(R.styleable.centercion_icon_name);
        Drawable drawable = attributes.getDrawable(R.styleable.centercion_icon_src);
        attributes.recycle();
        FrameLayout.inflate(context, R.layout.bntcentercion, this);
        this.icon = findViewById(R.id.image);
        this.tvName = findViewById(R.id.name);
        // An empty or missing name leaves the layout's own text in place, and a missing drawable
        // leaves the layout's own image.
        if (!TextUtils.isEmpty(iconName)) {
            this.tvName.setText(iconName);
        }
        if (drawable != null) {
            this.icon.setImageDrawable(drawable);
        }
    }

    public void setDataSource(Object obj) {
    }

    public void setNamerRes(String name, int iconRes) {
        setTvName(name);
        this.icon.setImageResource(iconRes);
    }

    public void setTvName(String name) {
        this.tvName.setText(name);
    }
}
