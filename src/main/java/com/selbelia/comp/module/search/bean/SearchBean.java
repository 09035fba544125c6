/*
 * Holds one page of search results: a PageTools object, the list of Rows and a total count, each a
 * public field with a getter and setter.
 */
package com.selbelia.comp.module.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;
import com.selbelia.comp.shopping.module.mine.bean.PageTools;

import java.util.List;

public class SearchBean extends SerialBaseBean {
    public PageTools pageTools;
    public List<Rows> rows;
    /**
     * total is stored separately from rows, so it need not equal rows.size(); nothing here keeps
     * the two in step.
     */
    public int total;

    public PageTools getPageTools() {
        return pageTools;
    }

    public void setPageTools(PageTools pageTools) {
        this.pageTools = pageTools;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
