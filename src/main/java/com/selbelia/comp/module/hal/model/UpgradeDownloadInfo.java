/*
 * Serializable description of an upgrade package download: where to fetch it, what to name it, how
 * to present the install screen and notifications, and whether to install or launch automatically.
 * The class only stores values; each accessor reads or writes the public field of the same name,
 * so no flag implies another and nothing is checked here. Boolean properties use is-prefixed
 * getters, which bean-based tools map back to the plain field names.
 */
package com.selbelia.comp.module.hal.model;

import java.io.Serializable;

/**
 * 升级包下载信息
 **/
public class UpgradeDownloadInfo implements Serializable {


    /**
     * A fixed serialVersionUID lets instances serialized before a compatible field change still
     * deserialize. Changing this number makes older serialized forms fail with
     * InvalidClassException.
     */
    public static final long serialVersionUID = -3367073135902393127L;
    /**
     * 下载地址全路径addr
     */
    public String downloadUrl;
    /**
     * 文件名称{appident}_{version}
     */
    public String fileName;
    /**
     * target 文件存在的文本文件名称
     */
    public String targetFileName;
    /**
     * 安装之后是否自动跳转
     */
    public boolean autoLaunch;
    /**
     * 安装包名
     */
    public String appId;
    /**
     * 安装界面
     * 更新描述 如果传了 则会展示
     */
    public String description;
    /**
     * 安装界面状态栏title
     */
    public String title;
    /**
     * 是否自动触发安装
     */
    public boolean autoInstall;
    /**
     * 是否需要显示进度
     */
    public boolean needProgress;
    /**
     * 是否显示运行中的通知栏
     */
    public boolean showRunningNotification;
    /**
     * 是否显示默认通知栏
     */
    public boolean showDefaultNotification;

    /**
     * 下载开始时间
     */
    public long downloadStartTime;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTargetFileName() {
        return targetFileName;
    }

    public void setTargetFileName(String targetFileName) {
        this.targetFileName = targetFileName;
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    public void setAutoLaunch(boolean autoLaunch) {
        this.autoLaunch = autoLaunch;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * autoInstall, autoLaunch, needProgress and both notification flags are primitive booleans, so
     * they read false until set.
     */
    public boolean isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowRunningNotification() {
        return showRunningNotification;
    }

    public void setShowRunningNotification(boolean showRunningNotification) {
        this.showRunningNotification = showRunningNotification;
    }

    public boolean isShowDefaultNotification() {
        return showDefaultNotification;
    }

    public void setShowDefaultNotification(boolean showDefaultNotification) {
        this.showDefaultNotification = showDefaultNotification;
    }

    /**
     * downloadStartTime is a primitive long, so it reads 0 rather than null when never set. This
     * class does not fix its unit.
     */
    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }
}
