/*
 * Holds display settings for the keyboard title bar: icons and their sizes, title and done texts,
 * text sizes, colors, a height and a done callback. Construction reads both strings and both pixel
 * text sizes from resources, then picks the text colors by theme. The other properties stay null,
 * zero or false until a caller sets them.
 */
package com.mpaas.safekeyboard.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.Utils

/**
 * As a data class, its generated equals, hashCode and copy use only context and theme, so copy()
 * does not carry over the values set in the body.
 */
data class TitleBarUiParams(
    var context: Context,
    var theme: String
){
    var switchMode: Boolean = false

    var height: Int? = null

    var previewIconOn: Drawable? = null
    var previewIconOff: Drawable? = null
    var inputIconN: Drawable? = null
    var inputIconF: Drawable? = null
    var titleBarIcon: Drawable? = null

    var previewWidth = 0
    var previewHeight = 0
    var inputWidth = 0
    var inputHeight = 0
    var iconWidth = 0
    var iconHeight = 0

    var title: String = "" //title text
    var done: String = ""
    var titleTextSize = 0 //title text size
    var doneTextSize = 0

    var titleTextColor: Int = 0 //title text color
    var doneTextColor: Int = 0

    var doneCallback: onDoneClickCallback? = null

    init {
        title = context.resources.getString(R.string.mpaas_keyboard_titlebar_title)
        done = context.resources.getString(R.string.mpaas_keyboard_titlebar_done)
        titleTextSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_title_textsize)
        doneTextSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_done_textsize)
        // A theme other than "black" or "white" leaves both colors at 0, which as an ARGB int is
        // fully transparent.
        when(theme){
            "black" ->{
                titleTextColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_titlebar_title)
                doneTextColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_titlebar_done)
            }
            "white" ->{
                titleTextColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_titlebar_title)
                doneTextColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_titlebar_done)
            }
        }
    }

    interface onDoneClickCallback {
        fun onClick()
    }

    override fun toString(): String {
        return "TitleBarUiParams(context=$context, theme=$theme)"
    }

}
