package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * One entry of the mine page (order states and the function grid): its name, icon, the page path
 * it opens, how the path is opened (vaule) and whether it needs a login (1).
 */
public class ImageBean extends SerialBaseBean {

    public String name;
    public String iconUrl;
    public String path;
    public int vaule;
    public int needLogin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVaule() {
        return vaule;
    }

    public void setVaule(int vaule) {
        this.vaule = vaule;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }
}
