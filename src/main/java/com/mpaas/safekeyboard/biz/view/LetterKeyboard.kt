/*
 * A letter-only keyboard built from keyboard_letter_only, with rows of 10, 9 and 9 keys and a
 * three-key bottom row. onKey first hands the key to the shared KeyboardTypeUtils handler. If that
 * declines it, onKey handles enter, code -2 (a switch to keyboard type 1 through the controller)
 * and shift (which flips lowerCase and rewrites every letter key). layoutKeys turns keyWidth,
 * keyHeight and the layout parameters into each key's place and size and sets keyboardHeight.
 * getNearestKeys limits touch matching to the key under the point.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.IInputTarget
import kotlin.math.ceil

/**
 * "字母键盘"，只有26个字母
 */
internal class LetterKeyboard internal constructor(
    context: Context,
    private val keyboardTypeCallback: KeyboardController
) : BaseKeyboard(context, R.xml.keyboard_letter_only), KeyboardType {

    init {
        // 行数控制
        firstRowSize = 10
        secondRowSize = 9
        thirdRowSize = 9
        fourthRowSize = 3
    }

    /**
     * 切换大小写
     */
    private fun switchCase() {
        for (key in keys) {
            // Letter codes are the ASCII ranges 97-122 and 65-90. lowerCase was flipped before
            // this call, so if it is now true the code goes up by 32 (for example 'A' 65 becomes
            // 'a' 97), and otherwise it goes down by 32. This relies on every letter being in the
            // other case before the call.
            if ((97 <= key.codes[0] && key.codes[0] <= 122) || (65 <= key.codes[0] && key.codes[0] <= 90)) {
                val label = key.label
                var name = label?.toString()
                if (lowerCase) {
                    name = name?.lowercase()
                } else {
                    name = name?.uppercase()
                }
                key.label = name
                if (lowerCase) {
                    key.codes[0] = key.codes[0] + 32
                } else {
                    key.codes[0] = key.codes[0] - 32
                }
            }
        }
    }

    override val keyboard: Keyboard get() = this
    override fun isCharacterKey(code: Int): Boolean {
        return KeyboardType.KeyboardTypeUtils.isCharacterKey(code)
    }

    override fun onKey(target: IInputTarget, code: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        if (!KeyboardType.KeyboardTypeUtils.onKey(target, code)) {
            when (code) {
                Utils.KEYCODE_ENTER -> { // 换行
                    target.onLineFeedKeyClicked()
                }
                -2 -> { // 切换键盘
                    keyboardTypeCallback.switchKeyboard(1)
                }
                Keyboard.KEYCODE_SHIFT -> {
                    lowerCase = !lowerCase
                    switchCase()
                }
            }
        }
        // Always returns true, so the key counts as handled even when no branch matched.
        return true
    }

    override val inputType: String
        get() = "full"

    override fun applyUiParams(params: UiParams) {

    }

    /**
     * Adjust column positions by dynamically calculate parent class Keyboard's @link #keys,
     * based on keyboardWidth, keyWidth and keyHeight, and compute keyboardHeight
     */
    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {

        // 第二行左右两侧的间距
        val symbolKeyPaddingLeft =
            (keyboardWidth - keyWidth * 9 - layoutParam.keyHorizontalGap * 8) * 1f / 2
        // 删除和大小写的宽度
        val spaceRemain =
            keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal - 7 * keyWidth - 8 * layoutParam.keyHorizontalGap
        // 第3行 大小写、删除 按键宽度
        val thirdKeyWidth = ceil(spaceRemain * 1f / 2).toInt()

        // 第4行 空格键宽度
        val thirdKeyTotalWidth = keyWidth * 5
        // The space key spans five keys and their four inner gaps: 5 * 96 + 4 * 12 = 528 with key
        // width 96 and gap 12. With width 1080 and padding 10, the switch and enter keys share
        // 1080 - 20 - 528 - 24 = 508, so each is 254.
        val spaceKeyWidth =
            thirdKeyTotalWidth + 4 * layoutParam.keyHorizontalGap
        // 第4行 切换、换行 按键宽度
        val tempWidth =
            keyboardWidth - 2 * layoutParam.keyboardPaddingHorizontal - spaceKeyWidth - 2 * layoutParam.keyHorizontalGap
        val forthKeyboardWidth = ceil(tempWidth * 1f / 2).toInt()

        // 计算出键盘整体高度
        val forthKeyboardHeight = keyHeight * 4
        val totalGapHeight = layoutParam.keyVerticalGap * 3
        // Four rows, three gaps, and padding above and below. With key height 135, vertical gap 15
        // and padding 20 this gives 540 + 45 + 40 = 625.
        keyboardHeight = forthKeyboardHeight + totalGapHeight + layoutParam.keyboardPaddingVertical * 2

        //一个循环完成所有属性的更改
        var position = 0
        for (key in keys) {
            val row = getRowIndex(position)
            key.width = keyWidth
            key.height = keyHeight
            // Rows are stacked at key height plus vertical gap, so with the example values row 3
            // starts at 20 + 3 * 150 = 470.
            key.y =
                layoutParam.keyboardPaddingVertical + row * key.height + layoutParam.keyVerticalGap * row
            when (row) {
                // Ten keys start at the left padding with a step of key width plus gap, which is
                // 108 in the example.
                0 -> {
                    key.x =
                        (keyWidth + layoutParam.keyHorizontalGap) * (position % 10) + layoutParam.keyboardPaddingHorizontal
                }
                // Row 1 is centred on the full width, not inside the paddings. With width 1080 and
                // key width 96 the margin is (1080 - 864 - 96) / 2 = 60, so the row runs from 60
                // to 1020.
                1 -> {
                    key.x =
                        symbolKeyPaddingLeft.toInt() + (layoutParam.keyHorizontalGap + keyWidth) * ((position - 10) % 9)
                }
                // Shift and delete share what is left after seven keys and eight gaps: 1080 - 20 -
                // 672 - 96 = 292, so each is 146. Index 0 (position 19) sits at the left padding.
                // Later indexes start after one wide key; for example, index 8 starts at 10 + 146
                // + 12 + 7 * 108 = 924 and a wide key there ends at 1070.
                2 -> {
                    key.width =
                        if (key.codes[0] == Keyboard.KEYCODE_SHIFT || key.codes[0] == Keyboard.KEYCODE_DELETE) {
                            thirdKeyWidth
                        } else {
                            keyWidth
                        }
                    val index = (position - 19) % 9
                    if (index > 0) {
                        key.x =
                            layoutParam.keyboardPaddingHorizontal + thirdKeyWidth + layoutParam.keyHorizontalGap +
                                    (keyWidth + layoutParam.keyHorizontalGap) * (index - 1)
                    } else {
                        key.x = layoutParam.keyboardPaddingHorizontal
                    }
                }
                // Bottom-row keys are placed by code, not by position: -2 on the left, space (32)
                // next, then enter. In the example, enter starts at 10 + 254 + 12 + 528 + 12 = 816
                // and ends at 1070. A key with any other code keeps its x and the key width set
                // above.
                3 -> {
                    when (key.codes[0]) {
                        -2 -> {
                            key.width = forthKeyboardWidth
                            key.x = layoutParam.keyboardPaddingHorizontal
                        }
                        32 -> {
                            key.width = spaceKeyWidth
                            key.x =
                                layoutParam.keyboardPaddingHorizontal + forthKeyboardWidth + layoutParam.keyHorizontalGap
                        }
                        Utils.KEYCODE_ENTER -> {
                            key.width = forthKeyboardWidth
                            key.x =
                                layoutParam.keyboardPaddingHorizontal + forthKeyboardWidth + layoutParam.keyHorizontalGap + spaceKeyWidth + layoutParam.keyHorizontalGap
                        }
                        else -> {
                        }
                    }
                }
            }
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "after key{x:" + key.x + " y:" + key.y + " w:" + key.width + " h:" + key.height + " label:" + (key.label ?: "null") + "}"
            )
            position++
        }
    }

    /**
     * Reshuffles codes and labels among the keys of character type 1 through loadKeysByType.
     */
    fun reset() {
        loadKeysByType(1) // 键盘按键随机分布
    }

    /**
     * Returns only the first key whose isInside accepts the point, or an empty array. A touch
     * therefore maps to the key under it and never to a neighbouring key.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        val keyArr = keys
        val keyCount = keyArr.size
        for (i in 0 until keyCount) {
            if (keyArr[i].isInside(x, y)) {
                return intArrayOf(i)
            }
        }
        return IntArray(0)
    }
}
