/*
 * Holds the keyboard instances and tracks which one is shown. The constructor builds one of two
 * sets, depending on multiMode, and picks the first currentKeyboard. switchKeyboard maps a type
 * from 0 to 4 onto an instance and passes that instance to the ChangeListener. release reshuffles
 * or resets whichever instances were built. The instances of the set that was not built stay null,
 * and calls on them use safe access.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * 安全键盘管理器
 * 负责(切换)安全键盘显示：显示大写键盘，或者数字键盘etc
 */
internal class KeyboardManager(
    context: Context, changeCallback: ChangeListener,
    multiMode: Boolean,
    keyboardMode: Int
) : KeyboardController {
    /**
     * 需要注意的是，当且仅当 multiMode 为 true 时，这里维护多种数字键盘的实例
     */
    private var letterKeyboard: LetterKeyboard? = null // 默认: 字母

    private var extraKeyboard: NumberLetterKeyboard? = null // 默认: 加强版字母键盘
    private var numericKeyboard: SpecialFullKeyboard? = null
    private var symbolKeyboard: NumberOnlyKeyboard? = null
    private var phoneKeyboard: FullKeyboard? = null

    var currentKeyboard: KeyboardType? = null
        private set

    private var changeCallback: ChangeListener? = null

    var keyboardType = 0

    private var multiMode // 是否多键盘模式
            = false
    private var context: Context? = null

    /**
     * The initialized keyboard mode. It is only taken from the constructor argument when multi keyboard mode is enabled (default value is 0)
     */
    private var keyboardMode: Int? = null

    /**
     * Single-set mode with keyboard mode 0.
     */
    constructor(context: Context, changeCallback: ChangeListener) : this(context, changeCallback, false, 0)

    init {
        this.context = context
        this.changeCallback = changeCallback
        this.multiMode = multiMode
        this.keyboardMode = 0
        if (multiMode) {
            numericKeyboard = SpecialFullKeyboard(context, this)
            symbolKeyboard = NumberOnlyKeyboard(context, this)
            phoneKeyboard = FullKeyboard(context, this)
            this.keyboardMode = keyboardMode
            // Only modes 2, 3 and 4 pick a keyboard. Any other value leaves currentKeyboard null
            // until switchKeyboard is called.
            currentKeyboard = when (keyboardMode) {
                2 -> numericKeyboard
                3 -> symbolKeyboard
                4 -> phoneKeyboard
                else -> null
            }
            this.keyboardType = 0
        } else {
            letterKeyboard = LetterKeyboard(context, this)
            extraKeyboard = NumberLetterKeyboard(context, this)
            currentKeyboard = letterKeyboard
        }
    }

    fun release() {
        letterKeyboard?.reset()
        extraKeyboard?.shuffleKeys()
        if (multiMode) {
            // keyboardType is 0 after construction and can be changed from outside. Only 0 and 2
            // cause work here; other values leave the multi-mode keyboards as they are.
            when (keyboardType) {
                0 -> symbolKeyboard?.resetLayout()
                2 -> {
                    numericKeyboard?.shuffleKeys()
                    symbolKeyboard?.resetLayout()
                    phoneKeyboard?.selectFirstPage()
                }
            }
        }
    }

    /**
     * An unknown type keeps the previous currentKeyboard, and the listener is still called with
     * it.
     */
    override fun switchKeyboard(type: Int) {
        when (type) {
            0 -> currentKeyboard = letterKeyboard
            1 -> currentKeyboard = extraKeyboard
            2 -> currentKeyboard = numericKeyboard
            3 -> currentKeyboard = symbolKeyboard
            4 -> currentKeyboard = phoneKeyboard
            else -> {}
        }
        changeCallback?.onChange(currentKeyboard!!)
    }

    interface ChangeListener {
        fun onChange(keyboard: KeyboardType)
    }

    override fun vibrate() {
        if (vibrateEnabled) {
            // Gives a fixed 100 ms pulse. On API 26 and later it uses VibrationEffect with -1, the
            // platform default amplitude; earlier versions use the duration-only call. Nothing
            // happens while vibrateEnabled is false, which is its starting value.
            val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, -1))
            } else {
                v.vibrate(100)
            }
        }
    }

    var vibrateEnabled = false
}
