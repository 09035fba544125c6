/*
 * Base activity for the main container that turns Android lifecycle callbacks into events for a
 * ContainerRegister, which forwards them to registered observers. onCreate builds the register and
 * sends the first event; later callbacks run the matching subclass hook where one exists, then
 * dispatch their event unless isLifecycleBlocked says otherwise. Bits in stateFlags record
 * creation, first window focus, page visibility and finishing. Leaving by the back key takes two
 * presses within two seconds, and the first focus change raises the one-time first-frame and
 * page-visible events.
 */
package com.selbelia.comp.module.mainbox.container;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.selbelia.comp.module.mainbox.R;
import com.selbelia.comp.module.mainbox.widget.HomeTabView;
import com.selbelia.comp.module.ui.activity.BaseMainActivity;

import app.route.ToastUtils2;
import privacy.PrivacyState;
import container.lifecycle.ContainerLifecycle;

public abstract class ContainerActivity extends BaseMainActivity {
    /**
     * Flag bits are distinct powers of two, so several can be held at once in stateFlags.
     */
    protected static final int ACTIVITY_IS_FINISHING = 32;
    protected static final int CREATED = 2;
    private static final int INTERCEPT_LIFECYCLE = 16;
    protected static final int PAGE_VISIBLE = 8;
    private static final int WINDOW_INIT = 4;
    public PrivacyState lifeHelper;
    public ContainerRegister lifeRegister;
    public int stateFlags;
    /**
     * True for two seconds after a first back press, during which a second press exits.
     */
    public boolean backPressedOnce;

    public ContainerActivity() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!this.isLifecycleBlocked()) {
            // The register reads the codes back from this intent, so a missing result intent is
            // replaced rather than passed on as null.
            if (data == null) {
                data = new Intent();
            }

            // Codes travel as extras because dispatchLifeEvent carries only a Bundle and an
            // Intent; the register reads them with -1 as the fallback.
            data.putExtra("requestCode", requestCode);
            data.putExtra("resultCode", resultCode);
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_ACTIVITY_RESULT, null, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().setBackgroundDrawable(null);
        this.setTheme(R.style.MainActivityTheme);
        super.onCreate(savedInstanceState);
        this.lifeHelper = new PrivacyState();
        // The register must exist before isLifecycleBlocked is called, since that check reads its
        // state.
        this.lifeRegister = new ContainerRegister(this);
        this.stateFlags |= CREATED;
        // Sent without the isLifecycleBlocked check: the register is still INITIALIZED here, so
        // the check would block the very event that moves it to CREATED.
        this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_CREATE, null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.onDestroying();
        if (!this.isLifecycleBlocked()) {
            try {
                // Observers are cleared only when dispatch returns normally, since both steps
                // share the try block; any throwable is printed and destruction carries on.
                this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_DESTROY, null, null);
                this.lifeRegister.observers.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press only arms the exit: it shows a prompt and schedules the flag to
            // reset after 2000 ms, so only a second press inside that window exits.
            if (!this.backPressedOnce) {
                this.backPressedOnce = true;

                try {
                    ToastUtils2.show(this, "再按一次退出");

                } catch (Exception e) {
                    e.printStackTrace();
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ContainerActivity.this.backPressedOnce = false;
                    }
                }, 2000L);
            } else {
                // Observers hear about the back press before the activity finishes; the finishing
                // bit is recorded afterwards.
                this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_KEY_DOWN_BACK, null, null);
                this.finish();
                this.stateFlags |= ACTIVITY_IS_FINISHING;
            }
        }

        // Returns false for every key, including a handled back press, without calling the
        // superclass.
        return false;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!this.isLifecycleBlocked()) {
            this.setIntent(intent);
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_NEW_INTENT, null, intent);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        this.onPausing();
        if (!this.isLifecycleBlocked()) {
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_PAUSE, null, null);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        this.onResuming();
        if (!this.isLifecycleBlocked()) {
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_RESUME, null, null);
            // In multi-window mode on API 24 or later, the one-time first-frame path runs here
            // instead of waiting for a focus change; once it has run, the call does nothing.
            if (Build.VERSION.SDK_INT >= 24 && this.isInMultiWindowMode()) {
                this.onWindowFocusChanged(true);
            }

        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dropping the support library's saved fragment state keeps fragments from being restored
        // when the activity is recreated.
        outState.remove("android:support:fragments");
        if (!this.isLifecycleBlocked()) {
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_SAVE_INSTANCE_STATE, outState, null);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        this.onStarting();
        if (!this.isLifecycleBlocked()) {
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_START, null, null);
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        this.onStopping();
        if (!this.isLifecycleBlocked()) {
            this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_STOP, null, null);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // hasFocus is ignored and only the first call does anything; WINDOW_INIT is set before the
        // blocked check, so a blocked first call means these events are never sent from here.
        if ((this.stateFlags & WINDOW_INIT) != WINDOW_INIT) {
            this.stateFlags |= WINDOW_INIT;
            if (!this.isLifecycleBlocked()) {
                this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_FIRST_FRAME, null, null);
                // Trace: after onCreate stateFlags is 2, the first call makes it 6, and since bit
                // 8 is clear the page-visible event follows and leaves 14.
                if ((this.stateFlags & CREATED) == CREATED
                        && (this.stateFlags & WINDOW_INIT) == WINDOW_INIT
                        && (this.stateFlags & PAGE_VISIBLE) != PAGE_VISIBLE) {
                    this.stateFlags |= PAGE_VISIBLE;
                    this.lifeRegister.dispatchLifeEvent(ContainerRegister.LifeEvent.ON_CONTAINER_PAGE_VISIBLE, null, null);
                }
            }
        }

    }

    public final boolean isLifecycleBlocked() {
        // Blocked when the intercept bit is set or the register is still INITIALIZED; any later
        // register state, DESTROYED included, counts as at least CREATED.
        return (this.stateFlags & INTERCEPT_LIFECYCLE) == INTERCEPT_LIFECYCLE
                || !this.lifeRegister.lifeState.isAtLeast(ContainerRegister.LifeState.CREATED);
    }

    public abstract void onStarting();

    public abstract void onStopping();

    public abstract void onDestroying();

    public abstract void onPausing();

    public abstract void onResuming();

    public void releaseResources() {
        this.lifeHelper.markPrivacyShown();
    }

    public void onTabViewReady(HomeTabView homeTabView) {
    }

    public final void registerObservers(ContainerLifecycle... observers) {
        // The call is ignored before onCreate, for a null array or while blocked; otherwise the
        // register adds the observers and replays creation to the new ones.
        if (this.lifeRegister != null && observers != null && !this.isLifecycleBlocked()) {
            this.lifeRegister.addObservers(observers);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Leaving multi-window mode reruns the one-time first-frame path, which does nothing if it
        // already ran.
        if (!isInMultiWindowMode) {
            this.onWindowFocusChanged(true);
        }

    }
}
