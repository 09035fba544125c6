// Stand-in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker, JitPack only, not on
// Maven Central): one level of the address tree that AddressPicker offers.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
