/*
 * A named group of product parameters; the response parser copies the entries of groups whose
 * keyParamFlag is "1" into the key-parameter list.
 */
package com.selbelia.comp.shopping.norlaro.detail.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DeviceParamsBean implements Serializable {

    @JSONField(name = "groupFlag")
    public String name;
    public String keyParamFlag;

    @JSONField(name = "goodsPropertyList")
    public List<DeviceBaseParamBean> list;
}
