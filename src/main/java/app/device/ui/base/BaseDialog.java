/*
 * Base for plain dialogs that set their layout during construction and keep the Activity they
 * belong to, so that show and dismiss can be skipped once that Activity is finishing or destroyed.
 * Subclasses choose either the shared dialog theme or a style of their own.
 */
package app.device.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.R;

public abstract class BaseDialog extends Dialog {

    public Context context;
    public Activity activity;

    public BaseDialog(@NonNull Context context, int layout) {
        super(context, R.style.dialog);
        setContentView(layout);
        this.context = context;
        // The cast requires an Activity context; any other Context throws here.
        this.activity = (Activity) context;
    }

    public BaseDialog(@NonNull Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
        this.context = context;
        this.activity = (Activity) context;
    }

    public void applyRightStyle() {
        getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setWindowAnimations(R.style.bookrightDialog_Animation);
    }

    @Override
    public void dismiss() {
        // Showing into or dismissing from a finishing or destroyed Activity is skipped. Because
        // the API check sits in the same condition, the call is also skipped below API 17.
        if (activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()))
            super.dismiss();
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !activity.isDestroyed()))
            super.show();
    }
}
