/*
 * Forwards debug and error messages to the trace logger from LoggerFactory when
 * Constant.hasLoggingBundle is true. init copies the debuggable flag from ApplicationInfoProvider
 * and sets that provider's context only if none is stored yet, so an earlier context is kept.
 */
package com.mpaas.safekeyboard.common

import android.content.Context

import com.alipay.mobile.common.logging.api.LoggerFactory

internal class LogWrapper {

    companion object {
        /** 是否debug版本 */
        var isDebuggable: Boolean = false

        fun init(context: Context) {
            val provider = ApplicationInfoProvider.getInstance()
            if (provider.context == null) {
                provider.context = context
            }
            isDebuggable = provider.isDebuggable
        }

        fun debug(tag: String, info: String) {
            if (Constant.hasLoggingBundle) {
                LoggerFactory.getTraceLogger().debug(tag, info)
            } else {
                if (isDebuggable) {
                }
            }
        }

        fun error(tag: String, info: String) {
            if (Constant.hasLoggingBundle) {
                LoggerFactory.getTraceLogger().error(tag, info)
            } else {
                if (isDebuggable) {
                }
            }
        }
    }
}
