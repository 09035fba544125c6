/*
 * Holds one process-wide IFileProvider in a volatile static field; getFileProvider returns null
 * until setFileProvider has run.
 */
package com.alipay.mobile.file;

/**
 * 持有全局的 IFileProvider，使用方式为 FileProviderUtil.getFileProvider()
 */
public class FileProviderUtil {
    public static volatile IFileProvider fileProvider;

    public static IFileProvider getFileProvider() {
        return FileProviderUtil.fileProvider;
    }
    public static void setFileProvider(IFileProvider fileProvider) {
        FileProviderUtil.fileProvider = fileProvider;
    }
}
