/*
 * A lazy singleton that holds one SecurityChecker and persists two pending-work lists in the
 * dexpatch shared preferences: process names to kill and patch file paths to delete. Each list is
 * stored as one string joined with "<split>". A record call reads the stored list, merges the new
 * entries into a HashSet to drop duplicates, and writes the result back. A get call splits the
 * stored string and skips empty pieces, and a clear call removes the key.
 */
package com.alipay.dexpatch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.dexpatch.patch.SecurityChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ToolsUtil {

    public static ToolsUtil instance;

    public SecurityChecker securityChecker;

    public static final Object PATCH_PROCESS_LOCK = new Object();


    public static synchronized ToolsUtil getInstance() {
        if (instance == null) {
            instance = new ToolsUtil();
        }
        return instance;
    }

    /**
     * The checker is built once, with the context and needVerify of the first caller; the
     * arguments of later calls are ignored.
     */
    public synchronized SecurityChecker getSecurityChecker(Context context, boolean needVerify) {
        if (securityChecker == null) {
            securityChecker = new SecurityChecker(context, needVerify);
        }
        return securityChecker;
    }

    /**
     * Merges the new names into the stored list. For example, stored "a<split>b" plus [b, c] is
     * written back as a, b and c in HashSet order. A name that contains "<split>" would come back
     * as two entries.
     */
    public void recordPureProcessesToKill(Context context, List<String> pureProcessNames) {
        if (context == null || pureProcessNames == null || pureProcessNames.size() <= 0) {
            return;
        }
        List<String> hasToKills = getPureProcessesToKill(context);
        Set<String> newNeedKillPs = new HashSet<String>();
        if (hasToKills != null && hasToKills.size() >= 0) {
            for (String mayProcessName : hasToKills) {
                newNeedKillPs.add(mayProcessName);
            }
        }
        for (String mustProcessName : pureProcessNames) {
            newNeedKillPs.add(mustProcessName);
        }
        StringBuilder sb = new StringBuilder();
        for (String p : newNeedKillPs) {
            if (sb.length() > 0) {
                sb.append("<split>");
            }
            sb.append(p);
        }
        SharedPreferences sp = DPFileUtil.getDPSharedPreferences(context);
        // commit writes synchronously, so the list is on disk before this method returns.
        sp.edit().putString("pure_p_to_kill", sb.toString()).commit();
    }

    public void clearPureProcessesToKill(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences spPatchInfo = DPFileUtil.getDPSharedPreferences(context);
        // This removal uses apply, which writes asynchronously, unlike the commit used when
        // recording.
        spPatchInfo.edit().remove("pure_p_to_kill").apply();
    }

    /**
     * Returns null when nothing was ever recorded, and otherwise the non-empty names, which may be
     * an empty list.
     */
    public List<String> getPureProcessesToKill(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences spPatchInfo = DPFileUtil.getDPSharedPreferences(context);
        String toKillPCs = spPatchInfo.getString("pure_p_to_kill", null);

        if (toKillPCs == null) {
            return null;
        } else {
            List<String> mayKillPs = new ArrayList<String>();
            String[] names = toKillPCs.split("<split>");
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    mayKillPs.add(name);
                }
            }
            return mayKillPs;
        }
    }

    public void recordPatchFileToDelete(Context context, File patchFile) {
        if (context == null || patchFile == null) {
            return;
        }

        List<File> patchToDelete = new ArrayList<File>();
        patchToDelete.add(patchFile);
        recordPatchFileToDelete(context, patchToDelete);
    }

    /**
     * Stores absolute paths, so the same file recorded twice appears once, and relative and
     * absolute forms of one file collapse to a single entry.
     */
    public void recordPatchFileToDelete(Context context, Collection<File> patchFiles) {
        if (context == null || patchFiles == null || patchFiles.isEmpty()) {
            return;
        }
        Set<String> oldToDelete = getPatchFilesToDelete(context);
        if (oldToDelete == null) {
            oldToDelete = new HashSet<String>();
        }
        for (File patchFile : patchFiles) {
            oldToDelete.add(patchFile.getAbsolutePath());
        }
        StringBuilder sb = new StringBuilder();
        for (String file : oldToDelete) {
            if (sb.length() > 0) {
                sb.append("<split>");
            }
            sb.append(file);
        }
        SharedPreferences sp = DPFileUtil.getDPSharedPreferences(context);
        sp.edit().putString("patch_to_remove", sb.toString()).commit();

    }

    /**
     * Returns null when the key is absent; callers must handle that as well as an empty set.
     */
    public Set<String> getPatchFilesToDelete(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = DPFileUtil.getDPSharedPreferences(context);
        String data = sp.getString("patch_to_remove", null);
        if (data == null) {
            return null;
        } else {
            Set<String> patchFiles = new HashSet<String>();
            String[] files = data.split("<split>");
            for (String file : files) {
                if (!TextUtils.isEmpty(file)) {
                    patchFiles.add(file);
                }
            }
            return patchFiles;
        }
    }

    public void cleanPatchFilesToDelete(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = DPFileUtil.getDPSharedPreferences(context);
        sp.edit().remove("patch_to_remove").commit();
    }
}
