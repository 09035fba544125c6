/*
 * Serializable filter group built by the filter view model: an id, name and code plus the child
 * entries shown under it.
 */
package com.selbelia.comp.shopping.norlaro.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * 搜索条件 整机分类类
 */
public class FilterClassBean extends SerialBaseBean {
    public static final long serialVersionUID = 5441074583031349774L;

    /**
     * 类型编号
     */
    public String classId;
    /**
     * 类型名称
     */
    public String className;

    /**
     * 类型编码
     */
    public String classCode;
    /**
     * 下级类目
     */
    public List<FilterDataBean> childList;
}
