/*
 * Binds the shared response wrapper to a plain string payload.
 */
package com.selbelia.comp.module.mainbox.bean;

public class OrderVNumBean extends BaseResponseBean<String> {

   /**
    * serialVersionUID：序列版本号
    */
   public static final long serialVersionUID = 5446182066362451468L;
}
