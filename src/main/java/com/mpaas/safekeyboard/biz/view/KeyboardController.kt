package com.mpaas.safekeyboard.biz.view

/**
 * Lets a keyboard ask its owner to switch layouts or give haptic feedback.
 */
interface KeyboardController {

    /**
     * switch keyboard interface
     * @param type keyboard type
     */
    fun switchKeyboard(type: Int)

    /**
     * vibrate
     */
    fun vibrate()

}
