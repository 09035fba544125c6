/*
 * Holds the look of the key-press preview popup; as a data class, equality compares only tmp.
 */
package com.mpaas.safekeyboard.common

import android.graphics.drawable.Drawable

data class KeyPreviewParams(
        var tmp: String?) {
    var height = 0
    var bg: Drawable? = null
    var textColor: Int = 0
    var paddingHorizontal: Int = 0
    var textSize: Int = 0
}
