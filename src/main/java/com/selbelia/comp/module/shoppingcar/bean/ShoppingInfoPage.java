/*
 * Holds one page of Row entries plus an int total, each set on its own; nothing ties total to
 * rows.size(), so the two can differ, and rows starts as null.
 */
package com.selbelia.comp.module.shoppingcar.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

public class ShoppingInfoPage  extends SerialBaseBean{

    public static final long serialVersionUID = 3715386993751623113L;
    public List<Row> rows;
    public int total;

    public List<Row> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
