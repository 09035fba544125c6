/*
 * First link of the chain: passes a message on only the first time its key is seen. Keys are
 * recorded in a file-backed RecordCache under the app's files directory.
 */
package com.alipay.pushsdk.v2.processor;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.Message;
import com.alipay.pushsdk.v2.data.RecordCache;

import java.io.File;

/**
 * Processor that handle the duplication problem of network.
 */
public class DuplicationProcessor extends AbsMessageProcessor {

    public static final String TAG = "mpush.DuplicationProcessor";
    public static final String CACHE_NAME = "mpush_msg_record";

    public final RecordCache mCache;

    public DuplicationProcessor(final Context context) {
        mCache = new RecordCache(
                new StringBuilder().append(context.getFilesDir().getAbsolutePath())
                                   .append(File.pathSeparator)
                                   .append(CACHE_NAME)
                                   .toString());
    }

    /**
     * A null or empty key stops the chain without recording anything. The key is recorded before
     * callNext, so a message counts as seen even if later processors fail. A repeat is dropped
     * with a log line, and only the last 100 keys are remembered.
     */
    @Override
    public void process(Message message) {
        final String key = message.getKey();
        if (TextUtils.isEmpty(key)) {
            LogUtil.w(TAG, "message's key cannot be empty.");
            return;
        }

        if (mCache.has(key)) {
            LogUtil.d(TAG, "message with " + key + " already exists.");
        } else {
            mCache.put(key);
            callNext(message);
        }
    }
}
