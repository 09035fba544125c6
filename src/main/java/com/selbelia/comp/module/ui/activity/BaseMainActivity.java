/*
 * Base for host activities that swap fragments in R.id.fragment_container and pick a closing
 * animation from the launch extras. showFragment keeps one fragment visible by hiding the current
 * one and showing or adding the target, and it tracks added fragments through weak references.
 * replaceFragment empties the back stack and adds a fresh fragment. The destroyed and stopped
 * flags, kept current by the lifecycle overrides, make back presses no-ops while stopped or after
 * destroy, and make fragment changes no-ops while finishing or after destroy.
 */
package com.selbelia.comp.module.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selbelia.comp.module.ui.R;
import com.selbelia.comp.module.ui.base.MainBaseActivity;
import com.selbelia.comp.module.ui.bean.HostShareData;

import app.shop.analytics.UserTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseMainActivity extends MainBaseActivity {
    /**
     * Set in onDestroy before the superclass call and never cleared afterwards.
     */
    public boolean destroyed;
    public Fragment currentFragment = null;
    /**
     * Closing animation read from the AnimationType extra. A value of 1 slides left-in and
     * right-out, 2 slides out at the bottom with no enter animation, 3 fades, and any other value
     * keeps the default.
     */
    public int animationType = 0;
    /**
     * Created lazily by showFragment. A collected fragment's reference reads as null, so it never
     * matches a live fragment in containsFragment.
     */
    public ArrayList<WeakReference<Fragment>> fragmentRefs = null;
    /**
     * True only from onStop until the next initParams, onStart, onRestart, onPause or onResume.
     */
    public boolean stopped = false;

    public boolean containsFragment(Fragment fragment) {
        ArrayList<WeakReference<Fragment>> arrayList = this.fragmentRefs;
        if (arrayList != null && arrayList.size() != 0) {
            // Scans from newest to oldest and compares by identity rather than equals.
            for (int size = this.fragmentRefs.size() - 1; size >= 0; size--) {
                if (this.fragmentRefs.get(size).get() == fragment) {
                    return true;
                }
            }
        }
        return false;
    }

    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    public int getBackStackSize() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    public HostShareData getShareData() {
        return null;
    }

    @Override
    public void finish() {
        try {
            if (this.animationType == 1) {
                overridePendingTransition(R.anim.ver2_left_in, R.anim.ver2_right_out);
            } else if (this.animationType != 2) {
                if (this.animationType == 3) {
                    overridePendingTransition(R.anim.ver2_fade_in, R.anim.ver2_fade_out);
                }
            } else {
                overridePendingTransition(0, R.anim.ver2_bottom_out);
            }
            // Reset so that a later finish call plays no transition.
            this.animationType = 0;
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                super.finish();
                throw th2;
            }
        }
        // Reached both on a normal path and after a caught animation error, so the activity closes
        // either way.
        super.finish();
    }

    @Override
    public void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.animationType = extras.getInt("AnimationType", 0);
        }
        this.stopped = false;
    }

    @Override
    public void onBackPressed() {
        if (this.destroyed || this.stopped) {
            return;
        }
        // With one or zero back-stack entries the default back handling runs instead, so the last
        // entry is never popped here.
        if (getBackStackSize() > 1) {
            popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Set before the superclass call so that fragment methods invoked during teardown
            // already see the activity as destroyed.
            this.destroyed = true;
            super.onDestroy();
            ArrayList<WeakReference<Fragment>> arrayList = this.fragmentRefs;
            if (arrayList != null) {
                arrayList.clear();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getShareData();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.stopped = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        this.stopped = false;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        HostShareData hostShareData = (HostShareData) savedInstanceState.getSerializable("UIDATA_TAG");
    }

    @Override
    public void onResume() {
        try {
            // An exception from the superclass resume is dropped, so the stopped flag is still
            // cleared.
            super.onResume();
        } catch (Throwable unused) {
        }
        this.stopped = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onStop() {
        // Set before the superclass call so a back press during the stop is already ignored.
        this.stopped = true;
        try {
            super.onStop();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void replaceFragment(Fragment fragment) {
        if (isFinishing() || this.destroyed) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Pop the whole back stack before adding the new fragment.
        boolean popped = true;
        // popBackStackImmediate returns false once the stack is empty, which ends the loop. An
        // IllegalStateException, which FragmentManager throws after state is saved, also ends it.
        while (popped) {
            getClass().getName();
            UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
            try {
                popped = supportFragmentManager.popBackStackImmediate();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                popped = false;
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // No transition animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Added without addToBackStack, so the back stack stays empty. The pops above remove only
        // fragments that came from back-stack entries, so fragments added by showFragment stay in
        // the container.
        transaction.add(R.id.fragment_container, fragment, null);
        transaction.commit();
        this.currentFragment = fragment;
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction;
        if (isFinishing() || this.destroyed || fragment == this.currentFragment) {
            return;
        }
        // The tracked check also catches a fragment whose add was committed but not yet executed,
        // for which isAdded is still false.
        if (fragment.isAdded() || containsFragment(fragment)) {
            transaction = getSupportFragmentManager().beginTransaction();
            if (this.currentFragment != null) {
                transaction.hide(this.currentFragment);
            }
            transaction.show(fragment);
        } else {
            if (this.currentFragment != null) {
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(this.currentFragment);
            } else {
                transaction = getSupportFragmentManager().beginTransaction();
            }
            transaction.add(R.id.fragment_container, fragment);
            if (this.fragmentRefs == null) {
                this.fragmentRefs = new ArrayList<>();
            }
            this.fragmentRefs.add(new WeakReference<>(fragment));
        }
        transaction.commit();
        this.currentFragment = fragment;
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Launch failures such as ActivityNotFoundException are printed and swallowed, so
            // callers get no signal that nothing started.
            super.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
