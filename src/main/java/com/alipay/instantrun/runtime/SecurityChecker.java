/*
 * Checks patch files before they are used, in two ways that share the "instant_run" preferences.
 * The instance methods check that jar-signed patch archives are signed with the installed app's
 * own certificate, and they store or compare MD5 fingerprints of files. The static methods copy a
 * downloaded patch and read an MD5 sign embedded in an "extended" patch. They rebuild the plain
 * patch and verify that sign against the public key held by InstantRunManager's security checker.
 * Accepted signs are kept in preferences under name plus "-md5Sign", and verifiedMd5Map caches
 * them in memory. The constructor must run first so that init fills mPublicKey before verifyApk or
 * verifySign rely on it.
 */
package com.alipay.instantrun.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.instantrun.IRContext;
import com.alipay.instantrun.InstantRunManager;
import com.alipay.instantrun.PatchFactory;
import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.util.FileUtil;
import com.alipay.instantrun.util.SignVerifyUtil;

import app.text.TextHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SecurityChecker {

    public static final String TAG = "IR.SecurityChecker";
    /**
     * One preferences file holds both the fingerprints, keyed name + "-md5", and the patch signs,
     * keyed name + "-md5Sign".
     */
    public static final String SP_NAME = "instant_run";
    public static final String SP_MD5 = "-md5";
    public final Context mContext;
    /**
     * This is static, so the most recently constructed instance sets it for all of them; when
     * true, verifyApk accepts every file unchecked.
     */
    public static boolean mDebuggable = false;
    /**
     * This is the public key of the app's first signing certificate; it stays null if init fails.
     */
    public PublicKey mPublicKey;
    /**
     * Holds the MD5 strings of files that verifyApk accepted, so a repeat check skips opening the
     * jar. It is a plain HashSet, guarded only by verifyApk being synchronized.
     */
    public Set<String> mVerifiedSet;

    public SecurityChecker(Context context, boolean debuggable) {
        mContext = context;
        mVerifiedSet = new HashSet<String>();
        init(mContext, debuggable);
    }

    /**
     * Lookup or certificate errors are only logged, so construction still succeeds with a null
     * key.
     */
    private void init(Context context, boolean debuggable) {
        Log.e(TAG, "debuggable is " + debuggable);
        mDebuggable = debuggable;

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is used; any further signers are ignored.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pinfo.signatures[0].toByteArray()));
            mPublicKey = cert.getPublicKey();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init", e);
        } catch (CertificateException e) {
            Log.e(TAG, "init", e);
        }
    }

    /**
     * Walks the certificates from last to first and returns true as soon as one verifies against
     * mPublicKey; each failure is logged and the next one is tried. An empty array gives false.
     */
    private boolean check(File apkFile, Certificate[] certs) {
        if (certs.length > 0) {
            for (int index = certs.length - 1; index >= 0; index--) {
                try {
                    certs[index].verify(mPublicKey);
                    return true;
                } catch (Throwable t) {
                    Log.e(TAG, apkFile.getAbsolutePath(), t);
                }
            }
        }
        return false;
    }

    /**
     * JarFile checks an entry's signature and fills getCertificates only after the entry's stream
     * has been read to the end, so the bytes are read and thrown away here.
     */
    private void loadDigests(JarFile jarFile, JarEntry entry) throws IOException {
        InputStream is = null;
        try {
            is = jarFile.getInputStream(entry);

            // The entry must be read completely before its certificates are available
            byte[] buffer = new byte[8192];
            while (is.read(buffer) > 0) { }
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Returns null when the path is not a regular file or when reading fails, so callers must
     * treat null as "no fingerprint".
     */
    private String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Throwable t) {
            Log.e(TAG, "getFileMD5", t);
            return null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (Throwable t) {
                    Log.e(TAG, "getFileMD5", t);
                }
            }
        }
        // BigInteger(byte[]) reads the 16 digest bytes as a signed two's-complement number, so a
        // digest whose first byte is 0x80 or more prints as a negative decimal. saveOptSig and
        // verifyOpt both use this same form, so their comparisons still match.
        BigInteger bigInt = new BigInteger(digest.digest());
        return bigInt.toString();
    }

    /**
     * Returns true only on the paths that also save a sign for patchFile. Extended patches are
     * reduced into patchFile and accepted either directly, when SignVerifyUtil.checkIfSignVerify
     * is false, or after verifySign. Non-extended patches are refused when verification is on and
     * copied unchanged otherwise. Each failure writes an "InstantRunVerifySignFail" log whose
     * "problem" entry names the step.
     */
    public static boolean copyAndVerifyFileSign(File downloadPatchFile, File patchFile,
                                                File patchDownloadCopyFile) {
        if (downloadPatchFile == null || !downloadPatchFile.exists() || patchFile == null ||
                patchDownloadCopyFile == null) {
            return false;
        }
        IRContext ur = InstantRunManager.getInstance().getIRContext();
        Context context = InstantRunManager.getInstance().getContext();
        if (ur == null || context == null) {
            return false;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("patchFile", patchFile.getName());
        try {
            // Verification works on this copy rather than the downloaded file itself.
            FileUtil.copyFile(downloadPatchFile, patchDownloadCopyFile);
            if (!patchDownloadCopyFile.exists()) {
                map.put("problem", "CopyDownloadPatchFail");
                ur.writeLog("InstantRunVerifySignFail", map);
                return false;
            }
            Log.i(TAG,
                "StartMakeExtendedToOrigin :" + patchDownloadCopyFile.getName());
            byte[] allBytes = SignVerifyUtil.fileToBytes(patchDownloadCopyFile);
            if (SignVerifyUtil.isExtendedPatch(allBytes)) {
                int messageLength = SignVerifyUtil.getExtraMessageLength(allBytes);
                if (messageLength > 0) {
                    String patchMd5Sign = SignVerifyUtil
                        .getPatchMd5Sign(SignVerifyUtil.getMessageMap(SignVerifyUtil
                            .getExtraMessage(allBytes, messageLength)));
                    if (!TextUtils.isEmpty(patchMd5Sign)) {
                        if (SignVerifyUtil.reductionPatch(allBytes, messageLength, patchFile)) {
                            Log.i(TAG, "EndMakeExtendedToOrigin" + System.currentTimeMillis());
                            // Even with verification off, the extracted sign is stored, so a later
                            // getPatchSign returns it instead of deriving it again.
                            if (!SignVerifyUtil.checkIfSignVerify(context)) {
                                savePatchFileNameAndSign(patchFile.getName(), patchMd5Sign, context);
                                return true;
                            }
                            // If verifySign fails, control falls through to return false;
                            // verifySign writes its own failure log.
                            if (verifySign(patchFile, patchMd5Sign)) {
                                savePatchFileNameAndSign(patchFile.getName(), patchMd5Sign, context);
                                return true;
                            }
                        } else {
                            map.put("problem", SignVerifyUtil.REDUCTION_FAIL);
                            ur.writeLog("InstantRunVerifySignFail", map);
                            Log.i(TAG,
                                "reductionPatch have problem :" + patchDownloadCopyFile.getName());
                        }
                    } else {
                        map.put("problem", SignVerifyUtil.SIGN_EMPTY);
                        ur.writeLog("InstantRunVerifySignFail", map);
                        Log.i(TAG, "patchMd5Sign is empty :" + patchDownloadCopyFile.getName());
                    }
                } else {
                    map.put("problem", SignVerifyUtil.MESSAGE_EMPTY);
                    ur.writeLog("InstantRunVerifySignFail", map);
                    Log.i(TAG,
                        "messageLength is less than 1 :" + patchDownloadCopyFile.getName());
                }
            } else if (SignVerifyUtil.checkIfSignVerify(context)) {
                map.put("problem", "origin");
                ur.writeLog("InstantRunVerifySignFail", map);
                Log.i(TAG,
                    "download patch is pure patch:" + patchDownloadCopyFile.getName());
            } else {
                // This copies from downloadPatchFile itself, not from patchDownloadCopyFile.
                FileUtil.copyFile(downloadPatchFile, patchFile);
                if (patchFile.exists()) {
                    // The "origin" sign marks an unsigned plain patch; verifySign never accepts
                    // it.
                    savePatchFileNameAndSign(patchFile.getName(), "origin", context);
                    return true;
                }
                map.put("problem", "CopyPurePatchFail");
                ur.writeLog("InstantRunVerifySignFail", map);
            }
        } catch (IOException e) {
            map.put("problem", "IOExceptionInCopyAndVerifySign");
            ur.writeLog("InstantRunVerifySignFail", map);
            Log.i(TAG, "copyAndVerifyFileSign  have IO problem:" + e);
        }
        return false;
    }

    /**
     * Replaces the PURE prefix with DOWNLOAD. The length check needs at least one character after
     * the prefix, so a name equal to PURE alone, a name without the prefix, or an empty one gives
     * null.
     */
    public static String getDownloadPatchName(String patchFileName) {
        if (!TextUtils.isEmpty(patchFileName)
            && patchFileName.length() > SignVerifyUtil.PURE.length()
            && patchFileName.startsWith(SignVerifyUtil.PURE)) {
            return TextHelper.appendTwoStrings(new StringBuilder(), SignVerifyUtil.DOWNLOAD,
                patchFileName.substring(SignVerifyUtil.PURE.length()));
        }
        return null;
    }

    /**
     * Prefers the saved sign. If none is saved, it derives one from the matching downloaded file
     * and stores it, so later calls read preferences only. The results are "invalid" when no
     * download name or file exists, "origin" for a non-extended file, or the embedded sign. An
     * extended file with an empty message or sign also yields "invalid". An empty name or null
     * context returns "invalid" without saving anything.
     */
    public static String getPatchSign(final String patchFileName, Context context) {
        String sign = "invalid";
        if (!TextUtils.isEmpty(patchFileName) && (context != null)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
            String savedSign = sharedPreferences.getString(patchFileName + SP_MD5 + "Sign", "");
            if (TextUtils.isEmpty(savedSign)) {
                String sourcePatch = getDownloadPatchName(patchFileName);
                if (TextUtils.isEmpty(sourcePatch)) {
                    savePatchFileNameAndSign(patchFileName, sign, context);
                    return sign;
                }
                // The source file is looked up in InstantRunManager's download directory under the
                // name from getDownloadPatchName.
                File downloadPatchFile=new File(InstantRunManager.getInstance().getDownloadPatchDir(), sourcePatch);
                if (!downloadPatchFile.exists()) {
                    savePatchFileNameAndSign(patchFileName, sign, context);
                    return sign;
                }
                byte[] allBytes = SignVerifyUtil.fileToBytes(downloadPatchFile);
                if (SignVerifyUtil.isExtendedPatch(allBytes)) {
                    int messageLength = SignVerifyUtil.getExtraMessageLength(allBytes);
                    if (messageLength > 0) {
                        String patchMd5Sign = SignVerifyUtil.getPatchMd5Sign(SignVerifyUtil
                            .getMessageMap(SignVerifyUtil.getExtraMessage(allBytes,
                                messageLength)));
                        if (!TextUtils.isEmpty(patchMd5Sign)) {
                            sign = patchMd5Sign;
                        }
                    }
                } else {
                    sign = "origin";
                }
                savePatchFileNameAndSign(patchFileName, sign, context);
            } else {
                sign = savedSign;
            }
        }
        return sign;
    }

    /**
     * Skips an empty name, an empty sign or a null context; commit writes synchronously before
     * returning.
     */
    public static void savePatchFileNameAndSign(String patchFileName, String sign, Context context) {
        if (!TextUtils.isEmpty(patchFileName) && !TextUtils.isEmpty(sign) && (context != null)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(patchFileName + SP_MD5 + "Sign", sign);
            editor.commit();
        }
    }

    /**
     * Accepts a patch when its MD5 from PatchFactory.getMd5WithCache verifies against sign with
     * the security checker's public key. A file name already in verifiedMd5Map returns true at
     * once, without rehashing. It returns false when IRContext is null or the file is null or
     * missing.
     */
    public static boolean verifySign(File patchFile, String sign) {
        IRContext ur = InstantRunManager.getInstance().getIRContext();
        if (ur != null && null != patchFile && patchFile.exists()) {
            if (verifiedMd5Map.containsKey(patchFile.getName())) {
                return true;
            }
            String md5 = PatchFactory.getMd5WithCache(patchFile);
            if (TextUtils.isEmpty(sign)) {
                // An empty sign is replaced by the stored or derived one, which can be "invalid"
                // or "origin".
                sign = getPatchSign(patchFile.getName(), InstantRunManager.getInstance().getContext());
            }
            Map<String, String> map = TextHelper.pairHashMap("md5", md5, "sign", sign);
            map.put("patchFile", patchFile.getName());
            // The placeholder signs "invalid" and "origin" are refused before any signature check.
            if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(sign) && !sign.equals("invalid") && !sign.equals("origin")) {
                if (SignVerifyUtil.verifyMd5Sign(md5, sign, InstantRunManager.getInstance().getSecurityChecker().getPublicKey())) {
                    // The cache is keyed by file name, so a later call for the same name passes
                    // without checking its content.
                    verifiedMd5Map.put(patchFile.getName(), md5);
                    Log.i(TAG, "verifyMd5Sign pass :" + md5 + "," + sign);
                    return true;
                }
                ur.writeLog("InstantRunVerifySignFail", map);
                Log.i(TAG, "verifyMd5Sign not pass :" + md5 + "," + sign);
            } else {
                ur.writeLog("InstantRunVerifySignFail", map);
                Log.i(TAG, "The signature content is obviously incorrect：" + md5 + "," + sign);
            }
        }
        return false;
    }

    /**
     * Returns null when no fingerprint has been saved under this name.
     */
    public String getFingerprint(String name) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, 0);
        return sp.getString(name + SP_MD5, null);
    }

    public PublicKey getPublicKey() {
        return mPublicKey;
    }

    public void saveFingerprint(String name, String fingerprint) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name + SP_MD5, fingerprint);
        editor.commit();
    }

    /**
     * Stores the file's MD5 under its bare name for verifyOpt to compare later; if the MD5 is
     * null, null is stored.
     */
    public void saveOptSig(File file) {
        String md5 = getFileMD5(file);
        saveFingerprint(file.getName(), md5);
    }

    /**
     * Every entry ending in .dex, .sodiff or .arscdiff must carry certificates, and one of them
     * must verify, or the result is false. An archive with none of these entries also gives false,
     * as does any exception, because ret is set only after the loop.
     */
    public synchronized boolean verifyApk(File file) {
        if (mDebuggable) {
            return true;
        }
        JarFile jarFile = null;
        JarEntry dexEntry = null;
        boolean ret = false;
        try {
            String fingerprint = getFileMD5(file);
            // The cache is keyed by content MD5, so an identical file under another name also
            // hits.
            if (!TextUtils.isEmpty(fingerprint) && mVerifiedSet.contains(fingerprint)) {
                Log.i(TAG, "verifyApk: hit mVerifiedSet, return true");
                return true;
            }
            jarFile = new JarFile(file);
            Enumeration<JarEntry> jarEntries = jarFile.entries();
            while (jarEntries.hasMoreElements()) {
                JarEntry jarEntry = jarEntries.nextElement();
                if (jarEntry.getName().endsWith(".dex")
                    || jarEntry.getName().endsWith(".sodiff")
                    || jarEntry.getName().endsWith(".arscdiff")) {
                    dexEntry = jarEntry;
                    loadDigests(jarFile, dexEntry);
                    Certificate[] entryCerts = dexEntry.getCertificates();
                    if (entryCerts == null || !check(file, entryCerts)) {
                        return false;
                    }
                }
            }
            // dexEntry still holds the last matched entry; its second check decides ret and
            // whether the fingerprint is cached.
            if (dexEntry != null) {
                loadDigests(jarFile, dexEntry);
                Certificate[] certs = dexEntry.getCertificates();
                if (certs != null) {
                    ret = check(file, certs);
                    if (ret && !TextUtils.isEmpty(fingerprint)) {
                        mVerifiedSet.add(fingerprint);
                    }
                }
            }
        } catch (Throwable t) {
            Log.e(TAG, file.getAbsolutePath(), t);
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (Throwable t) {
                    Log.e(TAG, file.getAbsolutePath(), t);
                }
            }
        }
        return ret;
    }

    /**
     * True only when the file's current MD5 equals the one saveOptSig saved under the same name;
     * an unreadable file gives false.
     */
    public boolean verifyOpt(File file) {
        String fingerprint = getFileMD5(file);
        String expected = getFingerprint(file.getName());
        return fingerprint != null && TextUtils.equals(fingerprint, expected);
    }

    /**
     * Maps the names of patch files that verifySign accepted to their MD5. It is static and
     * concurrent, so all threads and instances share one cache for the life of the process.
     */
    public static Map<String,String> verifiedMd5Map=new ConcurrentHashMap<String, String>();
}
