/*
 * Holds one page of Rows objects together with a total count and a pageTools string, as the
 * payload that HomePageData wraps.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class DataObj extends SerialBaseBean {
    public static final long serialVersionUID = -5339144526603597117L;

    // 分页
    public String pageTools;

    /**
     * total is stored apart from rows, so nothing here keeps it equal to rows.size(). It reads 0
     * when unset.
     */
    public int total;

    public List<Rows> rows;

    public String getPageTools() {
        return pageTools;
    }

    public void setPageTools(String pageTools) {
        this.pageTools = pageTools;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }
}
