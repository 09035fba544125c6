package com.selbelia.comp.shopping.norlaro.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selbelia.comp.shopping.norlaro.detail.bean.DeviceBaseParamBean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索列表商品详情类
 */
public class SearchGoodsBean implements Serializable {
    /**
     * 商品编号
     */
    public String goodsNo;
    /**
     * 商品编码
     */
    public String goodsCode;
    /**
     * 商品名称
     */
    public String goodsName;

    /**
     * 商品图片
     */
    @JSONField(name = "dataPic")
    public String goodsPic;

    /**
     * 商品参数
     */
    @JSONField(name = "properList")
    public List<DeviceBaseParamBean> paramList;
}
