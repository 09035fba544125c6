/*
 * Dialog base that sets its content layout during construction. It shows or dismisses only while
 * its host Activity is neither finishing nor destroyed. The context must be an Activity, because
 * both constructors cast it.
 */
package com.selbelia.comp.module.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.selbelia.comp.module.ui.R;

public abstract class BaseDialog extends Dialog {
    public Context context;
    public Activity activity;

    public BaseDialog(@NonNull Context context,int layoutId) {
        super(context, R.style.dialog);
        this.setContentView(layoutId);
        this.context = context;
        // A context that is not an Activity makes this cast throw ClassCastException.
        this.activity = ((Activity) context);

    }
    public BaseDialog(@NonNull Context context,int style,int layoutId) {
        super(context, style);
        this.setContentView(layoutId);
        this.context = context;
        this.activity = ((Activity) context);
    }

    @Override
    public void dismiss() {
        if(activity!=null){
            // Activity.isDestroyed exists only from API 17, hence the version check; on a
            // finishing or destroyed Activity the dismiss is skipped.
            if(!activity.isFinishing()&&!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())){
                super.dismiss();
            }
        }
    }

    @Override
    public void show(){
        if(activity!=null){
           // Same guard as dismiss: show does nothing when the Activity is finishing or destroyed.
           if(!activity.isFinishing()&&!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())){
               super.show();
           }
        }
    }

}
