/*
 * Extends BaseBean with one String field, dataObj, which is read and written through plain
 * accessors; no parsing happens here.
 */
package com.selbelia.comp.module.ui.bean;

public class CollectBean extends BaseBean {

    public static final long serialVersionUID = 3718180410868412016L;
    public String dataObj;

    public String getDataObj() {
        return dataObj;
    }

    public void setDataObj(String dataObj) {
        this.dataObj = dataObj;
    }

}
