/*
 * Maps one device category from the server's contlist keys into a code, name, memberCode and list
 * of banner images, using fastjson @JSONField names for the renames. TypeImageInfo binds its
 * fields by their own names, except skuManagerCode, which is read from appmanageIcode.
 */
package com.selbelia.comp.shopping.norlaro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：设备列表bean对象
 */

public class DeviceTypeInfo implements Serializable {
    @JSONField(name = "contlistCode")
    public String typeCode;
    @JSONField(name = "contlistName")
    public String typeName;
    @JSONField(name = "pictureDomainList")
    public List<TypeImageInfo> bannerList;
    @JSONField(name = "contlistOpcode")
    public String memberCode;

    public static class TypeImageInfo implements Serializable {
        public String skuNo;
        public String pictureUrl;
        public String pictureDesc1;
        public String pictureDesc2;
        public String fileType;
        public String fileUploadUrl;
        public String memberCode;
        @JSONField(name = "appmanageIcode")
        public String skuManagerCode;
    }
}
