/*
 * Parses the main attributes of one patch jar's manifest into per-patch-name settings and answers
 * queries about them. One jar can describe several patches: each attribute key is a patch name
 * followed by a suffix such as -LoadOnAdd or -SoList, and init strips the suffix to file the value
 * into the matching map. Callers set the file with setPatchFile, call init, and then use the
 * getters, which fall back to defaults when a name has no entry. init also picks one native ABI,
 * builds at most one ResPatchInfo, and removes patches that do not qualify as instant-run from
 * most maps. Class loaders over the jar are created lazily and cached per parent loader.
 */
package com.alipay.instantrun;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.runtime.PatchHelper;
import com.alipay.instantrun.runtime.resFix.ResPatchInfo;
import com.alipay.instantrun.runtime.sofix.SoHelper;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Comparable orders patches by creation time. Cloneable gives a shallow copy that shares every map
 * with the original.
 */
public class Patch implements Cloneable, Comparable<Patch> {
    public static final String TAG = "IR.PATCH";

    public static final String PATCH_TYPE_INSTANT_RUN = "instant-run";

    /**
     * Jar-level main attributes, read directly by name without a patch-name prefix.
     */
    public final static String PATCH_NAME = "Patch-Name";
    public final static String CREATED_TIME = "Created-Time";
    public final static String FROM_FILE = "From-File";

    /**
     * Key suffixes. init files each main attribute under the patch name that precedes whichever
     * handled suffix the key ends with, so foo-PatchType belongs to patch foo.
     */
    public static final String ENTRY_NAME = "META-INF/PATCH.MF";
    public static final String RUNNING_PROCESSES = "-RProcesses";
    public static final String LOAD_ON_TRIGGER = "-LoadOnTrigger";
    public static final String LOAD_ON_ADD = "-LoadOnAdd";
    public static final String PRE_LOAD = "-PreLoad";
    public static final String CONFIGS = "-Configs";
    public static final String PATCH_ID = "-PatchID";
    public static final String PATCH_TYPE = "-PatchType";
    public static final String PATCH_PACKAGE_NAME = "-PPN";
    public static final String SO_LIST = "-SoList";
    public static final String NO_JAVA = "-NoJava";
    public static final String HAVE_RES = "-HaveRes";
    public static final String BUNDLE_NEED_RES = "-BundleNeedRes";
    public static final String ADD_RES = "-AddRes";
    public static final String MOD_RES = "-ModRes";
    public static final String LARGE_MOD_RES = "-LargeModRes";
    public static final String ARSC_INFO = "-ArscInfo";
    public static final String RES_LOAD_ON_ADD = "-ResLOA";
    public static final String SO_LOAD_ON_ADD = "-SoLOA";
    public static final String KEY_INSTANT_RUN_API_LEVEL = "InstantRunApiLevel";

    /**
     * Comma separates list items in attribute values. '#' separates API levels inside the
     * InstantRunApiLevel config.
     */
    public static final String SPLIT_COMMA = ",";
    public static final String SPLIT_NUMBER = "#";

    /**
     * Each map below is keyed by patch name, which is the attribute key minus its suffix, and is
     * filled by init.
     */
    public Map<String, Boolean> mLoadOnAddMap = new HashMap<String, Boolean>();
    public Map<String, List<String>> mLoadOnTriggerMap = new HashMap<String, List<String>>();

    public Map<String, Boolean> mPreLoadMap = new HashMap<String, Boolean>();

    public Map<String, List<String>> mRunningProcessesMap = new HashMap<String, List<String>>();
    public Map<String, Map<String, String>> mConfigMap = new HashMap<String, Map<String, String>>();

    public Map<String, String> mPatchIDMap = new HashMap<String, String>();
    public Map<String, String> mPatchTypeMap = new HashMap<String, String>();
    public Map<String, String> mPatchPackageNameMap = new HashMap<String, String>();

    // for resFix
    public ResPatchInfo mResPatchInfo = null;

    public Date mTime;
    public File mFile;
    public String mFromFile;
    public String mName;
    /**
     * Cache of class loaders over mFile, one per parent loader, filled by getPatchClassLoader.
     */
    public Map<ClassLoader, DexClassLoader> mPatchClassLoaderMap = new HashMap<ClassLoader, DexClassLoader>();

