package com.selbelia.comp.module.mainbox.container;

import android.content.Intent;
import android.os.Bundle;

/**
 * Container生命周期回调
 */
public interface ContainerLifecycleObserver {

    /**
     * 检索当前生命周期
     *
     * @return 生命周期
     */
    ContainerRegister.LifeState getLifeState();

    /**
     * 修改当前生命周期
     *
     * @param lifeState 生命周期状态
     */
    void setLifeState(ContainerRegister.LifeState lifeState);

    /**
     * 新容器创建成功回调
     *
     * @param activity ContainerActivity
     */
    void onAttach(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onActivityResult
     */
    void onActivityResult(ContainerActivity activity, int requestCode, int resultCode, Intent data);

    /**
     * 触发父ContainerActivity onNewIntent
     */
    void onNewIntent(ContainerActivity activity, Intent intent);

    /**
     * 触发父ContainerActivity onCreate
     */
    void onCreate(ContainerActivity activity, Bundle savedInstanceState);

    /**
     * 触发父ContainerActivity onStart
     */
    void onStart(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onResume
     */
    void onResume2(ContainerActivity activity);

    void onResume(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onPause
     */
    void onPause(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onStop
     */
    void onStop(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onDestroy
     */
    void onDestroy(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onRestart
     */
    void onRestart(ContainerActivity activity);

    /**
     * 触发父ContainerActivity onBackPressed
     */
    void onBackPressed(ContainerActivity activity);

    /**
     * 容器Finish事件回调
     */
    void onFinish(ContainerActivity activity);
}
