/*
 * Serializable holder for one file download: source URL, file names, notification title and
 * description, and a flag for the running notification. It has no logic.
 */
package com.selbelia.comp.module.hal.model;

import java.io.Serializable;

public class DownloadRequest implements Serializable {
    public static final long serialVersionUID = 7580042527606776593L;
    public static final String TAG = "DownloadRequest";
    /**下载地址**/
    public String downloadUrl;
    /**文件名字**/
    public String fileName;
    /**保持到本地的文件名称**/
    public String targetFileName;
    /**通知栏标题**/
    public String title;
    /**描述**/
    public String description;
    /**是否展示运行中的通知栏**/
    public boolean showRunningNotification;

}
