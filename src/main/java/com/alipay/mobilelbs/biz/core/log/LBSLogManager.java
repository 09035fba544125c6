/*
 * Moves location log printing off the caller's thread onto one background HandlerThread created
 * when the class loads. Posted logs run one at a time in posting order, and a failing printLog is
 * caught and traced so it cannot stop later logs.
 */
package com.alipay.mobilelbs.biz.core.log;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * 定位日志在独立线程中异步打印
 *
 */
public class LBSLogManager {
	
	public static final String TAG = "LBSLogAgentUtil";
	public static HandlerThread mLogHandlerThread = null;
	public static Handler mLogHandler = null;
	
	static {
		try {
			mLogHandlerThread = new HandlerThread(TAG);
			mLogHandlerThread.start();
			mLogHandler = new Handler(mLogHandlerThread.getLooper());
		} catch (Throwable e) {
			LoggerFactory.getTraceLogger().info(TAG, "error,msg=" + e.getMessage());
		}
	}
	
	public static Handler getmLogHandler() {
		return mLogHandler;
	}

	public static void printLog(final LBSBaseLocationLog log){
		if (log == null){
			LoggerFactory.getTraceLogger().info(TAG, "printLog, log==null");
			return;
		}
		
		final Handler logHandler = mLogHandler;
		if(logHandler == null)
			return;
		
		logHandler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					log.printLog();
				} catch (Throwable e) {
					LoggerFactory.getTraceLogger().error(TAG, "printLog", e);
				}
			}
		});
	}
}
