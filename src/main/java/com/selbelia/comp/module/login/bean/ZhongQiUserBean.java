/*
 * Holds a newcomer flag and two address Strings, for a redirect and a poster, each behind a plain
 * getter and setter.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 *
 *  这个是第二层用户信息的bean
 */

public class ZhongQiUserBean extends SerialBaseBean {

    public static final long serialVersionUID = -804009383869954539L;

    public boolean isCraneNewbie() {
        return craneNewbie;
    }

    public void setCraneNewbie(boolean craneNewbie) {
        this.craneNewbie = craneNewbie;
    }

    /**
     * Defaults to false, so an instance never filled in reads as not new, while redirectUrl and
     * posterUrl default to null.
     */
    public boolean craneNewbie;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String redirectUrl;

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String posterUrl;

}
