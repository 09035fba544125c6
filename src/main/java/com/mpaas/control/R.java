package com.mpaas.control;

public final class R
{
  public static final class string
  {
    public static final int license_tip_illegal = 2131821159;
    public static final int license_tip_illegal_overdue = 2131821160;
    public static final int license_tip_illegal_properties = 2131821161;
    public static final int license_tip_illegal_success = 2131821162;
    public static final int license_tip_illegal_trial = 2131821163;
    public static final int license_tip_illegal_version = 2131821164;
  }
}
