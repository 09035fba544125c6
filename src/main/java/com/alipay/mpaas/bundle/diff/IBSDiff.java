package com.alipay.mpaas.bundle.diff;

import java.io.File;

/**
 * Writes to output the difference that turns oldSource into newSource.
 */
public interface IBSDiff {

    /**
     * @param oldSource = diff前
     * @param newSource = diff后
     * @param output    = diff输出文件
     */
    void diff(File oldSource, File newSource, File output);
}
