/*
 * Process-wide singleton, created lazily through its nested holder class, exposing a public map
 * from string keys to Activity objects that callers fill and read directly.
 */
package com.selbelia.comp.module.ui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类的功能描述：Activity 管理器
 */
public class ActivityManage {

    public HashMap<String, Activity> activities = new HashMap<>();

    private ActivityManage() {
        new ArrayList<>();
    }

    public static class InstanceHolder {
        public static final ActivityManage instance = new ActivityManage();
    }
}
