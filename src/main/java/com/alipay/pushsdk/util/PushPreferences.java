/*
 * Lazily creates one shared instance bound to the application context, then reads and writes int,
 * long and String values in the private "push_pref" SharedPreferences file. Each getter and setter
 * takes the instance lock and catches any exception: getters fall back to 0, 0L or null, and
 * setters return false. Writes use apply, so a true result means the edit was queued, not that it
 * reached disk.
 */
package com.alipay.pushsdk.util;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;

public class PushPreferences {
    public static PushPreferences mInstance;

    public final Object mLock = new Object();

    public Context mContext;

    /**
     * Synchronized on the class so that concurrent first calls build only one instance; later
     * calls ignore their context argument.
     */
    public static synchronized PushPreferences getInstance(Context context) {
        if (mInstance == null) {
            // Keeping the application context instead of the caller's stops the static instance
            // from holding on to an Activity.
            mInstance = new PushPreferences(context.getApplicationContext());
        }
        return mInstance;
    }

    public PushPreferences(Context context) {
        mContext = context;
    }

    /**
     * Returns 0 both when the key is absent and when the read fails, so a caller cannot tell a
     * stored zero from a missing value.
     */
    public int getInt(String key) {
        try {
            synchronized (mLock) {
                return mContext.getSharedPreferences(
                        "push_pref", Context.MODE_PRIVATE).getInt(key, 0);
            }
        } catch (Exception e) {
            LogUtil.printErr(e);
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            synchronized (mLock) {
                return mContext.getSharedPreferences(
                        "push_pref", Context.MODE_PRIVATE).getLong(key, 0L);
            }
        } catch (Exception e) {
            LogUtil.printErr(e);
            return 0L;
        }
    }

    /**
     * A missing key and a failed read both yield null.
     */
    public String getString(String key) {
        try {
            synchronized (mLock) {
                return mContext.getSharedPreferences(
                        "push_pref", Context.MODE_PRIVATE).getString(key, null);
            }
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    /**
     * Each put opens its own editor and calls apply on its own; the lock only orders calls made
     * through this class.
     */
    public boolean putInt(String key, int value) {
        try {
            synchronized (mLock) {
                mContext.getSharedPreferences("push_pref", Context.MODE_PRIVATE)
                        .edit().putInt(key, value).apply();
            }

            return true;
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
        return false;
    }

    public boolean putLong(String key, long value) {
        try {
            synchronized (mLock) {
                mContext.getSharedPreferences("push_pref", Context.MODE_PRIVATE)
                        .edit().putLong(key, value).apply();
            }

            return true;
        } catch (Exception e) {
            LogUtil.printErr(e);
        }
        return false;
    }

    public boolean putString(String key, String value) {
        try {
            synchronized (mLock) {
                mContext.getSharedPreferences("push_pref", Context.MODE_PRIVATE)
                        .edit().putString(key, value).apply();
            }

            return true;
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return false;
    }

}
