/*
 * Signs strings through an instance of a security component. initAvmp creates that instance once,
 * keyed by an auth code that getAuthCode reads from the application's meta-data and caches.
 * signature initializes on demand, calls "sign" on the UTF-8 bytes of its input and decodes the
 * returned bytes as UTF-8. Every failure, whether in setup or signing, is logged and yields null.
 * Both initAvmp and signature are synchronized on the class, so instance creation and signing
 * never overlap.
 */
package com.alipay.mobile.common.netsdkextdepend.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.avmp.IAVMPGenericComponent;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.netsdkextdepend.selfutil.EnvUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CustomRpcSignUtil {

    /**
     * Null until the first getAuthCode call, then either the meta-data value or "", so a failed
     * lookup is not retried.
     */
    public static String cachedAuthCode;
	public static IAVMPGenericComponent avmpComponent;
	public static IAVMPGenericComponent.IAVMPGenericInstance avmpInstance;
	/**
	 * avmpInstance is assigned only after createAVMPInstance succeeds, so a failure leaves it null
	 * and the next call tries again.
	 */
	public synchronized static boolean initAvmp() {
		try {
			if (avmpInstance != null) {
			    LoggerFactory.getTraceLogger().debug("CustomRpcSignUtil", "AVMP instance has been initialized");
				return true;
			}
			
			avmpComponent = SecurityGuardManager
					.getInstance(EnvUtil.getContext()).getInterface(
							IAVMPGenericComponent.class);
			// An empty auth code from a failed lookup is still passed to the component.
			String authCode = getAuthCode(EnvUtil.getContext());
			avmpInstance = avmpComponent.createAVMPInstance(authCode, "sgcipher");
            return true;
		} catch (SecException sece) {
		    LoggerFactory.getTraceLogger().error("CustomRpcSignUtil", "init failed with SecException errorCode="+sece.getErrorCode(), sece);
		} catch (Exception ex){
		    LoggerFactory.getTraceLogger().error("CustomRpcSignUtil", "init avmp failed with unknown exception: "+ex.toString(), ex);
		}
		return false;
	}

	public static String getAuthCode(Context context) {
        if (cachedAuthCode == null) {
            String appSec = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object object = applicationInfo.metaData.get("AuthCode");
                appSec = object != null ? object.toString() : null;
                if (!TextUtils.isEmpty(appSec)) {
                    cachedAuthCode = appSec;
                    return cachedAuthCode;
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().error("CustomRpcSignUtil", e);
            }
            // Reached when the meta-data, the key or its value is missing or empty, or when the
            // lookup threw.
            cachedAuthCode = "";
        }
        return cachedAuthCode;
	}

    public synchronized static String signature(String param) {
        try{
            // Buffer that the component may fill with an inner error code; it is read only when a
            // SecException is thrown.
            byte[] innerErrorBuf = new byte[4];
            try {
                if(!initAvmp()) {
                    return null;
                }
                byte[] data = param.getBytes("UTF-8");
                // The result is cast to byte[], matching the return class passed in.
                byte[] result = (byte[])avmpInstance.invokeAVMP("sign", new byte[0].getClass(), 4, data, data.length, null, innerErrorBuf, 0);
                if( result != null ) {
                    String sign = new String(result, "UTF-8");
                    LoggerFactory.getTraceLogger().debug("CustomRpcSignUtil", "get vmp signature ="+sign);
                    return sign;
                } else {
                    LoggerFactory.getTraceLogger().warn("CustomRpcSignUtil", "avmp sign return null with no exception");
                }
            } catch (SecException e) {
                // Reads the four bytes low-order first; for example, bytes 01 00 00 00 give 1.
                int innerErrorCode = ByteBuffer.wrap(innerErrorBuf).order(ByteOrder.LITTLE_ENDIAN).getInt();
                LoggerFactory.getTraceLogger().error("CustomRpcSignUtil", "avmp sign normal failed with errorCode="+e.getErrorCode()+" innerErrorCode="+innerErrorCode, e);
            }
        }catch (Throwable throwable){
            LoggerFactory.getTraceLogger().error("CustomRpcSignUtil", throwable);
        }
        return null;
    }
};
