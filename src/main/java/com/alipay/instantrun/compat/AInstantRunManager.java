/*
 * Wraps an InstantRunManager as a process-wide singleton. Construction sets up a logger and a
 * context for it, and most patch calls are forwarded to it unchanged. Before a new patch is added,
 * its jar is checked. getJarSignature opens the jar with verification on and hashes its first
 * META-INF RSA or DSA certificate with SHA-256. verifyJarEntries then requires every content entry
 * to carry a certificate with that same hash. verifySignature compares that hash with the hashes
 * of the app's own signing certificates and stores the outcome in default shared preferences.
 * getInstance returns null until createInstance has run.
 */
package com.alipay.instantrun.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.alipay.instantrun.InstantRunManager;
import com.alipay.instantrun.LoadPatchResult;
import com.alipay.instantrun.log.Log;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AInstantRunManager {

	public static final String TAG = "IR.AInstantRunManager";

	/**
	 * Set once by createInstance and then shared by every caller.
	 */
	public static AInstantRunManager sAInstantRunManager;

	public Context mContext;
	public InstantRunManager mInstantRunManager;

	/**
	 * Double-checked locking builds the instance on the first call only, so the context passed to
	 * any later call is ignored.
	 */
	public static AInstantRunManager createInstance(Context context) {
		if (sAInstantRunManager == null) {
			synchronized (AInstantRunManager.class) {
				if (sAInstantRunManager == null) {
					sAInstantRunManager = new AInstantRunManager(context);
				}
			}
		}

		return sAInstantRunManager;
	}

	public static AInstantRunManager getInstance() {
		return sAInstantRunManager;
	}

	public AInstantRunManager(Context context) {
		LoggerFactory.getTraceLogger().debug(TAG, "AInstantRunManager()");
		// The application context is preferred, and the given context is kept only when
		// getApplicationContext returns null.
		mContext = context.getApplicationContext();
		if (mContext == null) {
			mContext = context;
		}

		// The logger is installed before the InstantRunManager is fetched and given its IR
		// context.
		Log.setLogger(new InstantRunLogger());
		mInstantRunManager = InstantRunManager.getInstance(mContext);
		mInstantRunManager.setIRContext(new IRContextImpl(mContext));
	}

	public void init(String appVersion, boolean isDebug) {
		long start = System.currentTimeMillis();
		LoggerFactory.getTraceLogger().debug(TAG,
				"InstantRunManager.init(versionName=" + appVersion + ", debuggable=" + isDebug + ")");
		mInstantRunManager.init(appVersion, isDebug);
		// Runs after the delegate's init so the manager is already initialised when the demo patch
		// is added.
		addDemoPatchFromSD();
		LoggerFactory.getTraceLogger()
				.info(TAG, "InstantRunManager.init() cost " + (System.currentTimeMillis() - start) + " ms.");
	}

	private void addDemoPatchFromSD() {
		// test from sd patch
		try {
			Bundle startupSwitchBundle = LoggerFactory.getProcessInfo().getStartupBundle();
			if (startupSwitchBundle != null) {
				// Only a true value for this startup flag adds the jar at the root of external
				// storage, with true as the isCrash argument; any Throwable is logged and
				// swallowed so init still completes.
				boolean isAutoPatch = startupSwitchBundle.getBoolean("add_instantrun_patch_from_sd");
				if (isAutoPatch) {
					mInstantRunManager.addNewPatch(Environment.getExternalStorageDirectory().getPath() +
							File.separator + "alipayInstantRunDemoPatch.jar", true);
				}
			}
		} catch (Throwable e) {
			TraceLogger.w(TAG, e);
		}
	}

	public InstantRunManager getInstantRunManager() {
		return mInstantRunManager;
	}

	public void setResReplace(File resApkFile) {
		mInstantRunManager.setResReplace(true, resApkFile);
	}

	public void fixOriginalRes() {
		mInstantRunManager.fixOriginalRes();
	}
	
	public File getResApkFile() {
		return mInstantRunManager.getResApkFile();
	}

	public void rollback() {
		mInstantRunManager.rollback();
	}

	public LoadPatchResult loadPatch(String patchName, ClassLoader classLoader) {
		return mInstantRunManager.loadPatch(patchName, classLoader);
	}

	/**
	 * Returns true only when the patch certificate hash equals the hash of one of the app's
	 * signing certificates. Any failure to read either side yields false, and
	 * IllegalArgumentException covers a jar with no signature block.
	 */
	private boolean verifySignature(String patchPath) {
		PackageManager packageManager = mContext.getPackageManager();
		String patchSignatureDigest;
		try {
			patchSignatureDigest = getJarSignature(patchPath);
		} catch (IOException e) {
			Log.w(TAG, "extract patch failed", e);
			return false;
		} catch (CertificateException e) {
			Log.w(TAG, "read patch certificate failed: " + e.getMessage());
			return false;
		} catch (NoSuchAlgorithmException e) {
			Log.w(TAG, "get public key sha digest from patch signature failed");
			return false;
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "read patch certificate failed: " + e.getMessage());
			return false;
		}

		try {
			// GET_SIGNATURES yields the app's signing certificates as raw bytes. Each is parsed as
			// X.509 and hashed the same way as the patch certificate, so the two colon-separated
			// hex strings can be compared directly.
			PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			for (Signature signature : signatures) {
				byte[] signatureBytes = signature.toByteArray();
				InputStream inputStream = null;
				try {
					inputStream = new ByteArrayInputStream( signatureBytes );
					CertificateFactory certFactory = CertificateFactory.getInstance("X509");
					X509Certificate cert = (X509Certificate) certFactory.generateCertificate(inputStream);

					MessageDigest mDigest = MessageDigest.getInstance("SHA256");
					byte[] keyDigest = mDigest.digest(cert.getEncoded());
					String contentDigest = byte2HexFormatted(keyDigest);
					if (contentDigest.equals(patchSignatureDigest)) {
						return true;
					}
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							//Ignored
						}
					}
				}
			}

		} catch (CertificateException | NoSuchAlgorithmException | PackageManager.NameNotFoundException e) {
			Log.w(TAG, "read app signature failed", e);
			return false;
		}

		return false;
	}

	public Map<Pair<String, String>, String> addNewPatch(String path, boolean isCrash) throws IOException {
		// 验签结果记录到全局开关里
		boolean checkResult = verifySignature(path);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The preference holds "1" after a failed check and "0" after a pass; the patch goes to
		// the manager either way, and the manager's map is returned.
		String valueToSet = "1"; //验签失败
		if (checkResult) {
			Log.i(TAG, "mPaaS Verify HotPatch Sign Pass");
			valueToSet = "0";  //验签成功
		}
		preferences.edit().putString("hotpatch_check_sign", valueToSet).apply();

		return mInstantRunManager.addNewPatch(path, isCrash);
	}

	public int checkPatchStatus(String patchResultJar) {
		return mInstantRunManager.checkPatchStatus(patchResultJar);
	}

	public boolean containInstantRunPatch(String patchJar) {
		return mInstantRunManager.containInstantRunPatch(patchJar);
	}

	public Set<String> getPatchNames() {
		return mInstantRunManager.getPatchNames();
	}

	public Set<String> getPreLoadPatchNames() {
		return mInstantRunManager.getPreLoadPatchNames();
	}

	public Set<String> getHostFlagPreLoadPatchNames() {
		return mInstantRunManager.getHostFlagPreLoadPatchNames();
	}

	public Set<String> getResFixFlagPatchNames() {
		return mInstantRunManager.getResFixFlagPatchNames();
	}


	public void cleanPatches(boolean clearOldPatch) {
		// 清空补丁list
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// The four patch bookkeeping keys are removed from default preferences before the manager
		// clears its own patch state.
		preferences.edit()
				.remove("InstantRunPatchsList")
				.remove("NewInstantRunPatchVersion")
				.remove("InstantRunPatchIssueDesc")
				.remove("appVersionNameOfPatch")
				.apply();
		mInstantRunManager.cleanPatches(clearOldPatch);
	}

	public void triggerPatch(String patchName) {
		mInstantRunManager.triggerPatch(patchName);
	}

	public boolean needRestartProcess(String patchName) {
		int statusCode = checkPatchStatus(patchName);
		// True when bit 0x10 or bit 0x100 is set in the status: 0x110 and 0x100 both give true,
		// while 0x1 gives false.
		return ((statusCode & 0x10) > 0)
				|| ((statusCode & 0x100) > 0);
	}

	public boolean hasInstantPatch(String patchName) {
		return mInstantRunManager.hasInstantPatch(patchName);
	}

	public boolean hasPatch(String patchName) {
		return mInstantRunManager.hasPatch(patchName);
	}
	/**
	 * Writes each byte as two uppercase hex digits joined by colons. toHexString sign-extends
	 * negative bytes, so -1 gives "ffffffff" and only the last two characters are kept, while 0x0A
	 * gives "a" and is padded. For example, {0x0A, -1} becomes "0A:FF", and an empty array gives
	 * "".
	 */
	public static String byte2HexFormatted(byte[] arr) {
		StringBuilder str = new StringBuilder(arr.length * 2);
		for (int i = 0; i < arr.length; i++) {
			String h = Integer.toHexString(arr[i]);
			int l = h.length();
			if (l == 1) {
				h = "0" + h;
			}
			if (l > 2) {
				h = h.substring(l - 2, l);
			}
			str.append(h.toUpperCase());
			if (i < (arr.length - 1)) {
				str.append(':');
			}
		}
		return str.toString();
	}

	/**
	 * 获得证书的SHA256值
	 *
	 * @param inStream InputStream
	 * 读取包含公钥的证书的stream,可以为存储证书的数据的byte[]创建ByteArrayInputStream
	 */
	public static String getCertificatePublicKeyDigest(InputStream inStream) throws NoSuchAlgorithmException, CertificateException {

		CertificateFactory certFactory = CertificateFactory.getInstance("X509");
		X509Certificate cert = (X509Certificate) certFactory.generateCertificate(inStream);

		// Hashes the whole encoded certificate, not only its public key, matching the hashing done
		// in verifySignature and verifyJarEntries.
		MessageDigest mDigest = MessageDigest.getInstance("SHA256");

		byte[] keyDigest = mDigest.digest(cert.getEncoded());

		return byte2HexFormatted(keyDigest);
	}

	public static String getJarSignature(String path) throws IOException, NoSuchAlgorithmException, CertificateException {
		ZipFile apkZipFile = null;
		InputStream inStream = null;
		try {
			// Opening the jar with verification on makes JarFile check each entry's digest as it
			// is read, which verifyJarEntries depends on.
			apkZipFile = new JarFile(path, true);
			// Matches names such as META-INF/CERT.RSA, where the base name is only upper-case
			// letters and the extension is RSA or DSA; the first match in entry order is used.
			Pattern pattern = Pattern.compile("META-INF/[A-Z]+\\.((RSA)|(DSA))");
			Iterator<?> elements = Collections.list(apkZipFile.entries()).iterator();
			while (elements.hasNext()) {
				ZipEntry entry = (ZipEntry) elements.next();
				Matcher matcher = pattern.matcher(entry.getName());
				if (matcher.matches()) {
					try {
						inStream = apkZipFile.getInputStream(entry);
						String digest = getCertificatePublicKeyDigest(inStream);
						// The digest is returned only after every content entry is shown to be
						// signed by this certificate; any mismatch throws CertificateException
						// instead.
						verifyJarEntries((JarFile) apkZipFile, digest);
						return digest;
					} finally {
						if (inStream != null) {
							inStream.close();
						}
					}
				}
			}
		} finally {
			if (apkZipFile != null) {
				apkZipFile.close();
			}
		}
		// Reached when no entry matches the pattern; verifySignature turns this into a false
		// result.
		throw new IllegalArgumentException("Failed to find signature file.");
	}

	private static void verifyJarEntries(JarFile jarFile, String expectedDigest) throws IOException, NoSuchAlgorithmException, CertificateException {
		byte[] buffer = new byte[8192];
		Enumeration<JarEntry> entries = jarFile.entries();
		while (entries.hasMoreElements()) {
			JarEntry entry = entries.nextElement();
			// Directories and META-INF files are not checked, so a jar holding nothing else passes
			// without any check.
			if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
				continue;
			}
			InputStream in = jarFile.getInputStream(entry);
			try {
				while (in.read(buffer) != -1) {
					// read fully so the jar verifier checks the entry digest
				}
			} catch (SecurityException e) {
				// The verifier reports a digest mismatch as a SecurityException during reading,
				// and it is rethrown here so callers handle a single exception type.
				throw new CertificateException("Entry digest mismatch: " + entry.getName());
			} finally {
				in.close();
			}
			// getCertificates is filled only after the entry has been read to its end, which is
			// why the read loop comes first; a null result means the entry fails the check.
			Certificate[] certs = entry.getCertificates();
			boolean matched = false;
			if (certs != null) {
				// One matching certificate among those returned is enough.
				for (Certificate cert : certs) {
					String digest = byte2HexFormatted(MessageDigest.getInstance("SHA256").digest(cert.getEncoded()));
					if (digest.equals(expectedDigest)) {
						matched = true;
					}
				}
			}
			if (!matched) {
				throw new CertificateException("Entry not signed by expected certificate: " + entry.getName());
			}
		}
	}
}
