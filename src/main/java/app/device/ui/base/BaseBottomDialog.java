/*
 * Base for bottom-sheet dialogs that use the shared dialog theme and set their layout during
 * construction. The context must be an Activity because the constructor casts it. applyBottomStyle
 * makes the window full width and content height, anchors it at the bottom and gives it the
 * bottom-sheet animation.
 */
package app.device.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.R;

public abstract class BaseBottomDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    public Context context;

    public BaseBottomDialog(@NonNull Context context, int layout) {
        super(context, R.style.dialog);
        setContentView(layout);
        this.context = context;
        Activity activity = (Activity) context;
    }

    // 应用底部样式。
    public void applyBottomStyle() {
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.module_ui_BottomDialog_Animation);
    }
}
