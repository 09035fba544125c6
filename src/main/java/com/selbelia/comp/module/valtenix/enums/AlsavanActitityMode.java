/*
 * Four activity modes, each pairing a string mode key with an int code from 1 to 4 in declaration
 * order. getMode and getCode only return those fields.
 */
package com.selbelia.comp.module.valtenix.enums;

public enum AlsavanActitityMode {

    ALSAVAN_ACTITITY_DETAIL("e-detail",1),
    ALSAVAN_ACTITITY_DETAIL_EDIT("e-detail_edit",2),
    ALSAVAN_ACTITITY_EDIT_BASE("e-edit-base",3),
    ALSAVAN_ACTITITY_EDIT_BASE_BIND("e-edit-base-bind",4);

    public String mode;

    public int code;

    AlsavanActitityMode(String mode, int code) {
        this.mode = mode;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    public String getMode(){
        return mode;
    }
}
