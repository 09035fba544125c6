/*
 * Keeps the last known location in one of two SharedPreferences files, chosen when the object is
 * built from a boolean flag stored in the secure file. While the flag is set, every value is
 * written as an encrypted string and decrypted on read; otherwise values keep their native types.
 * enableEncrypt sets the flag and moves the String, Long and Boolean entries of the plain file
 * into the secure file through the encrypting put methods, then clears the plain file. Callers get
 * an editor from getEditor, stage values with the put methods and apply or commit it themselves,
 * as saveLocationToSharedPreferences does for one location under fixed key names.
 */
package com.alipay.mobilelbs.biz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alipay.mobile.common.lbs.LBSCommonUtil;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.lbs.MLBSApi;
import com.alipay.mobile.lbs.api.IEncryptor;

import java.util.Map;

/**
 * SharedPreferences for storing location info, values are encrypted once encryption is enabled
 */
public class SecureLBSSpInner  {
    public static final String LBS_PUSH_SHAREPREFERENCE = "mobilecommon_lbs_lastknownlocation";
    /**
     * Secure file name; this file also holds the LBS_SECURE_KEY flag itself, stored as a plain
     * boolean rather than encrypted.
     */
    public static final String LBS_SECURE_PUSH_SHAREPREFERENCE = "mobilecommon_lbs_secure_sp";
    public static final String LBS_SECURE_KEY = "mobilecommon_lbs_secure_sp_key";
    public SharedPreferences mSharedPreferences;
    public final IEncryptor mEncryptApi;
    /**
     * Fixed at construction, so an instance built before enableEncrypt keeps using the plain file
     * and native types until a new instance is created.
     */
    public final boolean mNeedEncrypt;
    public static final String TAG = "SecureLBSUtil";

    public SecureLBSSpInner() {
        this(LauncherApplicationAgent.getInstance().getApplicationContext());
    }

