/*
 * Holds the data for one tab: its id, its label, image resource ids for the unselected and
 * selected states, and optionally the name of an animated image resource. After construction only
 * the label and the animated image name have setters; the rest have getters only, though every
 * field is public.
 */
package com.selbelia.comp.module.mainbox.tab;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class TabInfor extends SerialBaseBean {

    /**
     * Fixed serialization id; changing it makes instances serialized with the old value
     * unreadable.
     */
    public static final long serialVersionUID = 6800044060569235447L;

    /**
     * 页签的名称
     */
    public String text;

    /**
     * 页签groupId
     */
    public String tabId;

    /**
     * 未点击时候
     */
    public int normalResource;
    /**
     * 点击时候
     */
    public int clickedResource;
    /**
     * 动效图资源名称
     */
    public String anchorNormalImg;

    /**
     * Leaves anchorNormalImg null; use the five-argument constructor to set it.
     */
    public TabInfor(String tabId, String text, int normalResource, int clickedResource) {
        this.text = text;
        this.tabId = tabId;
        this.normalResource = normalResource;
        this.clickedResource = clickedResource;
    }

    public TabInfor(String tabId, String text, int normalResource, int clickedResource, String anchorNormalImg) {
        this.text = text;
        this.tabId = tabId;
        this.normalResource = normalResource;
        this.clickedResource = clickedResource;
        this.anchorNormalImg = anchorNormalImg;
    }

    public String getAnchorNormalImg() {
        return anchorNormalImg;
    }

    public int getClickedResource() {
        return clickedResource;
    }

    public int getNormalResource() {
        return normalResource;
    }

    public String getTabId() {
        return tabId;
    }

    public String getText() {
        return text;
    }

    public void setAnchorNormalImg(String anchorNormalImg) {
        this.anchorNormalImg = anchorNormalImg;
    }

    public void setText(String text) {
        this.text = text;
    }
}
