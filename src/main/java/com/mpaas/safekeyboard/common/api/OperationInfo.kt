/*
 * Pairs an input target with a key code; enableSpace returns the space key's clickable flag only
 * when the input type is "full", and false otherwise.
 */
package com.mpaas.safekeyboard.common.api

data class OperationInfo(var target: IInputTarget, var primaryCode: Int) {
    fun enableSpace(): Boolean {
        val uiParams = target.params.uiParams
        if (uiParams.inputType == "full"){
            return uiParams.fullKeyboardUiParams.spaceKey.isClickable

        }
        return false
    }

    override fun toString(): String {
        return "OperationInfo(target=$target, primaryCode=$primaryCode)"
    }
}
