/*
 * Carries push-channel registration settings (app ids, keys, secrets, two behaviour flags and a
 * map of IPushRegisterInfo entries keyed by Integer) across process or component boundaries as an
 * Android Parcelable. writeToParcel and the Parcel constructor form a pair that must stay in
 * lockstep: four strings, then two flag bytes, then the map. CREATOR rebuilds instances through
 * that constructor.
 */
package com.alipay.pushsdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class RegisterInfo implements Parcelable {

    /**
     * Integer codes for push channels; nothing in this class reads them, and the infos map is
     * keyed by Integer.
     */
    public static final int REGISTER_FCM = 1;
    public static final int REGISTER_OPPO = 2;
    public static final int REGISTER_HMS = 3;
    public static final int REGISTER_VIVO = 4;
    public static final int REGISTER_XIOAMI = 5;
    public static final int REGISTER_HONOR = 6;

    public String xiaomi_appId;

    public String xiaomi_appKey;

    public String oppo_appKey;

    public String oppo_app_secret;

    /**
     * Set only through setRegisterMap or the Parcel constructor; getPushRegisterInfos hands out
     * this same map instance, so callers that modify it change this object.
     */
    public HashMap<Integer, IPushRegisterInfo> infos;

    public boolean allowHmsUnsafeRegister = false;

    public boolean needCreateOppoChannel = false;

    public RegisterInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side without the other shifts every later read.
     */
    public RegisterInfo(Parcel in) {
        xiaomi_appId = in.readString();
        xiaomi_appKey = in.readString();
        oppo_appKey = in.readString();
        oppo_app_secret = in.readString();
        // Any byte other than 1 yields false, so only the 1 written for true restores the flag.
        allowHmsUnsafeRegister = in.readByte() == 1 ? true : false;
        needCreateOppoChannel = in.readByte() == 1 ? true : false;
        // The IPushRegisterInfo class loader is the one used to resolve the map's value classes
        // while unmarshalling.
        infos = in.readHashMap(IPushRegisterInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no special objects such as file descriptors.
        return 0;
    }

    public String getOppo_appKey() {
        return oppo_appKey;
    }

    public String getOppo_app_secret() {
        return oppo_app_secret;
    }

    public HashMap<Integer, IPushRegisterInfo> getPushRegisterInfos() {return infos;}

    public String getXiaomi_appId() {
        return xiaomi_appId;
    }

    public String getXiaomi_appKey() {
        return xiaomi_appKey;
    }

    public boolean isAllowHmsUnsafeRegister() {
        return allowHmsUnsafeRegister;
    }
    public boolean isNeedCreateOppoChannel() {return needCreateOppoChannel;}

    public void setAllowHmsUnsafeRegister(boolean allowHmsUnsafeRegister) {
        this.allowHmsUnsafeRegister = allowHmsUnsafeRegister;
    }

    public void setNeedCreateOppoChannel(boolean need) {needCreateOppoChannel = need;}

    public void setOppo_appKey(String oppoAppKey) {
        oppo_appKey = oppoAppKey;
    }

    public void setOppo_app_secret(String oppoAppSecret) {
        oppo_app_secret = oppoAppSecret;
    }

    public void setRegisterMap(HashMap<Integer, IPushRegisterInfo> registerMap) {this.infos = registerMap;}

    public void setXiaomi_appId(String xiaomiAppId) {
        xiaomi_appId = xiaomiAppId;
    }

    public void setXiaomi_appKey(String xiaomiAppKey) {
        xiaomi_appKey = xiaomiAppKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xiaomi_appId);
        dest.writeString(xiaomi_appKey);
        dest.writeString(oppo_appKey);
        dest.writeString(oppo_app_secret);
        // Booleans travel as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (allowHmsUnsafeRegister ? 1 : 0));
        dest.writeByte((byte) (needCreateOppoChannel ? 1 : 0));
        dest.writeMap(infos);
    }

    /**
     * Android looks up this static field by name to recreate the object, for example when a Bundle
     * holding a RegisterInfo is read back.
     */
    public static final Creator<RegisterInfo> CREATOR = new Creator<RegisterInfo>() {
        @Override
        public RegisterInfo createFromParcel(Parcel source) {return new RegisterInfo(source);}

        @Override
        public RegisterInfo[] newArray(int size) {return new RegisterInfo[size];}
    };
}
