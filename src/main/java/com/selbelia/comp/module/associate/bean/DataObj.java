/*
 * Holds one page of content rows. Each of its three values, a list of Rows, a total count and a
 * pageTools string, sits in a public field with a plain getter and setter.
 */
package com.selbelia.comp.module.associate.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class DataObj extends SerialBaseBean {

    public static final long serialVersionUID = 824452988435391L;
    public String pageTools;
    public List<Rows> rows;
    /**
     * total is set apart from rows, and nothing here keeps it equal to rows.size(). It reads 0
     * when never set.
     */
    public int total;

    public String getPageTools() {
        return pageTools;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setPageTools(String pageTools) {
        this.pageTools = pageTools;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
