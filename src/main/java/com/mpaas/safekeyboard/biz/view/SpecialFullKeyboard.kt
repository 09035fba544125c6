/*
 * Runs a single-page symbol keyboard of four rows of ten keys laid out on one grid. shuffleKeys
 * shuffles a 35-symbol pool, deals it into the row code lists and calls assignKeyCodes, which
 * copies those lists into the keys and relabels them. layoutKeys only sizes and positions keys, so
 * codes and labels come from the layout resource until shuffleKeys first runs. onKey hands
 * keyboard switches to the controller and asks it to vibrate on every key.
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

import java.util.Collections

/**
 * 特殊字符键盘
 */
class SpecialFullKeyboard(context: Context, private val keyboardTypeCallback: KeyboardController) :
    BaseKeyboard(context, R.xml.keyboard_special_full), KeyboardType {

    /**
     * Pool slots 0-28 fill rows 0 to 2 and slots 29-34 fill row 3, so after a shuffle each of the
     * 35 symbols appears exactly once.
     */
    private val symbolPool =
        arrayListOf(
            '['.toInt(),
            ']'.toInt(),
            '{'.toInt(),
            '}'.toInt(),
            '#'.toInt(),
            '%'.toInt(),
            '^'.toInt(),
            '*'.toInt(),
            '+'.toInt(),
            '='.toInt(),
            '-'.toInt(),
            '/'.toInt(),
            ':'.toInt(),
            ';'.toInt(),
            '('.toInt(),
            ')'.toInt(),
            '$'.toInt(),
            '&'.toInt(),
            '@'.toInt(),
            '\"'.toInt(),
            '_'.toInt(),
            '\\'.toInt(),
            '|'.toInt(),
            '~'.toInt(),
            '<'.toInt(),
            '>'.toInt(),
            '€'.toInt(),
            '£'.toInt(),
            '¥'.toInt(),
            '·'.toInt(),
            '.'.toInt(),
            ','.toInt(),
            '?'.toInt(),
            '!'.toInt(),
            '\''.toInt()
        )

    /**
     * Initial rows before any shuffle; shuffleKeys overwrites row0Codes with pool slots 0-9 and
     * row1Codes with slots 10-19.
     */
    var row0Codes: ArrayList<Int> = arrayListOf(
        '['.toInt(),
        ']'.toInt(),
        '{'.toInt(),
        '}'.toInt(),
        '#'.toInt(),
        '%'.toInt(),
        '^'.toInt(),
        '*'.toInt(),
        '+'.toInt(),
        '='.toInt()
    )
    var row1Codes: ArrayList<Int> = arrayListOf(
        '-'.toInt(),
        '/'.toInt(),
        ':'.toInt(),
        ';'.toInt(),
        '('.toInt(),
        ')'.toInt(),
        '$'.toInt(),
        '&'.toInt(),
        '@'.toInt(),
        '\"'.toInt()
    )
    /**
     * Only slots 0 to 8 are shuffled (pool slots 20-28); the final -5 always stays.
     */
    var row2Codes: ArrayList<Int> = arrayListOf(
        '_'.toInt(),
        '\\'.toInt(),
        '|'.toInt(),
        '~'.toInt(),
        '<'.toInt(),
        '>'.toInt(),
        '€'.toInt(),
        '£'.toInt(),
        '¥'.toInt(),
        -5
    )
    /**
     * Slots 0, 1, 8 and 9 (-22, -23, space, -101) never change; slots 2 to 7 take pool slots 34
     * down to 29.
     */
    var row3Codes: ArrayList<Int> = arrayListOf(
        -22, -23, '·'.toInt(), '.'.toInt(), ','.toInt(), '?'.toInt(), '!'.toInt(), '\''.toInt(), ' '.toInt(), -101
    )

    init {
        // Four rows of ten, 40 keys in all.
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 10
        fourthRowSize = 10
    }

    fun shuffleKeys() {
        Collections.shuffle(symbolPool)

        val end0 = firstRowSize
        val end1 = end0 + secondRowSize
        // end2 = 10 + 10 + 10 - 1 = 29, so the loop stops one short of row 2's last slot.
        val end2 = end1 + thirdRowSize - 1

        for (index in 0 until end2) {
            if (index < 10) {
                row0Codes[index] = symbolPool[index]
            } else if (index < end1) {
                val realIndex = index - secondRowSize
                row1Codes[realIndex] = symbolPool[index]
            } else if (index < end1 + secondRowSize - 1) {
                val realIndex = index - secondRowSize - firstRowSize
                row2Codes[realIndex] = symbolPool[index]
            }
        }

        // 第四行键2～键7取符号池末尾的值
        for (index in 2..7) {
            // Index 2 reads pool[35 - 2 + 1] = pool[34] and index 7 reads pool[29].
            row3Codes[index] = symbolPool[symbolPool.size - index + 1]
        }
        assignKeyCodes()
    }

    /**
     * 给key键绑定按键值
     */
    private fun assignKeyCodes() {
        for ((index, key) in keys.withIndex()) {
            when (getRowIndex(index)) {
                0 -> {
                    val realIndex = (index + 0) % 10
                    key.codes[0] = row0Codes[realIndex]
                }
                1 -> {
                    val realIndex = (index - 10) % 10
                    key.codes[0] = row1Codes[realIndex]
                }
                2 -> {
                    val realIndex = (index - 20) % 10
                    key.codes[0] = row2Codes[realIndex]
                }
                3 -> {
                    // Subtracting 20 instead of 30 still works because of the modulo: key 34 gives
                    // (34 - 20) % 10 = 4.
                    val realIndex = (index - 20) % 10
                    key.codes[0] = row3Codes[realIndex]
                }
            }

            // 设置label
            if (key.codes[0] > 0) {
                // Space (32) is positive and gets a one-space label; other negative codes such as
                // -101 and -5 keep their existing labels.
                key.label = key.codes[0].toChar().toString()
            } else if (key.codes[0] == -22) {
                key.label = "ABC"
            } else if (key.codes[0] == -23) {
                key.label = "123"
            }
        }
    }

    override fun applyUiParams(params: UiParams) {
    }

    override fun onKey(target: IInputTarget, code: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "specialFullKeyboard onKey")
        // Codes KeyboardTypeUtils.onKey does not consume reach the cases below; vibrate then runs
        // for every code, and the result is always true.
        if (!KeyboardTypeUtils.onKey(target, code)) {
            when (code) {
                -23 -> keyboardTypeCallback.switchKeyboard(3)
                // 切换字母键盘
                -22 -> keyboardTypeCallback.switchKeyboard(4)
                // 输入换行
                Utils.KEYCODE_ENTER -> target.onLineFeedKeyClicked()
            }
        }
        keyboardTypeCallback.vibrate()
        return true
    }

    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        val keyboardTotalHeight = keyHeight * 4 + layoutParam.keyVerticalGap * 3
        keyboardHeight =
            layoutParam.keyboardPaddingVertical * 2 + keyboardTotalHeight
        for ((index, key) in keys.withIndex()) {
            val rowIndex = getRowIndex(index)

            key.width = keyWidth
            key.height = keyHeight
            key.y = layoutParam.keyboardPaddingVertical + rowIndex * key.height + rowIndex * layoutParam.keyVerticalGap
            when (rowIndex) {
                0, 1, 2, 3 -> {
                    // All rows share one column formula, so key 23 sits at padding + 3 * (keyWidth
                    // + gap); codes and labels are not touched here.
                    key.x = layoutParam.keyboardPaddingHorizontal + index % 10 * (keyWidth + layoutParam.keyHorizontalGap)
                }
            }
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "after key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}"
            )
        }
    }

    override fun isCharacterKey(code: Int): Boolean {
        return KeyboardTypeUtils.isCharacterKey(code)
    }

    override val keyboard: Keyboard get() {
        return this
    }

    override val inputType: String get() {
        return "full"
    }
}
