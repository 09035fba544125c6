/*
 * Carries one location result across Android component or process boundaries: coordinates,
 * accuracy, bearing and altitude, the reverse-geocoded address parts, several paired location and
 * key strings, and cache and reverse-geocoding flags. Instances are filled field by field, through
 * create() from an LBSLocation, or from a Parcel through CREATOR and the Parcel constructor.
 * writeToParcel and the Parcel constructor together define one wire format, so both must handle
 * the same fields in the same order and with the same types. A new field has to be appended to
 * both at the same position. The getters only return fields.
 */
package com.alipay.mobile.mpaas.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

/**
 * @Title: MPLocation.java
 */
public class MPLocation implements Parcelable {

    /**
     * reverse gps location's latitude
     */
    public double latitude;

    /**
     * reverse gps location's longitude
     */
    public double longitude;

    /**
     * reverse gps location's accuracy
     */
    public float accuracy;

    /**
     * reverse gps location's altitude
     */
    public double altitude;

    /**
     * reverse gps location's bearing
     */
    public float bearing;

    /**
     * reverse gps location's address country
     */
    public String country;

    /**
     * reverse gps location's address Province
     *
     */
    public String province;

    /**
     * reverse gps location's address City
     */
    public String city;

    /**
     * reverse gps location's address district
     */
    public String district;

    /**
     * reverse gps location's address's cityCode
     */
    @Deprecated
    public String cityCode;

    /**
     * reverse gps location's address's adCode
     */
    public String adCode;

    /**
     * reverse gps location's address's city adcode
     */
    public String cityAdcode;

    /**
     * reverse gps location's address's district adcode
     */
    public String districtAdcode;

    /**
     * reverse gps location's address's street
     */
    public String street;

    /**
     * 检索返回的AOI名称
     */
    public String aoiname;

    /**
     * reverse gps location's address
     */
    public String address;

    /**
     * @Fields encryptLocation : 密文
     */
    @Deprecated
    public String encryptLocation;

    /**
     * @Fields fromAMapApp : isGetAMapAPP flag
     */
    public boolean fromAMapApp = false;

    /**
     * @Fields Fine密文
     */
    public String fineLocation;

    /**
     * @Fields Fine密文
     */
    public String fineLocationkey;

    /**
     * @Fields Corse密文
     */
    public String corseLocation;

    /**
     * @Fields Corse密文
     */
    public String corseLocationkey;

    /**
     * These strings come in pairs, wifiLocation with wifiLocationkey and cellInfo with
     * cellInfokey, like the fine and corse fields. create() copies each one from the LBSLocation
     * getter of the same name, and the parcel methods carry each as a string.
     */
    public String wifiLocation;

    public String wifiLocationkey;

    public String cellInfo;

    public String cellInfokey;

    /**
     * client's location's time ms
     */
    public Long locationtime;

    /**
     * client's location's local time ms
     */
    public long localTime;

    /**
     * 是否为缓存位置
     */
    public boolean isCache;

    /**
     * 是否进行了逆地理编码
     */
    public boolean isReGeocoded;

    /**
     * It defaults to -1 and changes only by direct assignment or when read from a Parcel. create()
     * does not set it, so a location made from an LBSLocation keeps -1.
     */
    public int reGeocodeLevel = -1;

    /**
     * Parcelable requires this field: Android calls createFromParcel to rebuild an instance
     * through the Parcel constructor, and newArray to allocate typed arrays of the given size.
     */
    public static final Parcelable.Creator<MPLocation> CREATOR = new Creator<MPLocation>() {

        @Override
        public MPLocation[] newArray(int size) {
            return new MPLocation[size];
        }

        @Override
        public MPLocation createFromParcel(Parcel source) {
            return new MPLocation(source);
        }
    };

    /**
     * It travels as a nested Parcelable, so it may be null. create() copies the LBSLocation's
     * result reference into it.
     */
    public ReGeocodeResult reGeocodeResult ;

    /**
     * create() does not set it, so it stays false there. It survives parceling as a single byte.
     */
    public boolean wifiCompensation = false;


    /**
     * Constructor MPLocation
     */
    public MPLocation() {
        super();
    }

    /**
     * Constructor MPLocation
     */
    public MPLocation(Parcel p) {
        // Reads values in exactly the order writeToParcel writes them. A Parcel holds no field
        // names, so a change in order or type shifts every later read and produces wrong values.
        // For example, the third value read is encryptLocation because it is the third value
        // written.
        latitude = p.readDouble();
        longitude = p.readDouble();
        encryptLocation = p.readString();
        country = p.readString();
        province = p.readString();
        city = p.readString();
        district = p.readString();
        cityCode = p.readString();
        adCode = p.readString();
        // Booleans travel as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        fromAMapApp = p.readByte() != 0;
        fineLocation = p.readString();
        fineLocationkey = p.readString();
        corseLocation = p.readString();
        corseLocationkey = p.readString();
        wifiLocation = p.readString();
        wifiLocationkey = p.readString();
        cellInfo = p.readString();
        cellInfokey = p.readString();
        accuracy = p.readFloat();
        street = p.readString();
        address = p.readString();
        // A presence byte comes before the optional timestamp. A 0 means null and no long follows;
        // otherwise the next long is read, mirroring the two-step write in writeToParcel.
        locationtime = p.readByte() == 0 ? null : p.readLong();
        aoiname = p.readString();
        cityAdcode = p.readString();
        districtAdcode = p.readString();
        isCache = p.readByte() != 0;
        isReGeocoded = p.readByte() != 0;
        reGeocodeLevel = p.readInt();
        // Passes ReGeocodeResult's class loader so the nested object can be rebuilt even where the
        // default loader cannot see that class.
        reGeocodeResult = p.readParcelable(ReGeocodeResult.class.getClassLoader());
        wifiCompensation = p.readByte() != 0;
        // localTime, bearing and altitude are read last because writeToParcel appends them last
        // and in this order.
        localTime = p.readLong();
        bearing = p.readFloat();
        altitude = p.readDouble();
    }

