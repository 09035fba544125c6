/*
 * Adapts the bundle patch interface to BasePatcher: patch hands the three file paths and both
 * hashes to BasePatcher.patcher, logs the outcome and returns that result unchanged.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.bundle.patch;

import com.alipay.mobile.common.patch.BasePatcher;
import com.alipay.mobile.quinox.utils.TraceLogger;
import com.alipay.mpaas.bundle.patch.IBSPatch;

import java.io.File;

public class AndroidBSPatch implements IBSPatch {

    @Override
    public boolean patch(File oldFile, File newFile, File patchFile, String oldFileHash, String newFileHash) {
        // BasePatcher.patcher takes the output path first, then the old file, then the patch file,
        // which differs from this method's parameter order.
        boolean bRet= BasePatcher.patcher(newFile.getAbsolutePath(), oldFile.getAbsolutePath(),
                patchFile.getAbsolutePath(), oldFileHash, newFileHash);
        TraceLogger.d("DynamicRelease", "AndroidBSPatch.patch(oldFile=" + oldFile + ", newFile=" + newFile
                + "[" + oldFileHash + "], patchFile=" + patchFile + "[" + newFileHash + "]): bRet=" + bRet);
        return bRet;
    }

}
