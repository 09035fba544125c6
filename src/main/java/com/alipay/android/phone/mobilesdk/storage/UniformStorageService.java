/*
 * Static factories that build the Uniform file streams and shared preferences, each tagged with a
 * business-type string. Every stream factory returns null when a required argument is null or
 * empty. Otherwise it constructs the stream, sets its public bizType field and returns it. If
 * construction throws, the error is logged and the local, still null, is returned, so callers get
 * null both for bad arguments and for failures. Shared-preference wrappers are cached in spCache
 * by name, so repeated calls for the same name share one instance.
 */
package com.alipay.android.phone.mobilesdk.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.file.UniformFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformFileOutputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformSecurityFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.UniformSecurityFileOutputStream;
import com.alipay.android.phone.mobilesdk.storage.sp.UniformSharedPreferences;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import d.e.g_2;

import app.text.TextHelper;

import java.io.File;
import java.io.FileDescriptor;

public class UniformStorageService {
    public static final String TAG = "UniformStorageService";
    /**
     * Keyed by preference name alone. Reads happen both with and without the class lock, but the
     * only write, in getSharedPreferences, happens under
     * synchronized(UniformStorageService.class).
     */
    public static g_2<String, UniformSharedPreferences> spCache = new g_2<>(30);

    public static UniformFileInputStream getFileInputStreamWithFD(FileDescriptor fileDescriptor, String bizType) {
        UniformFileInputStream uniformFileInputStream = null;
        // A FileDescriptor and a non-empty bizType are both required; an empty string counts as
        // missing, the same as null.
        if (fileDescriptor == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformFileInputStream = new UniformFileInputStream(fileDescriptor);
            uniformFileInputStream.bizType = bizType;
            return uniformFileInputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileInputStreamWithFD, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileInputStream;
        }
    }

    public static UniformFileInputStream getFileInputStreamWithFile(File file, String bizType) {
        UniformFileInputStream uniformFileInputStream = null;
        if (file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformFileInputStream = new UniformFileInputStream(file);
            uniformFileInputStream.bizType = bizType;
            return uniformFileInputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileInputStreamWithFile, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileInputStream;
        }
    }

    public static UniformFileInputStream getFileInputStreamWithPath(String path, String bizType) {
        UniformFileInputStream uniformFileInputStream = null;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformFileInputStream = new UniformFileInputStream(path);
            uniformFileInputStream.bizType = bizType;
            return uniformFileInputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileInputStreamWithPath, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileInputStream;
        }
    }

    public static UniformFileOutputStream getFileOutputStreamWithFD(FileDescriptor fileDescriptor, String bizType) {
        UniformFileOutputStream uniformFileOutputStream = null;
        if (fileDescriptor == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformFileOutputStream = new UniformFileOutputStream(fileDescriptor);
            uniformFileOutputStream.bizType = bizType;
            return uniformFileOutputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileOutputStreamWithFD, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileOutputStream;
        }
    }

    /**
     * Keeps the default of append = false, so the stream is opened for overwriting.
     */
    public static UniformFileOutputStream getFileOutputStreamWithFile(File file, String bizType) {
        return getFileOutputStreamWithFile(file, false, bizType);
    }

    /**
     * Checks bizType before file, but either missing value gives null, the same as in the other
     * factories.
     */
    public static UniformFileOutputStream getFileOutputStreamWithFile(File file, boolean append, String bizType) {
        UniformFileOutputStream uniformFileOutputStream = null;
        if (TextUtils.isEmpty(bizType) || file == null) {
            return null;
        }
        try {
            uniformFileOutputStream = new UniformFileOutputStream(file, append);
            uniformFileOutputStream.bizType = bizType;
            return uniformFileOutputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileOutputStreamWithFile, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileOutputStream;
        }
    }

    /**
     * Like the File variant, defaults to append = false.
     */
    public static UniformFileOutputStream getFileOutputStreamWithPath(String path, String bizType) {
        return getFileOutputStreamWithPath(path, false, bizType);
    }

    public static UniformFileOutputStream getFileOutputStreamWithPath(String path, boolean append, String bizType) {
        UniformFileOutputStream uniformFileOutputStream = null;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformFileOutputStream = new UniformFileOutputStream(path, append);
            uniformFileOutputStream.bizType = bizType;
            return uniformFileOutputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getFileOutputStreamWithPath, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformFileOutputStream;
        }
    }

    /**
     * The secure streams also need a ContextWrapper, which is passed to the constructor together
     * with the file.
     */
    public static UniformSecurityFileInputStream getSecurityFileInputStream(ContextWrapper contextWrapper, File file, String bizType) {
        UniformSecurityFileInputStream uniformSecurityFileInputStream = null;
        if (contextWrapper == null || file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformSecurityFileInputStream = new UniformSecurityFileInputStream(file, contextWrapper);
            uniformSecurityFileInputStream.bizType = bizType;
            return uniformSecurityFileInputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getSecurityFileInputStream, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformSecurityFileInputStream;
        }
    }

    public static UniformSecurityFileOutputStream getSecurityFileOutputStream(ContextWrapper contextWrapper, File file, String bizType) {
        UniformSecurityFileOutputStream uniformSecurityFileOutputStream = null;
        if (contextWrapper == null || file == null || TextUtils.isEmpty(bizType)) {
            return null;
        }
        try {
            uniformSecurityFileOutputStream = new UniformSecurityFileOutputStream(file, contextWrapper);
            uniformSecurityFileOutputStream.bizType = bizType;
            return uniformSecurityFileOutputStream;
        } catch (Throwable t) {
            TextHelper.logErrorThrowable(t, "getSecurityFileOutputStream, th=", LoggerFactory.getTraceLogger(), TAG);
            return uniformSecurityFileOutputStream;
        }
    }

    /**
     * Only the first call for a name uses mode and bizType. For example, after a call for "cfg"
     * with bizType "a", a later call for "cfg" with bizType "b" or another mode returns the
     * instance built with "a".
     */
    public static UniformSharedPreferences getSharedPreferences(Context context, String name, int mode, String bizType) {
        if (context == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(bizType)) {
            return null;
        }
        // Fast path: a cached name is returned without taking the class lock.
        UniformSharedPreferences uniformSharedPreferences = spCache.get(name);
        if (uniformSharedPreferences != null) {
            return uniformSharedPreferences;
        }
        // Looks up the name again under the lock, so two threads that both missed the cache for
        // the same name end up with one shared instance rather than two.
        synchronized (UniformStorageService.class) {
            UniformSharedPreferences uniformSharedPreferences2 = spCache.get(name);
            if (uniformSharedPreferences2 == null) {
                uniformSharedPreferences = new UniformSharedPreferences(context, name, mode, bizType);
                spCache.put(name, uniformSharedPreferences);
            } else {
                uniformSharedPreferences = uniformSharedPreferences2;
            }
        }
        return uniformSharedPreferences;
    }

    /**
     * Passes mode 0, which is the value of Context.MODE_PRIVATE.
     */
    public static UniformSharedPreferences getSharedPreferences(Context context, String name, String bizType) {
        return getSharedPreferences(context, name, 0, bizType);
    }
}
