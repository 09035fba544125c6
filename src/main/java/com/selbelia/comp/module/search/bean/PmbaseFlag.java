/*
 * Holds just a pbCode and pbName pair, the same two fields PmPromotionDomainList carries, with
 * plain accessors; both are null until set.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PmbaseFlag  extends SerialBaseBean {

    public String pbCode;
    public String pbName;

    public String getPbCode() {
        return pbCode;
    }

    public String getPbName() {
        return pbName;
    }

    public void setPbCode(String pbCode) {
        this.pbCode = pbCode;
    }

    public void setPbName(String pbName) {
        this.pbName = pbName;
    }
}
