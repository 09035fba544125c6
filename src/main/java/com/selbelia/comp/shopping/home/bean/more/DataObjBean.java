/*
 * Holds one page of query results: list and rows carry the items in two element types, pageTools
 * the paging figures and total a count, each with a plain getter and setter.
 */
package com.selbelia.comp.shopping.home.bean.more;

import com.selbelia.comp.module.ui.bean.GoodsDomainList;
import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class DataObjBean extends SerialBaseBean {

    /**
     * list : [{"classtreeShopcode":"会议/培训","classtreeShopname":"会议/培训","goodsKeyword":"快视通","goodsName":"400W大广角高清车载摄像头DVR(板)","goodsNo":"G100023","ifgift":0,"ifvirtual":0,"iccGot":0,"icgCode":"79-1-1-1","marketPrice":15000,"mcommandPrice":15000,"pmpgPrice":0,"pmpgUseramt":0,"priceCode":"","promotioning":0,"skuNo":"S1000230","skuPrice":15000,"url":"/shopwapindex?ictCode=sktreeiarr_206_1","stockNums":0}]
     * pageTools : {"currPage":1,"pageNo":20,"pageRow":15,"totPage":7708,"totRows":93768}
     * total : 1
     * rows : [GoodsDomainList]
     */

    public List<ListBean> list;
    public PageToolsBean pageTools;
    /**
     * An int, so it reads 0 both when the count was zero and when it was never set.
     */
    public int total;
    public List<GoodsDomainList> rows;
    public static final long serialVersionUID = 5314464688614786739L;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * bean; it is null until set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public PageToolsBean getPageTools() {
        return pageTools;
    }

    public List<GoodsDomainList> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageTools(PageToolsBean pageTools) {
        this.pageTools = pageTools;
    }

    public void setRows(List<GoodsDomainList> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
