/*
 * Holds the description of one resource patch: the old and new MD5 of the resource table and the
 * name of its diff file, the added, modified and largely modified resource entries, the LOA flag
 * and patch id, and the location of the resource apk derived from that id. Every field is public
 * and mutable, and the constructor sets all of them.
 */
package com.alipay.instantrun.runtime.resFix;

import android.annotation.TargetApi;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Title: ResPatchInfo
 * @Description: 资源热修复信息封装
 */
public class ResPatchInfo {
    /**
     * 新资源索引表MD5
     */
    public String newResArscMd5 = "";
    /**
     * 老资源索引表MD5
     */
    public String oldResArscMd5 = "";
    /**
     * 新增的资源文件
     */
    public List<Pair<String, String>> addRes = new ArrayList<Pair<String, String>>();
    /**
     * 修改的资源文件
     */
    public List<Pair<String, String>> modRes = new ArrayList<Pair<String, String>>();
    /**
     * 改动大的资源文件
     */
    public List<Pair<String, Pair<String, String>>> largeModRes = new ArrayList<Pair<String, Pair<String, String>>>();
    
    /**
     * resources.arsc.diff文件名
     */
    public String arscDiffName = "";
    public String patchName = "";


    /**
     * 补丁文件是否符合LOA文件格式
     */
    public boolean resLOA = false;
    /**
     * 补丁资源包ID
     */
    public String patchId = "";
    /**
     * patchId对应的资源apk名字
     */
    public String apkName = "";

    /**
     * patchId对应的资源apk父目录
     */
    public File resApkParentPath = null;
    /**
     * patchId对应的资源apk全路径
     */
    public File resApk = null;

    /**
     * arscPair is read as (diff file name, (old MD5, new MD5)), so a null pair or a null second
     * throws NullPointerException. The three lists are stored by reference and not copied, so
     * later changes the caller makes to them show here.
     */
    @TargetApi(5)
	public ResPatchInfo(String patchName,
                        Pair<String, Pair<String, String>> arscPair, List<Pair<String, String>> addRes,
                        List<Pair<String, String>> modRes, List<Pair<String, Pair<String, String>>> largeModRes, boolean isLOA,
                        String patchId, File resApkParentPath) {
        this.patchName = patchName;
        this.oldResArscMd5 = arscPair.second.first;
        this.newResArscMd5 = arscPair.second.second;
        this.arscDiffName = arscPair.first;
        this.addRes = addRes;
        this.modRes = modRes;
        this.largeModRes = largeModRes;
        this.resLOA = isLOA;
        this.patchId = patchId;
        this.apkName = ResFixUtils.RESOURCES + patchId + ".apk";

        // The parameter is only the base directory: the stored parent is its RES_APK_FILE child,
        // and resApk lies inside that parent as RESOURCES + patchId + ".apk".
        this.resApkParentPath = new File(resApkParentPath, ResFixUtils.RES_APK_FILE);
        this.resApk = new File(this.resApkParentPath, apkName);
    }
}
