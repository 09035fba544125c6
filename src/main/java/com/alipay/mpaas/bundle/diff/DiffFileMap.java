/*
 * Loads a text map of archive entry names, one "newEntry => oldEntry" pair per line, so a patched
 * entry can be based on a differently named entry of the old bundle. BundlePatch builds it from
 * the unpacked patch and calls getMappedEntry once for each record.
 */
package com.alipay.mpaas.bundle.diff;

import com.alipay.mobile.quinox.log.Log;
import com.alipay.mobile.quinox.utils.StreamUtil;
import com.alipay.mpaas.bundle.patch.ZipPatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * func: 增量映射文件, assets 专用
 */
public class DiffFileMap {

    // 格式: newEntry => oldEntry \n
    public static final Pattern REGEX = Pattern.compile("(.*)\\s=>\\s(.*)");

    public static final String ASSET_NAME = "assets/diff_file_map.ini";

    public Map<String, String> mFileMap;

    /**
     * When the file is missing, mFileMap stays null and every lookup returns null.
     */
    public DiffFileMap(File diffFileMap) {
        if (diffFileMap.exists()) {
            mFileMap = new HashMap<String, String>();
            initFileMap(diffFileMap);
        }
    }

    private void initFileMap(File diffFileMap) {
        String mapString = null;
        try {
            byte[] bytes = StreamUtil.streamToBytes(new FileInputStream(diffFileMap));
            // The bytes are decoded with the platform default charset.
            mapString = new String(bytes);
        } catch (FileNotFoundException e) {
        }
        if (mapString != null) {
            Matcher m;
            // split drops trailing empty strings, so a final newline adds no error log; any other
            // line that does not match, such as a blank one, is logged and skipped.
            String[] lines = mapString.split("\n");
            for (String line : lines) {
                // The first group is greedy, so "a => b => c" maps "a => b" to "c".
                m = REGEX.matcher(line);
                if (m.matches() && m.groupCount() == 2) {
                    String newEntry = m.group(1);
                    String oldEntry = m.group(2);
                    mFileMap.put(newEntry, oldEntry);
                } else {
                    Log.e(ZipPatch.TAG, "map regex error in : " + line);
                }
            }
        }
    }

    /**
     * @return 是否存在 oldEntry, 没有则返回 null
     */
    public String getMappedEntry(String newEntry) {
        if (mFileMap == null) {
            return null;
        }
        if (mFileMap.containsKey(newEntry)) {
            return mFileMap.get(newEntry);
        } else {
            return null;
        }
    }
}
