/*
 * Carries the settings for one upgrade download as a mutable bean that can be passed as a
 * Parcelable: URL, notification text and flags, file names, install and launch options, and start
 * time. writeToParcel and the private Parcel constructor must handle the same twelve fields in the
 * same order, because Parcel reads are positional. Booleans are sent as ints, and any non-zero
 * value reads back as true.
 */
package com.alipay.mobile.android.security.upgrade.download.normal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载请求类
 */
public class UpgradeDownloadRequest implements Parcelable {

    /**
     * Rebuilds instances during unparcelling; newArray gives the framework typed arrays whose
     * slots start empty.
     */
    public static final Parcelable.Creator<UpgradeDownloadRequest> CREATOR = new Parcelable.Creator<UpgradeDownloadRequest>() {
        @Override
        public final UpgradeDownloadRequest createFromParcel(Parcel parcel) {
            return new UpgradeDownloadRequest(parcel);
        }

        @Override
        public final UpgradeDownloadRequest[] newArray(int size) {
            return new UpgradeDownloadRequest[size];
        }
    };

    public static final String TAG = "DownloadRequest";
    // app的 appid
    public String appId;
    // 下载链接
    public String downloadUrl;
    // 标题
    public String title;
    // 描述
    public String description;
    // 是否在运行时显示通知
    public boolean showRunningNotification;
    // 是否显示默认通知
    public boolean showDefaultNotification = true;
    // 下载文件名
    public String fileName;
    // 目标文件名
    public String targetFileName = "";
    // 是否自动安装
    public boolean autoInstall;
    // 是否需要进度条
    public boolean needProgress = true;
    // 是否自动启动
    public boolean autoLaunch;
    // 开始下载的时间
    public long downloadStartTime;

    /**
     * A request built this way shows the default notification, needs progress and has an empty
     * target file name. The other flags start false, the other strings start null and the start
     * time starts at zero.
     */
    public UpgradeDownloadRequest() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value. Field defaults are overwritten here, so a
     * targetFileName written as null comes back null, not empty.
     */
    private UpgradeDownloadRequest(Parcel in) {
        downloadUrl = in.readString();
        title = in.readString();
        description = in.readString();
        // Any non-zero int maps to true; writeToParcel itself only writes 1 or 0.
        showRunningNotification = in.readInt() != 0;
        showDefaultNotification = in.readInt() != 0;
        appId = in.readString();
        fileName = in.readString();
        targetFileName = in.readString();
        autoInstall = in.readInt() != 0;
        needProgress = in.readInt() != 0;
        autoLaunch = in.readInt() != 0;
        downloadStartTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /** 获取appid */
    public String getAppId() {
        return appId;
    }

    /** 描述 */
    public String getDescription() {
        return description;
    }

    /** 下载开始时间 */
    public long getDownloadStartTime() {
        return downloadStartTime;
    }

    /** 下载链接 */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** 下载文件名 */
    public String getFileName() {
        return fileName;
    }

    /** 目标文件名 */
    public String getTargetFileName() {
        return targetFileName;
    }

    /** 标题 */
    public String getTitle() {
        return title;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public boolean isAutoLaunch() {
        return autoLaunch;
    }

    public boolean isNeedProgress() {
        return needProgress;
    }

    public boolean isShowDefaultNotification() {
        return showDefaultNotification;
    }

    public boolean isShowRunningNotification() {
        return showRunningNotification;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setAutoLaunch(boolean autoLaunch) {
        this.autoLaunch = autoLaunch;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The value is stored as given; this class never reads a clock and never checks the value.
     */
    public void setDownloadStartTime(long downloadStartTime) {
        this.downloadStartTime = downloadStartTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNeedProgress(boolean needProgress) {
        this.needProgress = needProgress;
    }

    public void setShowDefaultNotification(boolean showDefaultNotification) {
        this.showDefaultNotification = showDefaultNotification;
    }

    public void setShowRunningNotification(boolean showRunningNotification) {
        this.showRunningNotification = showRunningNotification;
    }

    /**
     * Passing null replaces the empty default, and getTargetFileName then returns null.
     */
    public void setTargetFileName(String targetFileName) {
        this.targetFileName = targetFileName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * flags is ignored. The long start time is written last, to match the final readLong in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(showRunningNotification ? 1 : 0);
        dest.writeInt(showDefaultNotification ? 1 : 0);
        dest.writeString(appId);
        dest.writeString(fileName);
        dest.writeString(targetFileName);
        dest.writeInt(autoInstall ? 1 : 0);
        dest.writeInt(needProgress ? 1 : 0);
        dest.writeInt(autoLaunch ? 1 : 0);
        dest.writeLong(downloadStartTime);
    }

}
