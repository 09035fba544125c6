/*
 * Keeps arbitrary objects in one static concurrent map shared by the whole process, with putTime
 * handing out unique numeric keys.
 */
package com.alipay.mobile.framework.quinoxless;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QuinoxlessValueStore {

    public static Map<Object, Object> valueMap = new ConcurrentHashMap<Object, Object>();

    public static <T> T get( Object key){
        return (T)valueMap.get(key);
    }

    public static <T> T getAndRemove( Object key){
        return (T)valueMap.remove(key);
    }

    public static void put( Object key,Object object){
        valueMap.put(key,object);
    }

    // 以当前时间戳为键存入（键已存在时递增），并返回该键
    public static long putTime( Object object){
        // The class lock makes check-then-put atomic among putTime callers, so two calls within
        // millisecond 1000 get keys 1000 and 1001.
        synchronized (QuinoxlessValueStore.class) {
            long l = System.currentTimeMillis();
            while (valueMap.containsKey(l)) {
                l++;
            }
            // The key is a boxed Long, so a later get or getAndRemove must pass a long.
            valueMap.put(l,object);
            return l;
        }
    }

}
