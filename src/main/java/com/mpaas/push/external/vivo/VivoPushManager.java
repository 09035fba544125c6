/*
 * Wraps vivo's PushClient in a lazily created singleton and drives its start-up. isSupported
 * reports support, with any failure treated as unsupported. initPush tells the new init API from
 * the old by checking whether the no-argument initialize is private: the new path builds a
 * PushConfig that agrees to the privacy statement, and the old path calls initialize by
 * reflection. It then checks the manifest and turns push on. When turnOnPush reports state 0, the
 * regId is fetched by the API that matches the chosen init path and forwarded through
 * UtilForProxy.notifyTokenSuccess with PushProxy's VIVO type.
 */
package com.mpaas.push.external.vivo;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class VivoPushManager {

    /** Log 标记 */
    public static final String TAG = "mVIVO:PushManager";

    public static VivoPushManager sInstance;
    public PushClient mVivoPushClient;
    public Context mContext;

    /**
     * The first caller's context creates the instance; later calls return it unchanged, whatever
     * context they pass.
     */
    public static VivoPushManager getInstance(Context context) {
        LogUtil.d(TAG, "vivo push get instance");
        if (sInstance == null) {
            sInstance = new VivoPushManager(context);
        }
        return sInstance;
    }

    public VivoPushManager(Context context) {
        // The application context is kept rather than the caller's, because the singleton outlives
        // whichever component first asked for it.
        mContext = context.getApplicationContext();
        mVivoPushClient = PushClient.getInstance(mContext);
    }

    public boolean isSupported() {
        boolean isSupported = false;
        try {
            // Any Throwable from the SDK, including a missing class, leaves the result false.
            isSupported = mVivoPushClient.isSupport();
        } catch (Throwable ignored) {

        }

        return isSupported;
    }

    public void initPush() {
        LogUtil.d(TAG, "vivo push init out side");
        if (mVivoPushClient.isSupport()) {
            LogUtil.d(TAG, "vivo push init.");
            boolean isNewInitialize = false;
            try {
                // Finds initialize() at any access level; if it is absent, NoSuchMethodException
                // is caught below and isNewInitialize stays false.
                Method initialize = mVivoPushClient.getClass().getDeclaredMethod("initialize");
                if (!initialize.isAccessible()) {
                    initialize.setAccessible(true);
                }
                int modifiers = initialize.getModifiers();
                // 无参 initialize 为 private 时使用带 PushConfig 的新初始化方式
                isNewInitialize = Modifier.isPrivate(modifiers);
                if (isNewInitialize) {
                    PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
                    LogUtil.d(TAG, "new initialize method.");
                    mVivoPushClient.initialize(pushConfig);
                } else {
                    LogUtil.d(TAG, "old initialize method.");
                    initialize.invoke(mVivoPushClient);
                }

                LogUtil.d(TAG, "vivo push checkManifest.");
                // Runs only if initialisation did not throw; a VivoPushException from it is logged
                // by the first catch.
                mVivoPushClient.checkManifest();
            } catch (VivoPushException | NoSuchMethodException e) {
                LogUtil.e(TAG, e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // turnOnPush runs even when initialisation or the manifest check threw above.
            LogUtil.d(TAG, "vivo push start to turn on.");
            // A final copy so the anonymous listener can capture which init path was taken.
            final boolean finalIsNewInitialize = isNewInitialize;
            mVivoPushClient.turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // State 0 is success; any other state is only logged and no regId is
                    // requested.
                    if (state == 0) {
                        if (finalIsNewInitialize) {
                            IPushQueryActionListener mIPushQueryActionListener = new IPushQueryActionListener() {
                                @Override
                                public void onSuccess(String regId) {
                                    UtilForProxy.notifyTokenSuccess(mContext, regId, PushProxy.get(mContext).getType());
                                }

                                @Override
                                public void onFail(Integer integer) {
                                    LogUtil.d(TAG, "fail to get regid, errerCode = " + integer);
                                }
                            };
                            // On the new API the regId comes back asynchronously through the
                            // listener, and a failure only logs its error code.
                            mVivoPushClient.getRegId(mIPushQueryActionListener);
                        } else {
                            try {
                                // On the old path the synchronous no-argument getRegId is called
                                // by reflection, and its string is forwarded directly.
                                Method getRegId = mVivoPushClient.getClass().getDeclaredMethod("getRegId");
                                String regId = (String) getRegId.invoke(mVivoPushClient);
                                UtilForProxy.notifyTokenSuccess(mContext, regId, PushProxy.get(mContext).getType());
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LogUtil.d(TAG, "fail to turn on vivo push state = " + state);
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "vivo push is not supported on this device.");
        }
    }


}
