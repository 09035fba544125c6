/*
 * Serializable goods record whose picture field is read from the JSON key dataPic by fastjson.
 */
package com.selbelia.comp.shopping.norlaro.comparison.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopGoodsItem implements Serializable {
    public String goodsCode;
    public String goodsName;
    public String goodsNo;
    @JSONField(name = "dataPic")
    public String goodsPic;
}
