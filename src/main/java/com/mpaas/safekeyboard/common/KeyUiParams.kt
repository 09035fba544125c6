/*
 * Holds one key's text, icon, background, colour, size and clickability; as a data class, equality
 * compares only text.
 */
package com.mpaas.safekeyboard.common

import android.graphics.drawable.Drawable

data class KeyUiParams(var text: String?) {
    var icon: Drawable? = null
    var bg: Drawable? = null
    var textColor: Int = 0
    var isClickable: Boolean = false
    var textSize: Int = 0
}
