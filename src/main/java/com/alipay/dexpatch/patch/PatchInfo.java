/*
 * Loads a patch archive's META-INF/PATCH.MF manifest into per-sub-patch maps, which are keyed by
 * names cut from attribute names, and then drops each sub-patch whose declared type does not
 * qualify as a dex patch on this device. It also holds preparation state: status bit flags,
 * per-module prepared flags, and an optional latch that lets preparation wait until it is released
 * or a timeout passes. Module queries go to a lazily built PatchContextInfo. Call setPatchFile
 * before init. Call initPrepareDelayEnv before waitForPrepareDelayTime and
 * releasePatchPreparationWaiting.
 */
package com.alipay.dexpatch.patch;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.dexpatch.DexPatchContext;
import com.alipay.dexpatch.DexPatchManager;
import com.alipay.dexpatch.util.DPFileUtil;
import com.alipay.dexpatch.util.DPLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

/**
 * Patch info.
 */
public class PatchInfo implements Comparable<PatchInfo> {
    private final static String TAG                    = "DexP.PatchInfo";

    public static final int     STATUS_NONE_MASK       = 0;

    /** whether this patch is preparing */
    public static final int     STATUS_PREPARING_MASK  = 1;
    /** whether this patch is in use */
    public static final int     STATUS_IN_USE_MASK     = 1 << 1;
    /** whether this patch is ELIMINATED */
    public static final int     STATUS_ELIMINATED_MASK = 1 << 2;

    /**
     * Bit set made of the *_MASK flags, changed one bit at a time by setPrepareCalled, setInUse
     * and setEliminated; for example, preparing plus in use gives 1 | 2 = 3.
     */
    public int                  status                 = STATUS_NONE_MASK;

    public String               patchName;
    /**
     * Parsed from the Created-Time attribute by init or copied by copyInfo; compareTo needs it to
     * be non-null on both patches.
     */
    public Date                 createdTime;
    public String               fromFile;
    public String               targetCVersion;

    /**
     * Must be set before init, which opens it as a JAR; copyInfo does not copy it, so cached
     * copies get their own file.
     */
    public File                 patchFile;
    /**
     * Built on first use by getPatchContextInfo and never copied by copyInfo, so each copy builds
     * its own.
     */
    public PatchContextInfo     patchContextInfo;

    /**
     * Non-null only after initPrepareDelayEnv sees delayPrepare set; its count of 1 means one
     * releasePatchPreparationWaiting call opens it.
     */
    public CountDownLatch       delayLatch             = null;
    /**
     * Timeout in milliseconds for waitForPrepareDelayTime; 0 when no delay is configured.
     */
    public long                 maxDelayTime           = 0;
    public final Object         lock                   = new Object();

    public Future               prepareFuture;

    /**
     * Keys are sub-patch names cut from attribute names, so "Foo-RProcesses: a,b" becomes
     * runningProcesses["Foo"] = [a, b].
     */
    public Map<String, List<String>> runningProcesses    = new HashMap<String, List<String>>();         // patcheName->processNames
    public Map<String, Map<String, String>> configs      = new HashMap<String, Map<String, String>>();  // patcheName->configName->configValue
    public Map<String, String>       patchTypes          = new HashMap<String, String>();               // patcheName->patchType
    public Map<String, String>       patchIDs            = new HashMap<String, String>();               // patcheName->patchID
    public Map<String, Boolean>      hostDexFlags        = new HashMap<String, Boolean>();              // patcheName->isHostDex

    /**
     * Module name to prepared flag, written by setModulePrepared; a missing entry reads as not
     * prepared.
     */
    public Map<String, Boolean> modulePrepared = new ConcurrentHashMap<String, Boolean>();

    @Override
    public int compareTo(PatchInfo other) {
        // Sorts by creation time, oldest first.
        return this.createdTime.compareTo(other.getTime());
    }

    /**
     * putAll copies the map entries, but the process lists and inner config maps stay shared with
     * the source. Status, patchFile, the latch, modulePrepared and patchContextInfo are not
     * copied.
     */
    public void copyInfo(PatchInfo source) {
        this.patchName = source.patchName;
        this.createdTime = source.createdTime;
        this.fromFile = source.fromFile;
        this.targetCVersion = source.targetCVersion;

        this.runningProcesses.putAll(source.runningProcesses);
        this.configs.putAll(source.configs);
        this.patchTypes.putAll(source.patchTypes);
        this.patchIDs.putAll(source.patchIDs);
        this.hostDexFlags.putAll(source.hostDexFlags);
    }

