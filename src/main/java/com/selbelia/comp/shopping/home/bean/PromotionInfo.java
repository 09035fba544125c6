/*
 * Holds one Rows object from the seckill package under the seckill field, with a plain getter and
 * setter.
 */
package com.selbelia.comp.shopping.home.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class PromotionInfo extends SerialBaseBean {
    /**
     * Written with the fully qualified name because the bare name Rows here resolves to this
     * package's Rows class, a different type.
     */
    public com.selbelia.comp.shopping.home.bean.seckill.Rows seckill;

    public com.selbelia.comp.shopping.home.bean.seckill.Rows getSeckill() {
        return seckill;
    }

    public void setSeckill(com.selbelia.comp.shopping.home.bean.seckill.Rows seckill) {
        this.seckill = seckill;
    }
}
