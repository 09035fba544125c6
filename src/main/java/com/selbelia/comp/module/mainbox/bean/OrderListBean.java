/*
 * Response bean whose payload is a list of OrderNodeItem entries.
 */
package com.selbelia.comp.module.mainbox.bean;

import java.util.List;

public class OrderListBean extends BaseResponseBean<List<OrderNodeItem>> {

    @Override
    public List<OrderNodeItem> getData() {
        return data;
    }

    @Override
    public void setData(List<OrderNodeItem> data) {
        this.data = data;
    }

    /**
     * The overridden getData and setData use this field, not any data the base class holds, and it
     * is null until set.
     */
    public List<OrderNodeItem> data;
    public static final long serialVersionUID = -9162839252874012997L;
}
