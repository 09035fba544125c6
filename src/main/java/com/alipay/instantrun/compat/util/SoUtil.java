/*
 * Checks whether native libraries are mapped into the current process by reading /proc/<pid>/maps
 * into a string and searching it for each library's file name. The read runs from readAsUtf8
 * through readFileImpl and readIntoMemory to copyStreamImpl, and the two round helpers set a floor
 * of 128 on the copy buffer and on the initial output capacity. formatSoName normalises each entry
 * before the search, so callers may pass bare names, file names or full paths.
 */
package com.alipay.instantrun.compat.util;

import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import app.text.TextHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

public class SoUtil {
    public static final String TAG = "IR.SoUtil";

    /**
     * Checks whether any of the given so libraries appears in this process's memory maps.
     *
     * @param soSet so name set
     * @return true if one of them is loaded, or if the set is empty or the check fails
     */
    public static boolean isSoLoadedByMaps(final Set<String> soSet) {
        try {
            if (soSet == null || soSet.isEmpty()) {
                return true;
            }
            // sample:/proc/2345/maps
            File self_maps = new File("/proc/" + Process.myPid() + "/maps");
            // 128 KB copy buffer and 1 MB starting capacity; the capacity is only a hint, and the
            // output stream grows if the maps file is larger.
            int length      = 1024 * 128;
            String mapsContent = readAsUtf8(self_maps, length, 1024 * 1024);
            for (String soName : soSet) {
                if (TextUtils.isEmpty(soName)) {
                    continue;
                }
                // The match is a plain substring test over the whole maps text, so a name counts
                // as loaded if it appears anywhere in any mapping line.
                String modifyName = formatSoName(soName);
                if (mapsContent.contains(modifyName)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn(TAG, e);
            return true;
        }
    }

    /**
     * A missing or unreadable file reads as the empty string rather than throwing, and then every
     * contains check in isSoLoadedByMaps fails.
     */
    public static String readAsUtf8(
            @Nullable final File file, final int bufferSize, final int expectSize) throws IOException {

        ByteArrayOutputStream result = readFileImpl(file, bufferSize, expectSize);
        if (result == null) {
            return "";
        }
        return result.toString("UTF-8");
    }

    @Nullable
    public static ByteArrayOutputStream readFileImpl(
            @Nullable final File file, final int bufferSize, final int expectSize) throws IOException {

        // Null, absent or unreadable files give null instead of an exception; I/O errors after the
        // file is opened still propagate.
        if (file == null || !file.exists() || !file.canRead()) {
            return null;
        }
        int finalExpectSize = expectSize;
        // A non-positive expectSize falls back to the file length as the capacity hint; a file
        // that reports length 0 then gets the floor of 128 from roundInitialByteArrayCapacity.
        if (expectSize <= 0) {
            finalExpectSize = (int) file.length();
        }
        FileInputStream inputStream = new FileInputStream(file);

        // The stream is closed in finally, so it is released whether or not the copy throws.
        try {
            return readIntoMemory(inputStream, bufferSize, finalExpectSize);
        } finally {
            inputStream.close();
        }
    }

    public static ByteArrayOutputStream readIntoMemory(
            @NonNull final InputStream inputStream, final int bufferSize, final int expectSize) throws IOException {

        byte[] buffer = new byte[roundBufferSize(bufferSize)];
        ByteArrayOutputStream result = new ByteArrayOutputStream(roundInitialByteArrayCapacity(expectSize));
        copyStreamImpl(inputStream, result, buffer);
        return result;
    }

    /**
     * Returns the stream as is when it is already buffered, so it is not wrapped twice.
     */
    public static BufferedInputStream bufferInputStream(@NonNull final InputStream inputStream) {
        if (inputStream instanceof BufferedInputStream) {
            return (BufferedInputStream) inputStream;
        }
        return new BufferedInputStream(inputStream);
    }

    /**
     * Copies until end of stream in chunks of at most buff.length bytes; neither stream is closed
     * here, so the caller owns both.
     */
    public static void copyStreamImpl(
            @NonNull final InputStream src,
            @NonNull final OutputStream dst,
            @NonNull final byte[] buff) throws IOException {

        BufferedInputStream bufferedSrc = bufferInputStream(src);
        while (true) {
            int read = bufferedSrc.read(buff);
            if (read == -1) {
                break;
            }
            dst.write(buff, 0, read);
        }
    }

    /**
     * Example: a request of 0 or 64 gives a 128-byte buffer, while 131072 is used unchanged.
     */
    public static int roundBufferSize(final int expectBufferSize) {
        return Math.max(expectBufferSize, 128);
    }

    public static int roundInitialByteArrayCapacity(final int expectMemorySize) {
        return Math.max(expectMemorySize, 128);
    }

    @NonNull
    public static String formatSoName(String soName) {
        if (TextUtils.isEmpty(soName)) {
            return soName;
        }
        // Example: "/system/lib/libfoo.so" becomes "libfoo.so"; a string that ends with the
        // separator keeps its full form.
        if (soName.contains(File.separator) && !soName.endsWith(File.separator)) {
            // keep only the file name of a path
            soName = soName.substring(soName.lastIndexOf(File.separator) + File.separator.length());
        }
        // Names without the ".so" suffix are taken as bare library names: "foo" becomes
        // "libfoo.so", while "libfoo.so" is returned unchanged.
        if (!soName.endsWith(".so")) {
            return TextHelper.concatThree("lib", soName, ".so");
        }
        return soName;
    }
}
