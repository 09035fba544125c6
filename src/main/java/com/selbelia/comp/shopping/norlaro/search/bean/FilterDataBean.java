/*
 * Single search-filter entry; the view model's parsing fills title and code, or only title for
 * property values.
 */
package com.selbelia.comp.shopping.norlaro.search.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

/**
 * 搜索条件 项
 */
public class FilterDataBean extends SerialBaseBean {
    public static final long serialVersionUID = 3233045518653593725L;

    /**
     * 类目ID
     */
    public String id;
    /**
     * 类目名称
     */
    public String title;
    /**
     * 类目编码
     */
    public String code;
}
