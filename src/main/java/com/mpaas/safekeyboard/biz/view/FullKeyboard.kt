/*
 * Lays out and handles a four-row letter keyboard of 10, 9, 9 and 4 keys. layoutKeys places keys
 * mostly by list index, but it sets the width of shift and delete by key code and places the whole
 * bottom row by key code. onKey gives each code to KeyboardTypeUtils first and handles its own
 * cases only when that declines; shift flips lowerCase and rewrites every letter key. The
 * typeCallback given at construction receives keyboard switches and a vibrate call after every
 * key.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.biz.view.KeyboardType.KeyboardTypeUtils
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.IInputTarget
import kotlin.math.ceil

class FullKeyboard : BaseKeyboard, KeyboardType {

    var typeCallback: KeyboardController

    /**
     * These sizes match the index arithmetic in layoutKeys: row 0 is indices 0-9, row 1 is 10-18,
     * row 2 is 19-27 and row 3 is 28-31.
     */
    init {
        firstRowSize = 10
        secondRowSize = 9
        thirdRowSize = 9
        fourthRowSize = 4
    }

    constructor(context: Context, keyboardTypeCallback: KeyboardController) : super(context, R.xml.keyboard_letter_only_switch) {
        typeCallback = keyboardTypeCallback
    }

    override val keyboard: Keyboard get() {
        return this
    }

    override fun applyUiParams(params: UiParams) {
        // 全键盘暂时不需要applyUiparams。
    }

    override fun isCharacterKey(i: Int): Boolean {
        return KeyboardTypeUtils.isCharacterKey(i)
    }

    /**
     * Always returns true, so every key counts as consumed; codes matched nowhere are ignored,
     * though vibrate still runs.
     */
    override fun onKey(target: IInputTarget, i: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        if (!KeyboardTypeUtils.onKey(target, i)) {
            when (i) {
                -21 -> {
                    typeCallback.switchKeyboard(2)
                }
                -23 -> {
                    typeCallback.switchKeyboard(3)
                }
                Utils.KEYCODE_ENTER -> { // 换行
                    target.onLineFeedKeyClicked()
                }
                Keyboard.KEYCODE_SHIFT -> { // shift键，大小写切换
                    lowerCase = !lowerCase
                    toggleCaseOfLetterKeys()
                }
            }
        }
        typeCallback.vibrate()
        return true
    }

    /**
     * Shifts each letter code by the ASCII case offset of 32, e.g. 'q' (113) becomes 'Q' (81) when
     * lowerCase turns false. It tests only that the code is a letter, so every letter key must
     * start in the case opposite to the new lowerCase.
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
        // Left offset that centres the nine-key row 1 across the whole width, ignoring padding;
        // with width 1080, keyWidth 96 and gap 12 it is (1080 - 864 - 96) / 2 = 60.
        val firstRowGap: Float = 1.0f * (keyboardWidth - keyWidth * 9 - layoutParam.keyHorizontalGap * 8) / 2

        // 第三行"shift"和"回退键"的宽度。两者的宽度相等
        val shiftAndDeleteWidth = ceil(1.0f * (keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal
                - 7 * keyWidth - 8 * layoutParam.keyHorizontalGap) / 2).toInt()
        keyboardHeight = layoutParam.keyboardPaddingVertical * 2 + keyHeight * 4 + layoutParam.keyVerticalGap * 3

        keys.indices.forEach {
            val row = getRowIndex(it)
            keys[it].width = keyWidth
            keys[it].height = keyHeight
            keys[it].y = layoutParam.keyboardPaddingVertical + row * keys[it].height + row * layoutParam.keyVerticalGap
            when (row) {
                0 -> keys[it].x = layoutParam.keyboardPaddingHorizontal + (it % 10) * (keyWidth + layoutParam.keyHorizontalGap)
                1 -> keys[it].x = firstRowGap.toInt() + ((it - 10) % 9) * (keyWidth + layoutParam.keyHorizontalGap)
                2 -> {
                    // shift和回退键使用加宽的宽度，其余键使用普通键宽
                    if (keys[it].codes[0] == Keyboard.KEYCODE_SHIFT || keys[it].codes[0] == Keyboard.KEYCODE_DELETE) {
                        // Row 2 is shift, seven letters and delete with eight gaps; with padding
                        // 10 the widened width is (1080 - 20 - 672 - 96) / 2 = 146.
                        keys[it].width = shiftAndDeleteWidth
                    } else {
                        keys[it].width = keyWidth
                    }

                    // Placement is by index: index 19 (buff 0) is pinned to the left padding, and
                    // later keys start after the widened shift width, so delete at index 27 lands
                    // at 924 and ends at 1070, the right padding edge.
                    val buff = (it - 19) % 9
                    if (buff > 0) {
                        keys[it].x = layoutParam.keyboardPaddingHorizontal + shiftAndDeleteWidth + layoutParam.keyHorizontalGap + (buff - 1) * (keyWidth + layoutParam.keyHorizontalGap)
                    } else {
                        keys[it].x = layoutParam.keyboardPaddingHorizontal
                    }

                }
                // Bottom row is placed by key code as -21, -23, space, enter; with the example
                // numbers space is 420 wide and the other three are ceil(604 / 3) = 202. A key
                // with any other code keeps keyWidth and an unchanged x.
                3 -> {
                    // 空格键的宽度
                    val spaceKeyWidth = 4 * keyWidth + 3 * layoutParam.keyHorizontalGap

                    // 其余三个功能键的宽度
                    val symbolAndNumberKeyWidth = ceil(1.0f * (keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal
                            - spaceKeyWidth - 3 * layoutParam.keyHorizontalGap) / 3).toInt()

                    if (keys[it].codes[0] == -21) {
                        keys[it].width = symbolAndNumberKeyWidth
                        keys[it].x = layoutParam.keyboardPaddingHorizontal
                    } else if (keys[it].codes[0] == -23) {
                        keys[it].width = symbolAndNumberKeyWidth
                        keys[it].x = layoutParam.keyboardPaddingHorizontal + symbolAndNumberKeyWidth + layoutParam.keyHorizontalGap
                    } else if (keys[it].codes[0] == 32) {
                        keys[it].width = spaceKeyWidth
                        keys[it].x = layoutParam.keyboardPaddingHorizontal + symbolAndNumberKeyWidth * 2 + layoutParam.keyHorizontalGap * 2
                    } else if (keys[it].codes[0] == Utils.KEYCODE_ENTER) {
                        keys[it].width = symbolAndNumberKeyWidth
                        keys[it].x = layoutParam.keyboardPaddingHorizontal + symbolAndNumberKeyWidth * 2 + layoutParam.keyHorizontalGap * 2 + spaceKeyWidth + layoutParam.keyHorizontalGap
                    }
                }
            }
            LogWrapper.debug("mpaas_keyboard_ui", "after key{x:" + keys[it].x + " y:" + keys[it].y + " w:" +
                    keys[it].width +" h:" + keys[it].height + " label:" + (keys[it].label ?: "null") + "}")
        }
    }

    /**
     * Returns only the first key whose bounds contain the point, or an empty array, rather than a
     * list of nearby keys, so a touch in a gap selects nothing.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        keys.indices.forEach {
            if (keys[it].isInside(x, y)) {
                return intArrayOf(it)
            }
        }

        return IntArray(0)
    }

    fun selectFirstPage() {
        loadKeysByType(1)
    }

    override val inputType: String get() {
        return "full"
    }
}
