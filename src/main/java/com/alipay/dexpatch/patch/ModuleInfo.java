/*
 * Saves a patch module's workspace record to a java.util.Properties file and reads it back: dex
 * file paths and their MD5s, oat file paths, the origin APK path and MD5, a device fingerprint and
 * a runtime environment string. Each list field is stored as one property joined with SPLIT and
 * rebuilt with String.split, so a null or empty array comes back as null. writeModuleInfoFile
 * stores the record, re-reads it with readModuleInfoFile and compares the two with equals,
 * retrying and deleting the file when they differ. The WithLock variants hold a DPFileLock on a
 * separate lock file for the whole read or write.
 */
package com.alipay.dexpatch.patch;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.dexpatch.exception.DPException;
import com.alipay.dexpatch.util.DPFileLock;
import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;
import com.alipay.dexpatch.util.DPSystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Hold the saved module info of our dex patch flow.
 *
 */
public class ModuleInfo {
    // module infos
    public String[] dexFiles;
    /**
     * Compared index by index in equals, so element order matters as well as content.
     */
    public String[] dexFilesMd5;
    public String[] oatFiles;
    public String originApk;
    public String originApkMd5;
    /**
     * Filled from Build.FINGERPRINT by writeModuleInfoFile when DPSystemUtil.isNullOrNil reports
     * it unset.
     */
    public String fingerPrint;
    public String runtimeEnv;

    // module info keys
    public static final String ORIGIN_APK = "oriApk";
    /**
     * Appended to DEX_FILES and ORIGIN_APK to form the keys of their checksum entries, giving
     * dexFiles_md5 and oriApk_md5.
     */
    public static final String MD5_SUFFIX = "_md5";
    public static final String RUNTIME_ENV = "runtime_env";
    public static final String DEX_FILES = "dexFiles";
    public static final String OAT_FILES = "oatFiles";
    public static final String FINGER_PRINT = "print";

    // separator for list values
    public static final String SPLIT = "<split>";

    /**
     * Caps the passes in both the read and the write retry loops; with the post-increment test
     * attempts++ < 2, each loop runs at most twice.
     */
    public static final int MAX_EXTRACT_ATTEMPTS = 2;

    public ModuleInfo() {
    }

    /**
     * Stores the arrays by reference without copying, so later changes to the caller's arrays show
     * through this object.
     */
    public ModuleInfo(String[] dexFiles, String[] dexFilesMd5, String[] oatFiles,
                      String originApk, String originApkMd5, String fp, String runtimeEnv) {
        this.dexFiles = dexFiles;
        this.dexFilesMd5 = dexFilesMd5;
        this.oatFiles = oatFiles;

        this.originApk = originApk;
        this.originApkMd5 = originApkMd5;
        this.fingerPrint = fp;
        this.runtimeEnv = runtimeEnv;
    }

