/*
 * Holds an EditText with a start-to-end range, a placeholder string, a length and an id, all as
 * read-only properties.
 */
package com.mpaas.safekeyboard.common.api

import android.widget.EditText

data class FlashShowInfo(
    val editText: EditText,
    val start: Int,
    val end: Int,
    val placeHolder: String,
    val length: Int,
    val id: Int,
) {
    override fun toString(): String {
        return "FlashShowInfo(editText=$editText, start=$start, end=$end, placeHolder=$placeHolder, length=$length, id=$id)"
    }
}
