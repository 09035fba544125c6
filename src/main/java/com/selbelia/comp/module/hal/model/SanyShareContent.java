/*
 * Serializable bag of share parameters: a content type, text fields, link and image URLs, raw
 * image bytes, a local image path and extra data. Every getter and setter only reads or writes the
 * matching public field, so callers may use either the field or the accessor and see the same
 * value. Nothing is validated or defaulted, so unset fields stay null.
 */
package com.selbelia.comp.module.hal.model;

import java.io.Serializable;

public final class SanyShareContent implements Serializable {
    /**
     *
     * 分享内容类型：text/image/h5
     */
    public String contentType;
    /**
     *
     * 分享标题
     */
    public String title;

    /**
     *
     * 分享描述
     */
    public String content;

    /**
     *
     * 分享H5链接
     */
    public String url;
    /**
     *
     * 分享图标
     */
    public String iconUrl;
    /**
     *
     * 分享图片地址
     */
    public String imgUrl;
    /**
     *
     * 分享图片数据
     */
    public byte[] image;
    /**
     *
     * 分享的本地图片地址
     */
    public String localImageUrl;
    /**
     *
     * 分享的额外字段
     */
    public String extData;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the stored array itself, and setImage keeps the caller's array as given. Writes to
     * the bytes through either reference are therefore seen by both.
     */
    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }
}
