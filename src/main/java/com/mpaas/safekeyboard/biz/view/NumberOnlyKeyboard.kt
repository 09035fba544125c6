/*
 * Lays out and handles a three-column numeric keypad in two variants chosen by constructor: a
 * plain 3-by-4 grid, or a variant whose bottom row holds two keyboard-switch keys, one
 * normal-width key and delete. applyUiParams rewrites any key coded '.', 'X' or the invalid-space
 * code to show 'X', '.' or a blank for ID-card, decimal or plain digit input. layoutKeys divides
 * the width evenly into three columns and derives key height from the width ratio. Switching and
 * vibration go through typeCallback, which only the switching variant sets, so the plain variant
 * does neither.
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

class NumberOnlyKeyboard : BaseKeyboard, KeyboardType {
    companion object

    // 是否带切换按钮，true代表带切换按钮
    var switchMode: Boolean = false

    var typeCallback: KeyboardController? = null

    constructor(context: Context): super(context, R.xml.keyboard_num_only) {
        firstRowSize = 3
        secondRowSize = 3
        thirdRowSize = 3
        fourthRowSize = 3
    }

    constructor(context: Context, keyboardTypeCallback: KeyboardController): super(context, R.xml.keyboard_num_switch) {
        firstRowSize = 3
        secondRowSize = 3
        thirdRowSize = 3
        fourthRowSize = 4
        switchMode = true
        typeCallback = keyboardTypeCallback
    }

    override val keyboard: Keyboard get() {
        return this
    }

    /**
     * ID-card mode is checked first and overrides containDot; with neither set, a '.' or 'X' key
     * is blanked.
     */
    override fun applyUiParams(params: UiParams) {
        if (params.numberKeyboardUiParams.IDCard_mode) {
            keys.forEach {
                if (it.codes[0] == Utils.KEYCODE_SPACE_INVALID || it.codes[0] == 46/*'.'*/) {
                    it.codes[0] = 88 //'X'
                    it.label = "X"
                }
            }
        } else {
            if (params.numberKeyboardUiParams.containDot) {
                keys.forEach {
                    if (it.codes[0] == Utils.KEYCODE_SPACE_INVALID || it.codes[0] == 88/*'X'*/) {
                        it.codes[0] = 46 //'.'
                        it.label = "."
                    }
                }
            } else {
                keys.forEach {
                    if (it.codes[0] == 46/*'.'*/ || it.codes[0] == 88/*'X'*/) {
                        it.codes[0] = -100
                        it.label = " "
                    }
                }
            }
        }
    }

    override fun isCharacterKey(i: Int): Boolean {
        return false
    }

    /**
     * Both switch codes and vibrate go through typeCallback with a null check, so the plain
     * variant ignores -21 and -22 and never vibrates; the method still returns true for every
     * code.
     */
    override fun onKey(target: IInputTarget, i: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        if (!KeyboardTypeUtils.onKey(target, i)) {
            when (i) {
                -21 -> {
                    typeCallback?.run {
                        switchKeyboard(2)
                    }
                }
                -22 -> {
                    typeCallback?.run {
                        switchKeyboard(4)
                    }
                }
            }
        }
        typeCallback?.run {
            vibrate()
        }
        return true
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // 这里水平方向就均分
        keyWidth = ceil(1.0f * (keyboardWidth - 2 * layoutParam.keyHorizontalGap) / 3).toInt()
        keyHeight = ceil(keyWidth * layoutParam.keyNormalWHRatio).toInt()

        // 键盘高度为四行键高加三个垂直间距
        keyboardHeight = keyHeight * 4 + layoutParam.keyVerticalGap * 3

        // The plain grid places keys purely by index: index 7 is column 7 % 3 = 1 and row 7 / 3 =
        // 2, so x = 352 + 12 = 364.
        if (!switchMode) {
            keys.indices.forEach {
                keys[it].width = keyWidth
                keys[it].height = keyHeight
                keys[it].x = it % 3 * (keyWidth + layoutParam.keyHorizontalGap)
                keys[it].y = it / 3 * (keyHeight + layoutParam.keyVerticalGap)
                LogWrapper.debug("mpaas_keyboard_ui", "after key{x:" + keys[it].x + " y:" + keys[it].y + " w:" +
                        keys[it].width +" h:" + keys[it].height + " label:" + (keys[it].label ?: "null") + "}")
            }
        } else {
            // 切换键和删除键的宽度。三者宽度相等
            val width = ceil(1.0f * (keyboardWidth - 3 * layoutParam.keyHorizontalGap - keyWidth) / 3).toInt()
            // The bottom row's switch keys and delete share the width left after one normal key
            // and three gaps: ceil((1080 - 36 - 352) / 3) = 231 with the numbers above.
            keys.indices.forEach {
                val row = getRowIndex(it)
                keys[it].y = row * (keyHeight + layoutParam.keyVerticalGap)
                keys[it].height = keyHeight
                if (row in 0..2) {
                    keys[it].width = keyWidth
                    keys[it].x = it % 3 * (keyWidth + layoutParam.keyHorizontalGap)
                } else {
                    // Bottom-row keys are placed by code, left to right as -21, -22, the
                    // normal-width key and delete; with the example numbers they start at 0, 243,
                    // 486 and 850.
                    if (keys[it].codes[0] == -21/*切换键*/) {
                        keys[it].width = width
                        keys[it].x = 0
                    } else if (keys[it].codes[0] == -22/*另一个切换键*/) {
                        keys[it].width = width
                        keys[it].x = width + layoutParam.keyHorizontalGap
                    } else if (keys[it].codes[0] != Utils.KEYCODE_DELETE) { // -5为删除键
                        // 如果不是删除键，则使用普通键宽
                        keys[it].width = keyWidth
                        keys[it].x = width * 2 + layoutParam.keyHorizontalGap * 2
                    } else {
                        // 删除键放在最右侧
                        keys[it].width = width
                        keys[it].x = width * 2 + keyWidth + layoutParam.keyHorizontalGap * 3
                    }
                }
                LogWrapper.debug("mpaas_keyboard_ui", "after key{x:" + keys[it].x + " y:" + keys[it].y + " w:" +
                        keys[it].width +" h:" + keys[it].height + " label:" + (keys[it].label ?: "null") + "}")
            }
        }
    }

    fun resetLayout() {
        loadKeysByType(0)
    }

    override val inputType: String get() {
        return "number_only"
    }
}
