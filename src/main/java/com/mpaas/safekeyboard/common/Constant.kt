/*
 * Holds shared log tags, mutable version strings, and the string or integer codes for encryption
 * type, theme, input type, character page and error, grouped in nested holder classes.
 * Constructing a Constant runs a probe that records in hasLoggingBundle whether the trace logger
 * can be called without throwing.
 */
package com.mpaas.safekeyboard.common

import com.alipay.mobile.common.logging.api.LoggerFactory

internal class Constant {
    companion object {
        const val TAG = "mpaas_keyboard"
        const val TAG_LOGGER = "mpaas_keyboard_logger"
        const val TAG_UI = "mpaas_keyboard_ui"
        const val TAG_ENCRYPT = "mpaas_keyboard_encrypt"
        const val TAG_LICENCE = "mpaas_keyboard_licence"

        /**
         * Stays false until some code constructs a Constant, because the probe that sets it is in
         * the instance init block and not in the companion object.
         */
        var hasLoggingBundle = false
        var ENCRYPT_VERSION = "02"
        var VERSION = "1"
    }

    // Probes whether the logging bundle is available
    init {
        // Any Throwable from resolving or calling the logger counts as no logging bundle,
        // including linkage errors when the class is absent at runtime.
        hasLoggingBundle = try {
            LoggerFactory.getTraceLogger().debug(TAG, "Test if has log bundle")
            true
        } catch (t: Throwable) {
            false
        }
    }

    class EncryptType {
        companion object {
            const val NONE = "none"
            const val SM2 = "sm2"
            const val RSA = "rsa"
        }
    }

    class ThemeType {
        companion object {
            const val WHITE = "white"
            const val BLACK = "black"
        }
    }

    class InputType {
        companion object {
            const val NUMBER_ONLY = "number_only"
            const val FULL = "full"
            const val ALPHA_NUMBER = "letter_number"
        }
    }

    class CharacterInputType {
        companion object {
            const val NUMBER = 0
            const val LETTER = 1
            const val SPECIAL_LETTER = 2
        }
    }

    class ErrorCode {
        companion object {
            const val NO_ERROR = 0
            const val LENGTH_EXCEEDED = 1
            const val OBSCURED = 2
        }
    }
}