    public Map<String, Boolean> mNoJavaMap = new HashMap<String, Boolean>();

    // for sofix
    public Map<String, List<String>> mSoListMap = new HashMap<String, List<String>>();
    /**
     * ABI chosen by neededSoList. It is shared by every -SoList attribute of the jar and is
     * overwritten only when a later list finds a match.
     */
    public String mRuntimeAbi = null;

    // for resFix
    public Map<String, List<Pair<String, String>>> mAddResMap = new HashMap<String, List<Pair<String, String>>>();
    public Map<String, List<Pair<String, String>>> mModResMap = new HashMap<String, List<Pair<String, String>>>();
    public Map<String, List<Pair<String, Pair<String, String>>>> mLargeModResMap = new HashMap<String, List<Pair<String, Pair<String, String>>>>();
    public Map<String, Boolean> mHaveResMap = new HashMap<String, Boolean>();
    public Map<String, Boolean> mBundleNeedResMap = new HashMap<String, Boolean>();
    //resource.arsc 的MD5
    public Map<String, Pair<String, Pair<String, String>>> mResourcesArscMD5Map = new HashMap<String, Pair<String, Pair<String, String>>>();

    /**
     * 获取包名
     * @param key eg.xxx-LoadOnAdd
     * @param type 此处为eg.-LoadOnAdd
     * @return eg.xxx
     */
    private String getPatchName(String key, String type) {
        // Cuts the suffix by length only, so the caller must already know the key ends with it;
        // foo-LoadOnAdd with -LoadOnAdd gives foo.
        return key.substring(0, key.length() - type.length());
    }

    /**
     * 是否热修复的补丁包
     * @param patchName 包名
     * @param patchType 补丁包类型
     * @return 是否为热修复的
     */
    private boolean isInstantRun(final String patchName, final String patchType) {
        if (TextUtils.isEmpty(patchName) || TextUtils.isEmpty(patchType)) {
            return false;
        }
        try {
            // Keeps only distinct, non-empty types, so instant-run,,instant-run collapses to one
            // entry and counts as a single type.
            Set<String> set = new HashSet<String>();
            final String[] types = patchType.split(SPLIT_COMMA);
            //获取list所有符合规则的patchType
            for (String type : types) {
                if (!TextUtils.isEmpty(type)) {
                    set.add(type);
                }
            }
            //只有一个并且是instant-run的
            if (set.size() <= 1) {
                // An empty set, from a value made only of commas, gives false.
                return set.contains(PATCH_TYPE_INSTANT_RUN);
            } else if (set.contains(PATCH_TYPE_INSTANT_RUN)) {
                Map<String, String> patchConfigs = getConfigs(patchName);
                if (patchConfigs == null) {
                    return false;
                }
                String apiLevel = patchConfigs.get("InstantRunApiLevel");
                if (TextUtils.isEmpty(apiLevel)) {
                    return false;
                }
                Set<String> levels = new HashSet<String>();
                final String[] levelsArray = apiLevel.split(SPLIT_NUMBER);
                for (String level : levelsArray) {
                    if (!TextUtils.isEmpty(level)) {
                        levels.add(level);
                    }
                }
                if (levels.contains(String.valueOf(Build.VERSION.SDK_INT))) {
                    return true;
                }
            }
        } catch (Throwable thr) {
            // Any exception while reading the configs is logged and treated as not instant-run.
            Log.w(TAG, thr);
        }
        return false;
    }

