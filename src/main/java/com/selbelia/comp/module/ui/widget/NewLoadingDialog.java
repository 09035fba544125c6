/*
 * A loading dialog with a spinning icon whose root view consumes every touch, shared through a
 * static weak reference. showDialog reuses the held dialog for the same activity and otherwise
 * builds a new one; dismissDialog stops observing the lifecycle, dismisses and clears the
 * reference. As a lifecycle observer the dialog hides on ON_STOP, shows again on ON_RESUME if it
 * was showing at the stop, and is dismissed and forgotten on ON_DESTROY.
 */
package com.selbelia.comp.module.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.selbelia.comp.module.ui.R;

import app.device.ui.base.BaseDialog;

import java.lang.ref.WeakReference;

/**
 * 全局加载对话框.
 */
public class NewLoadingDialog extends BaseDialog implements LifecycleObserver {
    /**
     * Being weak, this reference alone doesn't keep the dialog alive; once cleared, showDialog
     * builds a new one.
     */
    public static WeakReference<NewLoadingDialog> instance;
    public boolean shouldResume;
    public final Animation rotateAnimation;
    private Lifecycle lifecycle;

    public NewLoadingDialog(@NonNull Context context, @Nullable LifecycleOwner lifecycleOwner) {
        super(context, R.layout.dialog_new_loading);
        // Without an owner, a FragmentActivity context supplies its lifecycle; with neither, the
        // lifecycle callbacks never run.
        if (lifecycleOwner == null && context instanceof FragmentActivity) {
            lifecycleOwner = (FragmentActivity) context;
        }
        if (lifecycleOwner != null) {
            lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.addObserver(this);
        }
        findViewById(R.id.rootView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Turns once around the icon's center every 2000 ms at constant speed, repeating until
        // dismiss cancels it.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        findViewById(R.id.ivLoading).setAnimation(rotateAnimation);
    }

    public static void showDialog(Activity context, @Nullable LifecycleOwner lifecycleOwner) {
        NewLoadingDialog dialog = instance != null ? instance.get() : null;
        // The held dialog's context is compared by reference, so a different activity gets a new
        // dialog.
        if (dialog == null || dialog.context != context) {
            dialog = new NewLoadingDialog(context, lifecycleOwner);
            instance = new WeakReference<>(dialog);
        }
        dialog.show();
    }

    /**
     * The fragment is the lifecycle owner, so hiding and reshowing follow the fragment rather than
     * its activity; a detached fragment shows nothing.
     */
    public static void showDialog(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        showDialog(fragment.getActivity(), fragment);
    }

    public static void dismissDialog() {
        if (instance != null && instance.get() != null) {
            NewLoadingDialog dialog = instance.get();
            dialog.shouldResume = false;
            if (dialog.lifecycle != null) {
                dialog.lifecycle.removeObserver(dialog);
            }
            dialog.dismiss();
            instance = null;
        }
    }

    @Override
    public void dismiss() {
        rotateAnimation.cancel();
        super.dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onPageDestroy() {
        shouldResume = false;
        dismiss();
        instance = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onPageResume() {
        if (shouldResume) {
            shouldResume = false;
            show();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onPageStop() {
        // Example: shown, page stops, dialog hides with shouldResume true, page resumes, dialog
        // shows again; a dismissDialog in between clears the flag and the observer, so nothing
        // reappears.
        if (isShowing()) {
            shouldResume = true;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        rotateAnimation.start();
    }
}
