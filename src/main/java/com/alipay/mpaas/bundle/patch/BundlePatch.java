/*
 * Merges a patch bundle into an old bundle: both zips are unpacked into sibling directories, the
 * patch's entry_records.pb lists every entry, and each entry is passed with its old, patch and
 * output paths to ZipPatch.patch before the output directory is zipped. Old files missing from the
 * unpacked old bundle are filled in first, with native libraries taken from the given so dirs and
 * assets from the old source zip. DiffFileMap can redirect an entry to a differently named old
 * entry. The ZipPatch passed in supplies both the zip handler and the per-entry patch logic.
 */
package com.alipay.mpaas.bundle.patch;

import com.alipay.mobile.quinox.bundle.Bundle;
import com.alipay.mobile.quinox.bundle.bytedata.ByteDataBundleOperator;
import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.security.Md5Verifier;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.diff.DiffFileMap;
import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class BundlePatch {
    public static final String PREFIX_MERGED = "merged";
    public static final String SUFFIX_DOT_ZIP = ".zip";

    public static final String TAG = "ZipPatch";

    public final ZipPatch mZipPatch;

    public BundlePatch(ZipPatch zipPatch) {
        this.mZipPatch = zipPatch;
    }

    /**
     * @param output   merged bundle 输出目录
     * @return merged bundle
     */
    public File patch(File patchZip, File oldZip, File output, String newMd5sum,
                      String oldMd5sum) {
        // The patch zip is read as a bundle only to get its name, so the output becomes
        // output/merged_<name>.zip.
        Bundle newBundle = new ByteDataBundleOperator(null).createBundleFromZipFile(patchZip
                .getAbsolutePath());
        File outputFile = new File(output, PREFIX_MERGED + "_" + newBundle.getName()
                + SUFFIX_DOT_ZIP);
        // Positional: oldZip fills oldBundle and patchZip fills newZip. No so dirs and no source
        // zip are given.
        patch(null, null, oldZip, outputFile, patchZip, newMd5sum, oldMd5sum);
        // Only the path is returned; the boolean result of the merge is dropped.
        return outputFile;
    }

    /**
     * @param oldZip    old bundle
     * @param newZip    patch bundle
     * @param outputZip outputZip
     * @return 是否成功
     */
    public boolean patch(File oldZip, File[] soLibs, File oldBundle, File outputZip, File newZip,
                         String newMd5sum, String oldMd5sum) {
        try {
            String tempOldPath = null;
            File tempOld = null;
            // 1. last old bundle's dir
            if (oldBundle == null) {
                // Without an old bundle nothing is unpacked, so old files can only come from the
                // so dirs or the old source zip in step 6.
                tempOld = new File(outputZip.getParent(), "temp_old");
            } else {
                tempOldPath = oldBundle.getName();
                // Only the last extension is stripped, so "a.b.zip" unpacks into the directory
                // "a.b" next to the archive.
                if (tempOldPath.contains(".")) {
                    tempOldPath = tempOldPath.substring(0, tempOldPath.lastIndexOf("."));
                }
                tempOld = new File(oldBundle.getParent(), tempOldPath);
                this.mZipPatch.getZipHandler().unzip(oldBundle, tempOld);
            }

            // 2. bundle-zip file record
            String tempNewPath = newZip.getName();
            if (tempNewPath.contains(".")) {
                tempNewPath = tempNewPath.substring(0, tempNewPath.lastIndexOf("."));
            }
            File tempNew = new File(newZip.getParent(), tempNewPath);
            this.mZipPatch.getZipHandler().unzip(newZip, tempNew);
            FileInputStream entryRecordsInputStream = null;
            ZipFileRecord zipFileRecord;
            try {
                // The record is a Wire protobuf at the root of the unpacked patch. It drives both
                // the entry loop and the final zip.
                entryRecordsInputStream = new FileInputStream(new File(tempNew, ZipPatch.ENTRY_RECORDS));
                byte[] b = StreamUtil.streamToBytes(entryRecordsInputStream);
                zipFileRecord = new Wire().parseFrom(b, ZipFileRecord.class);
                Log.w(TAG, newZip + "'zipFileRecord => " + zipFileRecord);
            } finally {
                StreamUtil.closeSafely(entryRecordsInputStream);
            }
            // 3. tempOutputDir for each zip file-entry
            String tempOutputPath = outputZip.getName();
            if (tempOutputPath.contains(".")) {
                tempOutputPath = tempOutputPath.substring(0, tempOutputPath.lastIndexOf("."));
            }
            File tempOutputDir = new File(outputZip.getParent(), tempOutputPath);
            // A stale output directory is removed first so leftover files are not zipped; a false
            // mkdirs aborts with an IOException.
            if (tempOutputDir.exists()) {
                FileUtil.deleteFile(tempOutputDir);
            }
            if (!tempOutputDir.mkdirs()) {
                throw new IOException("Failed to mkdirs: " + tempOutputDir);
            }

            boolean bRet = true;
            boolean bTemp;
            // 4. diff map
            DiffFileMap diffFileMap = new DiffFileMap(new File(tempNew, DiffFileMap.ASSET_NAME));
            ZipFile zf = null;
            try {
            for (ZipEntryRecord entry : zipFileRecord.records) {
                // mount assets 使用
                if (DiffFileMap.ASSET_NAME.equals(entry.name)) {
                    continue;
                }
                // 5. do patch key
                File outputFile = resolveEntry(tempOutputDir, entry.name);
                File patchFile = resolveEntry(tempNew, entry.name);
                // assets diff 映射表
                String mappedEntry = diffFileMap.getMappedEntry(entry.name);
                if (mappedEntry != null) {
                    Log.i(TAG, "[diff map] map new entry: " + entry.name + " to old entry: " + mappedEntry);
                }
                if (mappedEntry == null) {
                    mappedEntry = entry.name;
                }
                // Falls back to the entry's own name when the map has no redirect; for example, an
                // unmapped "assets/a.png" is read from tempOld/assets/a.png.
                File oldFile = resolveEntry(tempOld, mappedEntry);
                // 6. 从apk或manifest/xml静态初始化的时候，复制so. 增量更新之后，tempOld下所有文件都在了
                if (!oldFile.exists()) {
                    if (mappedEntry.startsWith("lib/") && soLibs != null) {
                        // 6.1 lib/armeabi/liblaya.demo.fly_demo_fly.so
                        int pos = mappedEntry.lastIndexOf(File.separator);
                        String soname = mappedEntry.substring(pos + 1);
                        for (File soLib : soLibs) {
                            File soFile = new File(soLib, soname);
                            boolean exists = soFile.exists();
                            Log.i(TAG, soFile + " exists=" + exists);
                            if (exists) {
                                FileUtil.copySingleFile(soFile, oldFile);
                                Log.d(TAG, "copy file :" + soFile + "=>" + oldFile);
                                break;
                            }
                        }
                    } else if (mappedEntry.startsWith("assets/")) {
                        // The old source zip is opened lazily, once for all asset entries, and
                        // closed in the finally below.
                        if (zf == null) {
                            zf = new ZipFile(oldZip);
                        }
                        ZipEntry ze = zf.getEntry(mappedEntry);
                        if (ze != null) {
                            InputStream in = zf.getInputStream(ze);
                            StreamUtil.streamToFile(in, oldFile);
                            StreamUtil.closeSafely(in);
                        } else {
                            Log.w(TAG, mappedEntry + " is not exist in" + oldZip);
                        }
                    }
                }

                String md5 = null;
                // Only FILE entries get the md5 of their patch file; every other entry type passes
                // null.
                if (EntryType.FILE == entry.entryType) {
                    // diff parts' md5
                    md5 = Md5Verifier.genFileMd5sum(patchFile);
                }

                // ZipPatch.patch runs before the && so every entry is still processed after a
                // failure, while bRet records that one failed.
                bTemp = this.mZipPatch.patch(entry, oldFile, outputFile, patchFile, md5);
                bRet = bRet && bTemp;
                Log.d(TAG, "BundlePatch.ZipPatch.patch(" + entry.name + " [" + entry.entryType
                        + "]) : bTemp=" + bTemp + ", bRet=" + bRet);
            }
            } finally {
                if (zf != null) {
                    zf.close();
                }
            }
            // 7. zip output file-entries
            if (bRet) {
                if (outputZip.exists()) {
                    FileUtil.deleteFile(outputZip);
                }
                this.mZipPatch.getZipHandler().zip(tempOutputDir, zipFileRecord, outputZip);
            }
            // The three temporary trees are deleted after both success and failure, but an
            // exception skips these deletions.
            FileUtil.deleteFile(tempOld);
            FileUtil.deleteFile(tempOutputDir);
            FileUtil.deleteFile(tempNew);
            return bRet;
        } catch (Throwable t) {
            // sneakyThrow rethrows the original exception unwrapped, checked or not, although this
            // method declares none.
            throw sneakyThrow(t);
        }
    }

    private static File resolveEntry(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so a sibling such as "/x/outer" does not pass as inside
        // "/x/out". For example, "../evil" under "/x/out" resolves to "/x/evil" and is rejected.
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable reaches callers unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