    /**
     * Returns the comma-list entries whose ABI, as SoHelper reports it, equals the preferred
     * supported ABI. It returns null for empty input, when no ABI matches, or when parsing throws.
     * For example, with device list arm64-v8a, armeabi-v7a and a patch offering only armeabi-v7a
     * libraries, mRuntimeAbi becomes armeabi-v7a and only those entries are returned.
     */
    private List<String> neededSoList(String soListStr, String[] runtimeSupportList) {
        try {
            List<String> result = new ArrayList<String>();
            if (soListStr == null || runtimeSupportList == null
                || soListStr.isEmpty() || runtimeSupportList.length == 0) {

                Log.i(TAG, "neededSoList but allSoList or supportedCpuList have problem");
                return null;
            }

            String[] soArray = soListStr.split(SPLIT_COMMA);

            Set<String> supportCpuSet = new HashSet<String>();
            // The first pass gathers the ABIs the patch offers.
            for (String soName : soArray) {
                SoHelper soHelper = new SoHelper(soName);
                supportCpuSet.add(soHelper.getAbi());
            }

            // The first device ABI the patch also offers wins, so the order of the device list
            // sets the preference.
            for (String supportCpuName : runtimeSupportList) {
                if (supportCpuSet.contains(supportCpuName)) {
                    mRuntimeAbi = supportCpuName;
                    break;
                }
            }

            // Null only when no call so far has found a match, since the field is not cleared
            // here.
            if (mRuntimeAbi == null) {
                Log.i(TAG, "neededSoList but don't have Supportable CPU architecture");
                return null;
            }

            // The second pass keeps only libraries for the chosen ABI, in manifest order.
            for (String path : soArray) {
                SoHelper soHelper = new SoHelper(path);
                if (soHelper.getAbi().equals(mRuntimeAbi)) {
                    result.add(path);
                }
            }
            if (result.isEmpty()) {
                return null;
            }
            return result;
        } catch (Throwable thr) {
            Log.w(TAG, thr);
            return null;
        }
    }

    /**
     * @param path 以逗号分隔、每项以 > 连接两部分的字符串
     * @return 解析出的 Pair 列表
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public List<Pair<String, String>> getResList(String path) {
        // Each comma item must contain '>', because index 1 is read unchecked; parts after a
        // second '>' are ignored. For example, a>b,c>d gives (a,b) and (c,d), and an empty value
        // gives an empty list, not null.
        List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
        if (TextUtils.isEmpty(path)) {
            return list;
        }
        final String[] split = path.split(SPLIT_COMMA);
        for (String p : split) {
            final String[] splitInner = p.split(">");
            list.add(new Pair<String, String>(splitInner[0], splitInner[1]));
        }
        return list;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public List<Pair<String, Pair<String, String>>> getLargeModList(String path) {
        // Same format with three '>'-separated parts per item, and each item needs all three:
        // a>b>c becomes (a,(b,c)). init also parses -ArscInfo values with it.
        List<Pair<String, Pair<String, String>>> list = new ArrayList<Pair<String, Pair<String, String>>>();
        if (TextUtils.isEmpty(path)) {
            return list;
        }
        final String[] split = path.split(SPLIT_COMMA);
        for (String p : split) {
            final String[] splitInner = p.split(">");
            list.add(new Pair<String, Pair<String, String>>(splitInner[0], new Pair<String, String>(
                splitInner[1], splitInner[2])));

        }

        return list;

    }

    /**
     *
     * @return 取时间戳最大的那个
     */
    private Pair<String, Pair<String, String>> getRealArscInfo(
        List<Pair<String, Pair<String, String>>> arscInfoList) {
        // Reads characters 9 to 21 of each entry's first element as a long and returns the entry
        // with the largest value. Ties keep the earlier entry, and index 0 is returned when no
        // value is above zero. A name shorter than 22 characters, or non-numeric at those
        // positions, throws.
        if (arscInfoList == null || arscInfoList.isEmpty()) {
            return null;
        }
        long timeStamp = 0L;
        int index = 0;
        for (int i = 0; i < arscInfoList.size(); i++) {
            String name = arscInfoList.get(i).first;
            String timeStampStr = name.substring(9, 22);
            long time = Long.parseLong(timeStampStr);
            if (time > timeStamp) {
                timeStamp = time;
                index = i;
            }
        }
        return arscInfoList.get(index);
    }

