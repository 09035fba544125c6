/*
 * Defines the contract each keyboard type implements, with shared helpers in KeyboardTypeUtils.
 * Implementations call onKey here first. Character keys and delete are sent to the
 * OperationDispatcher singleton as an OperationInfo, and a false result tells the caller to handle
 * the key itself.
 */
package com.mpaas.safekeyboard.biz.view

import android.inputmethodservice.Keyboard
import com.mpaas.safekeyboard.biz.encryption.OperationDispatcher
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.OperationInfo

interface KeyboardType {
    val keyboard: Keyboard
    fun isCharacterKey(code: Int): Boolean
    fun onKey(target: IInputTarget, code: Int): Boolean
    val inputType: String
    fun applyUiParams(params: UiParams)

    /**
     * 静态方法
     */
    object KeyboardTypeUtils {
        /* 判断是否属于通用字符按键 */
        fun isCharacterKey(code: Int): Boolean {
            return Utils.getInputCharacterType(code, false) >= 0
        }

        fun onKey(target: IInputTarget, code: Int): Boolean {
            LogWrapper.debug("mpaas_keyboard_ui", "NumberKeyboard onKey")
            val option = target.params
            // alpha is true only for the "full" input type when the full keyboard's space key is
            // clickable. It changes how getInputCharacterType classifies the code, while
            // isCharacterKey always passes false.
            val alpha: Boolean =
                if (option.uiParams.inputType == "full") {
                    option.uiParams.fullKeyboardUiParams.spaceKey.isClickable
                } else false
            val type = Utils.getInputCharacterType(code, alpha)
            if (type >= 0) { // 触发OperationDispatcher
                OperationDispatcher.getInstance().dispatch(OperationInfo(target, code))
                return true
            }
            when (code) { // KEYCODE_DELETE 同样交给OperationDispatcher
                Keyboard.KEYCODE_DELETE -> {
                    OperationDispatcher.getInstance().dispatch(OperationInfo(target, code))
                    return true
                }
            }
            return false
        }
    }
}
