/*
 * Makes an EditText act as the input target for a custom secure keyboard. At inflation it reads
 * android:maxLength and its own styleable attributes into UiParams and EncryptParams, wraps them
 * in InputTargetParams, and turns off the system soft keyboard on focus. Keyboard events arrive
 * through onKeyboardAdd, onKeyboardDelete and onKeyboardClear, and each one is posted to the
 * view's queue so the text is edited on the UI thread. initEncryptParam must be called after
 * construction to supply the public key and the result callback that onFinishedInput forwards to.
 * Paste from the context menu is refused.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.EditText
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.api.IEncryptResultCallback
import com.mpaas.safekeyboard.common.UiParams
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.InputTargetParams

open class SafeKeyboardEditText(context: Context,attrs: AttributeSet) : EditText(context,attrs), IInputTarget {

    /**
     * Assigned in init, so reading params never hits an uninitialised lateinit.
     */
    private lateinit var targetParams: InputTargetParams

    /**
     * Stays null until initEncryptParam runs, and any result that arrives before then is dropped.
     */
    var encryptCallback : IEncryptResultCallback? = null

    private lateinit var keyboardInputType : String

    override val params: InputTargetParams
        get() = targetParams


    init {
        //获取maxlength值
        val textLengthArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
        // -1 is kept when maxLength is absent from the XML.
        var maxLength: Int = -1
        if(null != textLengthArray) {
            maxLength = textLengthArray.getInt(0, -1)
        }
        textLengthArray?.recycle()
        //获取自定义属性值
        val keyboardAttrs = context.obtainStyledAttributes(attrs, R.styleable.SafeKeyboardEditText)
        var type:String? = null
        var inputType:String? = null
        if (null != keyboardAttrs) {
            type = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_encrypt_type)
            inputType = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_input_type)
        }
        // This must be set before getUiParams is called below, because getUiParams reads it to
        // pick the keyboard branch.
        keyboardInputType = inputType ?: "number_only"
        // The encrypt type defaults to none, and the public key stays null until initEncryptParam
        // sets it.
        var encryptParams = EncryptParams(type ?: "none", null)
        encryptParams.maxLength = maxLength
        // this.id already holds the XML android:id because the View constructor applied it before
        // this init block ran.
        targetParams = InputTargetParams.Builder(this.id, context)
            .uiParams(getUiParams(keyboardAttrs))
            .encryptParams(encryptParams)
            .build()
        // Recycling must come after getUiParams, since that method and its helpers still read from
        // this TypedArray.
        keyboardAttrs?.recycle()
        // With this off, focusing the field does not bring up the system keyboard, leaving input
        // to the custom one.
        setNotShowSoftInput()
    }

    /**
     * The theme defaults to black and the press effect to false. An input_type outside the three
     * handled values leaves every per-keyboard default untouched, but enable_preview is applied
     * for every type.
     */
    private fun getUiParams(keyboardAttrs :TypedArray) : UiParams{
        var theme = keyboardAttrs.getString(R.styleable.SafeKeyboardEditText_ui_theme);
        if (null == theme || theme.isNullOrEmpty()) theme = "black"
        val beep = keyboardAttrs?.getBoolean(R.styleable.SafeKeyboardEditText_enable_press_effect, false) ?: false
        val uiParams = UiParams(context, theme, beep, keyboardInputType)

        val keybg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        val keySpecialBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        // -1 marks a dimension that is absent, so the UiParams default stays.
        val keyTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize,-1)
        val keySpecialTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_special_textsize,-1)
        // The color is checked with hasValue rather than against -1, because -1 is a real color
        // (0xFFFFFFFF, opaque white).
        val textcolor = keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor,-1)
        val preViewHeight = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_preview_height,-1)

        when(keyboardInputType){
            "number_only" -> initNumUiParams(uiParams,keyboardAttrs)
            "full" -> initFullUiParams(uiParams,keyboardAttrs)
            "letter_number" -> {
                // When random is absent, the keyboard's current setting is passed as the fallback,
                // so it stays as it was.
                uiParams.letterNumberKeyboardUiParams.random = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_random,uiParams.letterNumberKeyboardUiParams.random)
                if(null != keybg){
                    uiParams.letterNumberKeyboardUiParams.commonKey.bg = keybg
                }
                if(-1 != keyTextSize){
                    uiParams.letterNumberKeyboardUiParams.commonKey.textSize = keyTextSize
                }
                // The switch key and the delete key share the special background and text size.
                if(null != keySpecialBg){
                    uiParams.letterNumberKeyboardUiParams.switchKey.bg = keySpecialBg
                    uiParams.letterNumberKeyboardUiParams.deleteKey.bg = keySpecialBg
                }
                if(-1 != keySpecialTextSize){
                    uiParams.letterNumberKeyboardUiParams.switchKey.textSize = keySpecialTextSize
                    uiParams.letterNumberKeyboardUiParams.deleteKey.textSize = keySpecialTextSize
                }
                if(keyboardAttrs.hasValue(R.styleable.SafeKeyboardEditText_key_textcolor)) {
                    uiParams.letterNumberKeyboardUiParams.commonKey.textColor = textcolor
                    uiParams.letterNumberKeyboardUiParams.switchKey.textColor = textcolor
                    uiParams.letterNumberKeyboardUiParams.deleteKey.textColor = textcolor
                }
                // Only the letter_number and full keyboards take a preview height.
                if(-1 != preViewHeight){
                    uiParams.letterNumberKeyboardUiParams.previewParams.height = preViewHeight
                }
            }
        }
        uiParams.enablePreview = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_enable_preview,uiParams.enablePreview)
        return uiParams
    }

    /**
     * Applies the shared key attributes to the full keyboard. The special background, text size
     * and color spread across its seven special keys: the page switches, the letter switch,
     * delete, space and line feed.
     */
    private fun initFullUiParams(uiParams :UiParams,keyboardAttrs :TypedArray){
        val keybg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        val keyTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize,-1)
        val keySpecialBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        val keySpecialTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_special_textsize,-1)
        val textcolor = keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor,-1)
        val preViewHeight = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_preview_height,-1)

        // The current value is the fallback, so an absent attribute keeps the default.
        uiParams.fullKeyboardUiParams.random = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_random,uiParams.fullKeyboardUiParams.random)
        if(null != keybg){
            uiParams.fullKeyboardUiParams.commonKey.bg = keybg
        }
        if(-1 != keyTextSize){
            uiParams.fullKeyboardUiParams.commonKey.textSize = keyTextSize
        }
        if(null != keySpecialBg){
            with(uiParams.fullKeyboardUiParams){
                switchToSpecialPageOne.bg = keySpecialBg
                switchToSpecialPageTwo.bg = keySpecialBg
                switchBackToSpecialPageOne.bg = keySpecialBg
                switchToLetter.bg = keySpecialBg
                deleteKey.bg = keySpecialBg
                spaceKey.bg = keySpecialBg
                lineFeedKey.bg = keySpecialBg
            }
        }
        if(-1 != keySpecialTextSize){
            with(uiParams.fullKeyboardUiParams){
                switchToSpecialPageOne.textSize = keySpecialTextSize
                switchToSpecialPageTwo.textSize = keySpecialTextSize
                switchBackToSpecialPageOne.textSize = keySpecialTextSize
                switchToLetter.textSize = keySpecialTextSize
                deleteKey.textSize = keySpecialTextSize
                spaceKey.textSize = keySpecialTextSize
                lineFeedKey.textSize = keySpecialTextSize
            }
        }

        // The color also reaches commonKey, so one attribute recolors every key.
        if(keyboardAttrs.hasValue(R.styleable.SafeKeyboardEditText_key_textcolor)) {
            with(uiParams.fullKeyboardUiParams){
                commonKey.textColor = textcolor
                switchToSpecialPageOne.textColor = textcolor
                switchToSpecialPageTwo.textColor = textcolor
                switchBackToSpecialPageOne.textColor = textcolor
                switchToLetter.textColor = textcolor
                deleteKey.textColor = textcolor
                spaceKey.textColor = textcolor
                lineFeedKey.textColor = textcolor
            }
        }
        if(-1 != preViewHeight){
            uiParams.fullKeyboardUiParams.previewParams.height = preViewHeight
        }
    }


    /**
     * Styles the number keyboard and also reads contain_dot and idcard_mode. Special styling goes
     * only to lowerLeftKey and deleteKey, and this keyboard has no preview height.
     */
    private fun initNumUiParams(uiParams :UiParams,keyboardAttrs :TypedArray){
        val keybg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_bg)
        val keyTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_textsize,-1)
        val keySpecialBg = keyboardAttrs.getDrawable(R.styleable.SafeKeyboardEditText_key_special_bg)
        val keySpecialTextSize = keyboardAttrs.getDimensionPixelSize(R.styleable.SafeKeyboardEditText_key_special_textsize,-1)
        val textcolor = keyboardAttrs.getColor(R.styleable.SafeKeyboardEditText_key_textcolor,-1)

        uiParams.numberKeyboardUiParams.random = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_random,uiParams.numberKeyboardUiParams.random)
        uiParams.numberKeyboardUiParams.containDot = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_contain_dot,uiParams.numberKeyboardUiParams.containDot)
        uiParams.numberKeyboardUiParams.IDCard_mode = keyboardAttrs.getBoolean(R.styleable.SafeKeyboardEditText_idcard_mode,uiParams.numberKeyboardUiParams.IDCard_mode)
        if(keybg != null){
            uiParams.numberKeyboardUiParams.commonKey.bg = keybg
        }
        if(-1 != keyTextSize){
            uiParams.numberKeyboardUiParams.commonKey.textSize = keyTextSize
        }
        if(keySpecialBg != null){
            with(uiParams.numberKeyboardUiParams){
                lowerLeftKey.bg = keySpecialBg
                deleteKey.bg = keySpecialBg
            }
        }
        if(-1 != keySpecialTextSize){
            with(uiParams.numberKeyboardUiParams){
                lowerLeftKey.textSize = keySpecialTextSize
                deleteKey.textSize = keySpecialTextSize
            }
        }
        if(keyboardAttrs.hasValue(R.styleable.SafeKeyboardEditText_key_textcolor)) {
            with(uiParams.numberKeyboardUiParams){
                commonKey.textColor = textcolor
                lowerLeftKey.textColor = textcolor
                deleteKey.textColor = textcolor
            }
        }
    }

    private fun setNotShowSoftInput() {
        this.setShowSoftInputOnFocus(false)
    }

    /**
     * 初始化加密参数
     * @param key 公钥
     * @param callback 输入回调
     */
    fun initEncryptParam(key: String?,callback : IEncryptResultCallback){
        // The key is written into the EncryptParams held by targetParams, which is reachable
        // through params. The callback is stored only on this path, and otherwise a
        // NullPointerException is thrown.
        if(null != targetParams.encryptParams){
            targetParams.encryptParams!!.publicKey=key
            this.encryptCallback = callback
        }else{
            throw NullPointerException()
        }
    }


    /**
     * Passes the result, or null, to encryptCallback, and does nothing if no callback was set.
     */
    override fun onFinishedInput(result: String?) {
        if (null != result) {
            encryptCallback?.onFinishedInput(result)
        } else {
            encryptCallback?.onFinishedInput(null)
        }

    }

    override fun onKeyboardAdd(errorCode: Int, count: Int, value: String, inputType: Int) {
        // The edit runs later on the UI thread, after this call has returned.
        post {
            errorCode.let {
                // Only errorCode 0 changes the text. The value always goes at the end, whatever
                // the caret position, so "12" plus "3" becomes "123".
                if (0 == it) {
                    val result = StringBuilder(this.text.toString()).append(value).toString()
                    this.setText(result)
                    // setText would otherwise leave the caret at the start, so it is moved to the
                    // end; for "123" that is index 3.
                    this.setSelection(this.text.length)
                }
            }

        }
    }

    override fun onKeyboardDelete(count: Int) {

        post {
            val text = this.text
            // Removes the last character, not the one before the caret, so "123" becomes "12".
            // Empty text is left as it is.
            if (text.isNotEmpty()) {
                val value = this.text.toString().substring(0, this.text.length - 1)
                this.setText(value)
                this.setSelection(this.text.length)
            }
        }
    }

    override fun onKeyboardClear() {
        post {
            // Empties the field on the UI thread, using the same post pattern as add and delete.
            this.setText("")

        }
    }


    override fun onLineFeedKeyClicked() {
        super.onLineFeedKeyClicked();
    }

    /**
     *  禁止粘贴
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false reports the item as not handled, so nothing is pasted. Every other menu
        // item still goes to the superclass.
        if (id == android.R.id.paste) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }


}
