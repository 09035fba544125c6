/*
 * Keeps one shared registry of patch runtimes, keyed by apk name, and decides whether an install
 * request for an apk is new, a repeat, or a forced replacement of a different patch. installPatch
 * creates a PatchRuntime, stores it in the map and then runs its installPatch; later calls read
 * that stored runtime instead of installing again. preparePatch runs separately. It unpacks the
 * patch file into a directory named by timestamp, rebuilds native libraries from binary diffs,
 * builds a resource apk and records fingerprints through the security checker. cleanRuntimePatch,
 * checkPatchStatus and the query helpers read or empty the same map, and the methods that change
 * it are synchronized on the class.
 */
package com.alipay.instantrun.runtime;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.instantrun.InstantRunManager;
import com.alipay.instantrun.Patch;
import com.alipay.instantrun.log.Log;
import com.alipay.instantrun.runtime.resFix.ResFixUtils;
import com.alipay.instantrun.runtime.resFix.ResPatchInfo;
import com.alipay.instantrun.runtime.sofix.BSPatch;
import com.alipay.instantrun.runtime.sofix.JarUtil;
import com.alipay.instantrun.runtime.sofix.SoHelper;
import com.alipay.instantrun.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PatchRuntimeManager {

	public static final String TAG = "IR.PatchRuntimeManager";

    /**
     * Holds one runtime per apk name. An entry is added before that runtime's install runs, so it
     * stays even when the install reports failure. Only a forced rollback in installPatch or
     * cleanRuntimePatch removes an entry.
     */
    public static final Map<String, PatchRuntime> sPatchRuntimeMap = new ConcurrentHashMap<String, PatchRuntime>();
    
    public static Map<String, PatchRuntime> getPatchRuntimeMap(){
        return sPatchRuntimeMap;
    }

    /**
     * Returns true when a runtime already exists for apkName and it is either this same install
     * (isMyself) or the same patch. Unlike installPatch, it only reports this and never returns
     * the stored install result.
     */
    public synchronized static boolean checkFixedResult(
            final Patch patch,
            final String apkName,
            final ClassLoader patchAppClassLoader) {

        PatchRuntime prevRuntime = sPatchRuntimeMap.get(apkName);

        if (prevRuntime != null
                && (prevRuntime.isMyself(patch,apkName,patchAppClassLoader) || prevRuntime.isSamePatch(patch,apkName))){
            Log.i(TAG,"installPatch: triggered before, old result");
            return true;
        }
        return false;
    }
    
    /**
     * Pay attention it is called from multi-thread. So it must be Thread Safety.
     * */
    public synchronized static int installPatch(
            final Patch patch ,
            final String apkName, 
            final ClassLoader patchAppClassLoader,
            final File intentPatchDirectory, 
            final File resDirectory,
            int resDiffMode) {
    	
        Log.i(TAG,"installPatch: enter");
    	
        // Returns code 1 for invalid input. The apkName check comes before the lookup, because
        // ConcurrentHashMap rejects a null key.
        if (patch == null || TextUtils.isEmpty(apkName) || patchAppClassLoader == null){
            Log.i(TAG,"installPatch: got invalid params");
        	return 1;
        }
        
        PatchRuntime prevRuntime = sPatchRuntimeMap.get(apkName);
        
        // hasn't been installed.
        if (prevRuntime == null) {
        	
            // 创建一个PatchRuntime
            prevRuntime = new PatchRuntime(patch, apkName, patchAppClassLoader, intentPatchDirectory, resDirectory);
            
            // 缓存起来
            sPatchRuntimeMap.put(apkName, prevRuntime);
            
            // call installPatch() to do instant patching.
            int patchResult = prevRuntime.installPatch(resDiffMode);

            Log.i(TAG,"installPatch: patchResult:"+patchResult);
            
            return patchResult;
        }
        
        // A repeat request does not install again; it returns the stored result of the earlier
        // install.
        if (prevRuntime.isMyself(patch,apkName,patchAppClassLoader) || prevRuntime.isSamePatch(patch,apkName)){
        	
        	Log.i(TAG,"installPatch: triggered before, old result");
        	
        	// re-triggered; 如果重复TRIGGLE啊
            resDiffMode = prevRuntime.getInstallResult();
            // Bit 0x1000 marks a result that was reused rather than freshly computed. Example: a
            // stored result of 0x10 is returned as 0x1010.
            resDiffMode |= 0x1000;
	    	return resDiffMode;
	    	
        } else if (!prevRuntime.isSamePatch(patch,apkName) && patch.forceInstantRun(apkName)){
        	
        	// force to rollback older patch
        	int rollbackResult = prevRuntime.rollback();
            // Only bit 0x10 of the rollback result counts as success here. When that bit is clear,
            // the old runtime stays registered and control falls through to return 256.
            Log.i(TAG,"forceInstantRun rollbackResult:"+rollbackResult);

        	// Example: a rollback result of 0x11 passes this check and the new patch is installed,
        	// while 0x01 fails it. The old entry is removed before the new runtime is put under
        	// the same key.
        	if ((rollbackResult & 0x10) > 0){

                // remove the older instance
				sPatchRuntimeMap.remove(apkName);
            	

				// run patch again
	            // 创建一个PatchRuntime
	            prevRuntime = new PatchRuntime(patch, apkName, patchAppClassLoader, intentPatchDirectory, resDirectory);
	            
	            // 缓存起来
	            sPatchRuntimeMap.put(apkName, prevRuntime);
	            
	            // call installPatch() to do instant patching.
	            int patchResult = prevRuntime.installPatch(resDiffMode);

	            Log.i(TAG,"forceInstantRun installPatch: patchResult:"+patchResult);
            	
	            return patchResult;
        	}
        	// run patch failed;
        }
        
        Log.i(TAG,"installPatch: triggered before, new patch installed failed");
        
        // Code 256 means a different patch already owns this apk name. Either the request was not
        // forced, or its forced rollback did not report bit 0x10.
        return 256;
    }
    

    
    /**
     * Rolls back every registered runtime. Here success means bit 1 of the rollback result is
     * clear, which is a different bit from the 0x10 that installPatch checks. Runtimes whose
     * rollback fails stay in the map.
     */
    public synchronized static void cleanRuntimePatch() {

        List<String> cleanKeyList = new ArrayList<String>();
        
        for (Map.Entry<String, PatchRuntime> entry : sPatchRuntimeMap.entrySet()) {
            String key = entry.getKey();
            PatchRuntime prevRuntime = entry.getValue();
            if (!TextUtils.isEmpty(key) && prevRuntime != null) {
                int rollbackResult = prevRuntime.rollback();
                // Example: a rollback result of 0x10 has bit 1 clear and counts as success, while
                // 0x11 counts as failure.
                boolean rollbackSuccess = (rollbackResult & 1) <= 0;
                if (rollbackSuccess) {
                    // remove the older instance
                    cleanKeyList.add(key);
                }
            }
        }
        
        // Keys are removed only after the loop, so the map is not changed while its entries are
        // being iterated.
        for (String key : cleanKeyList){
            sPatchRuntimeMap.remove(key);
        }
    }
    
    /**
     * Not synchronized; it reads the concurrent map directly. It returns true as soon as an
     * install has been attempted, whatever that install returned.
     */
    public static boolean isPatchTriggered(String apkName) {
        if (TextUtils.isEmpty(apkName)){
            return false;
        }
        
        boolean triggered = sPatchRuntimeMap.containsKey(apkName);
        
        Log.i(TAG, apkName+"isPatchTriggered="+triggered);
        
        return triggered;
    }
    
    /**
     * Returns false when no runtime is registered for apkName, so a false result does not tell you
     * that a different patch is installed.
     */
    public static boolean isSamePatch(Patch patch,String apkName) {
        if (patch == null || TextUtils.isEmpty(apkName)){
            return false;
        }
        
        PatchRuntime prevRuntime = sPatchRuntimeMap.get(apkName);
		
		boolean sampePatch = false;
		if (prevRuntime != null){
			sampePatch = prevRuntime.isSamePatch(patch,apkName);
		}
        
        Log.i(TAG, apkName+"isSamePatch="+sampePatch);
        
        return sampePatch;
    }
    
    /**
     * Returns true when the resource apk must be built. That is the case when no fingerprint is
     * saved under the resource apkName, and any stale res apk is deleted first, or when the saved
     * fingerprint differs from resPatchInfo.patchId. It returns false when there is no resource
     * patch or when the fingerprints match.
     */
    public static boolean needMakeResApk(Patch patch){
        
        ResPatchInfo resPatchInfo = patch.getResPatchInfo();
        
        if (resPatchInfo == null) {
            return false;
        }
        
        String patchId = InstantRunManager.getInstance().getSecurityChecker().getFingerprint(resPatchInfo.apkName);
        if (patchId == null) {
            File resApk = resPatchInfo.resApk;
            // remove old patch and install new patch
            if (resApk != null && resApk.exists()) {
                FileUtil.deleteFile(resApk);
            }
            Log.w(TAG, "saved resPatchId is null");
            return true;
        } else if (!patchId.equals(resPatchInfo.patchId)) {
            Log.w(TAG, "saved resPatchId not match");
            return true;
        }
        
        Log.w(TAG, "need make resAPk");
        return false;
    }

    @TargetApi(5)
    public static synchronized void preparePatch(
            Patch patch, 
            File intentPatchDirectory,
            File resDirectory,
            Context appContext ){
        
        // Nothing is prepared in a pure process.
        if (InstantRunManager.getInstance().getIRContext().isPureProcess()){
            return;
        }
    
        if (patch == null || intentPatchDirectory == null){
            return;
        }
        
        Set<String> apkList = patch.getPatchNames();
        
        if (apkList == null || apkList.isEmpty()){
            return;
        }
        
        // Collects each native library that has no fingerprint, or whose patched file is missing
        // or not legal on disk.
        List<SoHelper> toPrepareSo = new ArrayList<SoHelper>();
        
        try {           
            // 获取尚未准备的so列表
            for (String apkName : apkList){
                // 如果这个包有SO补丁
                if (patch.hasSoPatch(apkName)){
                    List<String> soNameList = patch.getSoList(apkName);
                    for (String soName : soNameList){
                        SoHelper soHelper = new SoHelper(soName);
                        String soPatchId = InstantRunManager.getInstance().getSecurityChecker().getFingerprint(soName);
                        if (soPatchId == null) {
                            Log.i(TAG, "preparePatch: check so is not prepared "+soName);
                            toPrepareSo.add(soHelper);
                        } else {

                            // soPatchId is replaced by the expected new MD5, which names the
                            // target folder. The file checked is
                            // intentPatchDirectory/<abi>/<newMD5>/<soName>.
                            soPatchId = soHelper.getNewMD5();
                            
                            File realSoFile = new File(intentPatchDirectory,
                                    patch.getRuntimeAbi()+File.separator+soPatchId+File.separator+soHelper.getSoName());
                            if (!FileUtil.isLegalFile(realSoFile)) {
                                Log.i(TAG, "preparePatch: check so is not prepared "+soName);
                                toPrepareSo.add(soHelper);
                            } else {
                                Log.i(TAG, "preparePatch: check so is prepared "+soName);
                            }
                        }
                    }
                }
            }
            
            ResPatchInfo resPatchInfo = patch.getResPatchInfo();
            
            // res和so都没有更新时，就不用解析出来了
            if (toPrepareSo.isEmpty() && resPatchInfo == null){
                return;
            }
            
            // The unpack folder is named by the patch time in milliseconds. The finally block
            // below deletes it whether preparing succeeds or throws.
            File unpackedPatch = new File(intentPatchDirectory, String.valueOf(patch.getTime().getTime()));

            try {
                // 需要解析所有文件了，so,res,以及其他的配置文件
                JarUtil.unPackageJar(patch.getFile(), unpackedPatch);
                
                if (!toPrepareSo.isEmpty()) {
                    // 把合并，和解压缩过程执行了
                    for (SoHelper soHelper : toPrepareSo) {
                        String soName = soHelper.getSoName();
                        
                        // The installed base library must exist and match the old MD5, because the
                        // diff applies only to that exact base. A mismatch skips this library but
                        // the others are still processed.
                        File oldSoFile = findOldSo(soName, InstantRunManager.getInstance().getContext());
                        
                        // 如果旧的存在就继续走
                        if (oldSoFile != null && FileUtil.verifyMD5(oldSoFile, soHelper.getOldMD5()) ) {
                            // do nothing
                        } else {
                            Log.i(TAG,"preparePatch: oldSoFile md5 mismatch for "+soHelper.getAbiSoNameMd5Md5());
                            continue;
                        }
                        
                        File realSoFile = new File(intentPatchDirectory,
                                patch.getRuntimeAbi()+File.separator+soHelper.getNewMD5()+File.separator+soName);

                        // The target file and its parent folders are created before BSPatch writes
                        // into it.
                        if (!realSoFile.exists()) {
                            realSoFile.getParentFile().mkdirs();
                            realSoFile.createNewFile();
                        }
                        
                        // Diffs are read from libDiff/<abi>/<diffName> inside the unpacked patch.
                        File soDiffFile = new File(unpackedPatch, "libDiff"+File.separator+ patch.getRuntimeAbi()+File.separator+soHelper.getSoDiffName());

                        // Only a return value of 1 counts as success; any other value skips this
                        // library.
                        int patchFlag = BSPatch.patchFast(oldSoFile, realSoFile, soDiffFile, 0);
                        if (patchFlag != 1){
                            // patch 失败了；
                            Log.i(TAG,"preparePatch: BSPatch.patchFast failed for "+soHelper.getAbiSoNameMd5Md5());
                            continue;
                        }
                        
                        // On an MD5 mismatch the whole <abi>/<newMD5> folder is deleted, so the
                        // legal-file check on a later run finds nothing and prepares the library
                        // again.
                        if (!FileUtil.verifyMD5(realSoFile, soHelper.getNewMD5())){
                            // 新文件不OK
                            FileUtil.deleteFile(new File(intentPatchDirectory,
                                    patch.getRuntimeAbi()+File.separator+soHelper.getNewMD5()));
                            Log.i(TAG,"preparePatch: newSoFile md5 mismatch for "+soHelper.getAbiSoNameMd5Md5());
                            continue;
                        }
                        
                        // The fingerprint is saved only after the rebuilt file has been verified.
                        InstantRunManager.getInstance().getSecurityChecker().saveFingerprint(
                                soHelper.getAbiSoNameMd5Md5(), soHelper.getNewMD5());

                        Log.i(TAG,"preparePatch: prepare success for "+soHelper.getAbiSoNameMd5Md5());
                    }
                }

                // needMakeResApk may delete an existing res apk whose fingerprint is missing.
                boolean patchOK = needMakeResApk(patch);
                if (resPatchInfo != null && patchOK) {

                    File resApk = resPatchInfo.resApk;

                    // If building succeeds, the saved fingerprint makes needMakeResApk return
                    // false next time. If it fails, the partial apk is deleted.
                    boolean success = ResFixUtils.makeNewApk(patch,patch.getFile(),appContext, resPatchInfo, resDirectory, unpackedPatch);

                    if (success) {
                        InstantRunManager.getInstance().getSecurityChecker().saveFingerprint(resPatchInfo.apkName, resPatchInfo.patchId);
                        Log.w(TAG, "make res apk success");
                    } else {
                        // clean
                        FileUtil.deleteFile(resApk);
                        Log.e(TAG, "not make res apk");
                    }
                }      
            } finally {
                // always delete the unpacked patch files
                FileUtil.deleteFile(unpackedPatch);
            }

        } catch (Throwable throwable) {
            //ignore this patch
            Log.w(TAG, throwable);
        }
    }
    
    /**
     * Looks for a file named exactly soName, first in the app's nativeLibraryDir and then in its
     * private "plugins_lib" folder. It returns the first match. It returns null when no file
     * matches or when any lookup throws.
     */
    public static File findOldSo (String soName, Context appContext) {
        try {
            // findSo
            File nativeLibDir = new File(appContext.getApplicationInfo().nativeLibraryDir);
            
            // try to find so from nativeLibDir
            
            File[] soFiles = nativeLibDir.listFiles();
            // listFiles returns null when the folder is missing or cannot be read.
            if (soFiles != null) {
                for (File soFile : soFiles) {
                    if (soFile.getName().equals(soName)) {
                        return soFile;
                    }
                }
            }
            
            // if not, then try to find so from plugin So dir
            File soLibDir = appContext.getDir("plugins_lib", Context.MODE_PRIVATE);
            soFiles = soLibDir.listFiles();
            if (soFiles != null) {
                for (File soFile : soFiles) {
                    if (soFile.getName().equals(soName)) {
                        return soFile;
                    }
                }
            }
            
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        return null;
    }


    /**
     * 通过位操作，来得到所包含的状态
     */
    public static int checkPatchStatus(List<String> apkName) {
        // Builds a bit mask: 1 means a requested apk has no runtime, 0x10 means a registered apk
        // was not requested, and 0x100 means at least one requested apk is registered. Example:
        // requested [a, b] with registered {a, c} gives 1 | 0x100 | 0x10 = 0x111.
        int statusInfo = 0;

        try {
        
            for (String key : apkName) {
                boolean triggered = PatchRuntimeManager.sPatchRuntimeMap.containsKey(key);
                if (!triggered) {
                    // not installed yet
                    statusInfo |= 1;
                } else {
                    statusInfo |= 0x100;
                }
            }
            
            // 是否有不要的apk装上了
            for (String key : PatchRuntimeManager.sPatchRuntimeMap.keySet()) {
                // Uses List.contains, so each registered key costs a linear scan of the requested
                // list.
                if (!apkName.contains(key)) {
                    // installed but not in the requested list
                    statusInfo |= 0x10;
                } else {
                    statusInfo |= 0x100;
                }
            }
        
        } catch (Throwable e) {
            Log.e(TAG, e);
            // An exception, such as a null list, returns 0. That is the same value an empty
            // request gives when no runtime is registered.
            return 0;
        }
        
        return statusInfo;
    }

}
