package com.alipay.dexpatch.patch;

import android.text.TextUtils;

import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * create a patch info by file and md5
 *
 */
public class PatchInfoFactory {
    final private static String               TAG        = "DexP.PatchInfoFactory";

    /**
     * Keyed by the patch file's MD5.
     */
    public static final Map<String, PatchInfo> patchCache = new ConcurrentHashMap<String, PatchInfo>();

    /**
     * create a new {@link PatchInfo}
     *
     * @param patchFile
     * @param md5 md5 of the patch file; computed from the file if empty
     */
    public static PatchInfo createPatch(File patchFile, String md5) throws IOException {
        // init runs before caching, so a patch that fails to parse throws and is never cached. An
        // MD5 that is still empty after computing means no cache entry. The instance returned here
        // is the cached one itself.
        PatchInfo patchInfo = new PatchInfo();
        patchInfo.setPatchFile(patchFile);
        patchInfo.init();
        if (TextUtils.isEmpty(md5)) {
            md5 = DPFileUtil.getMD5(patchFile);
        }
        if(!TextUtils.isEmpty(md5)){
            PatchInfoFactory.patchCache.put(md5, patchInfo);
            DPLogger.i(TAG, "createPatch: put patch to cache map, md5:" + md5);
        }
        return patchInfo;
    }

    /**
     * get patch info from cache or create new patch info
     *
     * @param patchFile
     */
    public synchronized static PatchInfo getPatchInfo(File patchFile) throws IOException {
        String md5 = DPFileUtil.getMD5(patchFile);
        if (TextUtils.isEmpty(md5)) {
            return createPatch(patchFile, null);
        }
        PatchInfo patchInfo = PatchInfoFactory.patchCache.get(md5);

        if (patchInfo != null) {
            DPLogger.i(TAG, "createPatch: hit cache, do copy, md5:" + md5);
            // if find a cached version, copy it
            PatchInfo freshCopy = new PatchInfo();
            freshCopy.setPatchFile(patchFile);
            freshCopy.copyInfo(patchInfo);
            return freshCopy;
        }

        return createPatch(patchFile, md5);
    }
}
