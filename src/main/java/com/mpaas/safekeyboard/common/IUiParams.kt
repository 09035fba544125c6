/*
 * Lets a renderer query each key's icon, text size, colour and background through one
 * getKeyUiParams lookup. Implementations need only that method, while the label and the
 * upper-state styling default to null.
 */
package com.mpaas.safekeyboard.common

import android.inputmethodservice.Keyboard

internal interface IUiParams {
    fun getKeyIcon(key: Keyboard.Key) = getKeyUiParams(key).icon

    fun getKeyTextSize(key: Keyboard.Key) = getKeyUiParams(key).textSize

    fun getKeyTextColor(key: Keyboard.Key) = getKeyUiParams(key).textColor

    fun getBg(key: Keyboard.Key) = getKeyUiParams(key).bg

    fun getKeyLabel(key: Keyboard.Key) : String? = null

    fun getKeyUiParams(key: Keyboard.Key) : KeyUiParams

    fun getUpperStateBg() = getSwitchUpperStateUiParams()?.bg

    fun getUpperStateIcon() = getSwitchUpperStateUiParams()?.icon

    fun getSwitchUpperStateUiParams() : KeyUiParams? = null
}
