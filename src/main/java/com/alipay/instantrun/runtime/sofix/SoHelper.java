/*
 * Parses one patched native library descriptor of the form abi/soName>oldMd5>newMd5 and exposes
 * its parts.
 */
package com.alipay.instantrun.runtime.sofix;

/**
 * @Title: SoHelper
 */
public class SoHelper {

    /**
     * For example, "armeabi/libx.so>m1>m2" gives abi "armeabi", soName "libx.so", old "m1" and new
     * "m2". Input missing the '/' or either '>' throws ArrayIndexOutOfBoundsException.
     */
    public SoHelper(String abiSoNameMd5Md5) {
        this.mAbiSoNameMd5Md5 = abiSoNameMd5Md5;
        mAbi = abiSoNameMd5Md5.split(">")[0].split("/")[0];
        mSoName = abiSoNameMd5Md5.split(">")[0].split("/")[1];
        mOldMD5 = abiSoNameMd5Md5.split(">")[1];
        mNewMD5 = abiSoNameMd5Md5.split(">")[2];
    }

    public final String mAbiSoNameMd5Md5;
    public final String mOldMD5;
    public final String mNewMD5;
    public final String mAbi;
    public final String mSoName;

    public String getAbiSoNameMd5Md5() {
        return mAbiSoNameMd5Md5;
    }

    public String getOldMD5() {
        return mOldMD5;
    }

    public String getNewMD5() {
        return mNewMD5;
    }

    public String getAbi() {
        return mAbi;
    }

    public String getSoName() {
        return mSoName;
    }

    /**
     * The suffix is appended with no separator, so "libx.so" gives "libx.sodiff".
     */
    public String getSoDiffName() {
        return mSoName + "diff";
    }
}
