package com.mpaas.safekeyboard.api

/**
 * Told the new visibility (View.VISIBLE, View.GONE, ...) each time the keyboard panel shows or
 * hides.
 */
interface ISafeKeyboardVisibilityCallback {
    fun onKeyboardVisibilityChanged(visibility: Int)
}
