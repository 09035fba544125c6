/*
 * Collects URL and page-factory pairs in insertion order through a chainable register method;
 * callers read the public registrations list directly.
 */
package com.selbelia.comp.shopping.module.domainservice.tabpage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TabRegistry {

    public List<RegistInfor> registrations = new ArrayList<>();

    public TabRegistry register(String url, TabPageService.PageFactory factory) {
        // Entries with an empty or null URL, or a null factory, are dropped silently; duplicate
        // URLs are kept as separate entries.
        if (!TextUtils.isEmpty(url) && null != factory) {
            registrations.add(new RegistInfor(url, factory));
        }
        return this;
    }

    public static class RegistInfor {
        public String name;
        public TabPageService.PageFactory factory;

        public RegistInfor(String url, TabPageService.PageFactory factory) {
            this.name = url;
            this.factory = factory;
        }
    }

}
