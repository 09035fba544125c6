/*
 * Reply wrapper whose only content is a BannerData in data, with a getter and a setter; it is
 * Serializable through SerialBaseBean.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Reply of the banner list request.
 */
public class BannerBean extends SerialBaseBean {

    /**
     * Stays null until the reply is filled in or setData is called.
     */
    public BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }
}
