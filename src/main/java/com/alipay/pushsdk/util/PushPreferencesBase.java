/*
 * Base for small key-value stores over Android SharedPreferences. The subclass names the file
 * through initFileName, which the constructor calls, and chooses multi-process or private mode.
 * Each read or write looks up the preferences again and runs under a per-instance lock. Any
 * exception is logged and swallowed, and the call falls back to 0, null or false, as it also does
 * when no context was given.
 */
package com.alipay.pushsdk.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.pushsdk.util.log.LogUtil;

@TargetApi(11)
public abstract class PushPreferencesBase {

	/**
	 * 保存的sp文件名字
	 */
	public String fileName = "";

	public Object mLock = new Object();

	public Context mContext;

	/**
	 * 是否支持跨进程
	 */
	public boolean isMutiProcess = false;// 默认不使用跨进程


	public abstract String initFileName();

	public PushPreferencesBase(Context mContext,boolean isMutiProcess) {
		super();
		this.mContext = mContext;
		this.isMutiProcess = isMutiProcess;
		// initFileName runs inside the base constructor, before subclass field initializers, so an
		// override must not read subclass instance fields.
		fileName = initFileName();
	}

	public long getLong(String key) {
		if (mContext == null) { return 0; }

		long value = 0;
		try {
			synchronized (mLock) {
				value = getSp().getLong(key, 0);
			}
		} catch (Exception e) {
			LogUtil.printErr(e);
		}
		return value;
	}

	public SharedPreferences getSp() {
		if ( isMutiProcess ) {
			// Multi-process mode makes getSharedPreferences reload the file when another process
			// has changed it.
			return mContext.getSharedPreferences(fileName, Context.MODE_MULTI_PROCESS);

		} else {
			return mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		}
	}

	public String getString(String key) {
		if (mContext == null) { return null; }

		String value = null;
		try {
			synchronized (mLock) {
				value = getSp().getString(key, null);
			}
		} catch (Exception e) {
			LogUtil.printErr(e);
		}
		return value;
	}

	public boolean putLong(String key, long value) {
		if (mContext == null) { return false; }
		try {
			synchronized (mLock) {
				// commit writes synchronously, but its boolean result is ignored, so true here
				// means only that no exception was thrown.
				getSp().edit().putLong(key, value).commit();
			}
			return true;
		} catch (Exception e) {
			LogUtil.printErr(e);
		}
		return false;
	}

	public boolean putString(String key, String value) {
		if (mContext == null) {  return false; }
		try {
			synchronized (mLock) {
				getSp().edit().putString(key, value).commit();
			}
			return true;
		} catch (Exception e) {
			LogUtil.printErr(e);
		}
		return false;
	}

}
