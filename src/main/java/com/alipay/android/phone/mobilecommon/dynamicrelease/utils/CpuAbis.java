/*
 * Collects the device's CPU ABI strings once, at class load. It runs getprop
 * ro.product.cpu.abilist in a child process and stores the trimmed first output line in the shared
 * list sCpuAbis, which getCpuAbis() hands out directly. The static block runs only COMMAND_3, not
 * the other two command constants.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.os.Build;
import android.text.TextUtils;

import com.alipay.mobile.quinox.utils.TraceLogger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CpuAbis {
    public static final String TAG = "CpuAbis";
    public static final String COMMAND_1 = "getprop ro.product.cpu.abi";
    public static final String COMMAND_2 = "getprop ro.product.cpu.abi2";
    public static final String COMMAND_3 = "getprop ro.product.cpu.abilist";
    public static List<String> sCpuAbis = new ArrayList<String>();

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        getCpuAbis(COMMAND_3, sCpuAbis);
    }

    /**
     * Returns the live list, so a caller that modifies it changes what every later caller sees; it
     * is empty if the getprop run failed or printed nothing.
     */
    public static List<String> getCpuAbis() {
        return sCpuAbis;
    }

    public static void getCpuAbis(String command, List<String> cpuAbis) {
        java.lang.Process pro = null;
        java.io.InputStreamReader reader = null;
        java.io.BufferedReader br = null;
        try {
            pro = Runtime.getRuntime().exec(command);
            reader = new InputStreamReader(pro.getInputStream());
            br = new BufferedReader(reader);
            // Only the first output line is read, and it is added whole, not split.
            String cpuAbi = br.readLine();
            if (cpuAbi != null) {
                String cpuAbiTrim = cpuAbi.trim();
                if (!TextUtils.isEmpty(cpuAbiTrim)) {
                    cpuAbis.add(cpuAbiTrim);
                }
            }
        } catch (Throwable e) {
            TraceLogger.e(TAG, e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
            if (pro != null) {
                try {
                    pro.destroy();
                } catch (Throwable e) {
                    TraceLogger.w(TAG, e);
                }
            }
        }
    }
}
