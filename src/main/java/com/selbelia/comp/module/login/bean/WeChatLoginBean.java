/*
 * Holds one DataobjLoginBean as dataObj alongside whatever BaseBean provides.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.module.ui.bean.BaseBean;

/**
 * 微信登录的第一层的bean。返回基本的东西
 *
 */
public class WeChatLoginBean extends BaseBean {
    public static final long serialVersionUID = 3869608373086491281L;

    /**
     * Null until set, so readers must check it before reading the token or openid.
     */
    public DataobjLoginBean dataObj;

    public DataobjLoginBean getDataObj() {
        return dataObj;
    }

    public void setDataObj(DataobjLoginBean dataObj) {
        this.dataObj = dataObj;
    }
}
