/*
 * Keeps the keys of recently seen messages in a 100-entry LRU cache mirrored to a text file, one
 * key per line. The file is read once at construction and fully rewritten after every put, so the
 * set survives process restarts.
 */
package com.alipay.pushsdk.v2.data;

import android.util.LruCache;

import com.alipay.pushsdk.util.log.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public class RecordCache {

    public static final String TAG = "mpush.RecordCache";
    public static final int MAX_SIZE = 100;

    public final String mFilePath;
    /**
     * Keys map to themselves, since only presence matters. Past 100 entries the least recently
     * used key is evicted, and it also leaves the file at the next write-back.
     */
    public final LruCache<String, String> mCache = new LruCache<>(MAX_SIZE);

    public RecordCache(final String filePath) {
        this.mFilePath = filePath;
        this.loadIntoCache();
    }

    /**
     * createNewFile returns true only when no file existed, so there is nothing to read then. Any
     * I/O error, such as a missing directory, is logged and leaves the cache empty.
     */
    private void loadIntoCache() {
        final File file = new File(mFilePath);
        try {
            if (file.createNewFile()) {
                LogUtil.d(TAG, "new empty file is created.");
            } else {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                final long st = System.currentTimeMillis();
                String line;
                while ((line = reader.readLine()) != null) {
                    mCache.put(line, line);
                }
                final long ed = System.currentTimeMillis() - st;
                LogUtil.d(TAG, "load into cache cost = " + ed + ", size = " + mCache.size());
                reader.close();
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "error occurred when loading into cache. e = " + e);
        }
    }

    /**
     * snapshot lists entries from least to most recently used, so the file keeps that order and
     * reloading it line by line restores the same recency. FileWriter truncates, so the file ends
     * up holding exactly the current entries.
     */
    private void writeBack() {
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(mFilePath));
            final long st = System.currentTimeMillis();
            final Map<String, String> entries = mCache.snapshot();
            for (String key : entries.keySet()) {
                writer.write(key);
                writer.newLine();
            }
            writer.flush();
            writer.close();
            final long ed = System.currentTimeMillis() - st;
            LogUtil.d(TAG, "write back " + mCache.size() + " entries cost = " + ed);
        } catch (IOException e) {
            LogUtil.w(TAG, "write back failure " + e);
        }
    }

    /**
     * get also marks the key as recently used, which delays its eviction.
     */
    public boolean has(final String key) {
        return mCache.get(key) != null;
    }

    /**
     * synchronized keeps concurrent puts from interleaving their file rewrites.
     */
    public synchronized void put(final String key) {
        mCache.put(key, key);
        writeBack();
    }
}
