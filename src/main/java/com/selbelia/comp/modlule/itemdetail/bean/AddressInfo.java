/*
 * Holds one address record as seventeen public String fields and no methods, so callers read and
 * write the fields directly, and implementing Serializable lets Java serialization write and
 * restore the whole object.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    public String addressCode;
    public String addressDetail;
    public String addressDefault;
    public String addressId;
    public String addressMember;
    public String addressPhone;
    public String areaCode;
    public String areaName;
    public String cityCode;
    public String cityName;
    public String provinceCode;
    public String provinceName;
    public String roadCode;
    public String roadName;
    public String tenantCode;
    public String userCode;
    public String userName;
}
