/*
 * Carries OPPO-specific registration options for OppoPushProxy: whether to create notification
 * channels, and which ones. registerInfos passes the instance to
 * AliPushInterface.addPushRegisterInfo. The class is Parcelable, so it can be written with
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor.
 */
package com.mpaas.push.external.oppo;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.pushsdk.AliPushInterface;
import com.alipay.pushsdk.IPushRegisterInfo;

import java.util.ArrayList;
import java.util.List;

public class OppoRegisterInfo implements IPushRegisterInfo {
    /**
     * 是否需要创建渠道
     */
    public boolean needCreateOppoChannel = false;
    /**
     * 创建oppo通道的集合
     */
    public List<OppoRegisterChannel> channels;

    /**
     * OppoPushProxy looks up its entry with this same number, 2.
     */
    @Override
    public int getType() {
        // OPPO 推送类型
        return 2;
    }

    public void registerInfos() {
        // 将oppo通道信息添加到推送注册信息中
        AliPushInterface.addPushRegisterInfo(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the Parcel constructor: the flag byte first, then the
        // channel array.
        parcel.writeByte((byte) (needCreateOppoChannel ? 1 : 0));
        // A null list is written as an empty array, so a rebuilt instance has an empty list rather
        // than null.
        parcel.writeParcelableArray(channels == null ? new OppoRegisterChannel[0]
                : channels.toArray(new OppoRegisterChannel[0]), 0);
    }

    public OppoRegisterInfo(Parcel in) {
        needCreateOppoChannel = in.readByte() == 1;
        Parcelable[] parcelables = in.readParcelableArray(OppoRegisterChannel.class.getClassLoader());
        // Always true here because channels has no initializer, so the list is always rebuilt from
        // the parcel.
        if (channels == null) {
            channels = new ArrayList<>();
            for (Parcelable parcelable : parcelables) {
                channels.add((OppoRegisterChannel) parcelable);
            }
        }
    }

    public OppoRegisterInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<OppoRegisterInfo> CREATOR = new Parcelable.Creator<OppoRegisterInfo>() {
        @Override
        public OppoRegisterInfo createFromParcel(Parcel in) {
            return new OppoRegisterInfo(in);
        }

        @Override
        public OppoRegisterInfo[] newArray(int size) {
            return new OppoRegisterInfo[size];
        }
    };


    public boolean isNeedCreateOppoChannel() {
        return needCreateOppoChannel;
    }

    public void setNeedCreateOppoChannel(boolean needCreateOppoChannel) {
        this.needCreateOppoChannel = needCreateOppoChannel;
    }

    public List<OppoRegisterChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<OppoRegisterChannel> channels) {
        this.channels = channels;
    }
}
