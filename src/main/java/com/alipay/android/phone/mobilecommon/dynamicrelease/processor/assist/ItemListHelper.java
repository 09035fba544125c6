/*
 * Builds a set of resource ids by comparing two item lists on resId: with intersect true it keeps
 * the ids of list1 also found in list2, otherwise the ids of list1 absent from list2.
 */
package com.alipay.android.phone.mobilecommon.dynamicrelease.processor.assist;

import com.alipay.mobileappcommon.biz.rpc.dynamic.model.AbsResourceItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ItemListHelper {

    /**
     * Null or empty lists count as empty and duplicates collapse, e.g. list1 ids a,b and list2 ids
     * b,c give {b} when intersecting and {a} otherwise.
     */
    public static Set<String> collect(List<? extends AbsResourceItem> list1, List<? extends AbsResourceItem> list2, boolean intersect) {

        // 把list2中的resId集合暂存到set1
        Set<String> set1 = new HashSet<String>();
        if (list2 != null && !list2.isEmpty()) {
            for (AbsResourceItem item : list2) {
                set1.add(item.resId);
            }
        }

        // 判断list1中的哪些resId可以转入set2中（根据intersect的要求）
        // set2 => resource_id
        Set<String> set2 = new HashSet<String>();
        if (list1 != null && !list1.isEmpty()) {
            for (AbsResourceItem item : list1) {
                if (intersect && set1.contains(item.resId) //
                        || //
                        !intersect && !set1.contains(item.resId)) {
                    set2.add(item.resId);
                }
            }
        }
        return set2;
    }

}
