/*
 * Extracts the entries of a jar or zip file into a destination directory, passing each file
 * through write. write copies in 1 KB chunks and closes the input. Extraction stops at the first
 * entry whose canonical path is outside the destination, or at a directory entry that already
 * exists or cannot be created, or when a parent folder cannot be made. Files written before the
 * stop stay on disk. A missing source file is only logged.
 */
package com.alipay.instantrun.runtime.sofix;

import com.alipay.instantrun.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * @Title: JarUtil.java
 */

public class JarUtil {

    public static final String TAG = "IR.JarUtil";

    /**
     * The method returns normally when extraction stops early. It throws IOException when opening
     * the jar, resolving canonical paths, opening an entry stream or closing an output fails.
     */
    public static void unPackageJar(File file, File dstPath) throws IOException {
        String message;
        if (file.exists()) {
            JarFile jarFile = new JarFile(file);
            Enumeration<JarEntry> jarEntrys = jarFile.entries();
            while (jarEntrys.hasMoreElements()) {
                JarEntry jarEntry = (JarEntry) jarEntrys.nextElement();
                String entryName = jarEntry.getName();
                // The path is built by string concatenation, so an entry named "../x" would
                // resolve above dstPath. isInside checks the canonical form before anything is
                // created.
                File outFile = new File(dstPath.getAbsolutePath() + File.separatorChar + entryName);
                if (!isInside(dstPath, outFile)) {
                    Log.i(TAG, "路径超出目标目录：" + entryName);
                    break;
                }
                if (jarEntry.isDirectory()) {
                    if (outFile.exists()) {
                        message = "路径已存在：" + outFile.getAbsolutePath();
                    } else {
                        if (outFile.mkdirs()) {
                            continue;
                        }
                        message = "创建路径失败：" + outFile.getAbsolutePath();
                    }
                    // 目录已存在或创建失败时停止解压
                    Log.i(TAG, message);
                    break;
                }
                Log.i(TAG, "读取文件：" + entryName);
                InputStream in = jarFile.getInputStream(jarEntry);
                FileOutputStream fout = null;
                try {
                    File parentFile = outFile.getParentFile();
                    if (!parentFile.exists() && !parentFile.mkdirs()) {
                        Log.i(TAG, "创建路径失败：" + parentFile.getAbsolutePath());
                        break;
                    }
                    fout = new FileOutputStream(outFile);
                    write(in, fout);
                    Log.i(TAG, "拷贝文件成功：" + outFile.getAbsolutePath());
                } catch (Exception e) {
                    Log.i(TAG, "拷贝文件失败：" + outFile.getAbsolutePath());
                } finally {
                    if (fout != null) {
                        fout.close();
                    }
                }
            }
            try {
                jarFile.close();
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        } else {
            message = "file" + file.getAbsolutePath() + "not exist";
            Log.i(TAG, message);
        }
    }

    /**
     * Canonical paths resolve ".." segments and symlinks. The appended separator keeps a sibling
     * such as /data/out2 from matching the base /data/out.
     */
    private static boolean isInside(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Reads until read returns 0 or -1, then flushes. in is always closed, even on failure. out
     * stays open and is returned for the caller to close.
     */
    public static OutputStream write(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return out;
    }

}
