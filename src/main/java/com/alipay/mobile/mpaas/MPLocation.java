/*
 * Carries one location result as a Parcelable: coordinates, address parts, encrypted and keyed
 * location strings, and cache and reverse-geocode flags. create copies an LBSLocation into a new
 * instance. writeToParcel and the Parcel constructor serialize the fields in one fixed order that
 * both must share. The getters only return the fields, which are also public.
 */
package com.alipay.mobile.mpaas;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * 地理位置信息类，记录经纬度、精度等信息
 */
public class MPLocation implements Parcelable {
    
    public double latitude; // 纬度
    
    public double longitude; // 经度
    
    public String encryptLocation; // 加密后的位置信息

    public String country; // 国家

    public String province; // 省份

    public String city; // 城市

    public String district; // 区县
    
    @Deprecated
    public String cityCode;
    
    public String adCode;

    public boolean isGetAMapAPP;

    public String fineLocation; // 高精度定位
    
    public String fineLocationkey;

    public String corseLocation; // 粗略定位
    
    public String corseLocationkey; 

    public String wifiLocation; //WIFI定位
    
    public String wifiLocationkey;

    public String cellInfo; //基站信息
    
    public String cellInfokey; 

    public float accuracy;

    public String street; // 街道
    
    public String address; // 地址信息

    /**
     * Boxed so it can be null; the parcel code writes a presence byte before it, so null survives
     * a round trip.
     */
    public Long locationtime; // 定位时间

    public String aoiname; // 当前位置所在AOI

    public String cityAdcode; // 城市编码

    public String districtAdcode; // 区域编码

    public boolean isCache; //是否是缓存结果
    public boolean isReGeocoded;//是否包含逆地址信息
    /**
     * -1 until set; create does not set it, so instances built from an LBSLocation keep -1.
     */
    public int reGeocodeLevel = -1;//逆地址级别
    public ReGeocodeResult reGeocodeResult;//逆地址结果
    /**
     * Like localTime, never filled by create; it arrives only through the Parcel constructor or
     * direct assignment.
     */
    public boolean isWifiCompensation=false;
    public long localTime;//本机时间
    public float bearing;//方向
    public double altitude;//高度
    
