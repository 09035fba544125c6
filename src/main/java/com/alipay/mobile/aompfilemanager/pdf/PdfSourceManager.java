/*
 * Process-wide cache of PdfImageSource objects keyed by file path, so a document is rendered once
 * and shared until destory recycles its bitmaps and drops it. All map access goes through
 * synchronized methods on the single instance.
 */
package com.alipay.mobile.aompfilemanager.pdf;

import java.util.HashMap;
import java.util.Map;

public class PdfSourceManager {

    public static PdfSourceManager manager;
    public Map<String, PdfImageSource> map = new HashMap<>();

    public static synchronized PdfSourceManager getInstance() {
        if (manager == null) {
            manager = new PdfSourceManager();
        }
        return manager;
    }

    /**
     * 加载PdfImageSource
     */
    public synchronized PdfImageSource getOrCreate(String filepath) {
        // open runs under the lock, so callers for any path wait for the whole render. A source
        // whose render failed is still cached.
        if (!map.containsKey(filepath)) {
            PdfImageSource imageSource = new PdfImageSource();
            imageSource.open(filepath);
            map.put(filepath, imageSource);
        }
        return map.get(filepath);
    }

    /**
     * 销毁PdfImageSource
     */
    public synchronized void destory(String filepath) {
        if (map.containsKey(filepath)) {
            PdfImageSource imageSource = map.get(filepath);
            imageSource.close();
            map.remove(filepath);
        }
    }

}
