/*
 * Gathers the keyboard's display settings: one styling object per keyboard kind, a title bar
 * object and shared flags, all themed from theme and enablePressEffect while the object is
 * constructed. As a data class, equality compares only the four constructor values.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.view.TitleBarUiParams

data class UiParams(
        var context: Context,
        private val theme: String,
        private val enablePressEffect: Boolean,
        var inputType: String) {
//        所有的键盘类型
    val numberKeyboardUiParams = NumberKeyboardUiParams(false)
    val letterNumberKeyboardUiParams = LetterNumberKeyboardUiParams(false)
    val fullKeyboardUiParams = FullKeyboardUiParams(false)

    val titleBarUiParams = TitleBarUiParams(context, theme)

    //安全键盘上展示被点击最后按键的时间ms
    var lastKeyFlashTime: Long = 3000
    //   是否闪动被点击最后的按键
    var flashShowLastKey = false

    //    键盘背景色
    var keyboardBg: Int = 0

    //是否在安全键盘上展示
    var enablePreview = false

//    触发键盘的控件是否能被遮挡
    var callbackOnlyWhenObscured = false

    /**
     * Runs after the property initializers above, so the three keyboard objects exist when
     * initDefault styles them; keyboardBg stays 0 for any theme other than "black" or "white".
     */
    init {
        initDefault()
        when(theme) {
            "black" -> {
                keyboardBg = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_keyboard_bg)
            }
            "white" -> {
                keyboardBg = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_keyboard_bg)
            }
        }
    }


    private fun initDefault() {
        numberKeyboardUiParams.initDefault(context, theme, enablePressEffect)
        letterNumberKeyboardUiParams.initDefault(context, theme, enablePressEffect)
        fullKeyboardUiParams.initDefault(context, theme, enablePressEffect)
    }

}
