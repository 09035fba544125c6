package com.selbelia.comp.module.hal.service;

/**
 * 下载apk服务
 */
public interface SanyApkDownloadService {
}
