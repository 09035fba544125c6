/*
 * Adapts the static HeytapPushManager API to OppoPushApi, so registration, registration lookup and
 * push-support checks go through one interface. The constructor initialises HeytapPushManager.
 * register hands it the anonymous callback, whose onRegister decides success by comparing the
 * response code with ErrorCode.SUCCESS, read by reflection, or with 0 when that class or field is
 * absent. A failed registration asks OppoPushManager to scheduleRetry. A successful one requests
 * notification and push status, which the callback's status methods only log, and forwards the
 * registerID through UtilForProxy.notifyTokenSuccess with the OppoPushProxy type. isSupportPush
 * tries a Context-taking check first and then a no-argument one.
 */
package com.mpaas.push.external.oppo.adapter;

import android.annotation.TargetApi;
import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mpaas.push.external.oppo.OppoPushApi;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 兼容3.0.0+版本下所有系统信息
 * @class HeytapPushManagerAdapter.java
 */
public final class HeytapPushManagerAdapter implements OppoPushApi{
    /**
     *  OPPO的callback，用于获取Register ID.
     */
    public ICallBackResultService callback = new ICallBackResultService() {

        // The multi-catch below of reflection exceptions has the common supertype
        // ReflectiveOperationException, which exists from API 19 on, so the method is marked for
        // that level.
        @TargetApi(19)
        @Override
        public void onRegister(int responseCode, String registerID) {
            LogUtil.w("mOPPO:HeytapPushManagerAdapter", "OPPO onRegister responseCode = " + responseCode);
            LogUtil.w("mOPPO:HeytapPushManagerAdapter", "OPPO onRegister registerID = " + registerID);

            try {
                // SUCCESS is read at run time, so one build works whether or not the SDK ships
                // ErrorCode; any lookup failure falls into the 2.0.0+ branch in the catch.
                Class<?> errorCoderClz = Class.forName("com.heytap.msp.push.mode.ErrorCode");
                Field field = errorCoderClz.getDeclaredField("SUCCESS");
                field.setAccessible(true);
                // For a static field the object argument to get is ignored, so passing the Class
                // object still reads the static value.
                int success = (int) field.get(errorCoderClz);
                // Any code other than SUCCESS counts as a failure and triggers a retry; the
                // registerID is not forwarded in that case.
                if (responseCode != success) {
                    OppoPushManager.getInstance(getContext(HeytapPushManagerAdapter.this)).scheduleRetry();
                }else {
                    notifyRegisterSuccess(registerID);
                    LogUtil.d("mOPPO:HeytapPushManagerAdapter","OPPO onRegister suc in 3.0.0+ = " + registerID);
                }
            } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                // 没有 ErrorCode 类时按 2.0.0+ 的返回码处理
                if (responseCode != 0) {
                    OppoPushManager.getInstance(getContext(HeytapPushManagerAdapter.this)).scheduleRetry();
                    // Returning keeps the failure path from also reaching the success notification
                    // below.
                    return;
                }
                notifyRegisterSuccess(registerID);
                LogUtil.d("mOPPO:HeytapPushManagerAdapter","OPPO onRegister suc in 2.0.0+ = " + registerID);
            }
        }

        @Override
        public void onUnRegister(int i) {

        }

        @Override
        public void onError(int status, String s) {
            // Errors are only logged; unlike a failed onRegister, no retry is scheduled here.
            LogUtil.w("mOPPO:HeytapPushManagerAdapter","OPPO onRegister failed in 3.0.0+ status"+ status + " message: " + s);
        }

        @Override
        public void onGetPushStatus(int code, int status) {
            LogUtil.d("mOPPO:HeytapPushManagerAdapter","response " +  code + " status " + status);
        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            // 0 means enabled and 1 disabled; any other status value is dropped without a log
            // line.
            if (status == 0) {
                LogUtil.d("mOPPO:HeytapPushManagerAdapter","Notification is enabled.");
            } else if (status == 1) {
                LogUtil.d("mOPPO:HeytapPushManagerAdapter","Notification is disabled");
            }
        }

        // Both success branches of onRegister share this step, so status queries and token
        // delivery run once per successful registration.
        private void notifyRegisterSuccess(String registerID) {
            HeytapPushManager.getNotificationStatus();
            HeytapPushManager.getPushStatus();
            // 下发内部推送SDK：registerID
            UtilForProxy.notifyTokenSuccess(getContext(HeytapPushManagerAdapter.this), registerID, OppoPushProxy.getInstance(getContext(HeytapPushManagerAdapter.this)).getType());
        }

    };
    /**
     * Set by the constructor and read by the callback through getContext; the callback runs only
     * after register, when this field has already been set.
     */
    public Context context;

    /**
     * Constructor.
     * @param context
     */
    public HeytapPushManagerAdapter(Context context){
        this.context = context;
        // The SDK is initialised here, once per adapter, before register or getRegister can be
        // called on it.
        HeytapPushManager.init(context, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void register(String appId, String appKey) {
        // The callback is what reports the registration outcome; register itself returns nothing.
        HeytapPushManager.register(context,  appId,  appKey, callback);
        // Notification permission is requested right after register is called, without waiting for
        // onRegister.
        HeytapPushManager.requestNotificationPermission();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void getRegister() {
        HeytapPushManager.getRegister();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSupportPush() {
        try {
            // The Context overload is looked up by reflection because not every SDK build declares
            // it; getDeclaredMethod raises NoSuchMethodException when it is absent.
            Class<?> isSupportPushClass = Class.forName("com.heytap.msp.push.HeytapPushManager");
            Method isSupportPush = isSupportPushClass.getDeclaredMethod("isSupportPush", Context.class);
            isSupportPush.setAccessible(true);
            // A static method is invoked with a null target; a null result fails on unboxing and
            // is caught like any other failure.
            return (Boolean) isSupportPush.invoke(null,context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Fallback to the no-argument check for SDK builds without the Context overload.
            return HeytapPushManager.isSupportPush();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when both checks throw, so an unusable SDK reads as no push support.
        return false;
    }

    /**
     * Static accessor that the anonymous callback uses to reach this adapter's context.
     */
    public static Context getContext(HeytapPushManagerAdapter adapter) {
        return adapter.context;
    }

}
