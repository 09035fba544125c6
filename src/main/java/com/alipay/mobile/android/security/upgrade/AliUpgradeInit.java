/*
 * Static entry points the host app calls to set up the upgrade module: passing its data provider
 * to the shared UpgradeConfig singleton, handing installer-package handling to
 * UpdatePackageManager, and registering device sync messages through the framework's task
 * scheduler. The methods keep no state of their own, and registerUpgradeSync only logs and
 * delegates to registerSync.
 */
package com.alipay.mobile.android.security.upgrade;

import com.alipay.mobile.android.security.upgrade.config.AppDataProvider;
import com.alipay.mobile.android.security.upgrade.config.UpgradeConfig;
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;
import com.alipay.mobile.android.security.upgrade.sync.DeviceSyncMsgInit;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

public class AliUpgradeInit {

    public static final String TAG = "AliUpgradeInit";

    /** 处理升级安装包 **/
    public static void manageUpgradePackage() {
        LoggerFactory.getTraceLogger().debug(TAG, "manageUpgradePackage");
        UpdatePackageManager.getInstance().manageUpgradeApkFile();
    }

    /** 在紧急线程池中执行设备同步消息注册 **/
    public static void registerSync() {
        LoggerFactory.getTraceLogger().debug(TAG, "registerSync");
        // The task service is looked up by interface name from the micro application context on
        // every call.
        TaskScheduleService taskSchedule = (TaskScheduleService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(TaskScheduleService.class.getName());
        // DeviceSyncMsgInit is handed as a task to the executor acquired for the URGENT schedule
        // type.
        taskSchedule.acquireExecutor(TaskScheduleService.ScheduleType.URGENT).execute(new DeviceSyncMsgInit());
    }

    /**
     * 设备升级信息同步入口
     */
    public static void registerUpgradeSync() {
        LoggerFactory.getTraceLogger().debug(TAG, "init()");
        registerSync();
    }

    /***
     * 注入业务方配置
     */
    public static void setAppDataProvider(AppDataProvider provider) {
        LoggerFactory.getTraceLogger().debug(TAG, "setAppDataProvider");
        // The provider goes to the UpgradeConfig singleton, so it is shared by every later reader
        // of that config.
        UpgradeConfig.getInstance().setAppDataProvider(provider);
    }
}
