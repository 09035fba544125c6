/*
 * Base class holding keyboard spacing and the normal key width-to-height ratio; every setter marks
 * needRecalculate, so a layout pass can tell that sizes changed.
 */
package com.mpaas.safekeyboard.common

import android.content.Context

import com.mpaas.safekeyboard.R

abstract class KeyboardLayoutParams {
    var keyVerticalGap = 0
        set(value) {
            field = value
            needRecalculate = true
        }
    var keyHorizontalGap = 0
        set(value) {
            field = value
            needRecalculate = true
        }
    var keyboardPaddingHorizontal = 0
        set(value) {
            field = value
            needRecalculate = true
        }
    var keyboardPaddingVertical = 0
        set(value) {
            field = value
            needRecalculate = true
        }
    var keyNormalWHRatio = 1.33F
        set(value) {
            field = value
            needRecalculate = true
        }
    /**
     * Starts true so the first layout computes sizes; nothing in this class clears it, so whoever
     * recalculates must reset it.
     */
    var needRecalculate: Boolean = true

    /**
     * Reads the four spacing values as pixel sizes from dimension resources and resets the ratio
     * to 1.33, all through the setters, so needRecalculate ends up true.
     */
    fun initDefault(context: Context) {
        keyboardPaddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_padding_horizontal)
        keyboardPaddingVertical = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_padding_vertical)
        keyHorizontalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_key_horizontal_gap)
        keyVerticalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_alpha_key_vertical_gap)
        keyNormalWHRatio = 1.33F
    }

}
