package com.alipay.instantrun.util;

import android.annotation.SuppressLint;

import com.alipay.instantrun.log.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.ZipFile;

/**
 * Useful methods for java.io.File.
 *
 */
public class FileUtil {
    public static final String TAG = "IR.FileUtil";

    /**
     * Quietly close an object, the object may be null and can only be
     * Closeable or AutoCloseable or ZipFile
     * 
     * @param obj close failures are ignored
     */
    @SuppressLint("NewApi")
    public static void closeQuietly(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Closeable) { // JDK >= 1.5
            try {
                ((Closeable) obj).close();
            } catch (Throwable t) {
            }
        } else if (obj instanceof AutoCloseable) { //JDK >= 1.7
            try {
                ((AutoCloseable) obj).close();
            } catch (Throwable t) {
            }
        } else if (obj instanceof ZipFile) {
            try {
                ((ZipFile) obj).close();
            } catch (Throwable t) {
            }
        } else {
            throw new IllegalArgumentException("obj: " + obj + " cannot be closed.");
        }
    }

    /**
     * Copy file src to file dest.
     *
     * @param src the resource to be copied.
     * @param dest the resource to copy to.
     * @throws IOException if failed to copy file.
     */
    @SuppressWarnings("resource")
    public static void copyFile(File src, File dest) throws IOException {
        FileChannel inChnnel = null;
        FileChannel outChnnel = null;
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            //noinspection resource
            inChnnel = new FileInputStream(src).getChannel();
            outChnnel = new FileOutputStream(dest).getChannel();
            inChnnel.transferTo(0, inChnnel.size(), outChnnel);
            Log.i(TAG, "copyFile(src=" + src + ", dest=" + dest + ")");
        } catch (IOException ioe) {
            dest.delete();
            Log.e(TAG, ioe);
            throw ioe;
        } catch (Throwable t) {
            // Remove the partial dest file and wrap the exception
            dest.delete();
            Log.e(TAG, t);
            throw new IOException("Failed to copy file[src=" + src.getAbsolutePath() + ", dest="
                                  + dest.getAbsolutePath() + "]", t);
        } finally {
            if (inChnnel != null) {
                inChnnel.close();
            }
            if (outChnnel != null) {
                outChnnel.close();
            }
        }
    }

    /**
     * Deletes a file recursively, returns false if some files failed to delete.
     *
     * @param file a file to delete
     * @return true if the file is deleted and/or the sub files are deleted
     */
    public static boolean deleteFile(final File file) {
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null != files) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        return file.delete();
    }

    /**
     * @param file a file to calculate MD5
     * @return a MD5 string
     */
    public static String getMD5(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        String str = null;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            str = getMD5(is);
        } catch (Throwable t) {
        } finally {
            closeQuietly(is);
        }
        return str;
    }

    /**
     * @param is a file input stream to calculate MD5
     * @return a MD5 string
     */
    public static String getMD5(InputStream is) {
        if (null == is) {
            return null;
        }

        String str = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(is);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder(32);
            int len = -1;
            byte[] buf = new byte[100 * 1024]; // 100k to read
            while ((len = bis.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            byte[] bytes = digest.digest();
            for (int i = 0; i < bytes.length; ++i) {
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            str = sb.toString();
        } catch (Throwable t) {
        }
        return str;
    }

    /**
     * @param f a file to check
     * @return true if a file exists and can be read and the length is more than zero and is a file.
     */
    public static boolean isLegalFile(File f) {
        return (f != null && f.exists() && f.canRead() && f.isFile() && f.length() > 0);
    }

    /**
     * @param f a file to calculate MD5
     * @param md5 a md5 string to check
     * @return true if the file md5 is the given md5
     */
    public static boolean verifyMD5(File f, String md5) {
        if (null == md5) {
            return false;
        }
        return md5.equals(getMD5(f));
    }
}
