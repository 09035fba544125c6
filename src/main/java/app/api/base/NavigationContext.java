/*
 * Mutable bundle of context, activity, URL and title; ScanCodeServiceImpl reads its activity.
 */
package app.api.base;

import android.app.Activity;
import android.content.Context;

public final class NavigationContext {

    public Context context;

    public String url;

    public Activity activity;

    public String title;
}
