/*
 * Carries a total count and a list of RowsBean; total is set on its own, so nothing here keeps it
 * equal to rows.size().
 */
package com.selbelia.comp.modlule.itemdetail.bean.customerservicebean;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceRows implements Serializable {

    public int total;
    public List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
