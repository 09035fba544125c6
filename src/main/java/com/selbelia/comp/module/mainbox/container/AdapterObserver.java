/*
 * Gives ContainerLifecycleObserver implementers empty defaults and stores the lifecycle state, so
 * subclasses override only the events they need. It stays abstract because onAttach, onResume2 and
 * onFinish are not implemented here. Concrete subclasses must supply those three.
 */
package com.selbelia.comp.module.mainbox.container;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * 适配器
 */
abstract public class AdapterObserver implements ContainerLifecycleObserver {

    /**
     * Static, so one map is shared by every subclass and instance. It is a plain HashMap with no
     * synchronization.
     */
    public static final Map<String, Object> sharedData = new HashMap<>();

    /**
     * The state stays INITIALIZED until setLifeState is called.
     */
    public ContainerRegister.LifeState lifeState = ContainerRegister.LifeState.INITIALIZED;

    /**
     * Declared final, so subclasses cannot change how the state is read or stored.
     */
    @Override
    public final ContainerRegister.LifeState getLifeState() {
        return lifeState;
    }

    @Override
    public final void setLifeState(ContainerRegister.LifeState lifeState) {
        this.lifeState = lifeState;
    }

    @Override
    public void onActivityResult(ContainerActivity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(ContainerActivity activity, Intent intent) {
    }

    @Override
    public void onCreate(ContainerActivity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(ContainerActivity activity) {
    }

    @Override
    public void onResume(ContainerActivity activity) {
    }

    @Override
    public void onPause(ContainerActivity activity) {
    }

    @Override
    public void onStop(ContainerActivity activity) {
    }

    @Override
    public void onDestroy(ContainerActivity activity) {
    }

    @Override
    public void onRestart(ContainerActivity activity) {
    }

    @Override
    public void onBackPressed(ContainerActivity activity) {
    }

}
