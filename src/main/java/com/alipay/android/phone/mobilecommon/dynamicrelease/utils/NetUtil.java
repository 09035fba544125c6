/*
 * Reports the current connection as a type name and as a coarse NetLevel, and checks it against
 * lists of allowed level strings. getNetworkType reads the active NetworkInfo. getNetworkLevel
 * upper-cases that name and looks it up in TYPE_TO_LEVEL, and isNetworkUsable compares the result
 * with each requested level parsed by NetLevel.fromString. Anything unknown falls back to LEVEL_2G
 * through LEVEL_DEFAULT.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alipay.mobile.quinox.utils.TraceLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtil {
    public static final String TYPE_GSM = "gsm";
    public static final String TYPE_TD_CDMA = "td-cdma";
    public static final String TYPE_TDS_HSDPSA = "tds-hsdpsa";
    public static final String TYPE_TDS_HSUPA = "tds-hsupa";
    public static final NetLevel LEVEL_DEFAULT = NetLevel.LEVEL_2G;
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_DEFAULT = "gsm";

    /**
     * Keys are upper case because getNetworkLevel upper-cases the type before lookup; names absent
     * from the table map to LEVEL_DEFAULT.
     */
    public static Map<String, NetLevel> TYPE_TO_LEVEL = new HashMap<String, NetLevel>();
    static {
        TYPE_TO_LEVEL.put("1XRTT", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("4G", NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("CDMA - 1X", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA - 1XRTT", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA - EHRPD", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. 0", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. A", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - EVDO REV. B", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA - HRPD", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA 1X", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("CDMA EVDO", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("CDMA", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("DC", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("DC_HSPAP", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EDGE", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("EHRPD", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_0", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_A", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("EVDO_B", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("GPRS", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("GSM", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("HSDPA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPA+", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSPAP", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("HSUPA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("IDEN", NetLevel.LEVEL_2G);
        TYPE_TO_LEVEL.put("IWLAN", NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE", NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE-CA", NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("LTE_CA", NetLevel.LEVEL_4G);
        TYPE_TO_LEVEL.put("NR", NetLevel.LEVEL_5G);
        TYPE_TO_LEVEL.put("TD-SCDMA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("TD_SCDMA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("TDS_HSDPA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("UMTS", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("WCDMA", NetLevel.LEVEL_3G);
        TYPE_TO_LEVEL.put("WIFI", NetLevel.LEVEL_WIFI);
        TYPE_TO_LEVEL.put("UNKNOWN", NetLevel.LEVEL_2G);
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // A missing ConnectivityManager or any thrown error yields null, the same as a null
        // context, so callers treat all three as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            return cm.getActiveNetworkInfo();

        } catch (Throwable t) {
            return null;
        }
    }

    /**
     *
     * @param context 使用者上下文对象
     * @return 未知的网络类型返回 LEVEL_DEFAULT
     */
    public static NetLevel getNetworkLevel(Context context) {

        String netType = getNetworkType(context);
        // LTE maps to LEVEL_4G and wifi to LEVEL_WIFI. The fallback gsm maps to LEVEL_2G, and
        // td-cdma, which is absent from the table, also ends as LEVEL_2G.
        NetLevel netLevel = TYPE_TO_LEVEL.get(netType.toUpperCase());
        if (netLevel == null) {
            netLevel = LEVEL_DEFAULT;
        }
        return netLevel;
    }

    public static String getNetworkType(Context context) {

        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return TYPE_DEFAULT;
        }

        // Wi-Fi is decided by the type name. Otherwise the platform's subtype name is preferred,
        // and only when it is empty are subtype codes 16 to 19 mapped to fixed names.
        if (TYPE_WIFI.equalsIgnoreCase(info.getTypeName())) {
            return TYPE_WIFI;
        } else if (!TextUtils.isEmpty(info.getSubtypeName())) {
            return info.getSubtypeName();
        } else if (info.getSubtype() == 16) {
            return TYPE_GSM;
        } else if (info.getSubtype() == 17) {
            return TYPE_TD_CDMA;
        } else if (info.getSubtype() == 18) {
            return TYPE_TDS_HSDPSA;
        } else if (info.getSubtype() == 19) {
            return TYPE_TDS_HSUPA;
        }
        // An empty subtype name with any other code also gives gsm, the same as having no network
        // info.
        return TYPE_DEFAULT;
    }

    public static boolean isNetworkConnected(Context context){
        boolean isConnected = false;
        try {
            NetworkInfo info = getActiveNetworkInfo(context);
            if (info != null && info.isConnected()) {
                isConnected = true;
            }
        } catch (Throwable t) {
        }
        return isConnected;
    }

    public static boolean isNetworkUsable(Context context, List<String> lstNets) {
        // A null or empty list means no restriction.
        if ((lstNets == null) || lstNets.isEmpty()) {
            return true;
        }

        NetLevel curNetLevel = getNetworkLevel(context);
        // Usable only if some entry parses to exactly the current level: on LTE, ["4g","wifi"]
        // passes but ["3g"] fails, since levels are matched for equality, not ordered.
        // Unrecognised entries parse to LEVEL_2G.
        for (String nt : lstNets) {
            NetLevel level = NetLevel.fromString(nt);
            if (curNetLevel.compareTo(level) == 0) {
                return true;
            }
        }

        TraceLogger.w("DynamicRelease", "curNetLevel:" + curNetLevel.getDesc());
        return false;
    }

    /**
     * if require=={}, return false
     */
   public static boolean isWifiOnly(Context context, List<String> lstNets) {
       // Unlike isNetworkUsable, an empty list here gives false.
       if ((lstNets == null) || lstNets.isEmpty()) {
           TraceLogger.d("DynamicRelease", "isWifiOnly() got empty requires, return false");
           return false;
       }

       // 如果里面有一个不是wifi的，那if条件一定命中；都是wifi才会返回true
       NetLevel target = NetLevel.LEVEL_WIFI;
       for (String nt : lstNets) {
           // An unrecognised entry parses to LEVEL_2G, so it also makes the result false.
           NetLevel require = NetLevel.fromString(nt);

           if (target.compareTo(require) != 0) {
               TraceLogger.d("DynamicRelease", "isWifiOnly() got require " + nt + " witch is not wifi, return false");
               return false;
           }
       }
       TraceLogger.d("DynamicRelease", "isWifiOnly() got true");
       return true;
    }


    /**
     * Coarse connection classes; desc is the lower-case text used in the requirement lists that
     * fromString parses.
     */
    public enum NetLevel {
        LEVEL_2G("2g"),
        LEVEL_3G("3g"),
        LEVEL_4G("4g"),
        LEVEL_5G("5g"),
        LEVEL_WIFI("wifi");

        public String desc;
        NetLevel(String d) { this.desc = d; }
        public String getDesc() { return this.desc; }

        /**
         * Matching ignores case, so WIFI and wifi both give LEVEL_WIFI; null or any other text
         * gives LEVEL_DEFAULT because equalsIgnoreCase(null) is false.
         */
        public static NetLevel fromString(String desc) {
            if (NetLevel.LEVEL_2G.getDesc().equalsIgnoreCase(desc)) {
                return NetLevel.LEVEL_2G;
            } else if (NetLevel.LEVEL_3G.getDesc().equalsIgnoreCase(desc)) {
                return NetLevel.LEVEL_3G;
            } else if (NetLevel.LEVEL_4G.getDesc().equalsIgnoreCase(desc)) {
                return NetLevel.LEVEL_4G;
            } else if (NetLevel.LEVEL_5G.getDesc().equalsIgnoreCase(desc)) {
                return NetLevel.LEVEL_5G;
            } else if (NetLevel.LEVEL_WIFI.getDesc().equalsIgnoreCase(desc)) {
                return NetLevel.LEVEL_WIFI;
            } else return LEVEL_DEFAULT;
        }
    }
}
