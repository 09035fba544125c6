/*
 * Records safe-keyboard behavior events through the logging API's behavior logger, each tagged
 * with a seed ID from SeedId, the SAFE_KEYBOARD business type, the SDK version and a string map
 * keyed by LogKey names. Every public method returns at once when Constant.hasLoggingBundle is
 * false; otherwise it builds its map and hands it to writeLog, which sends the event and then
 * copies the seed ID and each parameter to the trace logger. The SDK version is looked up once,
 * when the companion is first used.
 */
package com.mpaas.safekeyboard.common

import com.alipay.mobile.common.logging.api.BizType
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.utils.SdkVersionUtil

class SafekeyboardLogger {


    class SeedId {
        companion object {
            const val keyboardInit = "keyboardInit"
            const val encryptInitSuccess = "encryptInit"
            const val encryptSuccess = "encryptSuccess"
            const val encryptFailed = "encryptFailed"
            const val encryptTriggerFinished = "encryptTriggerFinished"
        }
    }

    class EncryptErrorCode {
        companion object {
            const val ENCRYPT_INIT_FAILED = 1
            const val ENCRYPT_ENCRYPT_FAILED = 2
        }
    }

    class LogKey {
        companion object {
            const val encryptType = "encryptType"
            const val keyboardType = "keyboardType"

            const val errorCode = "errorCode"
            const val errorMsg = "errorMsg"
            const val errorStackTrace = "errorStackTrace"
        }
    }

    companion object {

        private var sdkVersion : String = ""

        /**
         * Runs once on first use of the companion; without the logging bundle sdkVersion keeps its
         * initial value.
         */
        init {
            if (Constant.hasLoggingBundle) {
                sdkVersion = SdkVersionUtil.getVersion("com.mpaas.safekeyboard.BuildConfig")
            }

        }

        /**
         * 初始化键盘记录
         */
        fun writeInitKeyboard(keyboardType: String, encryptType: String) {
            if (!Constant.hasLoggingBundle) {
                return
            }

            val params = mapOf(
                    LogKey.encryptType to encryptType,
                    LogKey.keyboardType to keyboardType
            )
            writeLog(SeedId.keyboardInit, params)
        }



        /**
         * The caller chooses the seed ID, such as SeedId.encryptSuccess, and only the encrypt type
         * is attached.
         */
        fun writeSuccessLog(seedId:String, encryptType: String) {
            if (!Constant.hasLoggingBundle) {
                return
            }

            val params = mapOf(LogKey.encryptType to encryptType)
            writeLog(seedId, params)
        }



        /**
         * 通用日志
         */
        private fun writeLog(seedId: String, params: Map<String, String>?) {
            if (!Constant.hasLoggingBundle) {
                return
            }

            LoggerFactory.getMpaasLogger().behavior(seedId, BizType.SAFE_KEYBOARD, sdkVersion, params)

            LoggerFactory.getTraceLogger().info("mpaas_keyboard_logger", "writeLog seedId:$seedId bizType:${BizType.SAFE_KEYBOARD} sdkVersion$sdkVersion params:")
            params?.forEach {
                LoggerFactory.getTraceLogger().info("mpaas_keyboard_logger", "writeLog param.key:${it.key} param.value:${it.value}")
            }
        }


        fun writeEncryptException(seedId:String, encryptType: String, errorCode: Int, e: Exception?) {
            if (!Constant.hasLoggingBundle) {
                return
            }
            val params = mutableMapOf<String, String>().apply {
                put(LogKey.errorCode, errorCode.toString())
                // With a null exception both this entry and the stack trace entry become the text
                // "null", since toString on a null receiver yields "null" and the safe call on
                // stackTraceToString returns null before toString runs.
                put(LogKey.errorMsg, e.toString())
                put(LogKey.errorStackTrace, e?.stackTraceToString().toString())
                put(LogKey.encryptType, encryptType)
            }

            writeLog(seedId, params)
        }
    }
}
