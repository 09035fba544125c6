/*
 * Null-tolerant string helpers: an emptiness check and a content comparison for any CharSequence,
 * and compact log text for arrays and collections.
 */
package com.alipay.instantrun.runtime.sofix;

import java.util.Collection;

/**
 * @Title: StringUtil
 */
public final class StringUtil {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
    
    /**
     * 比较两个字符串是否相同
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        // The same reference, including both null, counts as equal. Otherwise both must be
        // non-null and of equal length. Two Strings are compared with String.equals and other
        // types char by char, so a String and a StringBuilder holding the same text are equal.
        if (a == b)
            return true;
        if (a != null && b != null) {
            int length = a.length();
            if (length == b.length()) {
                if (a instanceof String && b instanceof String) {
                    return a.equals(b);
                } 
                else {
                    for (int i = 0; i < length; i++) {
                        if (a.charAt(i) != b.charAt(i)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将数组转换为"[size=num: x,x,x]"形式的字符串
     */
    public static <T> String array2String(T[] array) {
        String result = "";
        if (array != null && array.length > 0) {

            // size counts null items even though they are skipped: [a, null, b] gives "[size=3:
            // a,b]", and an array of two nulls gives "[size=2: ]". A null or empty array returns
            // an empty string.
            StringBuilder tmp = new StringBuilder("[size=" + array.length + ": ");

            for (T item : array) {
                if (item != null) {
                    tmp.append(item.toString());
                    tmp.append(",");
                }
            }
            // Only the comma after the last printed item is deleted, and commas inside an item's
            // toString stay.
            int idx = tmp.lastIndexOf(",");
            if (-1 != idx) {
                tmp.deleteCharAt(idx);
            }
            result = tmp.append("]").toString();
        }
        return result;
    }
    
    /**
     * 将集合转换为"[size=num: x,x,x]"形式的字符串
     */
    public static <T> String collection2String(Collection<T> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {

            // This uses the same format, size count and null handling as array2String.
            StringBuilder tmp = new StringBuilder("[size=" + list.size() + ": ");

            for (T item : list) {
                if (item != null) {
                    tmp.append(item.toString());
                    tmp.append(",");
                }
            }
            int idx = tmp.lastIndexOf(",");
            if (-1 != idx) {
                tmp.deleteCharAt(idx);
            }
            result = tmp.append("]").toString();
        }
        return result;
    }
}
