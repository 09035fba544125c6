/*
 * Holds shared helpers for the keyboard: special key codes, classification of typed codes,
 * big-endian int packing, theme-aware color and drawable lookup, and a cached read of an app
 * meta-data flag. The meta-data result is kept in companion fields, so after the first completed
 * call every later call returns the stored value without asking the package manager again.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

class Utils {

    companion object {

        //以下为特殊键盘键值
        const val KEYCODE_SWITCH_TO_LETTER = -22//切换到字母键盘(大写->小写)
        const val KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_ONE = -2//切换到特殊键盘第一页
        const val KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO = -21//切换到特殊键盘第二页

        const val KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE = -23//用于在字母键盘切换回特殊键盘的第一页

        /**
         *          删除键盘键值
         */
        const val KEYCODE_DELETE = -5

        /**
         *      空格键
         */
        const val KEYCODE_SPACE = 32

        /**
         *          空字符
         */
        const val KEYCODE_SPACE_INVALID = -100

        /**
         *      输入换行
         */
        const val KEYCODE_ENTER = -101

        const val KEYCODE_MODE_CHANGE = -2
        /**
         * Cancel the current keyboard input.
         */
        const val KEYCODE_CANCEL = -3
        const val KEYCODE_DONE = -4
        const val KEYCODE_SWITCH = -1

        /**
         * Returns 0 for ASCII digits, 1 for ASCII letters or for space when validSpace is true, 2
         * for any other positive code except space, and -1 otherwise; for example space with
         * validSpace false gives -1, and KEYCODE_DELETE (-5) also gives -1.
         */
        fun getInputCharacterType(code: Int, validSpace:Boolean): Int {
            when {
                code in 48..57 -> {
                    //数字
                    return 0
                }
                (code in 97..122) || (code in 65..90) -> {
                    //字母
                    return 1
                }
                32 == code && validSpace -> {
                    return 1
                }
                code != 32 && code > 0 -> {
                    //其他字符, 空格例外
                    return 2
                }
                else ->{
                    return -1
                }
            }
        }


        //int转为大端字节数组
        fun intToByteArray(value: Int): ByteArray {
            // The most significant byte comes first: 0x01020304 gives bytes 1, 2, 3, 4, and -1
            // gives four 0xFF bytes.
            return byteArrayOf(
                (value shr 24 and 0xFF).toByte(),
                (value shr 16 and 0xFF).toByte(),
                (value shr 8 and 0xFF).toByte(),
                (value and 0xFF).toByte()
            )
        }

        fun getColor(context: Context, id: Int): Int {
            return context.resources.getColor(id, context.theme)
        }

        fun getDrawable(context: Context, id: Int): Drawable {
            return context.resources.getDrawable(id, context.theme)
        }

        //缓存是否忽略遮盖
        private var ignoreTouchObscured = false
        private var hasReadMetaData = false

        fun ignoreObscured(context: Context): Boolean {
            if (hasReadMetaData) {
                return ignoreTouchObscured
            }

            try {
                val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                val v = info.metaData["safekeyboard.ignoreObscured"]
                // Matching is case-insensitive on the value's string form, so "TRUE" enables the
                // flag, while an absent key yields a null string and therefore false.
                ignoreTouchObscured = "true".equals(v?.toString(), true)
            } catch (e: Throwable) {
                // Any failure while reading the metadata, including an app with no metadata
                // bundle, falls back to not ignoring obscured touches.
                ignoreTouchObscured = false
            }
            // Set even after a failure, so a failed read is not retried and false is kept.
            hasReadMetaData = true
            return ignoreTouchObscured
        }
    }
}
