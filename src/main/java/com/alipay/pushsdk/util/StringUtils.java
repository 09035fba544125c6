/*
 * Converts between comma-joined strings and String arrays, appends to and searches String arrays,
 * finds a non-loopback local IP address, and converts between org.json values and
 * HashMap/ArrayList. Json2Array and Json2Map call each other to turn nested JSON into nested maps
 * and lists. Array2Json and Map2Json go the other way, wrapping top-level maps and lists and
 * leaving deeper levels to the org.json constructors.
 */
package com.alipay.pushsdk.util;

import com.alipay.pushsdk.util.log.LogUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {

    /**
     * Builds the result by repeated concatenation; null elements print as "null", so {"a", null}
     * gives "a,null", and an empty array gives an empty string.
     */
    public static String arrayToString(String[] array) {
        String result = "";
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                result = result + ",";
            }
            result = result + array[i];
        }
        return result;
    }

    /**
     * StringTokenizer skips empty tokens, so "a,,b" gives {"a", "b"} and "" gives an empty array;
     * elements that were empty or held commas do not survive a trip through arrayToString and
     * back, and a null argument throws.
     */
    public static String[] strToArray(String attr) {
        StringTokenizer token = new StringTokenizer(attr,
                ",");
        String[] array = new String[token.countTokens()];
        int i = 0;
        while (token.hasMoreTokens()) {
            array[i] = token.nextToken();
            i++;
        }
        return array;
    }

    /**
     * Always returns a new array: a null array counts as empty and a null str is not appended, so
     * (null, null) gives an empty array and ({"a"}, "b") gives {"a", "b"}; duplicates are kept.
     */
    public static String[] arrayAppend(String[] array, String str) {
        if (array == null) {
            array = new String[0];
        }
        boolean append = (str == null ? false : true);
        int arrayLen = array.length;

        String[] newArray = new String[append ? arrayLen + 1 : arrayLen];

        for (int i = 0; i < arrayLen; i++) {
            newArray[i] = array[i];
        }

        if (append) {
            newArray[arrayLen] = str;
        }

        return newArray;
    }

    /**
     * Exact match; a null str gives false, and the array must be non-null.
     */
    public static boolean isContain(String[] array, String str) {
        if (str == null) {
            return false;
        }

        boolean contain = false;

        for (int i = 0; i < array.length; i++) {
            if (str.equals(array[i])) {
                contain = true;
                break;
            }
        }

        return contain;
    }

    /**
     * Substring match: true if any non-null element contains str, so {"alpha"} with "ph" is true;
     * a null str never matches.
     */
    public static boolean isContain2(String[] array, String str) {
        boolean contain = false;

        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && str != null && array[i].contains(str)) {
                contain = true;
                break;
            }
        }

        return contain;
    }


    /**
     * Returns the first non-loopback address in interface enumeration order, which may be IPv4 or
     * IPv6, or null when there is none or enumeration fails.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.e(ex);
        }
        return null;
    }

    /**
     * A null list gives null, unlike Map2Json, which gives an empty string for a null map.
     */
    public static String Array2Json(ArrayList<Object> ss) {
        if (ss == null) {
            return null;
        }

        JSONArray jsarr = new JSONArray();

        for (Object s : ss) {
            if (s instanceof HashMap) {
                jsarr.put(new JSONObject((HashMap<String, Object>) s));
            } else if (s instanceof ArrayList) {
                jsarr.put(new JSONArray((ArrayList<Object>) s));
            } else {
                jsarr.put(s);
            }
        }

        return jsarr.toString();
    }

    public static String ArrayString2Json(ArrayList<String> ss) {

        JSONArray jsarr = new JSONArray(ss);

        return jsarr.toString();
    }

    /**
     * Values come from opt, so a JSON null stays JSONObject.NULL rather than Java null; nested
     * objects and arrays recurse through Json2Map and this method.
     */
    public static ArrayList<Object> Json2Array(JSONArray s) {
        int le = s.length();
        ArrayList<Object> array = new ArrayList<Object>();

        for (int i = 0; i < le; i++) {

            Object o = s.opt(i);

            if (o instanceof JSONObject) {
                o = Json2Map((JSONObject) o);
            } else if (o instanceof JSONArray) {
                o = Json2Array((JSONArray) o);
            }
            array.add(o);
        }

        return array;
    }

    /**
     * Recursion depth follows the JSON nesting depth, and the result's key order is the HashMap's,
     * not the source's.
     */
    public static HashMap<String, Object> Json2Map(JSONObject jobj) {
        Iterator<String> it = jobj.keys();

        HashMap<String, Object> map = new HashMap<String, Object>();

        while (it.hasNext()) {
            String key = it.next().toString();

            Object o = jobj.opt(key);

            if (o instanceof JSONObject) {
                o = Json2Map((JSONObject) o);
            } else if (o instanceof JSONArray) {
                o = Json2Array((JSONArray) o);
            }
            map.put(key, o);
        }

        return map;

    }

    /**
     * A null map gives an empty string; if a put throws, for example on a null key or a non-finite
     * number, the loop stops and the object built so far is still returned.
     */
    public static String Map2Json(HashMap<String, Object> map) {
        if (map == null) {
            return "";
        }
        Set<String> se = map.keySet();

        JSONObject jsobj = new JSONObject();

        try {
            for (String k : se) {

                Object o = map.get(k);
                if (o instanceof HashMap) {
                    jsobj.put(k, new JSONObject((HashMap<String, Object>) o));
                } else if (o instanceof ArrayList) {
                    jsobj.put(k, new JSONArray((ArrayList<Object>) o));
                } else {
                    jsobj.put(k, o);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return jsobj.toString();
    }
}
