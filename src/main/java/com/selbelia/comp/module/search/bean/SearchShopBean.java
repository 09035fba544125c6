/*
 * Same page shape as SearchBean, but its rows are ShopdeInfo items: a PageTools object, the row
 * list and a total, each with accessors.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;
import com.selbelia.comp.shopping.module.mine.bean.PageTools;

import java.util.List;

public class SearchShopBean extends SerialBaseBean {
    public PageTools pageTools;
    public List<ShopdeInfo> rows;
    public int total;

    public PageTools getPageTools() {
        return pageTools;
    }

    public void setPageTools(PageTools pageTools) {
        this.pageTools = pageTools;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean;
     * it is null until set.
     */
    public List<ShopdeInfo> getRows() {

        return rows;
    }

    public void setRows(List<ShopdeInfo> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
