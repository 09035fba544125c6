/*
 * Holds H5PageData, a serializable record tying a web page's id to its view and view id.
 */
package com.selbelia.comp.module.web;

import android.view.View;

import java.io.Serializable;

public class H5PageViewManager {

    public static class H5PageData implements Serializable
    {
        public int viewId;
        public String pageId;
        public View h5View;
    }
}
