/*
 * Plain holder of five int paging values, each with a getter and a setter; no method checks or
 * relates the values to one another.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * Paging block of a goods page: current page, page size, total pages and rows.
 */
public class PageToolsBean extends SerialBaseBean {

    /**
     * As Java ints, all five start at 0, so an unfilled object reads as zero pages and zero rows.
     */
    public int currPage;
    public int pageNo;
    public int pageRow;
    public int totPage;
    public int totRows;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageRow() {
        return pageRow;
    }

    public void setPageRow(int pageRow) {
        this.pageRow = pageRow;
    }

    public int getTotPage() {
        return totPage;
    }

    public void setTotPage(int totPage) {
        this.totPage = totPage;
    }

    public int getTotRows() {
        return totRows;
    }

    public void setTotRows(int totRows) {
        this.totRows = totRows;
    }
}
