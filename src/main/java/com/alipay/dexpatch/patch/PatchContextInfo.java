/*
 * Groups one patch set's patch names by module at construction, then answers lookups from those
 * cached maps. initModuleGroups takes every patch name from PatchInfo and puts host dex patches
 * under the key "host" and the rest under the module name DexPatchContext returns. It then records
 * each module's class loader type. The getters only read these maps, and getModuleWorkspaceVersion
 * turns a module's patch IDs into an MD5 string.
 */
package com.alipay.dexpatch.patch;

import android.text.TextUtils;

import com.alipay.dexpatch.DexPatchContext;
import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Wrapper the reference to both DexPatchContext and PatchInfo, calculate and cache module data
 *
 */
public class PatchContextInfo {
    // reference to PatchInfo
    public PatchInfo patchInfo;

    // reference to DexPatchContext
    public DexPatchContext dexPatchContext;

    /**
     * Maps each module name to its patch names; it is filled only in the constructor, and a module
     * with no patches never appears in it.
     */
    public Map<String, Set<String>> moduleToPatchNames;
    /**
     * Holds one entry per key of moduleToPatchNames, holding the class loader type that
     * DexPatchContext gives for that module.
     */
    public Map<String, Integer> moduleClassLoaderTypes;

    public PatchContextInfo(PatchInfo patchInfo, DexPatchContext dexPatchContext) {
        this.patchInfo = patchInfo;
        this.dexPatchContext = dexPatchContext;

        this.moduleToPatchNames = new HashMap<String, Set<String>>();
        this.moduleClassLoaderTypes = new HashMap<String, Integer>();

        // pre-cache the module group
        initModuleGroups();
    }

    //================================================================================
    // private method
    //================================================================================

    /**
     * group patch names by module
     */
    private void initModuleGroups() {
        Set<String> patchNames = this.patchInfo.getPatchNames();

        // With no patch names both maps stay empty, so later lookups return null, and
        // getModuleCLType throws.
        if (patchNames == null || patchNames.size() <= 0) {
            DPLogger.e("DexP.PatchContextInfo", "got patchNames null!!!");
            return;
        }

        for (String patchName : patchNames) {
            final String moduleName;
            if (this.patchInfo.isHostDex(patchName)) {
                moduleName = "host";
            } else {
                moduleName = this.dexPatchContext.getModuleName(patchName);
            }

            // A patch whose module name comes back empty is left out of every group.
            if (!TextUtils.isEmpty(moduleName)) {
                Set<String> names = this.moduleToPatchNames.get(moduleName);
                if (names == null) {
                    names = new HashSet<String>();
                    this.moduleToPatchNames.put(moduleName, names);
                }
                names.add(patchName);
            }
        }

        for (String moduleName : this.moduleToPatchNames.keySet()) {
            int classLoaderType = this.dexPatchContext.getClassLoaderType(moduleName);

            this.moduleClassLoaderTypes.put(moduleName, classLoaderType);
        }
    }

    //================================================================================
    // public method
    //================================================================================

    /**
     * get module class loader type
     */
    public int getModuleCLType(String moduleName) {
        // Auto-unboxing the Integer means a module absent from the map raises
        // NullPointerException; check hasModule first.
        return this.moduleClassLoaderTypes.get(moduleName);
    }

    /**
     * get module names
     */
    public Set<String> getModuleNames() {
        // Returns the map's live key view, not a copy.
        return this.moduleToPatchNames.keySet();
    }

    /**
     * get module patch names
     */
    public Set<String> getModulePatchNames(String moduleName) {
        return this.moduleToPatchNames.get(moduleName);
    }

    /**
     * MD5 of the module's concatenated patch ids, or of the patch time if there are none
     */
    public String getModuleWorkspaceVersion(String moduleName) {
        Set<String> patchNames = this.moduleToPatchNames.get(moduleName);

        StringBuilder sb = new StringBuilder();
        if (patchNames != null) {
            for (String patchName : patchNames) {
                sb.append(this.patchInfo.getPatchID(patchName));
            }
        }

        String workspaceVersion;
        // Falls back to the patch time when the module has no patches or its IDs concatenate to
        // nothing; an unknown module name therefore hashes String.valueOf(getTime()).
        if (sb.length() <= 0) {
            DPLogger.i("DexP.PatchContextInfo", "getModuleWorkspaceVersion: got no patchIds, use mPatchInfo.getTime()");
            workspaceVersion = String.valueOf(this.patchInfo.getTime());
        } else {
            workspaceVersion = sb.toString();
        }

        return DPFileUtil.getMD5(workspaceVersion);
    }

    /**
     * check has module
     */
    public boolean hasModule(String moduleName) {
        Set<String> moduleNames = this.moduleToPatchNames.keySet();

        return moduleNames.size() > 0 && moduleNames.contains(moduleName);
    }
}
