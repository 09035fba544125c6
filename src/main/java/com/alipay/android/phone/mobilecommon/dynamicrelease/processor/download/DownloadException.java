/*
 * Unchecked exception for resource downloads whose getMessage prefers a stored errorMsg, taken
 * from the given text or from the cause chain.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.download;

/**
 * resource download exception
 */

public class DownloadException extends RuntimeException {
    public String errorMsg;

    public static final String MSG_MISMATCH_NETWORK_TYPE = "mismatch network type";
    public static final String MSG_REACH_DIFF_MAX_SIZE = "reach diff max size";
    public static final String MSG_TARGET_FILE_NOT_EXIST = "target file not exist";

    public DownloadException(String msg) {
        super(msg);
        errorMsg = msg;
    }

    public DownloadException(Throwable throwable) {
        super(throwable);
        // Walks the chain and keeps the message of the last link that still has a cause. For A
        // caused by B caused by C, errorMsg ends as B's message. With no cause it stays null, and
        // getMessage falls back to the superclass message.
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            errorMsg = cause.getMessage();
            cause = cause.getCause();
        }
    }

    @Override
    public String getMessage() {
        return errorMsg == null ? super.getMessage() : errorMsg;
    }
}
