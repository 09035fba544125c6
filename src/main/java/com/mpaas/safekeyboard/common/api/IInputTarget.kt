package com.mpaas.safekeyboard.common.api

/**
 * input target interface
 */
interface IInputTarget {
    /**
     * keyboard params
     */
    val params: InputTargetParams

    /**
     * add text to input target, this will be called when plain text is  input
     *
     * @param errorCode the error code
     * @param count how many characters are added
     * @param value the text to be added
     * @param inputType the input type
     */
    fun onKeyboardAdd(errorCode: Int, count: Int, value: String, inputType: Int) {}

    /**
     * Empty by default, as are the other keyboard callbacks. Only onFinishedInput has no body, so
     * every target must implement it and handle a null result.
     */
    fun onLineFeedKeyClicked() {}

    /**
     * delete multiple characters from the input target
     *
     * @param count how many characters are to be deleted
     */
    fun onKeyboardDelete(count: Int) {}

    /**
     * clear input target data
     */
    fun onKeyboardClear() {}

    /**
     * will be called when the input is finished
     *
     * @param result the input result
     */
    fun onFinishedInput(result: String?)
}
