/*
 * Builds a replacement resource APK from the installed base APK plus a resource patch archive,
 * then swaps it into the running process. makeNewApk drives the build: checkAndExtractLargeFile
 * rebuilds large changed files with BSPatch, extractFileFromOldApk copies unchanged res, asset and
 * manifest entries, the added and modified entries come from the patch, and makeArsc rebuilds
 * resources.arsc last. At runtime, preparePatchResources must run first, because it fills the
 * static reflective handles and the live Resources collection. patchExistingResources then reads
 * those to point LoadedApk entries and every live Resources at a new AssetManager.
 * initChromeSourceDirs caches, once per process, the WebView APK paths that are added to that
 * AssetManager.
 */
package com.alipay.instantrun.runtime.resFix;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.alipay.instantrun.Patch;
import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.runtime.InstantRunException;
import com.alipay.instantrun.runtime.sofix.BSPatch;
import com.alipay.instantrun.runtime.sofix.StringUtil;
import com.alipay.instantrun.util.ApiCompat;
import com.alipay.instantrun.util.FileUtil;
import com.alipay.instantrun.util.ReflectUtil;
import com.alipay.instantrun.util.WebViewCompat;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ResFixUtils {
	/**
	 * Names matched against APK entry names and used to build paths. RES, ASSET and
	 * ANDROID_MANIFEST are used as prefixes, so RES also matches "resources.arsc", which is why
	 * that entry is excluded separately when the old APK is copied.
	 */
	public static String           TAG  = "IR.ResFixUtil";
	public static String           ANDROID_MANIFEST    = "AndroidManifest";
	public static String           ARSC_TEMP_FILE      = "arscTempFile";
	public static String           ARSC_DIFF_PATH      = "arscDiff";
	public static String           RES                 = "res";
	public static String           ASSET               = "asset";
	public static String           RESOURCES           = "resources";
	public static String           RESOURCES_ARSC           = "resources.arsc";

	/**
	 * Directory under the root directory holding built APKs named RESOURCES + patch id + ".apk",
	 * for example "resourcesabc.apk" for id "abc"; removeOldResApk relies on that prefix.
	 */
	public static String           RES_APK_FILE        = "resApkFile";

	/**
	 * Copy buffer size in bytes shared by every stream copy and by the CRC computation.
	 */
	public static int              BUFFER_SIZE         = 16384;

	/**
	 * Reflective handles into framework internals, process-wide and shared. preparePatchResources
	 * assigns them and patchExistingResources reads them, so calling the latter first meets null
	 * handles. On API 24 and above assetsFiled can stay null when mResourcesImpl is found.
	 */
	public static Field            stringBlocksField;
	public static Field            assetsFiled;
	public static Field            resourcesImplFiled;
	public static Field            resDir;
	public static Field            packagesFiled;
	public static Field            resourcePackagesFiled;
	public static Method           addAssetPathMethod;
	public static Method           addAssetPathAsSharedLibraryMethod;
	public static Method           ensureStringBlocksMethod;
	public static Constructor<?>   newAssetManagerCtor;

	/**
	 * Runtime targets captured by preparePatchResources: the ActivityThread instance, the
	 * ResourcesManager's weak Resources references, and the AssetManager most recently built by
	 * patchExistingResources.
	 */
	public static Object           currentActivityThread;
	public static Collection<WeakReference<Resources>>      references;
	public static AssetManager     newAssetManager;
	public static Field            publicSourceDirField;

	/**
	 * Lazily built, insertion-ordered set of WebView APK paths. It is written once inside
	 * initChromeSourceDirs and then never rebuilt.
	 */
	public static Set<String>      mChromeSourceDirs;

	/**
	 * Returns true for a null or empty list; otherwise each (relative path, expected MD5) pair
	 * must name an existing file under patchDiretory/resDiff/ whose MD5 matches, and the first
	 * failure returns false.
	 */
	@TargetApi(5)
    public static boolean checkResMd5(List<Pair<String, String>> resList, File patchDiretory) {
		if (resList == null || resList.isEmpty()) {
			return true;
		}
		for (Pair<String, String> pair : resList) {
            String path = pair.first;
            File file = new File(patchDiretory, "resDiff/" + path);
            if (!file.exists() || !FileUtil.verifyMD5(file, pair.second)) {
                Log.e(TAG, "verify "
                        + (!file.exists() ? "addres MD5 have problem,file is not exist" : "addres MD5 have problem,file is") + path);
                return false;
            }
		}
		return true;
	}


	/**
	 * Returns true only if every stage succeeds in this order: large-file rebuild, copy of
	 * unchanged old entries, large entries, MD5 checks, added and modified entries, then the
	 * rebuilt arsc. Each entry name may be written only once, because ZipOutputStream rejects
	 * duplicates. Any exception after the output is opened yields false.
	 */
	@TargetApi(19)
	public static boolean makeNewApk(Patch patch, File patchDirectory, Context context, ResPatchInfo resPatchInfo,
                                     File rootDirectory, File tempFileDir) {
		//collect the resource lists of the patch
		final List<Pair<String,String>> addResInfo = new ArrayList<Pair<String, String>>();
		final List<Pair<String,String>> modResInfo = new ArrayList<Pair<String, String>>();
		final List<Pair<String, Pair<String,String>>> largeModResInfo = new ArrayList<Pair<String, Pair<String, String>>>();

		List<String>  addResList = new ArrayList<String>();
		List<String>  modResList = new ArrayList<String>();
		List<String>  largeModList = new ArrayList<String>();

		if (resPatchInfo.addRes != null && !resPatchInfo.addRes.isEmpty()) {
            addResInfo.addAll(resPatchInfo.addRes);
            for (Pair<String, String> pair : resPatchInfo.addRes) {
                addResList.add(pair.first);
                Log.w(TAG,"add " + pair.toString() + "to addResList");
            }
		}
		if (resPatchInfo.modRes != null && !resPatchInfo.modRes.isEmpty()) {
            modResInfo.addAll(resPatchInfo.modRes);
            for (Pair<String, String> pair : resPatchInfo.modRes) {
                modResList.add(pair.first);
                Log.w(TAG,"add " + pair.toString() + "to modResList");
            }
		}

		if (resPatchInfo.largeModRes != null && !resPatchInfo.largeModRes.isEmpty()) {
            largeModResInfo.addAll(resPatchInfo.largeModRes);
            for (Pair<String, Pair<String, String>> pair : resPatchInfo.largeModRes) {
                largeModList.add(pair.first);
                Log.w(TAG,"add " + pair.toString() + "to largeModResList");
            }
		}


		// The patch name must be present, because the output file name is derived from the id that
		// patch.getPatchID returns for it.
		if(TextUtils.isEmpty(resPatchInfo.patchName)) {
			Log.w(TAG,"respatchinfo not find patch name !," + resPatchInfo.toString());
			return false;
		}

		String patchName = patch.getPatchID(resPatchInfo.patchName);

		File rawFileDir = new File(rootDirectory, RES_APK_FILE);
		if (!rawFileDir.exists()) {
			rawFileDir.mkdirs();
		}
		File largeTempFileDir = new File(rootDirectory,"large_res_temp");
		if (TextUtils.isEmpty(patchName)) {
            Log.e(TAG, "dont find patch id");
            return false;
        }
		// For patch id "abc" this is rootDirectory/resApkFile/resourcesabc.apk; any older file of
		// that name is deleted so the build starts empty.
		File resApk = new File(rawFileDir, RESOURCES + patchName + ".apk");
		if (resApk.exists()) {
			resApk.delete();
			Log.w(TAG,"have a ping xing shi jie!");
		}

        String rawResApk;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                Log.w(TAG,"applicationInfo == null!!!!");
                return false;
            }

            // sourceDir is the installed base APK, the source for every unchanged entry and for
            // the old resources.arsc.
            rawResApk = applicationInfo.sourceDir;

            // Large modified files are rebuilt and verified into large_res_temp before the output
            // zip is opened, so a bad diff fails early without a half-written entry.
            if (!checkAndExtractLargeFile(rawResApk, largeTempFileDir, patchDirectory,largeModResInfo, resPatchInfo.oldResArscMd5)) {
                Log.e(TAG,"checkAndExtractLargeFile have problem");
                return false;
            }
        } catch (Throwable e) {
            Log.e(TAG, "checkAndExtractLargeFile have problem", e);
            return false;
        }
		ZipOutputStream resApkOutput = null;
		ZipFile oldApkZip = null;
		ZipFile patchFileZip = null;

		try {
            resApkOutput = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(resApk)));
            oldApkZip = new ZipFile(rawResApk);
            // patchDirectory is opened as a zip archive, so it must be the patch file itself;
            // diffs and new files are read from entries inside it.
            patchFileZip = new ZipFile(patchDirectory);

            // The old-APK copy skips every path listed for add, modify or large modify, and skips
            // resources.arsc, so each of them is written exactly once by the later stages.
            if (!extractFileFromOldApk(resApkOutput, oldApkZip, addResList,modResList,largeModList)) {
                Log.e(TAG,"extractFileFromOldApk have problem");
                return false;
            }
            Log.e(TAG,"extractFileFromOldApk finished");

            // Large entries are written STORED from the rebuilt temp files; their CRC is computed
            // here because a STORED entry needs size and CRC before its data is written.
            for (String path : largeModList) {
                ZipEntry zipEntry = oldApkZip.getEntry(path);
                if (zipEntry == null) {
                    Log.w(TAG,"large patch entry is null. path:" + path);
                    return false;
                }
                File newfile = new File(largeTempFileDir,path);
                extractLargeModifyFile(zipEntry,newfile,fileCrc32(newfile),resApkOutput);
            }

            // The MD5 checks look at copies under tempFileDir/resDiff/, while the bytes written
            // next are read from the patch archive.
            if (!checkResMd5(addResInfo, tempFileDir)) {
                Log.e(TAG,"check addRes MD5 have problem");
                return false;
            }

            if (!checkResMd5(modResInfo, tempFileDir)) {
                Log.e(TAG,"check modRes MD5 have problem");
                return false;
            }

            if (!extractFileFromPatch(resApkOutput, patchFileZip, addResList)) {
                Log.e(TAG,"extract addRes File From patch have problem");
                return false;
            }
            if (!extractFileFromPatch(resApkOutput, patchFileZip, modResList)) {
                Log.e(TAG,"extract  modRes FileFrom patch have problem");
                return false;
            }
            // resources.arsc is written last, rebuilt from the old table plus the arsc diff and
            // verified against the expected new MD5.
            if (!makeArsc(resApkOutput, rawResApk, rootDirectory, patchDirectory, resPatchInfo)) {
                Log.e(TAG,"combine resources.arsc have problem");
                return false;
            }

            // The old APK's archive comment is carried over; closing resApkOutput in the finally
            // block is what writes the zip central directory.
            resApkOutput.setComment(oldApkZip.getComment());
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
			FileUtil.closeQuietly(oldApkZip);
			FileUtil.closeQuietly(resApkOutput);
			FileUtil.closeQuietly(patchFileZip);
		}
	}

	/**
	 * For each (path, (expected old CRC, expected new MD5)) entry, the method checks that the path
	 * exists in both archives and that the old CRC matches. It then applies the patch entry as a
	 * binary diff against the old entry into largeTempFileDir/path and checks the result's MD5. It
	 * returns false when the base APK has no resources.arsc, and true when the list is null or
	 * empty.
	 */
	public static boolean checkAndExtractLargeFile(
            final String oldApkPath, final File largeTempFileDir, final File patchDirectory,
            final List<Pair<String,Pair<String,String>>> largeModResInfoList,
            String oldResArscMd5) {
		ZipFile oldApkZip = null;
		ZipFile patchFileZip = null;
		try {
			oldApkZip = new ZipFile(oldApkPath);

			ZipEntry resourceArcs = oldApkZip.getEntry(RESOURCES_ARSC);
			if (resourceArcs == null) {
                Log.e(TAG,"WTF!,base apk resources.arcs: is null");
                return false;
            }
			// The resources.arsc check above runs even when no large files are listed, so a base
			// APK without a table fails here too.
			if (largeModResInfoList == null || largeModResInfoList.isEmpty()){
                Log.w(TAG,"largerModResInfoList is empty,just return");
                return true;
            }

			patchFileZip = new ZipFile(patchDirectory);
			for (int i = 0; i < largeModResInfoList.size(); i++) {
                Pair<String, Pair<String, String>> pair = largeModResInfoList.get(i);
                String path = pair.first;
                ZipEntry patchEntry = patchFileZip.getEntry(path);
                if (patchEntry == null) {
                    Log.e(TAG, "large mod patch entry is null. path:" + path);
                    return false;
                }
                ZipEntry oldApkEntry = oldApkZip.getEntry(path);
                if (oldApkEntry == null) {
                    Log.e(TAG, "large mod base apk entry is null. path:" + path);
                    return false;
                }

                // The CRC is compared as a decimal string: a stored CRC of 305419896 must match
                // the expected text "305419896" exactly.
                String bundleApkCrc = String.valueOf(oldApkEntry.getCrc());

                if (!bundleApkCrc.equals(pair.second.first)) {
                    Log.e(TAG, "large mod base apk entry's crc is not true,real is " + bundleApkCrc + " want is " + pair.second.first);
                    return false;
                }

                File largeApkTemp = new File(largeTempFileDir, path);


                // Paths may contain subdirectories such as res/raw/, so the parent directories are
                // created before BSPatch writes the file.
                ensureFileDirectory(largeApkTemp);
                InputStream oldApkinput = null;
                InputStream patchInput = null;
                try {
                    oldApkinput = oldApkZip.getInputStream(oldApkEntry);
                    patchInput = patchFileZip.getInputStream(patchEntry);
                    //merge diff and old file
                    BSPatch.patchFast(oldApkinput, patchInput, largeApkTemp);
                } finally {
                    FileUtil.closeQuietly(oldApkinput);
                    FileUtil.closeQuietly(patchInput);
                }


                // On an MD5 mismatch only this one rebuilt file is deleted; an exception instead
                // deletes the whole temp directory in the catch below.
                if (!FileUtil.verifyMD5(largeApkTemp, pair.second.second)) {
                    Log.e(TAG, "new res file'md5 is not true,want:" + pair.second.second);
                    FileUtil.deleteFile(largeApkTemp);
                    return false;
                }
                Log.w(TAG, "success make large res file:" + path);
            }

			Log.w(TAG, "success make all large res file");
			return true;
		} catch (Throwable e) {
			Log.e(TAG, "make large res file have problem", e);
			FileUtil.deleteFile(largeTempFileDir);
			return false;
		} finally {
			FileUtil.closeQuietly(oldApkZip);
			FileUtil.closeQuietly(patchFileZip);
		}
	}

	/**
	 * Computes the CRC32 of a whole file in BUFFER_SIZE chunks; the value is what a STORED zip
	 * entry for that file must declare.
	 */
	private static long fileCrc32(File file) throws IOException {
		CRC32 crc32 = new CRC32();
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int read;
			while ((read = in.read(buffer)) != -1) {
				crc32.update(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return crc32.getValue();
	}

	/**
	 * Copies the old entry's metadata but forces STORED with size, compressed size and CRC taken
	 * from the rebuilt file. ZipOutputStream requires all three for STORED entries and checks them
	 * when the entry is closed, so a wrong crc argument fails at closeEntry.
	 */
	public static void extractLargeModifyFile(ZipEntry oldEntry,File temp,long crc,ZipOutputStream out) throws IOException {
		ZipEntry newEntry = new ZipEntry(oldEntry);

		//if uncompressed: ZipException: STORED entry where compressed != uncompressedSize
		newEntry.setMethod(ZipEntry.STORED);// Stored
		newEntry.setSize(temp.length());
		newEntry.setCompressedSize(temp.length());
		newEntry.setCrc(crc);
		BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(temp));
            out.putNextEntry(new ZipEntry(newEntry));
            byte[] buffer = new byte[BUFFER_SIZE];
            int read = 0;
            while ((read = bis.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.closeEntry();
        } finally {
            if (bis != null) bis.close();
        }
	}

	
	/**
	 * The method checks that the base APK's resources.arsc MD5 equals resPatchInfo.oldResArscMd5,
	 * so a diff is never applied to a different table. It applies the diff at
	 * resDiff/arscDiff/<arscDiffName> from the patch, checks the new MD5 and writes it as
	 * resources.arsc. Mismatches or missing entries return false, while I/O errors propagate.
	 */
	public static boolean makeArsc(ZipOutputStream resApkOutput,
                                    final String oldApkPath, File rootDir,
                                    File patchFile, ResPatchInfo resPatchInfo) throws IOException {
		ZipFile oldApkZip = new ZipFile(oldApkPath);
		ZipFile patchFileZip = null;
		try {
		boolean result = true;
		ZipEntry resourceArsc = oldApkZip.getEntry(RESOURCES_ARSC);
		if (resourceArsc == null) {
            Log.e(TAG,"WTF!,base apk resources.arcs: is null");
            return false;
        }
		String  originMd5 = FileUtil.getMD5(oldApkZip.getInputStream(resourceArsc));

		String oldResArscMd5 = resPatchInfo.oldResArscMd5;

		// A null expected or computed MD5 is treated like a mismatch, so an arsc diff is never
		// applied without a known base.
		if (oldResArscMd5 == null || originMd5 == null || !oldResArscMd5.equals(originMd5)){
            Log.e(TAG,"resources.arsc's md5 is not equal, real md5:" + originMd5 + ",want md5 :" +oldResArscMd5);
            return false;
        }

		String resArscMd5 = resPatchInfo.newResArscMd5;
		String arscOnDiffPath = resPatchInfo.arscDiffName;

		if (TextUtils.isEmpty(resArscMd5)){
			Log.e(TAG,"resources.arsc's new md5 not find");
			return false;
		}

		patchFileZip = new ZipFile(patchFile);
		File tempArscDir = new File(rootDir,ARSC_TEMP_FILE);
		String path = "resDiff" + File.separator + ARSC_DIFF_PATH + File.separator + arscOnDiffPath;
		ZipEntry patchEntry = patchFileZip.getEntry(path);
		if (patchEntry == null) {
            Log.e(TAG, "patch Arsc Entry is null. path:" + path);
            return false;
        }

		// The rebuilt table goes into rootDir/arscTempFile, mirroring the entry path; the finally
		// block deletes that whole directory whether or not verification passed.
		File arscOutFile = new File(tempArscDir, path);
		ensureFileDirectory(arscOutFile);
		InputStream oldArscIn = null;
		InputStream newArscIn = null;
		try {
            oldArscIn = oldApkZip.getInputStream(resourceArsc);
            newArscIn =  patchFileZip.getInputStream(patchEntry);

            BSPatch.patchFast(oldArscIn, newArscIn, arscOutFile);
            String realResArscMd5 = FileUtil.getMD5(arscOutFile);

            if (!realResArscMd5.equals(resArscMd5)) {
                Log.e(TAG, "new arsc file's md5 is error. want :" + resArscMd5 + ",but real is :" + realResArscMd5);
                return false;
            }

            extractArscEntry(arscOutFile, resApkOutput);

        } finally {
            FileUtil.closeQuietly(oldArscIn);
            FileUtil.closeQuietly(newArscIn);
            FileUtil.deleteFile(tempArscDir);
        }
		return result;
		} finally {
			FileUtil.closeQuietly(oldApkZip);
			FileUtil.closeQuietly(patchFileZip);
		}
	}

	/**
	 * The method copies each listed path from resDiff/<path> in the patch archive into the output,
	 * stopping with false at the first entry that is missing or rejected. Null output or archive
	 * throws InstantRunException rather than returning false.
	 */
	public static boolean extractFileFromPatch(ZipOutputStream output, final ZipFile patchFile, List<String> pathList)  throws IOException {
		if (output == null || patchFile == null) {
            throw new InstantRunException("extractFileFromNewApk have problem,out is " + output + "newApk is " + patchFile);
        }

		for (String path : pathList) {
            ZipEntry zipEntry = patchFile.getEntry("resDiff/" + path);
            // A missing entry is only logged here; extractEntry then returns false for the null
            // entry, which ends the loop.
            if (zipEntry == null) Log.e(TAG, "res entry is null. path:" + path);

            if (!extractEntry(patchFile,zipEntry,output)) return false;
		}
		return true;
	}
	
	/**
	 * Walks every entry of the old APK and copies those whose names begin with res, asset or
	 * AndroidManifest, unless the patch supplies them or they are resources.arsc. Names containing
	 * "../" are skipped. Per-entry copy results are not checked, so the method returns true once
	 * the walk completes.
	 */
	public static boolean extractFileFromOldApk(ZipOutputStream output, ZipFile oldApkFile, List<String> addResList,List<String> modResList,List<String> largeModFileList) throws IOException {
		if (output == null || oldApkFile == null) {
            Log.e(TAG,"extractFileFromOldApk have problem,out is " + output + "oldApk is " +oldApkFile);
            return false;
        }

		Enumeration<? extends ZipEntry> enumeration = oldApkFile.entries();
		while(enumeration.hasMoreElements()) {
            ZipEntry zipEntry = enumeration.nextElement();
            if (zipEntry == null) {
                Log.e(TAG, "zipEntry is null when get from oldApk");
                return false;
            }
            String zipEntryName = zipEntry.getName();
			if (zipEntryName.contains("../")) {
                continue;
            }
			if ((zipEntryName.startsWith(RES) || zipEntryName.startsWith(ASSET)
                    || zipEntryName.startsWith(ANDROID_MANIFEST))
                    && !addResList.contains(zipEntryName)
                    && !modResList.contains(zipEntryName)
                    && !largeModFileList.contains(zipEntryName)
                    && !zipEntryName.equals(RESOURCES_ARSC)) {
                extractEntry(oldApkFile,zipEntry,output);
            }
		}
		return true;
	}

    /**
     * Rejects a null entry or a name containing "../", then streams the entry into output under
     * its own name with a leading "resDiff/" removed. substring(8) drops exactly those 8
     * characters: "resDiff/res/layout/a.xml" becomes "res/layout/a.xml". The new entry uses the
     * default method, so it is compressed regardless of the source's method.
     */
    public static boolean extractEntry(final ZipFile zipFile, ZipEntry zipEntry, final ZipOutputStream output)  throws IOException {
		if (zipEntry == null) {
            Log.e(TAG, "check zipEntry failed, zipEntry is null");
            return false;
        }
        if (zipEntry.getName().contains("../")) {
            Log.e(TAG, "check zipEntry failed, has name:" + zipEntry.getName());
            return false;
        }
		InputStream input = null;
		try {
            input = zipFile.getInputStream(zipEntry);
            String name = zipEntry.getName().startsWith("resDiff") ? zipEntry.getName().substring(8) : zipEntry.getName();
            output.putNextEntry(new ZipEntry(name));
            int numRead = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((numRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, numRead);
            }
            output.closeEntry();
            Log.d(TAG, "entry put in resApk,name is :" + name);
            return true;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ignored) {

                }
            }
        }
	}


	/**
	 * Writes the given file into output as the single resources.arsc entry, compressed by default;
	 * the caller has already verified its MD5.
	 */
	public static boolean extractArscEntry(File arscFile, final ZipOutputStream output)  throws IOException {
		InputStream input = null;
		try {
            input = new FileInputStream(arscFile);
            String name = RESOURCES_ARSC;
            output.putNextEntry(new ZipEntry(name));
            int numRead = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((numRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, numRead);
            }
            output.closeEntry();
            return true;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable ignored) {

                }
            }
        }
	}
	
	/**
	 * Creates the missing parent directories of file; a null file is ignored.
	 */
	public static void ensureFileDirectory(File file) {
		if(file == null) {
			return;
		}
		File parentFile = file.getParentFile();
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
	}

    /**
     * The method requires preparePatchResources to have run, since every reflective handle and the
     * references collection come from there. It redirects LoadedApk resource dirs to the new APK
     * and builds a fresh AssetManager on it plus shared libraries or WebView paths. It then
     * installs that manager into every live Resources and refreshes each one's configuration. A
     * null path does nothing.
     */
    @SuppressWarnings("unchecked")
    @TargetApi(4)
    public static void patchExistingResources(Context context, String externalResourcePath)
            throws IllegalAccessException, InstantiationException,
            NoSuchFieldException, InvocationTargetException {
        if (externalResourcePath == null) {
            return;
        }

        final ApplicationInfo baseApplicationInfo = context.getApplicationInfo();

        final Field[] packagesFields;
        // Below API 27 both mPackages and mResourcePackages are walked; from 27 on only mPackages,
        // matching which fields preparePatchResources looked up.
        if (Build.VERSION.SDK_INT < 27) {
            packagesFields = new Field[]{packagesFiled, resourcePackagesFiled};
        } else {
            packagesFields = new Field[]{packagesFiled};
        }
        for (Field field : packagesFields) {
            final Map<String, WeakReference<?>> packages = (Map<String, WeakReference<?>>) field.get(currentActivityThread);
            for (Map.Entry<String, WeakReference<?>> entry : packages.entrySet()) {
                final Object loadedApk = entry.getValue().get();
                if (loadedApk != null) {
                    final String resDirPath = (String) resDir.get(loadedApk);
                    // Only LoadedApk entries whose mResDir still equals the installed base APK
                    // path are redirected, so other packages' entries in the same map keep their
                    // paths.
                    if (baseApplicationInfo.sourceDir.equals(resDirPath)) {
                        resDir.set(loadedApk, externalResourcePath);
                    }
                }
            }
        }

        newAssetManager = (AssetManager) newAssetManagerCtor.newInstance();

        // addAssetPath returns a nonzero cookie on success; 0 means the new APK could not be
        // added, and continuing would leave resources unresolvable, so it throws.
        int cookie = (Integer) addAssetPathMethod.invoke(newAssetManager, externalResourcePath);
        if (cookie == 0) {
            throw new IllegalStateException("Could not create new AssetManager");
        }

        int addCntSplit = 0;
        // On API 24 and above each shared library ending in ".apk" is also added as a shared
        // library; addCntSplit counts them, and any failed add throws.
        if (shouldAddSharedLibraryAssets(baseApplicationInfo)) {
            for (String assetPath : baseApplicationInfo.sharedLibraryFiles) {
                if (assetPath.endsWith(".apk")) {
                    cookie = (Integer) addAssetPathAsSharedLibraryMethod.invoke(newAssetManager, assetPath);
                    if (cookie == 0) {
                        throw new IllegalStateException("AssetManager add SharedLibrary Fail");
                    }
                    ++addCntSplit;
                }
            }
        }

        // WebView resource paths are added only when no shared library APK was added. Failures
        // here are logged and do not stop the swap.
        if (addCntSplit == 0) {
            try {
                initChromeSourceDirs(context);
                Method addSplitPathMethod = ReflectUtil.getMethod(AssetManager.class, "addAssetPath", new Class[]{String.class});
                doAddChromeSourceDirs(context.getPackageName(), newAssetManager, addSplitPathMethod, mChromeSourceDirs);
            } catch (Throwable e) {
                Log.e(TAG, "AddSharedLibraryAssets have problem", e);
            }
        }

        //make mStringBlocks null, can not cache
        if (stringBlocksField != null && ensureStringBlocksMethod != null) {
            stringBlocksField.set(newAssetManager, null);
            // ensure it has initialized
            ensureStringBlocksMethod.invoke(newAssetManager);
        }

        // Weak references to collected Resources yield null and are skipped.
        for (WeakReference<Resources> wr : references) {
            final Resources resources = wr.get();
            if (resources != null) {
                //pre-N
                try {
                    // On API 24 and above assetsFiled is usually null because mResourcesImpl was
                    // found, so this set throws and the catch installs the manager into
                    // ResourcesImpl.mAssets instead.
                    assetsFiled.set(resources, newAssetManager);
                } catch (Throwable ignore) {
                    // N moved the mAssets inside an mResourcesImpl field
                    final Object resourceImpl = resourcesImplFiled.get(resources);
                    final Field internalAssets = ReflectUtil.forceFindField(resourceImpl, "mAssets");
                    internalAssets.set(resourceImpl, newAssetManager);
                }

                // check if it has some stale caches
                clearPreloadTypedArrayIssue(resources);

                // updateConfiguration with the unchanged configuration makes the Resources reload
                // its state against the new AssetManager.
                resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
            }
        }
        // On API 24 and above ApplicationInfo.publicSourceDir is also pointed at the new APK when
        // the field was found; failure is ignored.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                if (publicSourceDirField != null) {
                    publicSourceDirField.set(context.getApplicationInfo(), externalResourcePath);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * True only on API 24 and above with a non-null ApplicationInfo that lists shared library
     * files.
     */
    public static boolean shouldAddSharedLibraryAssets(ApplicationInfo applicationInfo) {
        return (Build.VERSION.SDK_INT >= 24) && applicationInfo != null && applicationInfo.sharedLibraryFiles != null;
    }


    /**
     * Looks up and caches in the static fields every framework handle that patchExistingResources
     * uses: ActivityThread, LoadedApk.mResDir, the package maps, AssetManager methods, the
     * Resources asset fields and the live Resources references. Missing required members throw the
     * declared reflection exceptions, while string-block and publicSourceDir lookups are optional.
     */
    @SuppressWarnings("unchecked")
    @TargetApi(4)
    public static void preparePatchResources(Context context)throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {

        final Class<?> activityThread = Class.forName("android.app.ActivityThread");
        currentActivityThread = getActivityThread(context, activityThread);
        Class<?> loadedApkClass;

        // Falls back to the nested class ActivityThread$PackageInfo when android.app.LoadedApk
        // does not exist.
        try {
            loadedApkClass = Class.forName("android.app.LoadedApk");
        } catch (ClassNotFoundException e) {
            loadedApkClass = Class.forName("android.app.ActivityThread$PackageInfo");
        }
        resDir = ReflectUtil.forceFindField(loadedApkClass, "mResDir");

        packagesFiled = ReflectUtil.forceFindField(activityThread, "mPackages");
        if (Build.VERSION.SDK_INT < 27) {
            resourcePackagesFiled = ReflectUtil.forceFindField(activityThread, "mResourcePackages");
        }
        final AssetManager assets = context.getAssets();
        // addAssetPathAsSharedLibrary is looked up only under the same condition that
        // patchExistingResources uses before invoking it.
        addAssetPathMethod = ReflectUtil.findMethod(assets, "addAssetPath", String.class);
        if (shouldAddSharedLibraryAssets(context.getApplicationInfo())) {
            addAssetPathAsSharedLibraryMethod = ReflectUtil.findMethod(assets, "addAssetPathAsSharedLibrary", String.class);
        }
        try {
            stringBlocksField = ReflectUtil.forceFindField(assets, "mStringBlocks");
            ensureStringBlocksMethod = ReflectUtil.findMethod(assets, "ensureStringBlocks");
        } catch (Throwable ignored) {
        }

        // Use the class fetched from the instance
        newAssetManagerCtor = ReflectUtil.findConstructor(assets.getClass());

        // Iterate over all known Resources objects
        // Find the singleton instance of ResourcesManager
        final Class<?> resourcesManagerClass = Class.forName("android.app.ResourcesManager");
        final Method mGetInstance = ReflectUtil.findMethod(resourcesManagerClass, "getInstance");
        final Object resourcesManager = mGetInstance.invoke(null);

        try {
            final Field mActiveResourcesField = ReflectUtil.forceFindField(resourcesManagerClass, "mActiveResources");
            final ArrayMap<?, WeakReference<Resources>> activeResources; activeResources = (ArrayMap<?, WeakReference<Resources>>) mActiveResourcesField.get(resourcesManager);
            // References come from mActiveResources values when that field exists, otherwise from
            // mResourceReferences; either way a null result throws.
            references = activeResources.values();

        } catch (NoSuchFieldException ignore) {
            // N moved the resources to mResourceReferences
            final Field mResourceReferences = ReflectUtil.forceFindField(resourcesManagerClass, "mResourceReferences");
            references = (Collection<WeakReference<Resources>>) mResourceReferences.get(resourcesManager);
        }

        if (references == null) {
            throw new IllegalStateException("resource references is null");
        }
        final Resources resources = context.getResources();
        // On API 24 and above mResourcesImpl is preferred and mAssets is used only if it cannot be
        // found; below 24 mAssets is read directly.
        if (Build.VERSION.SDK_INT >= 24) {
            //N moved the mAssets inside an mResourcesImpl field
            try {
                resourcesImplFiled = ReflectUtil.forceFindField(resources, "mResourcesImpl");
            } catch (Throwable ignore) {
                // for safety
                assetsFiled = ReflectUtil.forceFindField(resources, "mAssets");
            }
        } else {
            assetsFiled = ReflectUtil.forceFindField(resources, "mAssets");
        }
        try {
            publicSourceDirField = ReflectUtil.forceFindField(ApplicationInfo.class, "publicSourceDir");
        } catch (NoSuchFieldException ignore) {
        }
    }

    // drains the cached TypedArray pool of the given Resources
    public static void clearPreloadTypedArrayIssue(Resources resources) {
        Log.i(TAG, "try to clear typedArray cache!");
        try {
            Field typedArrayPoolField = ReflectUtil.forceFindField(Resources.class, "mTypedArrayPool");
            Object origTypedArrayPool = typedArrayPoolField.get(resources);
            Method acquireMethod = ReflectUtil.findMethod(origTypedArrayPool, "acquire");
            while (true) {
                if (acquireMethod.invoke(origTypedArrayPool) == null) {
                    break;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG,"clearPreloadTypedArrayIssue failed, ignore error: " + e);
        }
    }

    /**
     * Returns ActivityThread.currentActivityThread(), or, when that is null and a context is
     * given, the mActivityThread of the context's public mLoadedApk field. Any failure yields
     * null, and a null class argument is loaded by name.
     */
    public static Object getActivityThread(final Context context, Class<?> classActivityThread) {
		try {
            if (classActivityThread == null) {
                classActivityThread = Class.forName("android.app.ActivityThread");
            }
            final Method mGetActivityThread = classActivityThread.getMethod("currentActivityThread");
            mGetActivityThread.setAccessible(true);
            Object owner = mGetActivityThread.invoke(null);
            if (owner == null && context != null) {
                try {
                    Field mLoadedApkField = context.getClass().getField("mLoadedApk");
                    mLoadedApkField.setAccessible(true);
                    Object apk = mLoadedApkField.get(context);
                    Field mActivityThreadField = apk.getClass().getDeclaredField("mActivityThread");
                    mActivityThreadField.setAccessible(true);
                    owner = mActivityThreadField.get(apk);
                } catch (Throwable ignore) {

                }
            }
            return owner;
        } catch (Throwable ignored) {
			// Failed
		}
		return null;
	}

    /**
     * Adds each path to assets, using the given method on API 23 and below and
     * addAssetPathAsSharedLibrary above. A failing path is logged and the rest are still tried.
     * Returns true if at least one add succeeded, false for an empty set.
     */
    public static boolean doAddChromeSourceDirs(String packageName, AssetManager assets, Method addAssetPathMethod,
                                         Set<String> sourceDirs) {
        boolean added = false;
        if (sourceDirs.isEmpty()) {
            Log.d(TAG, packageName + "addChromeResources() => mChromeSourceDirs: is empty");
        } else {
            for (String sourceDir : sourceDirs) {
                if (Build.VERSION.SDK_INT <= 23) {
                    try {
                        addAssetPathMethod.invoke(assets, sourceDir);
                        added = true;
                        Log.d(TAG, packageName + ".addChromeResources to assetManager done: " + sourceDir);
                    } catch (Throwable e) {
                        Log.w(TAG, packageName + ".addChromeResources path: " + sourceDir, e);
                    }
                } else { //7.0+
                    try {
                        Method addAssetPathAsSharedLibraryMethod = AssetManager.class.getDeclaredMethod("addAssetPathAsSharedLibrary", String.class);
                        addAssetPathAsSharedLibraryMethod.setAccessible(true);
                        addAssetPathAsSharedLibraryMethod.invoke(assets, sourceDir);
                        added = true;
                        Log.d(TAG, packageName + ".addChromeResources to assetManager done by addAssetPathAsSharedLibrary: " + sourceDir);
                    } catch (Throwable ignored) {
                        Log.w(TAG, packageName + ".addChromeResources path: " + sourceDir, ignored);
                    }
                }
            }
        }
        return added;
    }

    /**
     * Returns the installed APK path of the named package, or null when lookup fails for any
     * reason, including an unknown package.
     */
    public static String getChromeSourceDir(PackageManager pm, String packageName) {
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return pkgInfo.applicationInfo.sourceDir;
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return null;
    }

    /**
     * Like getChromeSourceDir but returns all APK paths via getChromeSourceDirs(ApplicationInfo);
     * null on any lookup failure.
     */
    public static String[] getChromeSourceDirs(PackageManager pm, String packageName) {
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return getChromeSourceDirs(pkgInfo.applicationInfo);
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return null;
    }

    /**
     * On API above 28, or 28 with a nonzero preview SDK, paths come from ApiCompat.getAllApkPaths;
     * if that is not used or returns null, the result is just the base sourceDir.
     */
    public static String[] getChromeSourceDirs(ApplicationInfo applicationInfo) {
        String[] sourcesDirs = null;
        if (Build.VERSION.SDK_INT > 28 || (Build.VERSION.SDK_INT == 28 && ApiCompat.getPreviewSdkInt() > 0)) {
            sourcesDirs = ApiCompat.getAllApkPaths(applicationInfo);
            Log.i(TAG, "get sourcesDirs from ApiCompat.getAllApkPaths");
        }
        return sourcesDirs != null ? sourcesDirs : new String[]{applicationInfo.sourceDir};
    }

    /**
     * The method computes mChromeSourceDirs once per process under double-checked locking on
     * ReflectUtil.class, and later calls return immediately. On API 24 and above it asks
     * WebViewFactory for the provider's context, falling back to its loaded package info; one API
     * 23 device model has its own path. If nothing was found, fixed WebView packages, the
     * system-configured package and the browser package are tried in order.
     */
    public static void initChromeSourceDirs(Context context) {
        if (mChromeSourceDirs != null) {
            return;
        }
        synchronized (ReflectUtil.class) {

            if (mChromeSourceDirs != null) {
                return;
            }
            Set<String> sourceDirs = new LinkedHashSet<>();
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 24) {  // for N+
                try {
                    Class<?> webviewFactory = context.getClassLoader().loadClass("android.webkit.WebViewFactory");
                    Method getContextMethod = webviewFactory.getDeclaredMethod("getWebViewContextAndSetProvider");
                    getContextMethod.setAccessible(true);
                    Object webViewContext = getContextMethod.invoke(null);
                    if (webViewContext instanceof Context) {
                        ApplicationInfo applicationInfo = ((Context) webViewContext).getApplicationInfo();
                        if (applicationInfo != null) {
                            String[] dirs = ResFixUtils.getChromeSourceDirs(applicationInfo);
                            if (dirs != null) {
                                for (String dir : dirs) {
                                    if (!TextUtils.isEmpty(dir)) {
                                        sourceDirs.add(dir);
                                        Log.i(TAG, "N.addChromeResources getChromeSourceDir from applicationInfo:" + dir);
                                    }
                                }
                            }
                        }
                    }
                    // The loaded-package-info fallback runs only when the WebView context gave no
                    // paths; a null PackageInfo here throws and is caught by the handler below.
                    if (sourceDirs.size() <= 0) {
                        Method getLoadedPackageInfoMethod = webviewFactory.getDeclaredMethod("getLoadedPackageInfo");
                        getLoadedPackageInfoMethod.setAccessible(true);
                        PackageInfo packageInfo = (PackageInfo) getLoadedPackageInfoMethod.invoke(null);
                        Log.i(TAG, "N.addChromeResources getLoadedPackageInfo:" + (packageInfo != null ? packageInfo.packageName : null));
                        String[] dirs = ResFixUtils.getChromeSourceDirs(pm, packageInfo.packageName);
                        if (dirs != null) {
                            for (String dir : dirs) {
                                if (!TextUtils.isEmpty(dir)) {
                                    sourceDirs.add(dir);
                                    Log.i(TAG, "N.addChromeResources getChromeSourceDir:" + dir);
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "WebViewFactory reflect error", e);
                }

            } else if (Build.VERSION.SDK_INT == 23 && "meilai".equalsIgnoreCase(Build.BRAND) && "M10".equalsIgnoreCase(Build.MODEL)) {
                try {
                    Class<?> webviewFactory = context.getClassLoader().loadClass("android.webkit.WebViewFactory");
                    Method getWebViewApplicationInfoMethod = webviewFactory.getDeclaredMethod("getWebViewApplicationInfo");
                    getWebViewApplicationInfoMethod.setAccessible(true);
                    ApplicationInfo applicationInfo = (ApplicationInfo) getWebViewApplicationInfoMethod.invoke(null);
                    if (applicationInfo != null) {
                        if (!TextUtils.isEmpty(applicationInfo.sourceDir)) {
                            sourceDirs.add(applicationInfo.sourceDir);
                            Log.i(TAG, "M.addChromeResources getChromeSourceDir from applicationInfo:" + applicationInfo.sourceDir);
                        }
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "WebViewFactory reflect error", e);
                }
            }

            // The fallbacks run only when the framework lookups produced nothing. Because the set
            // is a LinkedHashSet, duplicates across the steps are dropped and earlier steps stay
            // first.
            if (sourceDirs.size() <= 0) {
                String sourceDir = getChromeSourceDir(pm, "com.google.android.webview");

                if (!StringUtil.isEmpty(sourceDir)) {
                    sourceDirs.add(sourceDir);
                    Log.d(TAG, "1.addChromeResources: " + sourceDir);
                }

                String systemChromeSourceDir = getChromeSourceDir(pm, "com.android.webview");

                // The second package is skipped when either APK's parent directory is a prefix of
                // the other's, for example "/data/app/a-1" versus "/data/app/a-1": they are
                // treated as the same install.
                if (!StringUtil.isEmpty(sourceDir) && !StringUtil.isEmpty(systemChromeSourceDir)) {
                    String parentDir1 = new File(sourceDir).getParent();
                    String parentDir2 = new File(systemChromeSourceDir).getParent();
                    if (parentDir1.startsWith(parentDir2) || parentDir2.startsWith(parentDir1)) {
                        Log.d(TAG, "2.addChromeResources: " + systemChromeSourceDir + ", should ignore.");
                    } else {
                        // On the flagged device variants the system path is moved to the front by
                        // rebuilding the set with it first; the insertion order is the order in
                        // which paths are later added to the AssetManager.
                        if (WebViewCompat.sIsOPPO_5_1_1 && sourceDir.contains("WebViewGoogle_42") && systemChromeSourceDir.contains("com.google.android.webview")) {
                            Set<String> s = new LinkedHashSet<>();
                            s.add(systemChromeSourceDir);
                            s.addAll(sourceDirs);
                            sourceDirs.clear();
                            sourceDirs.addAll(s);
                        } else if (WebViewCompat.isC106_9_6_0_1) {
                            if (sourceDir.contains("/system/app/WebViewGoogle/WebViewGoogle.apk") && systemChromeSourceDir.contains("/system/app/webview/webview.apk")) {
                                Log.d(TAG, "2.addChromeResources: " + systemChromeSourceDir + ", should ignore.");
                            }

                            if (sourceDir.contains("/data/app/com.google.android.webview-1/base.apk") && systemChromeSourceDir.contains("/data/app/com.android.webview-1/base.apk")) {
                                Log.d(TAG, "2.addChromeResources: " + systemChromeSourceDir + ", should ignore.");
                            }
                        } else if (WebViewCompat.sIsOPPO_5_1_1_type_2 && sourceDir.contains("com.google.android.webview") && systemChromeSourceDir.contains("WebViewGoogle_42")) {
                            Set<String> s = new LinkedHashSet<>();
                            s.add(systemChromeSourceDir);
                            s.addAll(sourceDirs);
                            sourceDirs.clear();
                            sourceDirs.addAll(s);
                        } else {
                            sourceDirs.add(systemChromeSourceDir);
                        }
                        Log.d(TAG, "2.addChromeResources: " + systemChromeSourceDir);
                    }
                }
                // look up the WebView package configured by the system
                Resources resources = context.getResources();
                try {
                    String chromeResName = "config_webViewPackageName";
                    int id = resources.getIdentifier("android:string/" + chromeResName, "string", "android");
                    if (id != 0) {
                        String chromePackageName = resources.getString(id);
                        String chromeSourceDir = getChromeSourceDir(pm, chromePackageName);
                        if (!StringUtil.isEmpty(chromeSourceDir)) {
                            sourceDirs.add(chromeSourceDir);
                            Log.d(TAG, "3.addChromeResources: " + chromeSourceDir);
                        } else {
                            // When the package manager gives no path, a package context for that
                            // package supplies its ApplicationInfo.sourceDir instead.
                            Context chromeContext = context.createPackageContext(chromePackageName, 0);
                            ApplicationInfo ai = chromeContext.getApplicationInfo();
                            String sourceDirFromMetaData = ai.sourceDir;
                            if (!StringUtil.isEmpty(sourceDirFromMetaData)) {
                                sourceDirs.add(sourceDirFromMetaData);
                                Log.d(TAG, "4.addChromeResources: " + sourceDirFromMetaData);
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.w(TAG, "addChromeResources sourceDir", e);
                }

                if (Build.VERSION.SDK_INT >= 24) {
                    String googleDir = getChromeSourceDir(pm, "com.android.chrome");
                    if (!StringUtil.isEmpty(googleDir)) {
                        sourceDirs.add(googleDir);
                        Log.d(TAG, "5.addChromeResources: " + googleDir);
                    }
                }
            }
            try {
                // Sets above 23 paths are trimmed by dropping split_config APKs; the cast works
                // because LinkedHashSet extends HashSet, so trimming happens in place and keeps
                // order.
                if (sourceDirs.size() > 23) shrinkSplitConfigWebviewRes((HashSet) sourceDirs, 23);
            } catch (Throwable e) {
                Log.w(TAG, e);
            }
            // A copy is published so the cached set is separate from the working set built above.
            mChromeSourceDirs = new LinkedHashSet<>(sourceDirs);
            Log.d(TAG, "addChromeResources: " + StringUtil.collection2String(mChromeSourceDirs));
        }

    }


    /**
     * Removes split config apks, except the zh, en and current language ones,
     * until no more than limitCount source dirs remain.
     *
     * @param sourceDirs
     * @param limitCount
     */
    public static void shrinkSplitConfigWebviewRes(HashSet<String> sourceDirs, int limitCount) {
        // Worked case: 25 paths and limit 23 give deltaSize 2. The first two split_config.*.apk
        // names in iteration order that are not zh, en or the default locale's language are
        // removed. If fewer removable splits exist, the set stays above the limit and the final
        // log shows the remaining delta.
        Log.d(TAG, new StringBuilder("begin to shrink webview res, maxCount=").append(limitCount).append(", origin= ").append(StringUtil.collection2String(sourceDirs)).toString());
        Set<String> needReserve = new HashSet<>();
        needReserve.add("split_config.zh.apk");
        needReserve.add("split_config.en.apk");
        needReserve.add("split_config." + Locale.getDefault().getLanguage() + ".apk");
        int deltaSize = sourceDirs.size() - limitCount;
        Iterator<String> iterator = sourceDirs.iterator();
        while (deltaSize > 0 && iterator.hasNext()) {
            String dir = iterator.next();
            String name = new File(dir).getName();
            if (name.startsWith("split_config.") && name.endsWith(".apk")) {
                if (!needReserve.contains(name)) {
                    iterator.remove();
                    deltaSize--;
                    Log.i(TAG, "remove split apk " + name);
                }
            }
        }
        Log.d(TAG, new StringBuilder("end to shrink webview res, shrinkSize=").append(deltaSize).append(", result= ").append(StringUtil.collection2String(sourceDirs)).toString());
    }

    /**
     * Writes a string to a text file.
     *
     * @param text     text to write.
     * @param txtsFile file to write the text to.
     */
    public static boolean writeToText(String text, File txtsFile) {
        // The file is created with its parent directories if missing and overwritten as UTF-8.
        // Closing the BufferedWriter closes the wrapped streams, and the catch closes the raw
        // stream only on failure. Returns false on any error.
        FileOutputStream outs = null;
        try {
            if (!txtsFile.exists()) {
                File file = txtsFile.getParentFile();
                file.mkdirs();
            }
            txtsFile.createNewFile();

            outs = new FileOutputStream(txtsFile);
            OutputStreamWriter writer = new OutputStreamWriter(outs, "UTF-8");
            BufferedWriter buffer = new BufferedWriter(writer);
            buffer.write(text);
            buffer.flush();
            buffer.close();
            writer.close();
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "write to text have problem");
            FileUtil.closeQuietly(outs);
            return false;
        }
    }

    /**
     * Deletes every file in fileDir whose name starts with "resources" except newResApkName, for
     * example keeping "resourcesabc.apk" and removing "resourcesxyz.apk". The match is on the
     * prefix only.
     */
    public static void removeOldResApk(File fileDir, String newResApkName) {
        File[] resApkCacheFile = fileDir.listFiles();
        for (File cacheFile : resApkCacheFile) {

            String cacheFileName = cacheFile.getName();
            if (cacheFileName.startsWith(RESOURCES) && !cacheFileName.equals(newResApkName)) {
                FileUtil.deleteFile(cacheFile);
            }
        }
    }
}