    /**
     * Returns null for an empty name or for a sub-patch that had no -Configs attribute.
     */
    public Map<String, String> getConfigs(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return null;
        }
        return this.configs.get(patchName);
    }

    public File getFile() {
        return this.patchFile;
    }

    public String getFromFile() {
        return this.fromFile;
    }

    public int getModuleCLType(String moduleName) {
        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        return patchContextInfo.getModuleCLType(moduleName);
    }

    public Set<String> getModuleNames() {
        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        return patchContextInfo.getModuleNames();
    }

    public Set<String> getModulePatchNames(String moduleName) {
        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        return patchContextInfo.getModulePatchNames(moduleName);
    }

    /**
     * Builds the path from the manager's patch work dir, the module name and the workspace version
     * recorded by the context info.
     */
    public String getModuleWorkspacePath(String moduleName) {
        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        String moduleVersion = patchContextInfo.getModuleWorkspaceVersion(moduleName);
        return DPFileUtil.getModuleWorkspacePath(DexPatchManager.getInstance().getPatchWorkDir(), moduleName, moduleVersion);
    }

    public String getName() {
        return this.patchName;
    }

    /**
     * Synchronized, so concurrent first callers share one PatchContextInfo built from the
     * manager's current context.
     */
    public synchronized PatchContextInfo getPatchContextInfo() {
        if (this.patchContextInfo == null) {
            DexPatchContext dpc = DexPatchManager.getInstance().getDPContext();
            this.patchContextInfo = new PatchContextInfo(this, dpc);
        }
        return this.patchContextInfo;
    }

    public String getPatchID(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return null;
        }
        return this.patchIDs.get(patchName);
    }

    /**
     * Returns the live key set of patchTypes. After init it holds only names that passed
     * isDexPatch, and later changes to the map show through it.
     */
    public Set<String> getPatchNames() {
        return this.patchTypes.keySet();
    }

    public Future getPrepareFuture() {
        return this.prepareFuture;
    }

    public List<String> getRunningProcesses(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return null;
        }
        return this.runningProcesses.get(patchName);
    }

    public String getTargetCVersion() {
        return targetCVersion;
    }
    public Date getTime() {
        return this.createdTime;
    }

    /**
     * True as soon as any declared type qualifies on this device's API level; any exception is
     * logged and gives false.
     */
    public boolean hasDexPatch() {
        try {
            Set<Map.Entry<String, String>> types = this.patchTypes.entrySet();
            for (Iterator<Map.Entry<String, String>> iterator = types.iterator(); iterator.hasNext();) {
                Map.Entry<String, String> typeEntry = iterator.next();
                // 判断当前设备api是否支持
                if (isDexPatchForApiLevel(typeEntry.getKey(), typeEntry.getValue())) {
                    return true;
                }
            }
        } catch (Throwable e) {
            DPLogger.printStackTrace(TAG, e, null);
        }
        return false;
    }

    public boolean hasModulePatch(String moduleName) {
        //ps:这里只要看有没有关联就行，不要检查patch的合法性
        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        return patchContextInfo.hasModule(moduleName);
    }

    public void init() throws IOException {
        JarFile patchJar = null;
        InputStream is = null;
        try {
            patchJar = new JarFile(this.patchFile);
            ZipEntry metaEntry = patchJar.getJarEntry("META-INF/PATCH.MF");

            is = patchJar.getInputStream(metaEntry);

            Manifest manifest = new Manifest(is);
            Attributes attributes = manifest.getMainAttributes();

            this.patchName = attributes.getValue("Patch-Name");
            // Uses the deprecated Date(String) parser, which throws IllegalArgumentException on
            // text it cannot parse.
            this.createdTime = new Date(attributes.getValue("Created-Time"));
            this.fromFile = attributes.getValue("From-File");
            this.targetCVersion = attributes.getValue("Target-C-Version");

            // Main attribute keys are Attributes.Name objects, but keySet is typed as Object,
            // hence the raw double cast.
            Set<Attributes.Name> attNames = (Set<Attributes.Name>) (Set) attributes.keySet();
            // 解析多patch属性情况
            for (Attributes.Name name : attNames) {
                String originalAttributeValue = name.toString();
                if (originalAttributeValue.endsWith("-RProcesses")) {//runningProcesses
                    String runningProcessAttributeValue = attributes.getValue(name);
                    // Entries are not trimmed, so "main, :push" yields "main" and " :push"; the
                    // leading space stays and later affects suffix matching in shouldRunOnProcess.
                    List<String> processes = Arrays.asList(runningProcessAttributeValue
                            .split(","));
                    this.runningProcesses.put(stripSuffix(originalAttributeValue, "-RProcesses"), processes);
                } else if (originalAttributeValue.endsWith("-Configs")) {
                    String patchName = stripSuffix(originalAttributeValue, "-Configs");
                    Map<String, String> configSet = this.configs.get(patchName);
                    if (configSet == null) {
                        configSet = new HashMap<String, String>();
                        this.configs.put(patchName, configSet);
                    }

                    String configAttributeValue = attributes.getValue(name);
                    // Pairs are "key-value" joined by commas, so
                    // "MergeMode-false,DexPatchApiLevel-21#23" gives MergeMode=false and
                    // DexPatchApiLevel=21#23. A pair with a second '-' splits into three parts and
                    // is dropped.
                    String[] configArray = configAttributeValue.split(",");
                    for (String config : configArray) {
                        String[] segs = config.split("-");
                        if (segs.length == 2) {
                            configSet.put(segs[0], segs[1]);
                        }
                    }
                } else if (originalAttributeValue.endsWith("-PatchType")) {
                    this.patchTypes.put(stripSuffix(originalAttributeValue,"-PatchType"),
                        attributes.getValue(name));
                } else if (originalAttributeValue.endsWith("-PatchID")) {
                    this.patchIDs.put(stripSuffix(originalAttributeValue, "-PatchID"),
                        attributes.getValue(name));
                } else if (originalAttributeValue.endsWith("-HostDex")) {
                    String hostDex = attributes.getValue(name);
                    // Only the exact, case-sensitive text "true" sets the flag.
                    this.hostDexFlags.put(stripSuffix(originalAttributeValue, "-HostDex"),
                        "true".equals(hostDex));
                }
            }

            // Runs after the attribute loop because isDexPatch reads configs, which must be fully
            // parsed first. Names are collected before removal because removing from a HashMap
            // while iterating its key set throws ConcurrentModificationException.
            Set<String> patchTypeKeySet = this.patchTypes.keySet();
            // remove 掉非 dex patch，确保不会加载到非 dex patch 的 mf 信息
            Set<String> removeKeySets = new HashSet<String>();
            for (String patchTypeKey : patchTypeKeySet) {
                if (!isDexPatch(patchTypeKey)) {
                    removeKeySets.add(patchTypeKey);
                }
            }
            // Only names that have a PatchType entry are checked, so a sub-patch with processes or
            // configs but no type keeps those entries.
            for (String removeKey : removeKeySets) {
                this.patchTypes.remove(removeKey);
                this.runningProcesses.remove(removeKey);
                this.configs.remove(removeKey);
                this.patchIDs.remove(removeKey);
                this.hostDexFlags.remove(removeKey);
            }
        } finally {
            if (patchJar != null) {
                patchJar.close();
            }
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * Reads delayPrepare and delayMaxTime from the bundle. A null bundle or a read failure means
     * no delay. Each call installs a new latch, so it must come before the wait and release calls
     * it pairs with.
     */
    public void initPrepareDelayEnv(Bundle context) {
        synchronized (this.lock) {
            DPLogger.i(TAG, "initPrepareDelayEnv:" + this.patchName);
            long maxDelayTime = 0;
            boolean shouldDelay = false;
            try {
                if (context != null) {
                    shouldDelay = context.getBoolean("delayPrepare", false);
                    maxDelayTime = context.getLong("delayMaxTime", 0);
                }
            } catch (Throwable e) {
                DPLogger.printStackTrace(TAG, e, "initPrepareDelayEnv warn");
            }

            DPLogger.i(TAG, "shouldDelay=" + shouldDelay + ", maxDelayTime=" + maxDelayTime);

            // With delayPrepare true and delayMaxTime 0, the later await returns at once.
            if (shouldDelay) {
                this.delayLatch = new CountDownLatch(1);
                this.maxDelayTime = maxDelayTime;
            } else {
                this.delayLatch = null;
                this.maxDelayTime = 0;
            }
        }
    }

    /**
     * Any name that init removed has no type entry left, so this returns false for it.
     */
    public boolean isDexPatch(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return false;
        }

        // 判断patch包自身信息
        return isDexPatchForApiLevel(patchName, this.patchTypes.get(patchName));
    }

    /**
     * Tests one bit, so other flags set at the same time do not affect the result.
     */
    public boolean isEliminated() {
        return (this.status & STATUS_ELIMINATED_MASK) == STATUS_ELIMINATED_MASK;
    }

    /**
     * A missing or empty name, or a missing flag, counts as false.
     */
    public boolean isHostDex(String patchName){
        boolean res = false;
        if(TextUtils.isEmpty(patchName)){
            return res;
        }
        Boolean flag = this.hostDexFlags.get(patchName);
        if(flag != null){
            res = flag.booleanValue();
        }
        return res;
    }

    public boolean isInUse() {
        return (this.status & STATUS_IN_USE_MASK) == STATUS_IN_USE_MASK;
    }

    /**
     * Check whether the specified module has prepared
     */
    public boolean isModulePrepared(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        Boolean v = this.modulePrepared.get(moduleName);
        boolean prepared = false;
        if (v != null && v) {
            prepared = true;
        }
        return prepared;
    }

    /**
     * True if any sub-patch linked to the module uses merge mode; the loop variable holds
     * sub-patch names, not module names.
     */
    public boolean isModuleUseMerge(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return false;
        }

        Set<String> moduleNames = this.getModulePatchNames(moduleName);
        if (moduleNames != null) {
            for (String module : moduleNames) {
                if (isPatchUseMerge(module)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Merge is the default: true for an empty name, for no configs, or for any MergeMode value
     * other than the exact text "false".
     */
    public boolean isPatchUseMerge(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return true;
        }
        //default merge mode is true
        Map<String, String> config = this.getConfigs(patchName);
        return config == null || !"false".equals(config.get("MergeMode"));
    }

    public boolean isPreparing() {
        return (this.status & STATUS_PREPARING_MASK) == STATUS_PREPARING_MASK;
    }
    /**
     * Exact string equality; an empty target or app version never matches.
     */
    public boolean isTargetClientVersion(String appVer) {
        if (TextUtils.isEmpty(this.targetCVersion) || TextUtils.isEmpty(appVer)) {
            return false;
        }
        return this.targetCVersion.equals(appVer);
    }

    /**
     * Counts the latch down to 0, so any current waiter returns; does nothing when no delay was
     * configured.
     */
    public void releasePatchPreparationWaiting() {
        synchronized (this.lock) {
            DPLogger.i(TAG, "releasePatchPreparationWaiting:" + this.patchName);
            if (this.delayLatch != null) {
                this.delayLatch.countDown();
            }
        }
    }

    public void setEliminated(boolean eliminated) {
        if (eliminated) {
            this.status |= STATUS_ELIMINATED_MASK;
        } else {
            this.status &= ~STATUS_ELIMINATED_MASK;
        }
    }

    public void setInUse(boolean inUse) {
        if (inUse) {
            this.status |= STATUS_IN_USE_MASK;
        } else {
            this.status &= ~STATUS_IN_USE_MASK;
        }
    }

    /**
     * set module prepared state
     */
    public void setModulePrepared(String moduleName, boolean prepared) {
        if (TextUtils.isEmpty(moduleName)) {
            return ;
        }

        this.modulePrepared.put(moduleName, prepared);
    }

    public void setPatchFile(File patchFile) {
        this.patchFile = patchFile;
    }

    /**
     * Sets or clears only the PREPARING bit, leaving the IN_USE and ELIMINATED bits as they are.
     */
    public void setPrepareCalled(boolean prepareCalled) {
        if (prepareCalled) {
            this.status |= STATUS_PREPARING_MASK;
        } else {
            this.status &= ~STATUS_PREPARING_MASK;
        }
    }

    public void setPrepareFuture(Future prepareFuture) {
        this.prepareFuture = prepareFuture;
    }

    /**
     * Checks every sub-patch linked to the module and does not stop early. A sub-patch with no
     * process list counts only when a context exists and it is not a pure process. Otherwise the
     * process name must end with a listed entry.
     */
    public boolean shouldRunOnProcess(String moduleName, String processName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(processName)) {
            return false;
        }

        PatchContextInfo patchContextInfo = this.getPatchContextInfo();
        Set<String> patchNames = patchContextInfo.getModulePatchNames(moduleName);
        if (patchNames == null || patchNames.size() <= 0) {
            return false;
        }

        boolean shouldRun = false;
        for (String patchName : patchNames) {
            List<String> patchProcesses = this.runningProcesses.get(patchName);
            if (patchProcesses == null) {
                try {
                    DexPatchContext dpc = DexPatchManager.getInstance().getDPContext();
                    if (dpc != null && !dpc.isPureProcess()) {
                        shouldRun = true;
                    }
                } catch (Throwable throwable) {
                    DPLogger.printStackTrace(TAG, throwable, "shouldRunOnProcess check error");
                }
                continue;
            }

            for (String processString : patchProcesses) {
                if (TextUtils.isEmpty(processString)) {
                    continue;
                }

                // Suffix match, so "app:push" matches ":push", but an untrimmed " :push" from the
                // manifest does not match it.
                if (processName.endsWith(processString)) {
                    shouldRun = true;
                }
            }
        }

        return shouldRun;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Patch{");
        sb.append("mTime=");
        sb.append(this.createdTime);
        sb.append(", mName='");
        sb.append(this.patchName);
        sb.append('\'');
        sb.append(", mFile=");
        sb.append(this.patchFile);
        sb.append(", mFromFile=");
        sb.append(this.fromFile);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Blocks until released or until maxDelayTime ms have passed, whichever comes first; it reads
     * the latch without taking lock. An interrupt is logged and swallowed, and with no latch it
     * returns at once.
     */
    public void waitForPrepareDelayTime() {
        try {
            DPLogger.i(TAG, "start waitForPrepareDelayTime:" + this.maxDelayTime);
            if (this.delayLatch != null) {
                this.delayLatch.await(this.maxDelayTime, TimeUnit.MILLISECONDS);
            }
            DPLogger.i(TAG, "end waitForPrepareDelayTime:" + this.maxDelayTime);
        } catch (Throwable e) {
            DPLogger.printStackTrace(TAG, e, "waitForPrepareDelayTime error");
        }
    }

    /**
     * is this patch package a dexpatch?
     * @param patchName: patch name
     * @param patchType: 包类型 含有“dexpatch” 包为dex
     *                   如果有多个 以","分割
     *                   如 "dexpatch,resource"
     */
    private boolean isDexPatchForApiLevel(String patchName, String patchType) {
        // A single type must be exactly "dexpatch"; empty segments are skipped, so "dexpatch,"
        // counts as single. A mixed type such as "dexpatch,resource" also needs a DexPatchApiLevel
        // config listing the current SDK level with '#' between levels: "21#23" passes on API 23
        // and fails on API 26.
        if (TextUtils.isEmpty(patchName) || TextUtils.isEmpty(patchType)) {
            return false;
        }
        try {
            Set<String> typeSet = new HashSet<String>();
            String[] tspilt = patchType.split(",");
            for (String s: tspilt) {
                if (!TextUtils.isEmpty(s)) {
                    typeSet.add(s);
                }
            }
            // 单一类型
            if (typeSet.size() <= 1) {
                return typeSet.contains("dexpatch");
            }
            // 分层包中是否包含dexpatch
            if (typeSet.contains("dexpatch")) {
                // patch配置信息
                Map<String ,String> shConfig = getConfigs(patchName);
                if (shConfig != null) {
                    // #为分隔符
                    String apiLevels = shConfig.get("DexPatchApiLevel");
                    if (!TextUtils.isEmpty(apiLevels)) {
                        Set<String> apiSet = new HashSet<String>();
                        for (String s: apiLevels.split("#")) {
                            if (!TextUtils.isEmpty(s)) {
                                apiSet.add(s);
                            }
                        }
                        //判断当前api是否在支持列表内
                        if (apiSet.contains(String.valueOf(Build.VERSION.SDK_INT))) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DPLogger.printStackTrace(TAG, e, null);
        }
        return false;
    }

    /**
     * 除去后缀
     */
    public static String stripSuffix(String source, String suffix) {
        // Uses only the suffix length and assumes source ends with it; for example,
        // ("Foo-Configs", "-Configs") gives "Foo". A source shorter than the suffix throws
        // StringIndexOutOfBoundsException.
        return source.substring(0, source.length() - suffix.length());
    }
}
