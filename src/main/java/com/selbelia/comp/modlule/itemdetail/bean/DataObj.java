/*
 * Carries a floorId string, two lists of CmsContlistReDomainList, a single ContentObj and two int
 * counters, all public and exposed through plain accessors that store and return references
 * without copying.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class DataObj extends SerialBaseBean {

    public static final long serialVersionUID = 5543976674902160104L;

    public List<CmsContlistReDomainList> contentList;

    public ContentObj contentObj;

    public String floorId;

    public List<CmsContlistReDomainList> list;

    public int sort;

    /**
     * Set independently of the lists; nothing keeps it equal to list.size() or contentList.size(),
     * and it reads 0 when never set.
     */
    public int total;

    public List<CmsContlistReDomainList> getContentList() {
        return contentList;
    }

    public ContentObj getContentObj() {
        return contentObj;
    }

    public String getFloorId() {
        return floorId;
    }

    public List<CmsContlistReDomainList> getList() {
        return list;
    }

    public int getSort() {
        return sort;
    }

    public int getTotal() {
        return total;
    }

    public void setContentList(List<CmsContlistReDomainList> contentList) {
        this.contentList = contentList;
    }

    public void setContentObj(ContentObj contentObj) {
        this.contentObj = contentObj;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setList(List<CmsContlistReDomainList> list) {
        this.list = list;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
