package com.alipay.mpaas.bundle.patch;

import java.io.File;

/**
 * ZipPatch passes the entry's recorded md5, then the patch file's md5.
 */
public interface IBSPatch {

    /**
     * @param oldSource      = patch前
     * @param newSourceOut   = patch后
     * @param patchFile      = diff输出文件
     * @return 是否patch成功
     */
    boolean patch(File oldSource, File newSourceOut, File patchFile, String oldSourceMd5,
                  String newSourceMd5In);

}