    /**
     * 读取 META-INF/PATCH.MF 的主属性，按补丁名分别记录各项信息
     * @throws IOException
     */
    public void init() throws IOException {
        // Needs mFile to be set first. Any IOException from opening the jar or reading the
        // manifest propagates, and the finally block closes both the jar and the stream.
        JarFile jar = null;
        InputStream manifestStream = null;
        try {
            jar = new JarFile(mFile);
            JarEntry manifestEntry = jar.getJarEntry(ENTRY_NAME);
            manifestStream = jar.getInputStream(manifestEntry);
            Manifest manifest = new Manifest(manifestStream);
            Attributes attr = manifest.getMainAttributes();
            // Patch-Name, Created-Time and From-File describe the whole jar. Created-Time is
            // parsed with the deprecated Date(String) constructor.
            mName = attr.getValue(PATCH_NAME);
            mTime = new Date(attr.getValue(CREATED_TIME));
            mFromFile = attr.getValue(FROM_FILE);
            // Each key goes to the first branch whose suffix it ends with. Keys ending in none of
            // them, including the three jar-level attributes above, are ignored.
            for (Object o : attr.keySet()) {
                Attributes.Name attrName = (Attributes.Name)o;
                String key = attrName.toString();
                if (key.endsWith(LOAD_ON_ADD)) {
                    String name = getPatchName(key, LOAD_ON_ADD);
                    mLoadOnAddMap.put(name, Boolean.parseBoolean(attr.getValue(attrName)));
                } else if (key.endsWith(LOAD_ON_TRIGGER)) {
                    String name = getPatchName(key, LOAD_ON_TRIGGER);
                    // Arrays.asList over the split array gives a fixed-size list backed by that
                    // array.
                    List<String> list = Arrays.asList(attr.getValue(attrName).split(SPLIT_COMMA));
                    mLoadOnTriggerMap.put(name, list);
                } else if (key.endsWith(RUNNING_PROCESSES)) {
                    String name = getPatchName(key, RUNNING_PROCESSES);
                    List<String> list = Arrays.asList(attr.getValue(attrName).split(SPLIT_COMMA));
                    mRunningProcessesMap.put(name, list);
                } else if (key.endsWith(CONFIGS)) {
                    String name = getPatchName(key, CONFIGS);
                    // Values look like k1-v1,k2-v2. Items that do not split into exactly two parts
                    // on '-', such as a-b-c or a plain a, are skipped, so neither a config key nor
                    // a config value can contain '-'.
                    Map<String, String> map = mConfigMap.get(name);
                    if (map == null) {
                        map = new HashMap<String, String>();
                        mConfigMap.put(name, map);
                    }
                    String config = attr.getValue(attrName);
                    String[] configArray = config.split(SPLIT_COMMA);
                    for (String str : configArray) {
                        String[] pair = str.split("-");
                        if (pair.length != 2) {
                            continue;
                        }
                        map.put(pair[0], pair[1]);
                    }
                } else if (key.endsWith(PATCH_ID)) {
                    String name = getPatchName(key, PATCH_ID);
                    mPatchIDMap.put(name, attr.getValue(attrName));
                } else if (key.endsWith(PATCH_TYPE)) {
                    String name = getPatchName(key, PATCH_TYPE);
                    mPatchTypeMap.put(name, attr.getValue(attrName));
                } else if (key.endsWith(PATCH_PACKAGE_NAME)) {
                    String name = getPatchName(key, PATCH_PACKAGE_NAME);
                    mPatchPackageNameMap.put(name, attr.getValue(attrName));
                } else if (key.endsWith(PRE_LOAD)) {
                    String name = getPatchName(key, PRE_LOAD);
                    mPreLoadMap.put(name, Boolean.parseBoolean(attr.getValue(attrName)));

                } else if (key.endsWith(SO_LIST)) { // sofix

                    // The supported ABI list comes from the runtime context and is fetched for
                    // each -SoList key. The result is stored only when non-empty, so hasSoPatch is
                    // false for a patch with no library for this device.
                    String[] runtimeSupportList = InstantRunManager.getInstance().getIRContext()
                        .getSupportCpuList();

                    List<String> needSoList = neededSoList(attr.getValue(attrName),
                        runtimeSupportList);

                    if (needSoList != null && needSoList.size() > 0) {
                        String name = getPatchName(key, SO_LIST);
                        mSoListMap.put(name, needSoList);
                    }
                } else if (key.endsWith(NO_JAVA)) { // none java
                    String name = getPatchName(key, NO_JAVA);
                    mNoJavaMap.put(name, Boolean.parseBoolean(attr.getValue(attrName)));
                } else if (key.endsWith(HAVE_RES)) {
                    String name = getPatchName(key, HAVE_RES);
                    mHaveResMap.put(name, Boolean.parseBoolean(attr.getValue(attrName)));
                } else if (key.endsWith(BUNDLE_NEED_RES)) {
                    String name = getPatchName(key, BUNDLE_NEED_RES);
                    mBundleNeedResMap.put(name, Boolean.parseBoolean(attr.getValue(attrName)));
                } else if (key.endsWith(LARGE_MOD_RES)) {
                    // The large-modify, modify and add resource lists are each stored only when
                    // they parse to at least one item.
                    List<Pair<String, Pair<String, String>>> largeModList = getLargeModList(attr
                        .getValue(attrName));
                    if (largeModList != null && !largeModList.isEmpty()) {
                        String name = getPatchName(key, LARGE_MOD_RES);
                        mLargeModResMap.put(name, largeModList);
                    }

                } else if (key.endsWith(MOD_RES)) {
                    List<Pair<String, String>> modList = getResList(attr.getValue(attrName));

                    if (modList != null && !modList.isEmpty()) {
                        String name = getPatchName(key, MOD_RES);
                        mModResMap.put(name, modList);
                    }
                } else if (key.endsWith(ADD_RES)) {
                    List<Pair<String, String>> addList = getResList(attr.getValue(attrName));

                    if (addList != null && !addList.isEmpty()) {
                        String name = getPatchName(key, ADD_RES);
                        mAddResMap.put(name, addList);
                    }
                } else if (key.endsWith(ARSC_INFO)) {
                    //此处为resource.arsc md5啊
                    List<Pair<String, Pair<String, String>>> arscInfoList = getLargeModList(attr
                        .getValue(attrName));
                    if (arscInfoList == null || arscInfoList.isEmpty()) {
                        continue;
                    }
                    // Only the first parsed ArscInfo item is kept for the patch.
                    Pair<String, Pair<String, String>> arscInfo = arscInfoList.get(0);
                    if (arscInfo == null) {
                        continue;
                    }
                    String name = getPatchName(key, ARSC_INFO);
                    mResourcesArscMD5Map.put(name, arscInfo);
                }
            }

            // Counts patches with -HaveRes true. A second such patch aborts init with an
            // IOException, so mResPatchInfo describes at most one patch.
            int rcount = 0;
            for (String key : mHaveResMap.keySet()) {
                //如果有资源补丁，则记录下这个包名为ResPatchInfo

                if (mHaveResMap.get(key)) {
                    rcount++;
                    if (rcount > 1) {
                        throw new IOException(
                            "only on patch can have resfix , but ResPatchInfoMap's size >1");
                    }

                    File resDir = InstantRunManager.getInstance().getResDir();
                    if (resDir == null) {
                        throw new IOException("res dir is null");
                    }

                    // Unboxed directly, so a patch with -HaveRes true must also carry a -LoadOnAdd
                    // attribute.
                    boolean isLoadOnAdd = mLoadOnAddMap.get(key);

                    // Lookups that find nothing pass null for the arsc info or the resource lists.
                    mResPatchInfo = new ResPatchInfo(key, mResourcesArscMD5Map.get(key),
                        mAddResMap.get(key), mModResMap.get(key), mLargeModResMap.get(key), isLoadOnAdd,
                        mPatchIDMap.get(key), resDir);

                    // 资源补丁不随添加加载时，需要资源的bundle补丁也改为非自动加载
                    if (!isLoadOnAdd) {
                        // This applies to every bundle flagged -BundleNeedRes true, whatever its
                        // own -LoadOnAdd value was.
                        for (String resKey : mBundleNeedResMap.keySet()) {
                            if (mBundleNeedResMap.get(resKey)) {
                                mLoadOnAddMap.put(resKey, false);
                            }
                        }
                    }
                }
            }

            // 删除非热修复补丁
            Set<String> patchNames = mPatchTypeMap.keySet();
            // Names are collected first and removed afterwards, because removing from
            // mPatchTypeMap while iterating its keySet would throw
            // ConcurrentModificationException. Patches without -PatchType are never removed. The
            // resource maps, mBundleNeedResMap and mResPatchInfo stay as built.
            Set<String> nonIRNames = new HashSet<String>();
            for (String patchName : patchNames) {
                // Calls the public isInstantRun, which logs each decision.
                if (!isInstantRun(patchName)) {
                    nonIRNames.add(patchName);
                }
            }
            for (String patchName : nonIRNames) {
                mRunningProcessesMap.remove(patchName);
                mLoadOnAddMap.remove(patchName);
                mLoadOnTriggerMap.remove(patchName);
                mPreLoadMap.remove(patchName);
                mConfigMap.remove(patchName);
                mPatchIDMap.remove(patchName);
                mPatchTypeMap.remove(patchName);
                mPatchPackageNameMap.remove(patchName);
                mNoJavaMap.remove(patchName);
                mSoListMap.remove(patchName);

            }
        } finally {
            if (jar != null) {
                jar.close();
            }
            if (manifestStream != null) {
                manifestStream.close();
            }
        }
    }


