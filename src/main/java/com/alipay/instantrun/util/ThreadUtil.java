/*
 * Holds one shared single-thread executor, so patch tasks submitted to it run one at a time in
 * submission order.
 */
package com.alipay.instantrun.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {
	
	// 单线程的补丁线程池执行器
	public static final ExecutorService patchExecutor = Executors.newSingleThreadExecutor();

	/**
	 * 获取补丁线程池
	 */
	public static ExecutorService getPatchExecutor() {
		return patchExecutor;
	}

}
