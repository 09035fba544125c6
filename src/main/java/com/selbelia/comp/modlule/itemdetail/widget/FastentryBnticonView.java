/*
 * A single product-detail menu entry made of an icon, a label and a container exposed through
 * getBntgo for click handling. init inflates the layout and finds the three views. The
 * text-and-icon constructor relies on those views being set when super returns, then fills them
 * and applies the inherited getImagesParams.
 */
package com.selbelia.comp.modlule.itemdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.itemdetail.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

/**
 * 这里是商品详情菜单 一个
 */

public class FastentryBnticonView extends BaseFrameLayout {



    public FastentryBnticonView(@NonNull Context context) {
        super(context);
    }


    public TextView fastentyTextName;
    public ImageView ivFastentyNameIcon;
    public LinearLayout bntgo;
    public FastentryBnticonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastentryBnticonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The icon is set before the label and the layout params are replaced last, so any params
     * given from XML are overridden for entries built this way.
     */
    public FastentryBnticonView(Context context, String textnanme, int imgid) {
        super(context);
        ivFastentyNameIcon.setImageResource(imgid);
        fastentyTextName.setText(textnanme);
        setLayoutParams(getImagesParams());
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.fastentrybnticon, this);
        ivFastentyNameIcon = findViewById(R.id.fastentynameicon);
        fastentyTextName = findViewById(R.id.fastentytextname);
        bntgo = findViewById(R.id.bntgo);
    }

    public LinearLayout getBntgo() {
        return bntgo;
    }

    public ImageView getIvFastentyNameIcon() {
        return ivFastentyNameIcon;
    }



}
