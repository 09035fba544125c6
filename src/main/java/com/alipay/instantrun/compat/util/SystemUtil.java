/*
 * Builds an ordered list of CPU ABIs without duplicates for the running process. The no-argument
 * form picks the 64-bit or 32-bit branch from the logging context's running bit width and supplies
 * default ABIs for that width.
 */
package com.alipay.instantrun.compat.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.DeviceUtil;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SystemUtil {

	public static String[] getSupportCpuList() {
        int bit = LoggerFactory.getLogContext().runningBit();
        if (bit == 64) {
            return getSupportCpuList(true, "arm64-v8a");
        }
        return getSupportCpuList(false, "armeabi-v7a", "armeabi");
    }

    /**
     * Description 获取设备支持的CPU指令集
     */
    public static String[] getSupportCpuList(boolean is64BitSupport, String... appCpu) {
        //有序集合，不能重复、保存顺序
        Set<String> abis = new LinkedHashSet<String>();
        //64bit
        if (is64BitSupport) {
            // Device-reported 64-bit ABIs come first; Build.SUPPORTED_64_BIT_ABIS exists from API
            // 21, which getSupported64BitABIS is marked for.
            abis.addAll(Arrays.asList(getSupported64BitABIS()));
            // 追加传入的64位abi
            if (appCpu != null) {
                for (String cpu : appCpu) {
                    // Only caller ABIs accepted by DeviceUtil.is64ABI are appended after the
                    // device list; the LinkedHashSet keeps a repeated ABI at its first position.
                    if (DeviceUtil.is64ABI(cpu)) {
                        abis.add(cpu);
                    }
                }
            }
        }else{ //32bit
            // 先查看是否包含CPU支持列表
            if (appCpu != null) {
                // On the 32-bit branch the caller's ABIs come first and the device ABIs follow.
                // Example: with "armeabi-v7a", "armeabi" and a device CPU_ABI of "armeabi-v7a",
                // the result stays [armeabi-v7a, armeabi].
                for (String cpu : appCpu) {
                    if (!TextUtils.isEmpty(cpu)) {
                        abis.add(cpu);
                    }
                }
            }

            if (!TextUtils.isEmpty(Build.CPU_ABI)) {
                abis.add(Build.CPU_ABI);
            }
            if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
                abis.add(Build.CPU_ABI2);
            }
        }

        String[] abiarray = new String[abis.size()];
        abis.toArray(abiarray);
        return abiarray;
    }

    @TargetApi(21)
    public static String[] getSupported64BitABIS(){
        return Build.SUPPORTED_64_BIT_ABIS;
    }
}
