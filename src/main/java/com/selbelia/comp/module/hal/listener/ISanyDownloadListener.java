package com.selbelia.comp.module.hal.listener;

/**
 * 下载监听器
 */
public interface ISanyDownloadListener {
}
