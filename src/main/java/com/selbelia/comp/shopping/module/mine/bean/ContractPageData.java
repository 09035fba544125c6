/*
 * Wraps one PageTools value, which stays null until setPageTools or a direct field write sets it.
 */
package com.selbelia.comp.shopping.module.mine.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class ContractPageData extends SerialBaseBean {

    public PageTools pageTools;

    public PageTools getPageTools() {
        return pageTools;
    }

    public void setPageTools(PageTools pageTools) {
        this.pageTools = pageTools;
    }
}
