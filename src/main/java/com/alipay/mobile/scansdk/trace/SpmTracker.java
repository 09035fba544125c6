/*
 * Gathers spm tracking behind static methods: lifecycle hooks for the tracker and the activity,
 * generic tag methods, and named start and end points. Each named point passes one fixed spm tag
 * string to initTag, clearTag or initWithValue, so those three generic methods decide what every
 * point does. The generic and lifecycle methods have empty bodies here, so every call returns
 * without side effects.
 */
package com.alipay.mobile.scansdk.trace;

import android.app.Activity;

/**
 * Spm埋点。
 */
public class SpmTracker {

    public static void initActivity(Activity scanActivity) {
    }

    public static void clearTracker() {
    }

    public static void initTracker() {
    }

    public static void releaseTracker() {
    }

    public static void stopTracker() {
    }

    public static void flushTracker() {
    }

    public static void pauseTracker() {
    }

    public static void resumeTracker() {
    }

    public static void onCreateTracker() {
    }

    public static void onDestroyTracker() {
    }

    public static void onPauseTracker() {
    }

    public static void onResumeTracker() {
    }


    public static void initTag(String tag) {
    }

    public static void clearTag(String tag) {
    }

    public static void initWithValue(String tag, Object value) {
    }

    public static void initWithPair(String tag, String key, String value) {
    }

    public static void initWithDetails(String tag, String bizType, String authCode, String operation, String param, String engine) {
    }

    /**
     * startPoint methods open a tag with initTag, and the endPoint with the same number clears
     * that exact tag.
     */
    public static void startPoint55587() {
        initTag("a48.b136.c28977.d55587");
    }

    /**
     * Clears a three-segment tag, one level above four-segment point tags such as the one
     * startPoint55587 opens.
     */
    public static void endPoint28977() {
        clearTag("a48.b136.c28977");
    }

    /**
     * Like endPoint28977, this clears a three-segment parent tag rather than a single point.
     */
    public static void endPoint2826() {
        clearTag("a48.b136.c2826");
    }

    /**
     * There is no startPoint3930 in this class; this only clears the tag.
     */
    public static void endPoint3930() {
        clearTag("a48.b136.c2826.d3930");
    }

    public static void endPoint89541() {
        clearTag("a48.b136.c2826.d89541");
    }

    /**
     * Variants that take an argument use initWithValue, so the object is passed along with the
     * tag.
     */
    public static void startPoint89542(Object bizData) {
        initWithValue("a48.b136.c2826.d89542", bizData);
    }

    public static void startPoint89543() {
        initTag("a48.b136.c2826.d89543");
    }

    public static void startPoint89544(Object resultData) {
        initWithValue("a48.b136.c2826.d89544", resultData);
    }

    public static void startPoint89545() {
        initTag("a48.b136.c2826.d89545");
    }

    public static void endPoint89545() {
        clearTag("a48.b136.c2826.d89545");
    }

    public static void startPoint115150() {
        initTag("a48.b136.c2826.d115150");
    }

    public static void endPoint115150() {
        clearTag("a48.b136.c2826.d115150");
    }

    public static void startPoint115151() {
        initTag("a48.b136.c2826.d115151");
    }

    public static void endPoint115151() {
        clearTag("a48.b136.c2826.d115151");
    }

    public static void startPoint115152() {
        initTag("a48.b136.c2826.d115152");
    }

    public static void endPoint115152() {
        clearTag("a48.b136.c2826.d115152");
    }

    public static void startPoint105869() {
        initTag("a48.b136.c2826.d105869");
    }

    public static void endPoint105869() {
        clearTag("a48.b136.c2826.d105869");
    }

    public static void startPoint105870() {
        initTag("a48.b136.c2826.d105870");
    }

    public static void endPoint105870() {
        clearTag("a48.b136.c2826.d105870");
    }

    public static void startPoint141826() {
        initTag("a48.b136.c2826.d141826");
    }

    public static void endPoint141826() {
        clearTag("a48.b136.c2826.d141826");
    }

    public static void startPoint146834() {
        initTag("a48.b136.c2826.d146834");
    }

    public static void endPoint146834() {
        clearTag("a48.b136.c2826.d146834");
    }

}