    /**
     * read module info file
     *
     * @param moduleInfoFile the file to read
     * @return the ModuleInfo object, null if read failed
     */
    public static ModuleInfo readModuleInfoFile(File moduleInfoFile) {
        // Each stays null if its key is absent from the file or if every load attempt fails.
        String property_dexFiles = null;
        String property_dexFiles_md5 = null;
        String property_oatFiles = null;
        String property_originApk = null;
        String property_originApk_md5 = null;
        String property_runtime_env = null;
        String property_finger_print = null;

        // retry a failed read
        int attempts = 0;
        boolean success = false;
        // Stops after the first successful load or after MAX_EXTRACT_ATTEMPTS passes; a fresh
        // Properties on each pass keeps keys from a partly loaded earlier attempt out of the next
        // one.
        while (attempts++ < MAX_EXTRACT_ATTEMPTS && !success) {
            final Properties properties = new Properties();

            FileInputStream fis = null;

            try {
                fis = new FileInputStream(moduleInfoFile);
                properties.load(fis);

                property_dexFiles = properties.getProperty(DEX_FILES);
                property_dexFiles_md5 = properties.getProperty(DEX_FILES + MD5_SUFFIX);
                property_oatFiles = properties.getProperty(OAT_FILES);
                property_originApk = properties.getProperty(ORIGIN_APK);
                property_originApk_md5 = properties.getProperty(ORIGIN_APK + MD5_SUFFIX);
                property_finger_print = properties.getProperty(FINGER_PRINT);
                property_runtime_env = properties.getProperty(RUNTIME_ENV);
                success = true;
            } catch (Throwable t) {
                DPLogger.w("DexP.ModuleInfo", "readAndCheckProperty: read property failed, e:" + t);
            } finally {
                // Closes the stream on every pass, whether the load succeeded or threw.
                DPFileUtil.closeQuietly(fis);
            }
        }

        // Only a failure of every attempt gives null; a readable file that lacks every key still
        // yields a ModuleInfo whose fields are all null.
        if (!success) {
            return null;
        }

        // An absent or empty value becomes a null array, not a zero-length one; for example
        // "a.dex<split>b.dex" splits into {"a.dex", "b.dex"}, and String.split drops trailing
        // empty pieces.
        String[] dexFiles = TextUtils.isEmpty(property_dexFiles) ? null : property_dexFiles.split(SPLIT);
        String[] dexFilesMd5 = TextUtils.isEmpty(property_dexFiles_md5) ? null : property_dexFiles_md5.split(SPLIT);
        String[] oatFiles = TextUtils.isEmpty(property_oatFiles) ? null : property_oatFiles.split(SPLIT);

        ModuleInfo moduleInfo = new ModuleInfo(dexFiles, dexFilesMd5, oatFiles,
                property_originApk, property_originApk_md5,
                property_finger_print, property_runtime_env);

        return moduleInfo;
    }


