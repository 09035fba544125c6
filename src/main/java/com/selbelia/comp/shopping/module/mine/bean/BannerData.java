/*
 * Wraps a list of MineBannerBean entries in configList. The list is null until set, and the getter
 * returns the stored list itself.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class BannerData extends SerialBaseBean {

    public List<MineBannerBean> configList;

    public List<MineBannerBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<MineBannerBean> configList) {
        this.configList = configList;
    }
}
