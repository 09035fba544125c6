/*
 * Applies one ZipEntryRecord from a patch to produce an output file or directory. Directories are
 * created, and plain files are bspatched, copied or left out according to the op type. A changed
 * zip or 7z entry is unpacked on both sides, patched entry by entry through recursive calls to
 * patch, and zipped again. The three handlers given at construction do all the archiving and
 * binary patching, and BundlePatch reaches the zip handler through its getter and calls patch once
 * per top-level record. An op type that does not fit the files present raises
 * IllegalArgumentException instead of returning false.
 */
package com.alipay.mpaas.bundle.patch;

import android.os.RemoteException;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.security.Md5Verifier;
import com.alipay.mobile.quinox.utils.FileUtil;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.record.EntryType;
import com.alipay.mpaas.bundle.record.OpType;
import com.alipay.mpaas.bundle.record.ZipEntryRecord;
import com.alipay.mpaas.bundle.record.ZipFileRecord;
import com.alipay.mpaas.bundle.zip.ISevenZHandler;
import com.alipay.mpaas.bundle.zip.IZipHandler;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZipPatch {

    public static final String TAG = "ZipPatch";
    /**
     * Name of the protobuf record list expected at the root of every unpacked patch archive, both
     * top-level and nested.
     */
    public static final String ENTRY_RECORDS = "entry_records.pb";

    public final IZipHandler mZipHandler;
    public final ISevenZHandler mSevenZHandler;
    public final IBSPatch mBSPatch;

    public ZipPatch(IZipHandler zipHandler, ISevenZHandler sevenZHandler, IBSPatch bsPatch) {
        this.mZipHandler = zipHandler;
        this.mSevenZHandler = sevenZHandler;
        this.mBSPatch = bsPatch;
    }

    public IBSPatch getBSPatch() {
        return mBSPatch;
    }

    public ISevenZHandler getSevenZHandler() {
        return mSevenZHandler;
    }

    public IZipHandler getZipHandler() {
        return mZipHandler;
    }

    /**
     * Same canonical-path guard as in BundlePatch: a name that resolves outside baseDir throws
     * IOException.
     */
    private static File resolveEntry(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    public boolean patch(ZipEntryRecord entry, File oldFile, File outFile, File patchFile,
                         String md5) throws RemoteException, IOException {
        // The record's md5 describes the expected new content, while the md5 parameter is the
        // patch file's own digest and is null for non-FILE entries.
        String newMd5 = entry.md5;
        // Directories return true for any op type and are never compared with old or patch
        // content.
        if (entry.entryType == EntryType.DIRECTORY) {
            if (!outFile.exists()) {
                if (!outFile.mkdirs()) {
                    throw new IOException("Failed to mkdirs: " + outFile);
                } else {
                    Log.d(TAG, "mkdirs: " + outFile);
                }
            }
            return true;
        }

        Log.d(TAG, "enter patch. entryType: " + entry.entryType + ", opType: " + entry.opType + "\n" +
                "oldFile: " + oldFile + " exists: " + oldFile.exists() + "\npatchFile: " + patchFile + " exists: " + patchFile.exists());
        boolean bRet = false;
        boolean isLegalOperate = false;
        if (entry.entryType == EntryType.FILE) {
            switch (entry.opType) {
                case CHANGE:
                    // Both files are required; if either is missing, the entry is not a legal
                    // operation and the method throws below.
                    if (patchFile.exists() && oldFile.exists()) {
                        // old, lib/armeabi/liblaya.demo.fly_demo_fly.so
                        // patch, lib/armeabi/liblaya.demo.fly_demo_fly.so
                        bRet = mBSPatch.patch(oldFile, outFile, patchFile, newMd5, md5);
                        isLegalOperate = true;
                        // bRet is the binary patcher's own result, so a failed bspatch returns
                        // false rather than throwing.
                        Log.i(TAG, "bspatch: " + oldFile + " vs " + patchFile + "[" + md5 + "]" + " => " + outFile + "[" + newMd5 + "], bRet=" + bRet);
                    }
                    break;
                case ADD:
                    if (patchFile.exists()) {
                        bRet = FileUtil.copyFile(patchFile, outFile);
                        Log.i(TAG, "copyFile(add): " + patchFile + " => " + outFile + " because old file not exist.");
                        isLegalOperate = true;
                    }
                    break;
                case REMOVE:
                    // A removed entry must have no patch file. Nothing is written to outFile, so
                    // the entry is simply absent from the output tree.
                    if (!patchFile.exists()) {
                        // lib/armeabi/liblaya.demo.fly_demo_fly.so
                        Log.i(TAG, "removeFile: " + oldFile);
                        bRet = true;
                        isLegalOperate = true;
                    }
                    break;
                case NOCHANGE:
                    // Unchanged entries are copied from the old tree, which is why BundlePatch
                    // restores missing old files before calling here.
                    if (oldFile.exists()) {
                        bRet = FileUtil.copyFile(oldFile, outFile);
                        Log.i(TAG, "copyFile(no-change): " + oldFile + " => " + outFile);
                        isLegalOperate = true;
                    }
                    break;
            }
            // Reached when the op type's file precondition failed, for example ADD with no patch
            // file.
            if (!isLegalOperate) {
                Log.e(TAG, "isLegalOperate! FILE OP:" + entry.opType + " not legal operate! " +
                        "\npatchFile " + patchFile + ",  exists: " + patchFile.exists() +
                        "\noldFile " + oldFile + ", exists: " + oldFile.exists());
                throw new IllegalArgumentException("isLegalOperate: " + entry.opType);
            }
        } else if (entry.entryType == EntryType.ZIP || entry.entryType == EntryType.SEVEN_Z) {
            switch (entry.opType) {
                case CHANGE:
                    // CHANGE for archives is handled after this switch because it needs the
                    // recursive work below.
                    break;
                case ADD:
                    if (patchFile.exists()) {
                        bRet = FileUtil.copyFile(patchFile, outFile);
                        Log.i(TAG, "copyFile(add): " + oldFile + " => " + outFile + " because no patch file!");
                        isLegalOperate = true;
                    }
                    break;
                case REMOVE:
                    if (!patchFile.exists()) {
                        // lib/armeabi/liblaya.demo.fly_demo_fly.so
                        Log.i(TAG, "removeFile: " + oldFile);
                        bRet = true;
                        isLegalOperate = true;
                    }
                    break;
                case NOCHANGE:
                    if (oldFile.exists()) {
                        bRet = FileUtil.copyFile(oldFile, outFile);
                        Log.i(TAG, "copyFile(no-change-zip): " + oldFile + " => " + outFile + " because no patch file!");
                        isLegalOperate = true;
                    }
                    break;
            }

            if (entry.opType == OpType.CHANGE) {
                if ((oldFile.exists() && patchFile.exists())) {

                    bRet = true;
                    String oldFileRecords = oldFile.getName();
                    if (oldFileRecords.contains(".")) {
                        oldFileRecords = oldFileRecords.substring(0, oldFileRecords.lastIndexOf("."));
                    }

                    // The old archive unpacks next to itself with its last extension stripped,
                    // e.g. /assets/life_plus_fragment.jar.7z into /assets/life_plus_fragment.jar.
                    File oldFileDir = new File(oldFile.getParent(), oldFileRecords);

                    //1.ENTRY_RECORDS，entryRecordFile file
                    if (EntryType.ZIP == entry.entryType) {
                        // The old side is unpacked with the handler that matches its entry type.
                        mZipHandler.unzip(oldFile, oldFileDir);
                    } else {
                        mSevenZHandler.unzip(oldFile, oldFileDir);
                    }

                    // old, /assets/life_plus_fragment.jar.7z
                    // patch, files/package_chg/assets/life_plus_fragment.jar.0_new.7z
                    // list for entry-file
                    String tempNewPath = patchFile.getName();
                    if (tempNewPath.contains(".")) {
                        tempNewPath = tempNewPath.substring(0, tempNewPath.lastIndexOf("."));
                    }
                    File tempNew = new File(patchFile.getParent(), tempNewPath);
                    // The patch side is always unpacked as a zip, whatever the entry type, and
                    // must contain its own entry_records.pb.
                    mZipHandler.unzip(patchFile, tempNew);

                    FileInputStream entryRecordsInputStream = null;
                    ZipFileRecord zipFileRecord;
                    try {
                        entryRecordsInputStream = new FileInputStream(new File(tempNew, ENTRY_RECORDS));
                        byte[] b = StreamUtil.streamToBytes(entryRecordsInputStream);
                        zipFileRecord = new Wire().parseFrom(b, ZipFileRecord.class);
                        Log.w(TAG, patchFile + "'zipFileRecord => " + zipFileRecord);
                    } finally {
                        StreamUtil.closeSafely(entryRecordsInputStream);
                    }

                    // 3.tempOutputDir
                    String tempOutputName = outFile.getName();
                    if (tempOutputName.contains(".")) {
                        tempOutputName = tempOutputName.substring(0, tempOutputName.lastIndexOf("."));
                    }
                    File tempOutputDir = new File(outFile.getParentFile(), tempOutputName);

                    // The output directory is cleared and recreated so nothing stale reaches the
                    // rebuilt archive; a failed mkdirs throws.
                    if (tempOutputDir.exists()) {
                        FileUtil.deleteFile(tempOutputDir);
                    }
                    if (!tempOutputDir.mkdirs()) {
                        throw new IOException("Failed to mkdirs: " + tempOutputDir);
                    }

                    // Inner entries are patched by recursion on this same method, each name
                    // resolved against all three unpacked trees. Because the recursive call comes
                    // after &&, the first failure stops patching of the remaining inner entries.
                    for (ZipEntryRecord tmpEntry : zipFileRecord.records) {
                        File tmpOutputFile = resolveEntry(tempOutputDir, tmpEntry.name);
                        File tmpPatchFile = resolveEntry(tempNew, tmpEntry.name);
                        File tmpOldFile = resolveEntry(oldFileDir, tmpEntry.name);

                        String tmpMd5 = null;
                        if (EntryType.FILE == tmpEntry.entryType) {
                            // diff parts' md5
                            tmpMd5 = Md5Verifier.genFileMd5sum(tmpPatchFile);
                        }

                        // 3.8 递归
                        bRet = bRet && patch(tmpEntry, tmpOldFile, tmpOutputFile, tmpPatchFile, tmpMd5);
                    }

                    // 4. 重新打包 tempOutputDir
                    if (bRet) {
                        if (outFile.exists()) {
                            FileUtil.deleteFile(outFile);
                        }
                        // A SEVEN_Z entry is also rebuilt by the zip handler, with the record's
                        // level set to 9 before zipping.
                        if (EntryType.ZIP != entry.entryType) {
                            zipFileRecord.level = 9;
                        }
                        mZipHandler.zip(tempOutputDir, zipFileRecord, outFile);
                    }

                    // The temporary trees are removed whether or not the repack ran.
                    // isLegalOperate is set here, so an inner failure returns false instead of
                    // throwing.
                    FileUtil.deleteFile(oldFileDir);
                    FileUtil.deleteFile(tempOutputDir);
                    FileUtil.deleteFile(tempNew);
                    isLegalOperate = true;
                }

            }

            // Covers a CHANGE where the old or patch archive is missing, as well as any failed
            // ADD, REMOVE or NOCHANGE precondition.
            if (!isLegalOperate) {
                throw new IllegalArgumentException("ZIP OP:" + entry.opType + " not legal operate! " +
                        "patchFile exists: " + patchFile.exists() + " oldFile exists: " + oldFile.exists());
            }
        }
        // Any entry type other than DIRECTORY, FILE, ZIP or SEVEN_Z falls through with bRet still
        // false.
        return bRet;
    }
}