    /**
     * 创建一个MPLocation从LBSLocation对象中
     *
     * @param inputLocation
     * @return
     */
    public static MPLocation create(LBSLocation inputLocation) {
        // A null input gives null rather than an empty MPLocation, so callers must check the
        // result.
        if (inputLocation == null) {

            return null;
        }

        // Copies values one by one through LBSLocation getters. cityCode, localTime,
        // wifiCompensation and reGeocodeLevel are not copied, so they keep their defaults of null,
        // 0, false and -1.
        MPLocation mpLocation = new MPLocation();
        mpLocation.accuracy = inputLocation.getAccuracy();
        mpLocation.adCode = inputLocation.getAdCode();
        mpLocation.address = inputLocation.getAddress();
        mpLocation.aoiname = inputLocation.getAoiname();
        mpLocation.cellInfo = inputLocation.getCellInfo();
        mpLocation.cellInfokey = inputLocation.getCellInfokey();
        mpLocation.city = inputLocation.getCity();
        mpLocation.country = inputLocation.getCountry();
        mpLocation.cityAdcode = inputLocation.getCityAdcode();
        mpLocation.corseLocation = inputLocation.getCorseLocation();
        mpLocation.corseLocationkey = inputLocation.getCorseLocationkey();
        mpLocation.district = inputLocation.getDistrict();
        mpLocation.districtAdcode = inputLocation.getDistrictAdcode();
        mpLocation.encryptLocation = inputLocation.getEncryptLocation();
        mpLocation.fineLocation = inputLocation.getFineLocation();
        mpLocation.fineLocationkey = inputLocation.getFineLocationkey();
        mpLocation.fromAMapApp = inputLocation.getIsGetAMapAPP();
        mpLocation.latitude = inputLocation.getLatitude();
        mpLocation.locationtime = inputLocation.getLocationtime();
        mpLocation.longitude = inputLocation.getLongitude();
        mpLocation.province = inputLocation.getProvince();
        mpLocation.street = inputLocation.getStreet();
        mpLocation.wifiLocation = inputLocation.getWifiLocation();
        mpLocation.wifiLocationkey = inputLocation.getWifiLocationkey();
        mpLocation.isCache = inputLocation.isCache();
        mpLocation.fromAMapApp = inputLocation.getIsGetAMapAPP();
        mpLocation.isReGeocoded = inputLocation.isReGeocoded();
        mpLocation.bearing = inputLocation.getBearing();
        mpLocation.altitude = inputLocation.getAltitude();
        mpLocation.reGeocodeResult = inputLocation.getReGeocodeResult();
        return mpLocation;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Builds a single-line dump of most fields in parcel order. fromAMapApp appears under the
        // label isGetAMapAPP, and reGeocodeResult is rendered through its own toString.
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
        sb.append(", isGetAMapAPP=").append(fromAMapApp);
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
        sb.append(", isWifiCompensation=").append(wifiCompensation);
        sb.append(", localTime=").append(localTime);
        sb.append('}');
        return sb.toString();
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        // Returning 0 tells Android that the parcel carries no file descriptors.
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes values in the order the Parcel constructor reads them, so the two methods must
        // always change together.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(encryptLocation);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(cityCode);
        dest.writeString(adCode);
        dest.writeByte((byte) (fromAMapApp ? 1 : 0));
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
        // Writes a 1/0 presence flag, and the long only when locationtime is non-null. A null
        // therefore costs one byte and is restored as null.
        dest.writeByte((byte) (locationtime == null ? 0 : 1));
        if (locationtime != null) {
            dest.writeLong(locationtime);
        }
        dest.writeString(aoiname);
        dest.writeString(cityAdcode);
        dest.writeString(districtAdcode);
        dest.writeByte((byte) (isCache ? 1 : 0));
        dest.writeByte((byte) (isReGeocoded ? 1 : 0));
        dest.writeInt(reGeocodeLevel);
        // writeParcelable records the nested object's class name before its contents. A null
        // reference is written so that readParcelable returns null on the other side.
        dest.writeParcelable(reGeocodeResult, flags);
        dest.writeByte((byte) (wifiCompensation ? 1 : 0));
        dest.writeLong(localTime);
        dest.writeFloat(bearing);
        dest.writeDouble(altitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getEncryptLocation() {
        return encryptLocation;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Named after the isGetAMapAPP label, this getter returns fromAMapApp.
     */
    public boolean isGetAMapAPP() {
        return fromAMapApp;
    }

    public String getFineLocation() {
        return fineLocation;
    }


    public String getFineLocationkey() {
        return fineLocationkey;
    }


    public String getCorseLocation() {
        return corseLocation;
    }


    public String getCorseLocationkey() {
        return corseLocationkey;
    }


    public String getWifiLocation() {
        return wifiLocation;
    }


    public String getWifiLocationkey() {
        return wifiLocationkey;
    }


    public String getCellInfo() {
        return cellInfo;
    }


    public String getCellInfokey() {
        return cellInfokey;
    }

    public Long getLocationtime() {
        return locationtime;
    }


    public String getAdCode() {
        return adCode;
    }


    public String getAoiname() {
        return aoiname;
    }


    public String getCityAdcode() {
        return cityAdcode;
    }


    public String getDistrictAdcode() {
        return districtAdcode;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }
}
