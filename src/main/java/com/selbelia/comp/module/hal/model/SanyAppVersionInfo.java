package com.selbelia.comp.module.hal.model;

import java.io.Serializable;

/**
 * 版本信息
 */
public final class SanyAppVersionInfo implements Serializable {
    public static final long serialVersionUID = -708875483087763224L;

    /**
     * Boxed, but it starts at 0 rather than null.
     */
    public Integer resultStatus = 0;
    /**
     * 当前版本
     */
    public String currentVersion;
    /**
     * 最新版本
     */
    public String newestVersion;
    /**
     * 备用测试版本
     */
    public String upgradeVersion;
    /**
     * 更新内容描述
     */
    public String memo;

    /**
     * 升级引导内容描述
     */
    public String guideMemo;
    /**
     * 升级方式
     * 0 不升级
     * <p>
     * 1 升级
     * 2 升级且强制
     */
    public String newVersion;

    /**
     * ios下载的 link
     */
    public String downloadURL;
    /**
     * apk文件大小
     */
    public Long fileSize;
    /**
     * 静默安装0：是 1：否
     */
    public int silentType;
    /**
     * 非Wifi网络下是否强制升级0：是1：不
     */
    public int isWifi;

    /**
     * The two int fields above default to 0, which by their own comments means yes. An unset value
     * therefore reads as silent install and as forced upgrade off Wifi.
     */
    public String netType;

    //tf 版本号
    public String testFlight;

    //是否tf安装环境
    public Boolean isTf;

    //android 64bit下载地址
    public String android64DownloadUrl;

    //android md5 validate
    public String fullMd5;
    //android64 md5 validate
    public String android64FileMd5;
    //android64 file size
    public Long android64FileSize;
    public String userId;
}
