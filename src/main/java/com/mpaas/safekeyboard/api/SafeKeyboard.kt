/*
 * Binds secure-keyboard input fields to one SafeKeyboardView and forwards clear and encrypt
 * requests to the shared OperationDispatcher. Both constructors first run the licence check; if it
 * fails, no views are stored, so focus tracking, binding and target switching do nothing. A field
 * registered through monitorFocus(id, input) becomes the keyboard's target when clicked, and also
 * when focused if a root view was given. Focus moving to any unregistered view hides the keyboard.
 * clear and triggerGetEncryptOperation skip the licence check and queue operations for the
 * encryption handler.
 */
package com.mpaas.safekeyboard.api

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.mpaas.safekeyboard.biz.encryption.OperationDispatcher
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.OperationInfo
import com.mpaas.safekeyboard.view.SafeKeyboardEditText
import com.mpaas.safekeyboard.view.SafeKeyboardView
import app.util.AppUtils2

class SafeKeyboard {

    private var rootView: View? = null

    private var keyboardView: SafeKeyboardView? = null

    private var hasValidLicence = false

    /**
     * 构造函数
     */
    constructor(rootView: View, keyboardView: SafeKeyboardView) {
        // A result of 0 from the licence check counts as valid; on any other value the constructor
        // returns before storing views, so rootView and keyboardView stay null.
        hasValidLicence = AppUtils2.checkLicence(rootView.context, 0, Constant.VERSION) == 0
        if (!hasValidLicence) {
            return
        }
        this.rootView = rootView
        this.keyboardView = keyboardView
        // The global focus listener is installed only from this constructor, and it needs
        // rootView, which is set just above.
        monitorFocus()
        LogWrapper.init(rootView.context)
    }

    /**
     * 构造函数
     */
    constructor(context: Context, keyboardView: SafeKeyboardView) {
        hasValidLicence = AppUtils2.checkLicence(context, 0, Constant.VERSION) == 0
        if (!hasValidLicence) {
            return
        }
        // No root view is kept, so the focus listener is never installed; targets change only
        // through clicks on bound fields or direct changeInputTarget calls.
        this.keyboardView = keyboardView
        LogWrapper.init(context)
    }

    /**
     * 需要提前检测视图焦点变化，在Eittext获取到焦点时，切换键盘的目标输入框
     */
    private fun monitorFocus() {
        if (!hasValidLicence) {
            return
        }
        val viewTreeObserver = rootView?.viewTreeObserver
        viewTreeObserver?.addOnGlobalFocusChangeListener(object: ViewTreeObserver.OnGlobalFocusChangeListener {
            override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
                if (newFocus == null) {
                    return
                }
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "monitorEditFocusState focus changed oldFocusView:${oldFocus} newFocusView:${newFocus}"
                )
                // The lookup uses the focused view's own id, so each field must be registered
                // under that id; the cast assumes the view that gained focus is the registered
                // one.
                if (iKeyboards != null && iKeyboards!!.containsKey(newFocus.id)) {
                    changeInputTarget(newFocus as IInputTarget)
                } else {
                    keyboardView?.visibility = View.GONE
                }
            }
        })
    }

    private var iKeyboards : HashMap<Int, IInputTarget>? = null

    /**
     * 在输入框绑定键盘，并且在键盘中监听输入框的点击事件
     */
    fun monitorFocus(id: Int, input: SafeKeyboardEditText) {
        if (!hasValidLicence) {
            return
        }
        if (iKeyboards == null) {
            iKeyboards = HashMap()
        }
        // The map is created on the first bind, and binding an id again overwrites that id's
        // mapping.
        iKeyboards?.set(id, input)
        input.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changeInputTarget(input)
            }
        })
    }

    /**
     * 选择当前输入框
     */
    fun changeInputTarget(target: IInputTarget) {
        keyboardView?.changeInputTarget(target)
    }

    /**
     * 清空当前输入框内容，同时通过输入操作分发器，将输入操作分发给对应的Handler
     */
    fun clear(target: IInputTarget) {
        // -3: 清空
        val operation = OperationInfo(target, -3)
        OperationDispatcher.getInstance().dispatch(operation)
    }

    /**
     * 触发加密操作
     */
    fun triggerGetEncryptOperation(target: IInputTarget) {
        // -4: 加密
        val operation = OperationInfo(target, -4)
        OperationDispatcher.getInstance().dispatch(operation)
        // encryptParams must be non-null here, and this is read only after the operation has been
        // queued.
        val params = target.params.encryptParams!!
        SafekeyboardLogger.writeSuccessLog("encryptTriggerFinished", params.encryptType)
    }

}
