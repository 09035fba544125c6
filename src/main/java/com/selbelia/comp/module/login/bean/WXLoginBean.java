/*
 * Declares no fields of its own; it adds only a serialization version id.
 */
package com.selbelia.comp.module.login.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class WXLoginBean extends SerialBaseBean {
    public static final long serialVersionUID = 3334074859958562523L;
}