    /**
     * A null array gives an empty string. The separator is added only once the builder holds text,
     * so leading empty elements vanish: {"", "a"} gives "a", while {"a", "", "b"} gives
     * "a<split><split>b".
     */
    public static String joinWithSeparator(String[] array, String separator) {
        if (array == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (String element : array) {
            if (sb.length() > 0) {
                sb.append(separator);
            }

            if (!TextUtils.isEmpty(element)) {
                sb.append(element);
            }
        }

        return sb.toString();
    }

    /**
     * Write the info into file.
     *
     * @param moduleInfoFile the file to write
     * @param moduleInfo     info needs to be write into file
     * @return write success or not
     */
    public static boolean writeModuleInfoFile(File moduleInfoFile, ModuleInfo moduleInfo) {
        // Null arguments return false before any file or field is touched.
        if (moduleInfoFile == null || moduleInfo == null) {
            return false;
        }

        // fall back to the device fingerprint
        if (DPSystemUtil.isNullOrNil(moduleInfo.fingerPrint)) {
            // This changes the caller's own object, which matters because the read-back check
            // below compares against it.
            moduleInfo.fingerPrint = Build.FINGERPRINT;
        }

        DPLogger.i("DexP.ModuleInfo", "rewriteModuleInfoFile: file path=" + moduleInfoFile.getAbsolutePath() + " ModuleInfo=" + moduleInfo.toString());

        // The parent directory must exist before the output stream is opened on the file.
        File moduleInfoDir = moduleInfoFile.getParentFile();
        if (!moduleInfoDir.exists()) {
            moduleInfoDir.mkdirs();
        }

        int attempts = 0;
        boolean success = false;
        // Each pass rebuilds the properties from the current fields, writes them over the file
        // (append is false), then checks the result.
        while (attempts++ < MAX_EXTRACT_ATTEMPTS && !success) {
            final Properties properties = new Properties();

            properties.put(DEX_FILES, joinWithSeparator(moduleInfo.dexFiles, SPLIT));
            properties.put(DEX_FILES + MD5_SUFFIX, joinWithSeparator(moduleInfo.dexFilesMd5, SPLIT));
            properties.put(OAT_FILES, joinWithSeparator(moduleInfo.oatFiles, SPLIT));
            // String concatenation turns a null field into the text "null"; equals requires these
            // four fields to be non-empty on both sides, so a null field here makes the check
            // fail.
            properties.put(ORIGIN_APK, "" + moduleInfo.originApk);
            properties.put(ORIGIN_APK + MD5_SUFFIX, "" + moduleInfo.originApkMd5);
            properties.put(FINGER_PRINT, "" + moduleInfo.fingerPrint);
            properties.put(RUNTIME_ENV, "" + moduleInfo.runtimeEnv);

            FileOutputStream modulePro = null;
            try {
                modulePro = new FileOutputStream(moduleInfoFile, false);
                properties.store(modulePro, "patch module workspace info");
            } catch (Throwable e) {
                DPLogger.w("DexP.ModuleInfo", "rewriteModuleInfoFile: write property failed, e:" + e);
            } finally {
                DPFileUtil.closeQuietly(modulePro);
            }

            // Re-reads the file and compares it with equals; a list written as "" reads back as
            // null, so a null array matches but a zero-length array does not.
            ModuleInfo checkRead = readModuleInfoFile(moduleInfoFile);
            success = checkRead != null && checkRead.equals(moduleInfo);
            if (!success) {
                // Tries to remove a file that failed the check, so a failed write is not left in
                // place; the next pass, if any, writes it again.
                moduleInfoFile.delete();
            }
        }

        return success;
    }

    /**
     * Returns null for null arguments or when the read fails. Any Throwable raised while taking
     * the lock or reading is wrapped in a DPException.
     */
    public static ModuleInfo readAndCheckPropertyWithLock(File moduleInfoFile, File infoLockFile) {
        if (moduleInfoFile == null || infoLockFile == null) {
            return null;
        }

        // The lock file's directory has to exist before a lock can be taken on that file.
        File lockFileDir = infoLockFile.getParentFile();
        if (!lockFileDir.exists()) {
            lockFileDir.mkdirs();
        }

        DPFileLock infoLock = null;
        ModuleInfo moduleInfo;
        try {
            infoLock = DPFileLock.getFileLock(infoLockFile);
            moduleInfo = readModuleInfoFile(moduleInfoFile);
        } catch (Throwable e) {
            throw new DPException("readAndCheckPropertyWithLock: fail", e);
        } finally {
            // release lock
            if (infoLock != null) {
                try {
                    // Released in finally so an exception cannot leave the lock held; a failed
                    // release is only logged and does not replace the result or the DPException
                    // being thrown.
                    infoLock.close();
                } catch (Throwable e) {
                    DPLogger.printStackTrace("DexP.ModuleInfo", e, "readAndCheckPropertyWithLock: releaseInfoLock error");
                }
            }
        }

        return moduleInfo;
    }

    /**
     * write module info with info file lock protected
     */
    public static boolean rewriteModuleInfoFileWithLock(File moduleInfoFile, ModuleInfo moduleInfo, File infoLockFile) {
        // Same pattern as the locked read: null arguments give false, the write runs and is
        // checked while the lock is held, and a Throwable escaping that block becomes a
        // DPException.
        if (moduleInfoFile == null || moduleInfo == null || infoLockFile == null) {
            return false;
        }

        File lockFileDir = infoLockFile.getParentFile();
        if (!lockFileDir.exists()) {
            lockFileDir.mkdirs();
        }

        DPFileLock infoLock = null;
        boolean success;
        try {
            infoLock = DPFileLock.getFileLock(infoLockFile);
            success = writeModuleInfoFile(moduleInfoFile, moduleInfo);

        } catch (Throwable e) {
            throw new DPException("rewriteModuleInfoFileWithLock: fail", e);
        } finally {
            // release lock
            if (infoLock != null) {
                try {
                    infoLock.close();
                } catch (Throwable e) {
                    DPLogger.printStackTrace("DexP.ModuleInfo", e, "rewriteModuleInfoFileWithLock: releaseInfoLock error");
                }
            }
        }

        return success;
    }

    /**
     * Stricter than plain field equality: fingerprint, runtime env, origin APK and its MD5 must be
     * non-empty on both sides, so two objects that share a null field are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ModuleInfo)) {
            return false;
        }

        ModuleInfo compare = (ModuleInfo) obj;

        // check finger print is equal
        if (TextUtils.isEmpty(this.fingerPrint)
                || TextUtils.isEmpty(compare.fingerPrint)
                || !this.fingerPrint.equals(compare.fingerPrint)) {
            return false;
        }

        // check runtime env is equal
        if (TextUtils.isEmpty(this.runtimeEnv)
                || TextUtils.isEmpty(compare.runtimeEnv)
                || !this.runtimeEnv.equals(compare.runtimeEnv)) {
            return false;
        }

        // check origin apk path is equal
        if (TextUtils.isEmpty(this.originApk)
                || TextUtils.isEmpty(compare.originApk)
                || !this.originApk.equals(compare.originApk)) {
            return false;
        }

        // check origin apk md5 is equal
        if (TextUtils.isEmpty(this.originApkMd5)
                || TextUtils.isEmpty(compare.originApkMd5)
                || !this.originApkMd5.equals(compare.originApkMd5)) {
            return false;
        }

        // check dex files
        if (this.dexFiles != null || compare.dexFiles != null) {
            if (this.dexFiles == null || compare.dexFiles == null
                    || this.dexFiles.length != compare.dexFiles.length
                    || this.dexFiles.length <= 0) {
                return false;
            }

            for (int i = 0; i < this.dexFiles.length; i++) {
                if (TextUtils.isEmpty(this.dexFiles[i])
                        || !this.dexFiles[i].equals(compare.dexFiles[i])) {
                    return false;
                }
            }
        }

        // check dex files md5
        if (this.dexFilesMd5 != null || compare.dexFilesMd5 != null) {
            if (this.dexFilesMd5 == null || compare.dexFilesMd5 == null
                    || this.dexFilesMd5.length != compare.dexFilesMd5.length
                    || this.dexFilesMd5.length <= 0) {
                return false;
            }

            for (int i = 0; i < this.dexFilesMd5.length; i++) {
                if (TextUtils.isEmpty(this.dexFilesMd5[i])
                        || !this.dexFilesMd5[i].equals(compare.dexFilesMd5[i])) {
                    return false;
                }
            }
        }

        // check oat file path
        if (this.oatFiles != null || compare.oatFiles != null) {
            if (this.oatFiles == null || compare.oatFiles == null
                    || this.oatFiles.length != compare.oatFiles.length
                    || this.oatFiles.length <= 0) {
                return false;
            }

            for (int i = 0; i < this.oatFiles.length; i++) {
                if (TextUtils.isEmpty(this.oatFiles[i])
                        || !this.oatFiles[i].equals(compare.oatFiles[i])) {
                    return false;
                }
            }
        }

        // Reached only when every check above has passed.
        return true;
    }

    /**
     * Used in the write log. Each array is joined with commas, a null element prints as "null" and
     * a null array prints as nothing.
     */
    @Override
    public String toString() {
        StringBuilder dexBuilder = new StringBuilder();
        if (dexFiles != null) {
            for (String dexFile : dexFiles) {
                if (dexBuilder.length() > 0) {
                    dexBuilder.append(",");
                }
                dexBuilder.append(dexFile);
            }
        }

        StringBuilder dexMd5Builder = new StringBuilder();
        if (dexFilesMd5 != null) {
            for (String dexMd5File : dexFilesMd5) {
                if (dexMd5Builder.length() > 0) {
                    dexMd5Builder.append(",");
                }
                dexMd5Builder.append(dexMd5File);
            }
        }

        StringBuilder oatBuilder = new StringBuilder();
        if (oatFiles != null) {
            for (String oatFile : oatFiles) {
                if (oatBuilder.length() > 0) {
                    oatBuilder.append(",");
                }
                oatBuilder.append(oatFile);
            }
        }

        return "ModuleInfo{dexFiles:" + dexBuilder.toString() + "dexFilesMd5:" +
                dexMd5Builder.toString() + ", oatFiles:" + oatBuilder.toString() +
                ", originApk:" + originApk + ", originApkMd5:" + originApkMd5 +
                ", fingerPrint:" + fingerPrint + ", runtimeEnv:" + runtimeEnv + "}";
    }
}
