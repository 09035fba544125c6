/*
 * Holds one product parameter as a name/value pair, read from the JSON keys proKey and proValue,
 * plus a separate value1 field.
 */
package com.selbelia.comp.shopping.norlaro.detail.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeviceBaseParamBean implements Serializable {
    @JSONField(name = "proKey")
    public String name;
    @JSONField(name = "proValue")
    public String value;
    public String value1;
}