    public SecureLBSSpInner(Context context) {
        // The flag is read first because it selects both the file opened below and the storage
        // format used by every get and put method.
        mNeedEncrypt = isNeedEncrypt(context);
        mEncryptApi = MLBSApi.API.api().getEncryptApi();
        mSharedPreferences = context.getSharedPreferences(mNeedEncrypt ? 
                        LBS_SECURE_PUSH_SHAREPREFERENCE : LBS_PUSH_SHAREPREFERENCE, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns at once when the flag is already true, so the copy below runs only on the call that
     * first sets the flag.
     */
    public static void enableEncrypt(Context context){
        // need to Encrypt，using synchronous commit
        SharedPreferences securePrefs = context.getSharedPreferences(LBS_SECURE_PUSH_SHAREPREFERENCE,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        boolean security = securePrefs.getBoolean(LBS_SECURE_KEY, false);
        if (security){
            return;
        }

        SharedPreferences.Editor securityEditor = securePrefs.edit();
        securityEditor.putBoolean(LBS_SECURE_KEY,true);
        // The flag is committed synchronously before the copy because the SecureLBSSpInner built
        // below reads it in its constructor; without it that instance would open the plain file
        // and skip encryption.
        securityEditor.commit();
        // move all data from old SP
        SharedPreferences normalSp = context.getSharedPreferences(LBS_PUSH_SHAREPREFERENCE, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        // Snapshot of the plain file taken before it is cleared; the copy works from this map, not
        // from the live file.
        Map oldValues = normalSp.getAll();
        if(oldValues != null){
            SecureLBSSpInner secureLocationSpInner = new SecureLBSSpInner(context);
            SharedPreferences.Editor secureLocationEditor = secureLocationSpInner.getEditor();
            // Only String, Long and Boolean values are copied; entries of any other type are not
            // written to the secure file before the plain file is cleared.
            for(Object oldKey : oldValues.keySet()){
                Object oldValue = oldValues.get(oldKey);
                if(oldValue instanceof String){
                    String oldStringKey = (String)oldKey;
                    secureLocationSpInner.putString(secureLocationEditor,oldStringKey,(String)oldValue);
                }else if(oldValue instanceof Long){
                    String oldStringKey = (String)oldKey;
                    secureLocationSpInner.putLong(secureLocationEditor,oldStringKey,(Long)oldValue);
                }else if(oldValue instanceof Boolean){
                    String oldStringKey = (String)oldKey;
                    secureLocationSpInner.putBoolean(secureLocationEditor,oldStringKey,(Boolean)oldValue);
                }
            }
            // The secure editor is applied asynchronously, while clearing the plain file below is
            // committed synchronously.
            secureLocationEditor.apply();
            //clear old sp
            normalSp.edit().clear().commit();
        }
    }

    /**
     * Returns the secure SharedPreferences
     * @param context
     */
    public static SharedPreferences getSp(Context context){
        SharedPreferences securitySp = context.getSharedPreferences(LBS_SECURE_PUSH_SHAREPREFERENCE,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        return securitySp;
    }


    public static boolean isNeedEncrypt(Context context){
        SharedPreferences securitySp = getSp(context);
        boolean security = securitySp.getBoolean(LBS_SECURE_KEY,false);
        return security;
    }

    /**
     * In encrypted mode every value is stored as a string, so presence is checked first and the
     * decrypted text is parsed. For example, a stored encryption of "1700" decrypts to "1700" and
     * returns 1700, while text that does not parse returns defaultValue.
     */
    public long getLong(String key,long defaultValue){
        if (!mNeedEncrypt){
            return mSharedPreferences.getLong(key,defaultValue);
        }else{
            if(mSharedPreferences.contains(key)){
                // The "" default is never used, because contains was checked just above.
                String encryptedValue = mSharedPreferences.getString(key,"");
                String decryptedValue = mEncryptApi.decrypt(encryptedValue);
                try {
                   long result = Long.parseLong(decryptedValue);
                    return result;
                }catch (Exception e){
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    /**
     * In encrypted mode the decrypted text is returned as is, and defaultValue only when the key
     * is absent.
     */
    public  String getString(String key, String defaultValue){
        if (!mNeedEncrypt){
            return mSharedPreferences.getString(key,defaultValue);
        }else{
            if(mSharedPreferences.contains(key)){
                String encryptedValue = mSharedPreferences.getString(key,"");
                String decryptedValue = mEncryptApi.decrypt(encryptedValue);
                return decryptedValue;
            }
            return defaultValue;
        }
    }

    public  boolean getBoolean(String key,boolean defaultValue){
        if (!mNeedEncrypt){
            return mSharedPreferences.getBoolean(key,defaultValue);
        }else{
            if(mSharedPreferences.contains(key)){
                String encryptedValue = mSharedPreferences.getString(key,"");
                String decryptedValue = mEncryptApi.decrypt(encryptedValue);
                try {
                   // parseBoolean yields true only for "true" in any letter case; any other
                   // decrypted text gives false rather than defaultValue.
                   boolean result = Boolean.parseBoolean(decryptedValue);
                   return result;
                }catch (Exception e){
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }


    /**
     * The editor writes to the file chosen at construction; nothing is stored until the caller
     * applies or commits it.
     */
    public  SharedPreferences.Editor getEditor(){
        return mSharedPreferences.edit();
    }

    /**
     * The put methods only stage values into the given editor, encrypting the string form in
     * encrypted mode; for example, 42 is staged as the encryption of "42".
     */
    public void putLong(SharedPreferences.Editor editor,String key,long value){
        if (!mNeedEncrypt){
            editor.putLong(key,value);
        }else{
            String stringValue = Long.toString(value);
            String encryptedValue = mEncryptApi.encrypt(stringValue);
            editor.putString(key,encryptedValue);
        }
    }

    public  void putString(SharedPreferences.Editor editor,String key,String value){
        if (!mNeedEncrypt){
            editor.putString(key,value);
        }else{
            String encryptedValue = mEncryptApi.encrypt(value);
            editor.putString(key,encryptedValue);
        }
    }

    public  void putBoolean(SharedPreferences.Editor editor,String key,boolean value){
        if(!mNeedEncrypt){
            editor.putBoolean(key,value);
        }else{
            String stringValue = Boolean.toString(value);
            String encryptedValue = mEncryptApi.encrypt(stringValue);
            editor.putString(key,encryptedValue);
        }
    }

    /**
     * Returns null when latitude or longitude is empty or fails to parse; an empty accuracy
     * becomes 0. For example, latitude "30.25", longitude "120.1" and accuracy "" give a location
     * with accuracy 0.0.
     */
    public LBSLocation getLocationFromMultiSp() {
        String accuracy = getString("lastKnowLocationAccuracy", "");
        String latitude = getString("lastKnowLocationLatitude", "");
        String longitude = getString("lastKnowLocationLongitude", "");
        long localTime = getLong("lastKnowLocationLocalTime", 0);
        long locationTime = getLong("lastKnowLocationLocationTime", 0);
        LoggerFactory.getTraceLogger().info(TAG, new StringBuilder("getLocationFromMultiSp,lat=").append(latitude).append(",lon=").append(longitude).append(",accuracy=").append(accuracy).toString());
        LBSLocation retValue = null;
        try {
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                float acc = 0.0F;
                if (!TextUtils.isEmpty(accuracy)) {
                    acc = Float.parseFloat(accuracy);
                }

                retValue = new LBSLocation();
                retValue.setAccuracy(acc);
                retValue.setLatitude(Double.parseDouble(latitude));
                retValue.setLongitude(Double.parseDouble(longitude));
                retValue.setLocalTime(localTime);
                retValue.setLocationtime(locationTime);
                return retValue;
            }
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error(TAG, "numberFormatException");
            return null;
        }

        return null;
    }

    /**
     * Unlike getLocationFromMultiSp, this returns the raw stored strings without parsing, and
     * always returns a model: missing keys give "" and times of 0.
     */
    public LBSCommonUtil.LocationSpModel getLocationSpModel(){
        String accuracy = getString("lastKnowLocationAccuracy", "");
        String latitude = getString("lastKnowLocationLatitude", "");
        String longitude= getString("lastKnowLocationLongitude", "");
        long localTime = getLong("lastKnowLocationLocalTime", 0L);
        long locationTime = getLong("lastKnowLocationLocationTime", 0L);
        LoggerFactory.getTraceLogger().info(TAG, new StringBuilder("lat=").append(latitude).append(",lon=").append(longitude).append(",accuracy=").append(accuracy).append(", localTime=").append(localTime).append(",locationTime=").append(locationTime).toString());
        LBSCommonUtil.LocationSpModel spModel = new LBSCommonUtil.LocationSpModel();
        spModel.latitude = latitude;
        spModel.longitude = longitude;
        spModel.accuracy = accuracy;
        spModel.localTime = localTime;
        spModel.locationTime = locationTime;
        return spModel;
    }

    /**
     * The location fields are always written; the save flag adds the country, region and city
     * fields, and from is used only in the log lines.
     */
    public void saveLocationToSharedPreferences(LBSLocation locationModel, boolean save, String from) {
        if (locationModel == null) {
            return;
        }

        LoggerFactory.getTraceLogger().info(TAG, "saveLocationToSharedPreferences start, from=" + from);
        SharedPreferences.Editor prefEditor = mSharedPreferences.edit();
        // Coordinates and accuracy are stored as decimal strings, for example latitude 30.25 as
        // "30.25", which getLocationFromMultiSp parses back.
        this.putString(prefEditor,"lastKnowLocationAccuracy", String.valueOf(locationModel.getAccuracy()));
        this.putString(prefEditor,"lastKnowLocationLatitude", String.valueOf(locationModel.getLatitude()));
        this.putString(prefEditor,"lastKnowLocationLongitude", String.valueOf(locationModel.getLongitude()));
        this.putLong(prefEditor,"lastKnowLocationLocalTime", locationModel.getLocalTime());
        this.putLong(prefEditor,"lastKnowLocationLocationTime", locationModel.getLocationtime());
        if (save) {
            // Country, country code and city are written only when non-empty, so an earlier stored
            // value stays in place; province is always written, with "" when empty.
            if (!TextUtils.isEmpty(locationModel.getCountry())){
                this.putString(prefEditor,"lastKnowLocationCountry", locationModel.getCountry());
            }
            if (locationModel.getReGeocodeResult() != null) {
                if (!TextUtils.isEmpty(locationModel.getReGeocodeResult().getCountryCode())){
                    this.putString(prefEditor,"lastKnowLocationCountry_code", locationModel.getReGeocodeResult().getCountryCode());
                }
                this.putString(prefEditor,"lastKnowLocationProvince", TextUtils.isEmpty(locationModel.getReGeocodeResult().getProvince())?"":locationModel.getReGeocodeResult().getProvince());
                this.putBoolean(prefEditor,"lastKnowLocation_mainland", locationModel.getReGeocodeResult().isChineseMainLand());
            }


            if (!TextUtils.isEmpty(locationModel.getCityAdcode())) {
                this.putString(prefEditor,"lastKnowLocationCity", locationModel.getCityAdcode());
            }

        }
        // apply writes asynchronously, so a read from another process right after this call may
        // still see the previous values.
        prefEditor.apply();
        LoggerFactory.getTraceLogger().info(TAG, "saveLocationToSharedPreferences end from=" + from);
    }

}
