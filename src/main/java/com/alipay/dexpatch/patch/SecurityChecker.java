/*
 * Decides whether a patch archive may be used and keeps per-file fingerprints. In non-debuggable
 * instances, the constructor reads the public key from the app's first signing certificate.
 * verifyApk then accepts an archive only if it has at least one .dex entry and each such entry has
 * a certificate that verifies against that key. Debuggable instances accept every archive. MD5
 * values of verified archives are cached in memory for the object's lifetime. Per-file MD5
 * fingerprints live in private SharedPreferences under the file name plus "_md5"; saveFingerPrint
 * writes them, verifyFingerPrint compares them and removeFingerPrint deletes them.
 */
package com.alipay.dexpatch.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SecurityChecker {

    public final Context context;
    /**
     * In-memory only: archives verified by this instance skip jar parsing on later calls, but the
     * set starts empty with each new checker.
     */
    public Set<String> verifiedMd5Set;
    /**
     * Left null when debuggable or when reading the signature throws.
     */
    public PublicKey publicKey;
    public boolean debuggable;

    private static final String SP_NAME = "_dexpatch_";

    private static final String LOG_TAG = "DexP.SecurityChecker";

    public SecurityChecker(Context context, boolean debuggable) {
        this.context = context;
        this.verifiedMd5Set = new HashSet<String>();
        initSignature(this.context, debuggable);
    }

    private void initSignature(Context context, boolean debuggable) {
        // In debuggable mode the signing key is never read, since verifyApk returns before using
        // it.
        if (debuggable) {
            this.debuggable = true;
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Only the first signature of the installed package is used as the trusted key.
                X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
                publicKey = cert.getPublicKey();
            } catch (Throwable ex) {
                DPLogger.printStackTrace(LOG_TAG, ex, "init");
            }
        }
    }

    /**
     * Util methods
     */

    private String getStoredMd5(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Returns null when no fingerprint has been stored for this name.
        return sp.getString(patchName + "_md5", null);
    }

    private void storeMd5(String patchName, String md5) {
        if (TextUtils.isEmpty(patchName) || TextUtils.isEmpty(md5)) return;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(patchName + "_md5", md5);
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }

    /**
     * Reads the whole entry so that its certificates become available.
     */
    public static void drainEntry(JarFile jarFile, JarEntry jarEntry) throws IOException {
        InputStream in = null;
        try {
            in = jarFile.getInputStream(jarEntry);
            byte[] buffer = new byte[8192];
            // The bytes are discarded; only reading the entry through to the end matters.
            for (int length = 0; (length = in.read(buffer)) > 0; ) {
            }
        } finally {
            if (null != in) {
                in.close();
            }
        }
    }

    /**
     * This is the real implementation of verifyApk().
     */
    private boolean verifyCertificates(File apk, Certificate[] certificates) {
        if (certificates.length > 0) {

            /**
             * The certificates are tried from the last to the first,
             * any one verified by the public key is accepted.
             */
            for (int i = certificates.length - 1; i >= 0; i--) {
                try {

                    // Check that apk's signature is same as current publicKey.
                    certificates[i].verify(publicKey);
                    // The first certificate that verifies accepts the entry. Each failure is
                    // logged and the next one is tried, and an empty array returns false.
                    return true;
                } catch (Throwable e) {
                    DPLogger.printStackTrace(LOG_TAG, e, apk.getAbsolutePath());
                }
            }
        }

        return false;
    }

    /**
     * public methods
     */
    public boolean isDebug() {
        return debuggable;
    }

    public void removeFingerPrint(File file) {
        if (file == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Uses the same name-plus-"_md5" key as storeMd5, so the fingerprint saved for a file of
        // this name is the one removed.
        editor.remove(file.getName() + "_md5");
        editor.commit();
    }

    public void saveFingerPrint(File file, String md5) {
        if (TextUtils.isEmpty(md5)) {
            if (file == null) {
                return;
            }
            // The MD5 is computed from the file only when the caller passes none. If that yields
            // nothing, nothing is stored.
            md5 = DPFileUtil.getMD5(file);
        }
        if (!TextUtils.isEmpty(md5)) {
            storeMd5(file.getName(), md5);
        }
    }

    /**
     * Check the legality of the patch jar file.
     * There are two situations where this method would return true.
     * case 1: debuggable is true
     * case 2: the jar file is signed by same public key with the original apk
     */
    public boolean verifyApk(File apk) {
        if (debuggable) {
            DPLogger.i(LOG_TAG, "verifyApk: mDebuggable = true");
            return true;
        }
        JarFile jarFile = null;
        boolean verifyStatus = false;
        try {
            String md5 = DPFileUtil.getMD5(apk);

            // A cached MD5 returns true without opening the jar. An empty MD5 never hits the
            // cache.
            if (!TextUtils.isEmpty(md5) && verifiedMd5Set.contains(md5)) {
                DPLogger.i(LOG_TAG, "verifyApk: hit mVerifiedSet, return true");
                return true;
            }
            jarFile = new JarFile(apk);
            boolean dexEntryFound = false;

            // Every .dex entry inside the patch is verified.
            for (Enumeration<JarEntry> enumeration = jarFile.entries(); enumeration.hasMoreElements(); ) {
                JarEntry jarEntry = enumeration.nextElement();
                if (jarEntry.getName().endsWith(".dex")) {
                    dexEntryFound = true;
                    drainEntry(jarFile, jarEntry);
                    Certificate[] certificates = jarEntry.getCertificates();
                    // A null certificate array means the entry is unsigned. One failing .dex entry
                    // rejects the whole archive.
                    if (certificates == null || !verifyCertificates(apk, certificates)) {
                        return false;
                    }
                }
            }

            // An archive without any .dex entry is rejected even though it had nothing that failed
            // verification.
            if (!dexEntryFound) {
                return false;
            }
            verifyStatus = true;
            // Only archives that passed every check are cached, and only when their MD5 could be
            // computed.
            if (verifyStatus && !TextUtils.isEmpty(md5)) {
                verifiedMd5Set.add(md5);
            }
        } catch (Throwable thr) {
            DPLogger.printStackTrace(LOG_TAG, thr, apk.getAbsolutePath());
            // Any exception, including one from opening or reading the jar, makes the result
            // false.
            verifyStatus = false;
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (Throwable thr1) {
                    DPLogger.printStackTrace(LOG_TAG, thr1, apk.getAbsolutePath());
                }
            }
        }
        return verifyStatus;
    }

    public boolean verifyFingerPrint(File file) {
        if (file == null) {
            return false;
        }
        String md5 = DPFileUtil.getMD5(file);
        String storedMd5 = getStoredMd5(file.getName());

        // Fails when the MD5 cannot be computed or when no fingerprint is stored, since a non-null
        // MD5 never equals null.
        return (md5 != null) && (TextUtils.equals(md5, storedMd5));
    }

}
