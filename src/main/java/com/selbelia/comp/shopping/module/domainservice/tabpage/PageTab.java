/*
 * Holds one tab's id, label and two drawable resource ids, one for the normal state and one for
 * the selected state. It is Serializable so it can be stored inside a TabConfig.
 */
package com.selbelia.comp.shopping.module.domainservice.tabpage;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class PageTab implements Serializable {
    public static final long serialVersionUID = -7398535169839922815L;

    public String text;
    public String tabId;
    @DrawableRes
    public int normal;
    @DrawableRes
    public int selected;

    /**
     * The arguments come as tabId then text, the reverse of the field order, so swapping the two
     * strings still compiles.
     */
    public PageTab(String tabId, String text, @DrawableRes int normal, @DrawableRes int selected) {
        this.text = text;
        this.tabId = tabId;
        this.normal = normal;
        this.selected = selected;
    }

    public int getNormal() {
        return normal;
    }

    public int getSelected() {
        return selected;
    }

    public String getTabId() {
        return tabId;
    }

    public String getText() {
        return text;
    }

    /**
     * tabId has no setter, so only direct writes to the public field change it after construction.
     */
    public void setNormal(int normal) {
        this.normal = normal;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }
}
