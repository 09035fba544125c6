/*
 * Plain holder for extRecode and the list of RowsBean devices.
 */
package com.selbelia.comp.module.ui.bean.device;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

import java.util.List;

/**
 * The user's device list as the server returns it.
 */
public class Device extends SerialBaseBean {

    private int extRecode;
    /**
     * Null until setRows is called, so callers should check before iterating.
     */
    private List<RowsBean> rows;

    public int getExtRecode() {
        return extRecode;
    }

    public void setExtRecode(int extRecode) {
        this.extRecode = extRecode;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
