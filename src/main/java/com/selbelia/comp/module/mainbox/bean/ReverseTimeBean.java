/*
 * Binds the shared response wrapper to a ReverseTimeData payload, keeping it in a typed field
 * declared here.
 */
package com.selbelia.comp.module.mainbox.bean;

public class ReverseTimeBean extends BaseResponseBean<ReverseTimeData> {

   /**
    * serialVersionUID：序列版本号
    */
   public static final long serialVersionUID = -875498983374299863L;

   /**
    * 数据内容
    */
   public ReverseTimeData data;

   /**
    * Reads the field declared in this class.
    */
   @Override
   public ReverseTimeData getData() {
      return data;
   }

   @Override
   public void setData(ReverseTimeData data) {
      this.data = data;
   }
}