    /**
     * Leaves every field at its default, e.g. reGeocodeLevel -1 and locationtime null; create and
     * callers fill fields directly.
     */
    public MPLocation() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read and corrupts the object.
     */
    public MPLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        encryptLocation = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        cityCode = in.readString();
        adCode = in.readString();
        // Booleans travel as one byte each: any nonzero value reads as true, matching the 1 or 0
        // written.
        isGetAMapAPP = in.readByte()!=0;
        fineLocation = in.readString();
        fineLocationkey = in.readString();
        corseLocation = in.readString();
        corseLocationkey = in.readString();
        wifiLocation = in.readString();
        wifiLocationkey = in.readString();
        cellInfo = in.readString();
        cellInfokey = in.readString();
        accuracy = in.readFloat();
        street = in.readString();
        address = in.readString();
        // A zero marker byte means null; otherwise the long follows, as written in writeToParcel.
        locationtime = in.readByte() == 0 ? null : in.readLong();
        aoiname = in.readString();
        cityAdcode = in.readString();
        districtAdcode = in.readString();
        isCache = in.readByte()!=0;
        isReGeocoded=in.readByte()!=0;
        reGeocodeLevel=in.readInt();
        // Uses ReGeocodeResult's class loader so the nested Parcelable can be rebuilt; a null
        // written by writeParcelable comes back as null.
        reGeocodeResult=in.readParcelable(ReGeocodeResult.class.getClassLoader());
        isWifiCompensation=in.readByte()!=0;
        localTime=in.readLong();
        bearing=in.readFloat();
        altitude=in.readDouble();
    }
    
    /**
     * Returns null for null input, so callers such as listener callbacks can pass a missing
     * location straight through.
     */
    public static MPLocation create(LBSLocation location){
        if (location == null){
            return null;
        }
        // Copies field by field through the getters. cityCode, reGeocodeLevel, isWifiCompensation
        // and localTime are not set, so they keep their defaults: null, -1, false and 0.
        MPLocation mpLocation = new MPLocation();
        mpLocation.accuracy = location.getAccuracy();
        mpLocation.adCode = location.getAdCode();
        mpLocation.address = location.getAddress();
        mpLocation.aoiname = location.getAoiname();
        mpLocation.cellInfo = location.getCellInfo();
        mpLocation.cellInfokey = location.getCellInfokey();
        mpLocation.city = location.getCity();
        mpLocation.country = location.getCountry();
        mpLocation.cityAdcode = location.getCityAdcode();
        mpLocation.corseLocation = location.getCorseLocation();
        mpLocation.corseLocationkey = location.getCorseLocationkey();
        mpLocation.district = location.getDistrict();
        mpLocation.districtAdcode = location.getDistrictAdcode();
        mpLocation.encryptLocation = location.getEncryptLocation();
        mpLocation.fineLocation = location.getFineLocation();
        mpLocation.fineLocationkey = location.getFineLocationkey();
        mpLocation.isGetAMapAPP = location.getIsGetAMapAPP();
        mpLocation.latitude = location.getLatitude();
        mpLocation.locationtime = location.getLocationtime();
        mpLocation.longitude = location.getLongitude();
        mpLocation.province = location.getProvince();
        mpLocation.street = location.getStreet();
        mpLocation.wifiLocation = location.getWifiLocation();
        mpLocation.wifiLocationkey = location.getWifiLocationkey();
        mpLocation.isCache = location.isCache();
        mpLocation.isGetAMapAPP = location.getIsGetAMapAPP();
        mpLocation.isReGeocoded = location.isReGeocoded();
        mpLocation.bearing = location.getBearing();
        mpLocation.altitude = location.getAltitude();
        mpLocation.reGeocodeResult = location.getReGeocodeResult();
        return mpLocation;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the written fields carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read by the Parcel constructor, so a parcel written with
        // one field layout cannot be read with another.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(encryptLocation);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(cityCode);
        dest.writeString(adCode);
        dest.writeByte((byte) (isGetAMapAPP?1:0));
        dest.writeString(fineLocation);
        dest.writeString(fineLocationkey);
        dest.writeString(corseLocation);
        dest.writeString(corseLocationkey);
        dest.writeString(wifiLocation);
        dest.writeString(wifiLocationkey);
        dest.writeString(cellInfo);
        dest.writeString(cellInfokey);
        dest.writeFloat(accuracy);
        dest.writeString(street);
        dest.writeString(address);
        // A null locationtime becomes marker 0 with no long; otherwise marker 1 is followed by the
        // value, e.g. 1000L writes byte 1 and then long 1000.
        if (locationtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(locationtime);
        }
        dest.writeString(aoiname);
        dest.writeString(cityAdcode);
        dest.writeString(districtAdcode);
        dest.writeByte((byte) (isCache?1:0));
        dest.writeByte((byte) (isReGeocoded?1:0));
        dest.writeInt(reGeocodeLevel);
        // Forwards flags to the nested ReGeocodeResult write.
        dest.writeParcelable(reGeocodeResult,flags);
        dest.writeByte((byte) (isWifiCompensation?1:0));
        dest.writeLong(localTime);
        dest.writeFloat(bearing);
        dest.writeDouble(altitude);
    }

    /**
     * The static creator the Android Parcel machinery uses to rebuild single instances and typed
     * arrays.
     */
    public static final Creator<MPLocation> CREATOR = new Creator<MPLocation>() {
        @Override
        public MPLocation createFromParcel(Parcel in) {
            return new MPLocation(in);
        }

        @Override
        public MPLocation[] newArray(int size) {
            // Returns an array of nulls of the requested size, as newArray requires.
            return new MPLocation[size];
        }
    };

    /**
     * These accessors return the public fields as they stand and add no checks.
     */
    public float getAccuracy() {
        return accuracy;
    }
    
    public String getAdCode() {
        return adCode;
    }
    
    public String getAddress() {
        return address;
    }
    
    public String getAoiname() {
        return aoiname;
    }
    
    public String getCellInfo() {
        return cellInfo;
    }
    
    public String getCellInfokey() {
        return cellInfokey;
    }
    
    public String getCity() {
        return city;
    }
    
    public String getCityAdcode() {
        return cityAdcode;
    }
    
    public String getCorseLocation() {
        return corseLocation;
    }
    
    public String getCorseLocationkey() {
        return corseLocationkey;
    }
    
    public String getCountry() {
        return country;
    }
    
    public String getDistrict() {
        return district;
    }
    
    public String getDistrictAdcode() {
        return districtAdcode;
    }
    
    public String getEncryptLocation() {
        return encryptLocation;
    }
    
    public String getFineLocation() {
        return fineLocation;
    }
    
    public String getFineLocationkey() {
        return fineLocationkey;
    }

    public double getLatitude() {
        return latitude;
    }
    
    public Long getLocationtime() {
        return locationtime;
    }
    
    public double getLongitude() {
        return longitude;
    }
    
    public String getProvince() {
        return province;
    }
    
    public String getStreet() {
        return street;
    }
    
    public String getWifiLocation() {
        return wifiLocation;
    }
    
    public String getWifiLocationkey() {
        return wifiLocationkey;
    }
    
    public boolean isGetAMapAPP() {
        return isGetAMapAPP;
    }


    /**
     * Builds a debug string of most fields. String fields are single-quoted, so a null shows as
     * 'null'; bearing and altitude are not included.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MPLocation{");
        sb.append("latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", encryptLocation='").append(encryptLocation).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", province='").append(province).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", district='").append(district).append('\'');
        sb.append(", cityCode='").append(cityCode).append('\'');
        sb.append(", adCode='").append(adCode).append('\'');
        sb.append(", isGetAMapAPP=").append(isGetAMapAPP);
        sb.append(", fineLocation='").append(fineLocation).append('\'');
        sb.append(", fineLocationkey='").append(fineLocationkey).append('\'');
        sb.append(", corseLocation='").append(corseLocation).append('\'');
        sb.append(", corseLocationkey='").append(corseLocationkey).append('\'');
        sb.append(", wifiLocation='").append(wifiLocation).append('\'');
        sb.append(", wifiLocationkey='").append(wifiLocationkey).append('\'');
        sb.append(", cellInfo='").append(cellInfo).append('\'');
        sb.append(", cellInfokey='").append(cellInfokey).append('\'');
        sb.append(", accuracy=").append(accuracy);
        sb.append(", street='").append(street).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", locationtime=").append(locationtime);
        sb.append(", aoiname='").append(aoiname).append('\'');
        sb.append(", cityAdcode='").append(cityAdcode).append('\'');
        sb.append(", districtAdcode='").append(districtAdcode).append('\'');
        sb.append(", isCache=").append(isCache);
        sb.append(", isReGeocoded=").append(isReGeocoded);
        sb.append(", reGeocodeLevel=").append(reGeocodeLevel);
        sb.append(", reGeocodeResult=").append(reGeocodeResult);
        sb.append(", isWifiCompensation=").append(isWifiCompensation);
        sb.append(", localTime=").append(localTime);
        sb.append('}');
        return sb.toString();
    }
}
