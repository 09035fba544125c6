// Stand-in for mPaaS push com.alipay.pushsdk.data.PushOsType: the vendor push channels.
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI(1), XIAOMI(2), OPPO(3), VIVO(4), FCM(5), HONOR(6);

    private final int value;

    PushOsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PushOsType create(int value) {
        for (PushOsType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
