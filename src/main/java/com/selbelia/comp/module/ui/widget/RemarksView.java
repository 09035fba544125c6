/*
 * Shows a name and a remarks text in an inflated layout. Starting values come from the XML
 * attributes text_name and text_msg, and later values from setName and setRemorks.
 */
package com.selbelia.comp.module.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.BaseFrameLayout;

import app.base.lib.kit.log.core.Logger;

public class RemarksView extends BaseFrameLayout {

    public TextView nameView;
    public TextView remarksView;

    public RemarksView(@NonNull Context context) {
        super(context);
    }

    public RemarksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RemarksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // Attributes are read and the TypedArray is recycled before inflating, so only the local
        // strings and ints are kept.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.remarkslayout);
        String name = typedArray.getString(R.styleable.remarkslayout_text_name);
        String msg = typedArray.getString(R.styleable.remarkslayout_text_msg);
        int visi1 = typedArray.getInt(R.styleable.remarkslayout_text_visibility, 0);
        int visi2 = typedArray.getInteger(R.styleable.remarkslayout_text_visibility, 0);
        typedArray.recycle();
        String.valueOf(visi1);
        Logger.Holder.INSTANCE.log();
        String.valueOf(visi2);
        Logger.Holder.INSTANCE.log();
        inflate(context, R.layout.ui_remarkslayout, this);
        nameView = findViewById(R.id.name);
        remarksView = findViewById(R.id.remarks);
        ImageView goActivity = findViewById(R.id.goactivity);
        // An empty or missing attribute leaves whatever text the layout itself gives the view.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        if (!TextUtils.isEmpty(msg)) {
            remarksView.setText(msg);
        }
    }

    /**
     * Sets the text exactly as given, even if it is null or empty, unlike the attribute path in
     * init; init must have found nameView first.
     */
    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * The same rule holds here for remarksView.
     */
    public void setRemorks(String remorks) {
        remarksView.setText(remorks);
    }

}
