/*
 * Declares only a fixed serialization id, so instances hold just what they inherit from
 * SerialBaseBean.
 */
package com.selbelia.comp.modlule.itemdetail.bean;

import com.selbelia.comp.shopping.module.domainservice.base.SerialBaseBean;

public class EvaluateGoodsImgsList extends SerialBaseBean {

  public static final long serialVersionUID = 1407488540146117099L;

}
