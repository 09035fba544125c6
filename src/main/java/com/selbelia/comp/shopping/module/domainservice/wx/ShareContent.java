/*
 * Plain holder of one share request: a type string, text and link fields, an image string,
 * mini-program fields and a Context, each with a getter and a setter and no checks. Which fields
 * matter for a given type is decided entirely by the code that reads them.
 */
package com.selbelia.comp.shopping.module.domainservice.wx;

import android.content.Context;

/**
 * What to share to WeChat: a web page (title, description, url, picture), a picture, or a mini
 * program (userName, path, type), and the page that shares it.
 */
public class ShareContent {

    /** Share the app logo as the thumbnail. */
    public boolean showThumb;
    /**
     * type is a free string; nothing here limits it to known values.
     */
    private String type;
    private String title;
    private String content;
    /**
     * Both content and descroption exist, as do url and webpageUrl; each pair is stored
     * independently, so setting one never fills the other.
     */
    private String descroption;
    private String url;
    private String webpageUrl;
    /**
     * hdImageData is held as a string rather than as bytes.
     */
    private String hdImageData;
    private String userName;
    private String path;
    /**
     * When not set, miniprogramType and flag are ints that start at 0, and withShareTicket starts
     * false.
     */
    private int miniprogramType;
    private boolean withShareTicket;
    private int flag;
    /**
     * transient marks the Context to be skipped by serializers that honour the modifier, so it has
     * to be set again on any copy rebuilt from serialized data.
     */
    private transient Context context;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescroption() {
        return descroption;
    }

    public void setDescroption(String descroption) {
        this.descroption = descroption;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
