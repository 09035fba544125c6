/*
 * Supplies the styling for a digits-only keyboard: initDefault fills three shared KeyUiParams
 * groups with text sizes, backgrounds, text colors and the delete icon for the chosen theme, and
 * getKeyUiParams later hands each key the group that matches its first key code. initDefault must
 * run before keys are styled, because until then the groups hold only what KeyUiParams(null) gives
 * them. Because this data class has only random in its constructor, equality and hashing compare
 * random alone and ignore the flags and key groups declared in the body.
 */
package com.mpaas.safekeyboard.common

import android.annotation.SuppressLint
import android.content.Context
import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.Utils.Companion.KEYCODE_DELETE
import com.mpaas.safekeyboard.common.Utils.Companion.KEYCODE_SPACE_INVALID
import com.mpaas.safekeyboard.common.Utils.Companion.KEYCODE_SWITCH_TO_LETTER
import com.mpaas.safekeyboard.common.Utils.Companion.KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO
import com.mpaas.safekeyboard.common.Utils.Companion.getColor
import com.mpaas.safekeyboard.common.Utils.Companion.getDrawable

//除开默认values的所有属性
data class NumberKeyboardUiParams(var random: Boolean): KeyboardLayoutParams(), IUiParams {
    var containDot = false
    var IDCard_mode = false


    /**
     * One object per group is shared by every key routed to it, so changing a field here restyles
     * all keys in that group at once.
     */
    var lowerLeftKey = KeyUiParams(null)
    var deleteKey = KeyUiParams(null)
    var commonKey = KeyUiParams(null)


    override fun getKeyUiParams(key: Keyboard.Key): KeyUiParams {
        // Only the first code of the key decides the group; for example a key whose codes start
        // with KEYCODE_DELETE gets deleteKey, while a digit key falls through to commonKey.
        return when (key.codes[0]) {
            KEYCODE_SPACE_INVALID, KEYCODE_SWITCH_TO_LETTER, KEYCODE_SWITCH_TO_SPECIAL_LETTER_PAGE_TWO -> {
                lowerLeftKey
            }
            KEYCODE_DELETE -> {
                deleteKey
            }
            else -> {
                commonKey
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        // The base setup runs first so the assignments below take precedence over any values it
        // sets for the same properties.
        initDefault(context)
        keyboardPaddingHorizontal = 0
        keyboardPaddingVertical = 0
        keyHorizontalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_only_number_gap)
        keyVerticalGap = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_only_number_gap)
        keyNormalWHRatio = 0.5f
        // All three groups read the same dimension, so digit, lower-left and delete labels render
        // at one size.
        commonKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)
        lowerLeftKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)
        deleteKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_only_number_textsize)

        // Only "black" and "white" are handled; any other theme string leaves backgrounds, text
        // colors and the delete icon as they were. enablePressEffect only chooses between the
        // pressed-state drawables and their no_press counterparts.
        when (theme) {
            "black" -> {
                commonKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_only_number else R.drawable.bg_dark_theme_only_number_no_press)
                commonKey.textColor = getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                lowerLeftKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_only_number else R.drawable.bg_dark_theme_special_key_only_number_no_press)
                lowerLeftKey.textColor = getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                deleteKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_only_number else R.drawable.bg_dark_theme_special_key_only_number_no_press)
                deleteKey.textColor = getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // Only the delete key receives an icon; the lower-left key uses the same
                // background resource as the delete key but gets no icon here.
                deleteKey.icon = getDrawable(context, if (enablePressEffect) R.drawable.ic_white_delete else R.drawable.ic_white_delete_no_press)
            }
            "white" -> {
                commonKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_only_number else R.drawable.bg_white_theme_only_number_no_press)
                commonKey.textColor = getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)
                lowerLeftKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_special_key_only_number else R.drawable.bg_white_theme_special_key_only_number_no_press)
                lowerLeftKey.textColor = getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)
                deleteKey.bg = getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_special_key_only_number else R.drawable.bg_white_theme_special_key_only_number_no_press)
                deleteKey.textColor = getColor(context, R.color.mpaas_keyboard_white_theme_key_color_only_number)
                deleteKey.icon = getDrawable(context, if (enablePressEffect) R.drawable.ic_black_delete else  R.drawable.ic_black_delete_no_press)
            }
        }
    }

}
