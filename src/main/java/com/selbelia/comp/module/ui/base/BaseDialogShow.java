/*
 * Bottom sheet dialog base that sets its content layout in the constructor. setupWindow then makes
 * the window full width and content height, anchors it to the bottom and applies a bottom-dialog
 * animation.
 */
package com.selbelia.comp.module.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selbelia.comp.module.ui.R;

public abstract class BaseDialogShow extends BottomSheetDialog {
    public Context context;


    public BaseDialogShow(@NonNull Context context, int contentLayoutId) {
        super(context, R.style.dialog);
        this.setContentView(contentLayoutId);
        this.context = context;
        Activity activity = ((Activity) context);

    }

    /**
     * The constructor does not run this, so subclasses must call it to get this window layout.
     */
    public void setupWindow(){
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.module_ui_BottomDialog_Animation);
    }

}
