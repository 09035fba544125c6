/*
 * Drives a two-page symbol keyboard of four rows holding 10, 10, 7 and 3 keys, where isPageOne
 * picks which list each row reads its codes from. shuffleKeys reorders the digits, deals a
 * shuffled symbol pool into the page lists and then calls assignKeyCodes, which rewrites every
 * key's code and label. onKey flips the page and reassigns codes. layoutKeys sets sizes, positions
 * and keyboardHeight, and sets codes and labels in the same pass. Each key's position in keys,
 * turned into a row by getRowIndex, decides which list slot it reads.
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

import kotlin.math.ceil

/**
 * 数字符号键盘
 */
class NumberLetterKeyboard(context: Context, private val keyboardTypeCallback: KeyboardController) :
    BaseKeyboard(context, R.xml.keyboard_special_letter),
    KeyboardType {

    /**
     * Digits for row 0 of page one, shuffled in place by shuffleKeys.
     */
    var page1Row0: ArrayList<Int> = arrayListOf(
        '1'.toInt(),
        '2'.toInt(),
        '3'.toInt(),
        '4'.toInt(),
        '5'.toInt(),
        '6'.toInt(),
        '7'.toInt(),
        '8'.toInt(),
        '9'.toInt(),
        '0'.toInt()
    )

    /**
     * After shuffleKeys, page2Row0, page1Row1 and page2Row1 no longer hold these initial symbols
     * but pool slots 10-19, 0-9 and 20-29.
     */
    var page2Row0: ArrayList<Int> = arrayListOf(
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

    var page1Row1: ArrayList<Int> = arrayListOf(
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

    var page2Row1: ArrayList<Int> = arrayListOf(
        '_'.toInt(),
        '\\'.toInt(),
        '|'.toInt(),
        '~'.toInt(),
        '<'.toInt(),
        '>'.toInt(),
        '€'.toInt(),
        '£'.toInt(),
        '¥'.toInt(),
        '·'.toInt()
    )

    /**
     * The negative first and last entries are control codes that shuffleKeys never touches; only
     * slots 1 to 5 are replaced, with the same five symbols as on page two.
     */
    var page1Row2: ArrayList<Int> = arrayListOf(
        -21, '.'.toInt(), ','.toInt(), '?'.toInt(), '!'.toInt(), '\''.toInt(), -5
    )

    var page2Row2: ArrayList<Int> = arrayListOf(
        -23, '.'.toInt(), ','.toInt(), '?'.toInt(), '!'.toInt(), '\''.toInt(), -5
    )

    /**
     * Read by slot: 0 for the key now holding KEYCODE_SWITCH_TO_LETTER, 1 for space (32), 2 for
     * the key holding KEYCODE_ENTER.
     */
    var page1Row3: ArrayList<Int> = arrayListOf(
        -22, ' '.toInt(), -101
    )

    /**
     * Same list object, not a copy, so row 3 is identical on both pages.
     */
    var page2Row3: ArrayList<Int> = page1Row3

    init {
        // 10 + 10 + 7 + 3 = 30 keys; the fixed offsets 10 and 20 and the moduli 10 and 7 in
        // assignKeyCodes and layoutKeys are written for these values.
        firstRowSize = 10
        secondRowSize = 10
        thirdRowSize = 7
        fourthRowSize = 3
    }

    /**
     * Holds the 30 symbols of page1Row1, page2Row0 and page2Row1 plus the five row-2 marks, so
     * after a shuffle no symbol appears twice on one page.
     */
    private val shufflePool =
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

    // 为true，表示第一页，即0-9以及键盘上的符号键，反之表示第二页"[]{}#%^*+="
    private var isPageOne = true
    /**
     * The current page is kept; only the lists behind it change.
     */
    fun shuffleKeys() {
        Collections.shuffle(page1Row0)
        Collections.shuffle(shufflePool)

        val end0 = firstRowSize
        // end1 = 10 + 10 * 2 = 30; the branches use firstRowSize and secondRowSize
        // interchangeably, which holds only while both are 10.
        val end1 = end0 + secondRowSize * 2

        for (index in 0 until end1) {
            if (index < secondRowSize) {
                page1Row1[index] = shufflePool[index]
            } else if (index < end0 + secondRowSize) {
                val realIndex = index - secondRowSize
                page2Row0[realIndex] = shufflePool[index]
            } else if (index < end1) {
                val realIndex = index - secondRowSize - firstRowSize
                page2Row1[realIndex] = shufflePool[index]
            }
        }
        for (index in 1..5) {
            // Index 1 takes pool[34] and index 5 takes pool[30], the five entries the loop above
            // left unused.
            page1Row2[index] = shufflePool[shufflePool.size - index]
            page2Row2[index] = shufflePool[shufflePool.size - index]
        }
        assignKeyCodes()
    }

    /**
     * 给key键绑定按键值
     */
    private fun assignKeyCodes() {
        // Rows 0 to 2 map key position to list slot; row 3 instead matches the code each key
        // already holds, so a key holding none of the three expected values keeps its code.
        for ((index, key) in keys.withIndex()) {
            when (getRowIndex(index)) {
                0 -> {
                    val realIndex = (index + 0) % 10
                    key.codes[0] = (if (isPageOne) page1Row0 else page2Row0)[realIndex]
                }
                1 -> {
                    val realIndex = (index - 10) % 10
                    key.codes[0] = (if (isPageOne) page1Row1 else page2Row1)[realIndex]
                }
                2 -> {
                    // Keys 20 to 26 map to slots 0 to 6, e.g. key 23 reads slot 3.
                    val realIndex = (index - 20) % 7
                    key.codes[0] = (if (isPageOne) page1Row2 else page2Row2)[realIndex]
                }
                3 -> {
                    if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_LETTER) {
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[0]
                    } else if (key.codes[0] == 32) {
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[1]
                    } else if (key.codes[0] == Utils.KEYCODE_ENTER) {
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[2]
                    }
                }
            }

            // 设置label
            if (key.codes[0] > 0) {
                // Positive codes show their own character; the three switch codes get text labels,
                // and any other non-positive code keeps the label the key already had.
                key.label = key.codes[0].toChar().toString()
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO) {
                key.label = "#+="
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_LETTER) {
                key.label = "ABC"
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE) {
                key.label = "123"
            }
        }
    }

    override fun applyUiParams(params: UiParams) {
    }

    /**
     * KeyboardTypeUtils.onKey gets each code first; only codes it does not consume reach the cases
     * below, and every path returns true.
     */
    override fun onKey(target: IInputTarget, code: Int): Boolean {
        LogWrapper.debug("mpaas_keyboard_ui", "NumberLetterKeyboard onKey")
        if (!KeyboardTypeUtils.onKey(target, code)) {
            when (code) {
                // 切换第一页
                Utils.KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE -> {
                    isPageOne = true
                    // A page switch changes only codes and labels; widths and positions stay as
                    // the last layoutKeys left them.
                    assignKeyCodes()
                }
                // 切换第二页
                Utils.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO -> {
                    isPageOne = false
                    assignKeyCodes()
                }
                // 切换字母键盘
                Utils.KEYCODE_SWITCH_TO_LETTER -> {
                    keyboardTypeCallback.switchKeyboard(0)
                    return true
                }
                // 插入换行字符
                Utils.KEYCODE_ENTER -> target.onLineFeedKeyClicked()
            }
        }
        return true
    }

    /**
     * Row 2 splits the width left after padding and eight gaps into seven keys, rounded up: width
     * 1080, padding 10 and gap 10 give ceil(980 / 7) = 140. Row 3's two side keys share what
     * remains after the five-key-wide space bar and two gaps: with keyWidth 98, (1080 - 20 - 530 -
     * 20) / 2 = 255.
     */
    override fun layoutKeys(layoutParam: KeyboardLayoutParams) {
        // 第三行按键宽度
        val row2SmallKeyWidth =
            ceil(
                ((keyboardWidth.toFloat() - layoutParam.keyboardPaddingHorizontal * 2 - layoutParam.keyHorizontalGap * (7 + 1)) / 7f).toDouble()
            )
                .toInt()

        // 第四行两侧按键的宽度
        val row3LargeSideKeyWidth =
            ceil(
                ((keyboardWidth - layoutParam.keyboardPaddingHorizontal * 2 - (keyWidth * 5 + layoutParam.keyHorizontalGap * 4) - layoutParam.keyHorizontalGap * 2).toFloat() / 2f).toDouble()
            ).toInt()

        val keyboardTotalHeight =
            keyHeight * 4 + layoutParam.keyVerticalGap * 3
        keyboardHeight =
            layoutParam.keyboardPaddingVertical * 2 + keyboardTotalHeight
        for ((index, key) in keys.withIndex()) {
            val rowIndex = getRowIndex(index)
            key.width = keyWidth
            key.height = keyHeight
            // Rows stack below the top padding: with height 150, gap 10 and padding 10, row 2
            // starts at 10 + 300 + 20 = 330.
            key.y = layoutParam.keyboardPaddingVertical + rowIndex * key.height + rowIndex * layoutParam.keyVerticalGap
            when (rowIndex) {
                0 -> {
                    key.x = layoutParam.keyboardPaddingHorizontal + index % 10 * (keyWidth + layoutParam.keyHorizontalGap)
                    val realIndex = (index + 0) % 10
                    key.codes[0] = (if (isPageOne) page1Row0 else page2Row0)[realIndex]
                }
                1 -> {
                    val realIndex = (index - 10) % 10
                    key.x = layoutParam.keyboardPaddingHorizontal + index % 10 * (keyWidth + layoutParam.keyHorizontalGap)
                    key.codes[0] = (if (isPageOne) page1Row1 else page2Row1)[realIndex]
                }
                2 -> {
                    val realIndex = (index - 20) % 7
                    // The code is set before placement because the row-2 x below depends on which
                    // code the key holds.
                    key.codes[0] = (if (isPageOne) page1Row2 else page2Row2)[realIndex]
                    key.width = row2SmallKeyWidth
                    // With the figures above, the page-switch key spans 10 to 150, slot 1 starts
                    // at 140 + 10 + 20 = 170, slot 5 at 770 and the KEYCODE_DELETE key at 1080 -
                    // 10 - 140 = 930, leaving a double gap beside each edge key.
                    when (key.codes[0]) {
                        // #+=/123
                        Utils.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO, Utils.KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE -> key.x = layoutParam.keyboardPaddingHorizontal
                        // 删除
                        Utils.KEYCODE_DELETE -> key.x =
                            keyboardWidth - layoutParam.keyboardPaddingHorizontal - row2SmallKeyWidth
                        else -> key.x =
                            row2SmallKeyWidth + layoutParam.keyboardPaddingHorizontal + layoutParam.keyHorizontalGap * 2 + (realIndex - 1) * (row2SmallKeyWidth + layoutParam.keyHorizontalGap)
                    }
                }
                // Keys are matched by their current code as in assignKeyCodes; in the example the
                // letter switch covers 10 to 265, space 275 to 805 and enter 815 to 1070, ending
                // at the right padding.
                3 -> {
                    // ABC
                    if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_LETTER) {
                        key.width = row3LargeSideKeyWidth
                        key.x = layoutParam.keyboardPaddingHorizontal
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[0]
                    } else if (key.codes[0] == 32) {
                        key.width = keyWidth * 5 + layoutParam.keyHorizontalGap * 4
                        key.x = row3LargeSideKeyWidth + layoutParam.keyboardPaddingHorizontal + layoutParam.keyHorizontalGap
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[1]
                    } else if (key.codes[0] == Utils.KEYCODE_ENTER) {
                        key.width = row3LargeSideKeyWidth
                        key.x =
                            row3LargeSideKeyWidth + layoutParam.keyboardPaddingHorizontal + layoutParam.keyHorizontalGap + keyWidth * 5 + layoutParam.keyHorizontalGap * 4 + layoutParam.keyHorizontalGap
                        key.codes[0] = (if (isPageOne) page1Row3 else page2Row3)[2]
                    }
                }
            }

            // 设置label
            if (key.codes[0] > 0) {
                key.label = key.codes[0].toChar().toString()
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO) {
                key.label = "#+="
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_TO_LETTER) {
                key.label = "ABC"
            } else if (key.codes[0] == Utils.KEYCODE_SWITCH_BACK_TO_SPECIAL_LETTER_PAGE_ONE) {
                key.label = "123"
            }
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "key{x:${key.x} y:${key.y} w:${key.width} h:${key.height} label:${key.label ?: "null"}}"
            )
        }
    }

    override fun isCharacterKey(code: Int): Boolean {
        return KeyboardTypeUtils.isCharacterKey(code)
    }

    /**
     * Returns only the first key whose bounds contain the point, or an empty array, so a touch in
     * a gap between keys selects nothing.
     */
    override fun getNearestKeys(x: Int, y: Int): IntArray {
        val keys = keys
        val count = keys.size
        for (i in 0 until count) {
            val key = keys[i]
            if (key.isInside(x, y)) {
                return intArrayOf(i)
            }
        }
        return intArrayOf()
    }

    override val keyboard: Keyboard get() {
        return this
    }

    override val inputType: String get() {
        return "full"
    }
}
