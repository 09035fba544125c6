/*
 * Lays out and handles a four-row keyboard of 10, 10, 9 and 9 keys. layoutKeys places the first
 * three rows by list index, centring the nine-key third row, and widens shift and delete in the
 * last row. onKey passes each code to KeyboardTypeUtils and handles only shift itself, flipping
 * lowerCase and rewriting the letter keys; it neither switches keyboards nor vibrates.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.biz.view.KeyboardType.KeyboardTypeUtils
import com.mpaas.safekeyboard.common.api.IInputTarget
import kotlin.math.ceil

class LetterNumberKeyboard : BaseKeyboard, KeyboardType {
    /**
     * Row sizes are set after the superclass constructor returns; they match layoutKeys, where the
     * rows cover indices 0-9, 10-19, 20-28 and 29-37.
     */
    constructor(context: Context) : super(context, R.xml.keyboard_num_letter) {
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 9
        fourthRowSize = 9
    }

    override val keyboard: Keyboard get() {
        return this
    }

    override fun applyUiParams(params: UiParams) {
        // 数字字母键盘暂时不需要applyUiparams。
    }

    override fun isCharacterKey(i: Int): Boolean {
        return KeyboardTypeUtils.isCharacterKey(i)
    }

    /**
     * Always returns true, whether or not any case handled the code.
     */
    override fun onKey(target: IInputTarget, i: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        if (!KeyboardTypeUtils.onKey(target, i)) {
            when (i) {
                Keyboard.KEYCODE_SHIFT -> { // shift键，大小写切换
                    lowerCase = !lowerCase
                    toggleCaseOfLetterKeys()
                }
            }
        }
        return true
    }

    /**
     * Letter codes move by the ASCII case offset 32, e.g. 'A' (65) becomes 'a' (97) when lowerCase
     * turns true; only the letter range is checked, so every letter key must start in the case
     * opposite to the new lowerCase.
     */
    private fun toggleCaseOfLetterKeys() {
        for (key in keys) {
            if (key.codes[0] in 'a'.toInt()..'z'.toInt() || key.codes[0] in 'A'.toInt()..'Z'.toInt()) {
                key.label = if (lowerCase) key.label?.toString()?.toLowerCase() else key.label?.toString()?.toUpperCase()
                key.codes[0] = if (lowerCase) key.codes.get(0) + 32 else key.codes.get(0) - 32
            }
        }
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // Left offset that centres the nine-key row 2 across the whole width, ignoring horizontal
        // padding.
        val firstRowGap: Float = 1.0f * (keyboardWidth - keyWidth * 9 - layoutParam.keyHorizontalGap * 8) / 2

        // shift和回退键的宽度。两者的宽度相等
        val deleteAndLowerNormalWidth = ceil(1.0f * (keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal
                - 7 * keyWidth - 8 * layoutParam.keyHorizontalGap) / 2).toInt()
        keyboardHeight = layoutParam.keyboardPaddingVertical * 2 + keyHeight * 4 + layoutParam.keyVerticalGap * 3

        keys.indices.forEach {
            val row = getRowIndex(it)
            keys[it].width = keyWidth
            keys[it].height = keyHeight
            keys[it].y = layoutParam.keyboardPaddingVertical + row * keys[it].height + row * layoutParam.keyVerticalGap
            when (row) {
                0 -> keys[it].x = layoutParam.keyboardPaddingHorizontal + (it % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                // Row 1 starts at index 10, so it % 10 still yields columns 0-9.
                1 -> keys[it].x = layoutParam.keyboardPaddingHorizontal + (it % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                2 -> keys[it].x = firstRowGap.toInt() + ((it - 20) % 9) * (keyWidth + layoutParam.keyHorizontalGap)
                3 -> {
                    // shift和回退键使用加宽的宽度，其余键使用普通键宽
                    if (keys[it].codes[0] == Keyboard.KEYCODE_SHIFT || keys[it].codes[0] == Keyboard.KEYCODE_DELETE) {
                        keys[it].width = deleteAndLowerNormalWidth
                    } else {
                        keys[it].width = keyWidth
                    }

                    // Position comes from the index, not the code: index 29 (buff 0) goes to the
                    // left padding and each later key is offset by the widened width, so the
                    // widened keys must sit at indices 29 and 37 for the row to end at the right
                    // padding.
                    val buff = (it - 29) % 9
                    if (buff > 0) {
                        keys[it].x = layoutParam.keyboardPaddingHorizontal + deleteAndLowerNormalWidth + layoutParam.keyHorizontalGap + (buff - 1) * (keyWidth + layoutParam.keyHorizontalGap)
                    } else {
                        keys[it].x = layoutParam.keyboardPaddingHorizontal
                    }
                }
            }
            LogWrapper.debug("mpaas_keyboard_ui", "after key{x:" + keys[it].x + " y:" + keys[it].y + " w:" +
                    keys[it].width +" h:" + keys[it].height + " label:" + (keys[it].label ?: "null") + "}")
        }
    }

    fun selectPages() {
        loadKeysByType(0)
        loadKeysByType(1)
    }

    /**
     * Returns only the first key containing the point, or an empty array, so touches in gaps hit
     * no key.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        keys.indices.forEach {
            if (keys[it].isInside(x, y)) {
                return intArrayOf(it)
            }
        }

        return IntArray(0)
    }

    override val inputType: String get() {
        return "letter_number"
    }
}
