/*
 * Wraps four static DexAOPHook operations: finding the hook target behind a chain, comparing two
 * members, and registering or unregistering a ChainInterceptor on a member. Any Throwable they
 * raise is logged under the tag and turned into null or false instead of reaching the caller.
 */
package com.alipay.instantrun.compat;

import android.os.Build;

import com.alipay.dexaop.Chain;
import com.alipay.dexaop.ChainInterceptor;
import com.alipay.dexaop.runtime.DexAOPHook;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.lang.reflect.Member;

public class DexAOPHookUtil {
    public static final String TAG = "IR.DexAOPHookUtil";

    /**
     * Returns null rather than throwing, so callers must check for null.
     */
    public static Member getHookTargetFromChain(Chain<?, ?> chain) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            return DexAOPHook.getHookTargetFromChain(chain);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("IR.DexAOPHookUtil", e);
            return null;
        }
    }

    /**
     * A comparison that throws is reported as the members not being the same.
     */
    public static boolean isSameMember(Member member, Member otherMember) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            return DexAOPHook.isSameMember(member, otherMember);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("IR.DexAOPHookUtil", e);
            return false;
        }
    }

    /**
     * False covers both a refusal from the hook library and a thrown error, so callers cannot tell
     * the two apart.
     */
    public static boolean registerPointInterceptor(Member member, ChainInterceptor interceptor) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            return DexAOPHook.registerPointInterceptor(member, interceptor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("IR.DexAOPHookUtil", e);
            return false;
        }
    }

    /**
     * As with registration, false stands for either an unsuccessful unregister or a logged
     * exception.
     */
    public static boolean unregisterPointInterceptor(Member member, ChainInterceptor interceptor) {
        int sdkInt = Build.VERSION.SDK_INT;

        try {
            return DexAOPHook.unregisterPointInterceptor(member, interceptor);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().warn("IR.DexAOPHookUtil", e);
            return false;
        }
    }
}
