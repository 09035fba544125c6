/*
 * Extends the platform Keyboard with a runtime layout and key shuffling for the concrete
 * keyboards. calculatePosition derives one key size from keyboardWidth and the layout parameters,
 * then calls the subclass's layoutKeys, which places the keys and sets keyboardHeight. getHeight
 * and getMinWidth then report keyboardHeight and keyboardWidth rather than sizes from the XML.
 * loadKeysByType swaps codes and labels among keys of one character type without moving them.
 * getRowIndex maps a list position to a row using the per-row counts that subclasses set in init.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.Utils
import java.util.Collections
import kotlin.math.ceil

abstract class BaseKeyboard(context: Context, xmlLayoutResId: Int) :
    Keyboard(context, xmlLayoutResId) {
    // 布局信息
    var keyboardWidth = 0
    var keyboardHeight = 0
    var keyList: MutableList<Key>? = null
    var entryList: MutableList<KeyEntry>? = null
    var lowerCase = true

    // 行数控制
    // 第一、二、三、四行的按键数量
    var firstRowSize = 10
    var secondRowSize = 10
    var thirdRowSize = 9
    var fourthRowSize = 9

    /**
     * Adjust column positions by dynamically calculate parent class Keyboard's List<Key>, based on base width and height
     */
    fun calculatePosition(layoutParam: KeyboardLayoutParams) {
        // Clearing needRecalculate at the end makes later calls no-ops until the caller sets the
        // flag again.
        if (layoutParam.needRecalculate) {
            LoggerFactory.getTraceLogger()
                .debug("mpaas_keyboard_ui", "calculatePosition layoutParam.keyNormalWHRatio:" + layoutParam.keyNormalWHRatio)
            // Ten keys and nine gaps must fit between the paddings. For example, width 1080,
            // padding 10 and gap 12 give (1080 - 20 - 108) / 10 = 95.2, rounded up to 96. A ratio
            // of 1.4 then gives a key height of ceil(134.4) = 135.
            val degreeKeyWidth =
                (keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal - 9 * layoutParam.keyHorizontalGap) * 1.0f / 10
            keyWidth = ceil(degreeKeyWidth.toDouble()).toInt()
            keyHeight = ceil((layoutParam.keyNormalWHRatio * keyWidth).toDouble()).toInt()
            layoutKeys(layoutParam)
            layoutParam.needRecalculate = false
        }
    }

    class KeyEntry {
        @JvmField
        var code = 0
        @JvmField
        var label: CharSequence? = null
    }

    // 将指定类型按键的编码和标签随机打乱
    fun loadKeysByType(type: Int) {
        LogWrapper.debug("mpaas_keyboard_ui", "key count:" + keys.size)
        if (keyList == null) {
            keyList = ArrayList()
            entryList = ArrayList()
        } else {
            keyList!!.clear()
            entryList!!.clear()
        }
        for (key in keys) {
            val keyValue = key.codes[0]
            if (type == Utils.getInputCharacterType(keyValue, false)) {
                keyList!!.add(key)
                val entry = KeyEntry()
                entry.code = keyValue
                entry.label = key.label
                entryList!!.add(entry)
            }
        }
        // Only the entries are shuffled, so each collected key keeps its place and size but gets
        // another key's code and label. The set of values stays the same, and with no matching
        // keys nothing is written.
        Collections.shuffle(entryList)
        val size = entryList!!.size
        if (size > 0) {
            for (i in 1..size) {
                val key = keyList!![i - 1]
                val entry = entryList!![i - 1]
                key.label = entry.label
                key.codes[0] = entry.code
            }
        }
    }

    override fun getHeight(): Int {
        LogWrapper.debug("mpaas_keyboard_ui", "BaseKeyboard getHeight $keyboardHeight")
        return keyboardHeight
    }

    override fun getMinWidth(): Int {
        LogWrapper.debug("mpaas_keyboard_ui", "BaseKeyboard getMinWidth $keyboardWidth")
        return keyboardWidth
    }

    /**
     * Every position past the first three rows is row 3, so fourthRowSize plays no part here. With
     * sizes 10, 10 and 9, positions 0-9 give row 0, 10-19 give row 1, 20-28 give row 2, and 29
     * onward give row 3.
     */
    fun getRowIndex(position: Int): Int {
        val row = if (position < firstRowSize) {
            0
        } else if (position < firstRowSize + secondRowSize) {
            1
        } else if (position < firstRowSize + secondRowSize + thirdRowSize) {
            2
        } else {
            3
        }
        return row
    }

    abstract fun layoutKeys(layoutParam: KeyboardLayoutParams)
}