    public Set<String> getSoNameSet(String packageName) {

        // Reduces the stored library entries to the deduplicated names SoHelper extracts. It
        // returns null rather than an empty set when the patch has no libraries.
        List<String> soList = getSoList(packageName);

        if (soList == null || soList.isEmpty()) {
            return null;
        }

        Set<String> soSet = new HashSet<String>();

        for (String soName : soList) {
            SoHelper soHelper = new SoHelper(soName);
            soSet.add(soHelper.getSoName());
        }
        if (soSet.isEmpty()) {
            return null;
        }
        return soSet;
    }

    public List<String> getRunningProcesses(String packageName) {
        // Null when the manifest gave no -RProcesses entry for the patch.
        return mRunningProcessesMap.get(packageName);
    }

    public boolean getLoadOnAdd(String packageName) {
        // Defaults to true when there is no -LoadOnAdd entry, whereas the other boolean getters
        // default to false.
        Boolean result = mLoadOnAddMap.get(packageName);
        if (result != null) {
            return result.booleanValue();
        }

        return true;
    }

    public boolean isBundleNeedRes(String packageName) {
        // Same result as getBundleNeedRes; containsKey guards against unboxing a missing entry.
        return mBundleNeedResMap.containsKey(packageName) && mBundleNeedResMap.get(packageName);
    }

