/*
 * Mutable holder for the context, activity, domain info, URL and title passed to service calls.
 */
package com.selbelia.comp.module.hal.core;

import android.app.Activity;
import android.content.Context;

public final class ServiceContext {

    //上下文
    public Context context;

    public Activity activity;

    public String domainInfo;

    public String url;

    public String title;
}
