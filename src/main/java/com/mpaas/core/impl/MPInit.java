/*
 * Starts the quinoxless framework once per process behind a lazily created singleton. Two atomic
 * flags track progress: initializing is set before setup, and initialized is set, with
 * initializing cleared, only when the framework's onPostInit callback fires. Parameters are not
 * stored here; getMPInitParam reads them from MPInfo.
 */
package com.mpaas.core.impl;

import android.app.Application;

import com.alipay.mobile.framework.quinoxless.IInitCallback;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.mpaas.core.MPInitParam;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mpaas init
 *
 */
public class MPInit {

    public static AtomicBoolean initializing = new AtomicBoolean(false);
    public static AtomicBoolean initialized = new AtomicBoolean(false);
    public static boolean constructed = false;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public volatile static MPInit instance;
    public Application application;

    public MPInit() {
        constructed = true;
    }

    /**
     * 单例模式
     */
    public static MPInit getInstance() {
        if (instance == null) {
            synchronized (MPInit.class) {
                if (instance == null) {
                    instance = new MPInit();
                }
            }
        }

        return instance;
    }

    /**
     * 获取MPInitParam
     *
     * @return MPInitParam
     */
    public synchronized static MPInitParam getMPInitParam() {
        return MPInfo.getParameters();
    }

    /**
     * 已废弃，调用不产生任何效果
     */
    @Deprecated
    public synchronized static void setMPInitParam(MPInitParam mpInitParam) {
        new RuntimeException();
    }

    /**
     * 是否已经初始化完成
     */
    public boolean hasInit() {
        return initialized.get();
    }

    /**
     * 初始化mpaas
     *
     * @param app    application
     * @param param  init param
     */
    public void init(Application app, MPInitParam param) {
        // A call made while a start is pending or after it completed returns at once; if
        // onPostInit never fires, initializing stays true and all later calls return here.
        if (initializing.get() || initialized.get()) {
            return;
        }

        initializing.set(true);
        this.application = app;

        // init quinoxless framework
        QuinoxlessFramework.setup(app, new IInitCallback() {
            @Override
            public void onPostInit() {
                // initialized is set before initializing is cleared, so no moment shows both flags
                // false once the callback runs.
                initialized.set(true);
                initializing.set(false);
            }
        }, param);
        // setup must come first so the callback and param are registered before init runs.
        QuinoxlessFramework.init();
    }

}