    public boolean getBundleNeedRes(String packageName) {
        Boolean b = mBundleNeedResMap.get(packageName);
        if (b != null) {
            return b;
        }
        return false;
    }

    public boolean hasResPatch(String packageName) {
        return mHaveResMap.containsKey(packageName) && mHaveResMap.get(packageName);
    }

    public boolean hasSoPatch(String packageName) {
        // True only when init stored a non-empty list, which needs a library for the chosen ABI.
        List<String> soList = getSoList(packageName);
        return soList != null && soList.size() > 0;
    }

    public boolean getHaveRes(String packageName) {
        Boolean result = mHaveResMap.get(packageName);
        if (result != null) {
            return result.booleanValue();
        }
        return false;
    }

    public boolean hasLoadOnTrigger(String packageName) {
        if (packageName == null) {
            return false;
        }
        // A value made only of commas splits to no items and so counts as false.
        List<String> list = mLoadOnTriggerMap.get(packageName);
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    public boolean getNoJava(String packageName) {
        Boolean b = mNoJavaMap.get(packageName);
        if (b != null) {
            return b;
        }
        return false;
    }

    public boolean containLoadOnTriggerInfo(String packageName, String currentProcessName) {
        if (packageName == null || currentProcessName == null) {
            return false;
        }
        List<String> list = mLoadOnTriggerMap.get(packageName);
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Exact match on the process name, unlike shouldRunOnProcess, which matches suffixes.
        return list.contains(currentProcessName);
    }

    public boolean getPreLoad(String packageName) {
        Boolean result = mPreLoadMap.get(packageName);
        if (result != null) {
            return result.booleanValue();
        }
        return false;
    }

    public boolean shouldRunOnProcess(String packageName, String processName) {
        // Empty arguments, or no -RProcesses entry, mean the patch runs everywhere. Otherwise the
        // process name must end with a listed non-empty entry: with list :push, com.example:push
        // matches and com.example does not. A list of only empty entries gives false.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(processName)) {
            return true;
        }
        List<String> list = mRunningProcessesMap.get(packageName);
        if (list == null) {
            return true;
        }
        for (String process : list) {
            if (TextUtils.isEmpty(process)) {
                continue;
            }
            if (processName.endsWith(process)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Patch clone() {
        Patch p = null;
        try {
            // Object.clone copies fields shallowly, so the copy shares every map, mFile and mTime
            // with this patch. Null is returned if cloning throws.
            p = (Patch)super.clone();
        } catch (Throwable thr) {
            Log.w(TAG, thr);
        }
        return p;
    }

    @Override
    public int compareTo(Patch another) {
        // Orders by mTime, and equal times give 0. A null argument gives 1. Any exception, such as
        // a null mTime on either side, is logged and also gives 1.
        if (another == null) {
            return 1;
        }
        try {
            if (this.mTime.after(another.getTime())) {
                return 1;
            } else if (this.mTime.before(another.getTime())) {
                return -1;
            }
        } catch (Throwable thr) {
            Log.w(TAG, thr);
            return 1;
        }

        return 0;
    }

    public void setPatchFile(File patchFile) {
        mFile = patchFile;
    }

    public File getFile() {
        return mFile;
    }

    public Date getTime() {
        return mTime;
    }

    public Map<String, String> getConfigs(String packageName) {
        return mConfigMap.get(packageName);
    }

    public String getFromFile() {
        return mFromFile;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public synchronized DexClassLoader getPatchClassLoader(ClassLoader parent) {
        // Synchronized so concurrent callers with the same parent share one loader. On failure it
        // returns null and caches nothing, so a later call tries again. The optimized dex
        // directory comes from PatchHelper and the manager's opt dir, and no native library path
        // is given.
        if (parent == null) {
            return null;
        }
        DexClassLoader loader = mPatchClassLoaderMap.get(parent);
        if (loader != null) {
            return loader;
        }
        try {
            loader = new DexClassLoader(this.mFile.getAbsolutePath(),
                PatchHelper.getOptimizedDirFor(this.mFile, InstantRunManager.getInstance().getOptDir()),
                null, parent);

        } catch (Throwable thr) {
            Log.w(TAG, thr);
            return null;
        }

        mPatchClassLoaderMap.put(parent, loader);
        return loader;
    }

    public String getPatchID(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        // Falls back to the creation time in milliseconds as text; a Date of 1000 ms gives "1000".
        // If mTime is null, the exception is logged and the empty or null stored id is returned.
        String id = mPatchIDMap.get(packageName);
        if (TextUtils.isEmpty(id)) {
            try {
                id = String.valueOf(mTime.getTime());
            } catch (Throwable thr) {
                Log.w(TAG, thr);
            }
        }
        return id;
    }

    public boolean isPatchWithHostFlag(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Only the exact string true enables HostDex, and a patch without configs gives false.
        Map<String, String> patchConfigs = getConfigs(packageName);
        if (patchConfigs != null) {
            String hostDex = patchConfigs.get("HostDex");
            return "true".equals(hostDex);
        }

        return false;
    }

    public boolean isSoLoadPauseAll(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Same rule as HostDex: only an exact true value for SoLoadPauseAll counts.
        Map<String, String> patchConfigs = getConfigs(packageName);
        if (patchConfigs != null) {
            String SoLoadPauseAll = patchConfigs.get("SoLoadPauseAll");
            return "true".equals(SoLoadPauseAll);
        }

        return false;
    }

    public boolean isInstantRun(String packageName) {
        // Applies the type rules above to the stored -PatchType value and logs the outcome. After
        // init, removed patches have no type, so they return false.
        boolean flag = isInstantRun(packageName, mPatchTypeMap.get(packageName));
        Log.i(TAG, "isInstantRun: " + flag + " patchName:" + packageName);
        return flag;
    }

    public boolean hasInstantRunPatch() {
        try {
            // Returns true as soon as one patch qualifies. Exceptions are logged and treated as no
            // qualifying patch.
            for (Map.Entry<String, String> entry : mPatchTypeMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (isInstantRun(key, value)) {
                    Log.i(TAG, "hasInstantRunPatch: true");
                    return true;
                }
            }
        } catch (Throwable thr) {
            Log.w(TAG, thr);
        }
        Log.i(TAG, "hasInstantRunPatch: false");
        return false;
    }

    public boolean canLoadOnAddOn5_0(String packageName) {
        try {
            // A release string not starting with 5.0, such as 6.0.1, always allows loading on add.
            // On 5.0.x the patch's configs must set canLoadOnAddOn5_0 to true. A failure reading
            // the release gives false.
            String version = Build.VERSION.RELEASE;
            if (!version.startsWith("5.0")) {
                return true;                          //需要另外处理5.0
            }
        } catch (Throwable t) {
            return false;
        }
        try {
            Map map = (Map)this.mConfigMap.get(packageName);
            if ((map != null) && ("true".equals(map.get("canLoadOnAddOn5_0")))) {
                return true;
            }
        } catch (Throwable t) {
            Log.w("Patch", t);
        }
        return false;
    }

    public boolean forceInstantRun(String packageName) {
        try {
            // Defaults to true: only an explicit forceInstantRun-false config item turns it off,
            // and a patch without configs stays forced.
            Map map = (Map)this.mConfigMap.get(packageName);
            if (map != null) {
                return !"false".equals(map.get("forceInstantRun"));
            }
        } catch (Throwable t) {
            Log.w("Patch", t);
        }
        return true;
    }

    public boolean isResReplace(File resFile) {
        // Delegates entirely to the manager; nothing stored in this patch is consulted.
        return InstantRunManager.getInstance().getResReplace(resFile);
    }

    /**
     * 读取补丁配置项 SoCheckLoaded
     * @param packageName
     * @return
     */
    public boolean isSoCheckLoaded(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        Map<String, String> patchConfigs = getConfigs(packageName);
        if (patchConfigs != null) {
            // Only the exact string true for SoCheckLoaded enables the check, and absent configs
            // give false.
            String isCheckLoaded = patchConfigs.get("SoCheckLoaded");
            return "true".equals(isCheckLoaded);
        }

        return false;
    }

    public String getRuntimeAbi() {
        return mRuntimeAbi;
    }

    public List<String> getSoList(String packageName) {
        return mSoListMap.get(packageName);
    }

    public Set<String> getPatchPackageNames(String packageName) {
        // Splits the -PPN value on commas, trims each item and drops empty ones, so " a, b ,,"
        // gives {a, b}. A missing value gives a new empty set, never null.
        String patchPackageName = mPatchPackageNameMap.get(packageName);
        if (TextUtils.isEmpty(patchPackageName)) {
            return new HashSet<String>();
        }
        String[] patchPackageNames = patchPackageName.trim().split(SPLIT_COMMA);
        Set<String> patchPackageNameSet = new HashSet<String>();
        for (String pPackageName : patchPackageNames) {
            if (!TextUtils.isEmpty(pPackageName)) {
                patchPackageNameSet.add(pPackageName.trim());
            }
        }
        return patchPackageNameSet;
    }

    public Set<String> getPatchNames() {
        // Returns the live key set view of mPatchTypeMap, so removing from it changes the map.
        // After init it holds only patches that passed the instant-run filter.
        return mPatchTypeMap.keySet();
    }

    public ResPatchInfo getResPatchInfo() {
        return mResPatchInfo;
    }

    @Override
    public String toString() {
        // Prints only the jar-level fields, not the per-patch maps.
        final StringBuilder sb = new StringBuilder("Patch{");
        sb.append("mTime=").append(mTime);
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mFile=").append(mFile);
        sb.append(", mFromFile=").append(mFromFile);
        sb.append('}');
        return sb.toString();
    }


}
