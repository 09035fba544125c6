/*
 * Base class for container plugins that gives the optional lifecycle callbacks empty bodies.
 * Subclasses must implement onCreate, onResume and onDestroy, and override only the other
 * callbacks they need. It also owns the lifeState field behind the final getter and setter, and a
 * static map that every plugin shares.
 */
package container.lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.selbelia.comp.module.mainbox.container.ContainerActivity;
import com.selbelia.comp.module.mainbox.container.ContainerRegister;

import java.util.HashMap;
import java.util.Map;

public abstract class ContainerPlugin implements ContainerLifecycle {
    public ContainerRegister.LifeState lifeState;
    /**
     * Being static, one map is shared by all plugin instances; HashMap is unsynchronized, so
     * callers on different threads must coordinate their own access.
     */
    public static final Map<String, Object> extras;

    public ContainerPlugin() {
        // Every plugin starts as INITIALIZED and changes state only through setLifeState.
        this.lifeState = ContainerRegister.LifeState.INITIALIZED;
    }

    @Override
    public void onStart(ContainerActivity activity) {
    }

    @Override
    public void onPause(ContainerActivity activity) {
    }

    @Override
    public void onStop(ContainerActivity activity) {
    }

    @Override
    public void onRestart(ContainerActivity activity) {
    }

    @Override
    public void onBackPressed(ContainerActivity activity) {
    }

    @Override
    public void onPostResume(ContainerActivity activity) {
    }

    @Override
    public void onNewIntent(ContainerActivity activity, Intent intent) {
    }

    @Override
    public void onRestoreState(ContainerActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(ContainerActivity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final ContainerRegister.LifeState getLifeState() {
        return this.lifeState;
    }

    @Override
    public final void setLifeState(ContainerRegister.LifeState lifeState) {
        this.lifeState = lifeState;
    }

    static {
        extras = new HashMap<>();
    }
}
