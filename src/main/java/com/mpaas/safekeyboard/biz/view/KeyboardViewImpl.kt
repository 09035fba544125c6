/*
 * Draws a secure keyboard from a bound KeyboardType and UiParams, so bindKeyboard has to run
 * before measuring or drawing, since both read uiParams and the keyboard's inputType. The
 * inputType string (full, letter_number, number_only) picks which per-keyboard parameter set
 * supplies backgrounds, text colours and sizes, icons and labels. onMeasure and onDraw both have
 * BaseKeyboard recompute key positions, and onDraw then paints each key's background, label and
 * icon, shrinking icons to fit the key. The key preview popup is styled from the same parameters
 * and, when preview is enabled, handed to PopNoRecordProxy.noScreenRecord.
 */
package com.mpaas.safekeyboard.biz.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.util.AttributeSet
import android.view.View
import com.mpaas.safekeyboard.common.KeyboardLayoutParams
import com.mpaas.safekeyboard.common.KeyboardView
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.PopNoRecordProxy
import com.mpaas.safekeyboard.common.UiParams

class KeyboardViewImpl : KeyboardView {

    /**
     * The bound keyboard: its inputType string selects the parameter set in every getter below,
     * and unknown strings either fall back to number_only or yield null, depending on the getter.
     */
    var ikeyboard: KeyboardType? = null
    var uiParams: UiParams? = null
    var hideCallback: HideCallback? = null
    private var noRecordProxy: PopNoRecordProxy? = null
    private val scaleFactor: Int = 2 // 图标的缩放因子（2/1）
    fun bindKeyboard(keyboard: KeyboardType, uiParams: UiParams) {
        // Sets the superclass keyboard used by onMeasure and onDraw. uiParams is assigned before
        // updatePreviewStyle and enablePreviewNoRecord because both read it.
        this.keyboard = keyboard.keyboard
        this.ikeyboard = keyboard
        this.uiParams = uiParams
        this.ikeyboard!!.applyUiParams(this.uiParams!!)
        updatePreviewStyle()
        enablePreviewNoRecord()
    }

    fun dismissPreview() {
        mPreviewPopup?.dismiss()
    }

    constructor(context: Context, attris: AttributeSet) : super(context, attris) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        LogWrapper.debug(
            "mpaas_keyboard_ui",
            String.format("KeyboardViewImpl measureWidth:%s", measureWidth)
        )
        keyboard?.let {
            (it as BaseKeyboard).keyboardWidth = measureWidth
            // Forces a layout pass at the new width before super.onMeasure runs. An inputType
            // outside the three known names makes getLayoutParams return null, and the !! then
            // throws.
            getLayoutParams(ikeyboard!!.inputType)!!.apply {
                needRecalculate = true
                (keyboard as BaseKeyboard).calculatePosition(this)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 重写onDraw方法，用于绘制键盘按键和文本
     */
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until bindKeyboard has supplied uiParams.
        if (uiParams == null) {
            return
        }
        canvas?.drawColor(uiParams!!.keyboardBg)
        LogWrapper.debug("mpaas_keyboard_ui", "KeyboardViewImpl onDraw")
        if (ikeyboard != null) {
            // calculatePosition is called again on every draw. Any exception stops drawing the
            // remaining keys for this frame and is only printed.
            try {
                (ikeyboard as BaseKeyboard).calculatePosition(getLayoutParams(ikeyboard!!.inputType)!!)
                for (key in keyboard!!.keys) {
                    val keyboardName = ikeyboard!!.inputType
                    // Runs before drawing so that a custom full-keyboard label is the text
                    // drawKeyContent paints.
                    applyKeyLabel(keyboardName, key) // 动态键盘文本
                    LogWrapper.debug(
                        "mpaas_keyboard_ui",
                        String.format("KeyboardViewImpl keyWidth:%s keyHeight:%s", key.width, key.height)
                    )
                    drawKeyBackground(canvas!!, key)
                    drawKeyContent(canvas, key, getKeyBackground(key))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun drawKeyBackground(canvas: Canvas, key: Keyboard.Key) {
        val background: Drawable? = getBackgroundDrawable(ikeyboard!!.inputType, key)
        // Passing the key's current drawable state lets a stateful background reflect whether the
        // key is pressed.
        background?.state = key.currentDrawableState
        val left = key.x
        val top = key.y
        val right = left + key.width
        val bottom = top + key.height
        background?.setBounds(left, top, right, bottom)
        background?.draw(canvas)
    }

    /**
     * 键盘按键文本内容绘制
     */
    private fun drawKeyContent(canvas: Canvas, key: Keyboard.Key, icon: Drawable?) {
        try {
            val bounds = Rect()
            val paint = Paint()
            paint.setTextAlign(Paint.Align.CENTER)
            paint.setAntiAlias(true)
            paint.color = getKeyTextColor(ikeyboard!!.inputType, key)
            paint.textSize = getKeyTextSize(ikeyboard!!.inputType, key).toFloat()
            if (key.label != null) {
                // Keys with a positive first code centre the baseline using textSize minus
                // descent; e.g. key y=0, height 60, textSize 40, descent 10 gives 30 + 30/2 = 45.
                // Other keys use the height of the measured label bounds instead.
                if (key.codes[0] > 0) {
                    val textHeight = paint.textSize - paint.descent()
                    canvas.drawText(
                        key.label.toString(),
                        (key.x + key.width / 2).toFloat(),
                        (key.y + key.height / 2 + textHeight / 2),
                        paint
                    )
                } else {
                    paint.getTextBounds(key.label.toString(), 0, key.label.toString().length, bounds)
                    canvas.drawText(
                        key.label.toString(),
                        key.x * 1.0f + key.width * 1.0f / 2,
                        key.y * 1.0f + key.height * 1.0f / 2 + bounds.height() * 1.0f / 2,
                        paint
                    )
                }
            }

            //没有Drawable直接返回
            if (icon == null) return

            // key.icon is set only for the drawKeyIcon call, which clears it again after drawing.
            key.icon = icon

            //获取图片原宽高
            val iconHeightPx = dpToPx(context, (key.icon!!.intrinsicHeight).toFloat())
            // dpToPx divides by density, so at density 3 an intrinsic height of 96 becomes 32.
            val iconWidthPx = dpToPx(context, (key.icon!!.intrinsicWidth).toFloat())

            // 按键宽高都不小于图标宽高的scaleFactor倍时按原尺寸绘制
            if ((key.width >= scaleFactor * iconWidthPx) &&
                (key.height >= scaleFactor * iconHeightPx)
            ) {
                drawKeyIcon(canvas, key, iconWidthPx, iconHeightPx)
            } else {
                // 按图标宽高比适配按键后，再缩小为scaleFactor分之一
                if ((iconHeightPx * 1.0 / (iconWidthPx * 1.0 / key.width)).toInt() <= key.height) {
                    // Fit to the key's width: the scaled height is iconHeight * keyWidth /
                    // iconWidth, and then both sides are halved. For example, a 40x20 icon on a
                    // 60x50 key fails the 2x test (60 < 80), scales to 60x30 and is drawn at
                    // 30x15.
                    drawKeyIcon(
                        canvas,
                        key,
                        key.width / scaleFactor,
                        (iconHeightPx * 1.0 / (iconWidthPx * 1.0 / key.width)).toInt() /
                                scaleFactor
                    )
                } else {
                    // The width-fitted height would exceed the key, so the icon is fitted to the
                    // key's height instead and both sides are halved.
                    drawKeyIcon(
                        canvas,
                        key,
                        (iconWidthPx * 1.0 / (iconHeightPx * 1.0 / key.height)).toInt() /
                                scaleFactor,
                        key.height / scaleFactor
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Rounds to the nearest integer by adding 0.5 before truncating.
         */
        private fun dpToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dpValue / scale + 0.5f).toInt()
        }

        private fun drawKeyIcon(canvas: Canvas, key: Keyboard.Key, width: Int, height: Int) {
            var widthLoop = width
            var heightLoop = height
            // Centres the icon in the key: key x=10, width 60 and icon width 30 give left 25 and
            // right 55. Top and bottom are found the same way.
            widthLoop = (key.width - widthLoop) / 2 + key.x
            heightLoop = (key.height - heightLoop) / 2 + key.y
            val drawRight = (width + key.width) / 2 + key.x
            val drawBottom = (height + key.height) / 2 + key.y
            val drawableState = key.currentDrawableState
            // Keys whose first code is 0 keep the icon's own state instead of taking the key's.
            if (key.codes[0] != 0) {
                key.icon!!.state = drawableState
            }
            key.icon!!.setBounds(widthLoop, heightLoop, drawRight, drawBottom)
            key.icon!!.draw(canvas)
            key.icon = null
        }
    }

    private fun getKeyBackground(key: Keyboard.Key): Drawable? {
        if (key.codes[0] != Keyboard.KEYCODE_SHIFT) {
            return getKeyIcon(ikeyboard!!.inputType, key)
        } else if (keyboard is BaseKeyboard) {
            // For the shift key on a BaseKeyboard, lower case shows the normal icon and upper case
            // shows the upper-state icon. Other keys always use getKeyIcon.
            return if ((keyboard as BaseKeyboard).lowerCase) {
                getKeyIcon(ikeyboard!!.inputType, key)
            } else {
                getUpperStateIcon(ikeyboard!!.inputType)
            }
        }
        return getKeyIcon(ikeyboard!!.inputType, key)
    }

    /**
     * Unknown names fall back to the number-only parameters. A null background from getBg throws
     * here.
     */
    private fun getBackgroundDrawable(keyboardName: String, key: Keyboard.Key): Drawable {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getBg(key)!!
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams.getBg(key)!!
            }
            "number_only" -> {
                uiParams!!.numberKeyboardUiParams.getBg(key)!!
            }
            else -> uiParams!!.numberKeyboardUiParams.getBg(key)!!
        }
    }

    /**
     * The per-keyboard UI parameter objects serve directly as KeyboardLayoutParams. Any other name
     * gets null.
     */
    private fun getLayoutParams(keyboardName: String): KeyboardLayoutParams? {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams
            }
            "number_only" -> {
                uiParams!!.numberKeyboardUiParams
            }
            else -> null
        }
    }

    private fun getKeyTextColor(keyboardName: String, key: Keyboard.Key): Int {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getKeyTextColor(key)
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams.getKeyTextColor(key)
            }
            "number_only" -> {
                uiParams!!.numberKeyboardUiParams.getKeyTextColor(key)
            }
            else -> {
                uiParams!!.numberKeyboardUiParams.getKeyTextColor(key)
            }
        }
    }

    private fun getKeyTextSize(keyboardName: String, key: Keyboard.Key): Int {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getKeyTextSize(key)
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams.getKeyTextSize(key)
            }
            "number_only" -> {
                uiParams!!.numberKeyboardUiParams.getKeyTextSize(key)
            }
            else -> {
                uiParams!!.numberKeyboardUiParams.getKeyTextSize(key)
            }
        }
    }

    /**
     * Other names return null, so drawKeyContent draws no icon for them.
     */
    private fun getKeyIcon(keyboardName: String, key: Keyboard.Key): Drawable? {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getKeyIcon(key)
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams.getKeyIcon(key)
            }
            "number_only" -> {
                uiParams!!.numberKeyboardUiParams.getKeyIcon(key)
            }
            else -> {
                null
            }
        }
    }


    /**
     * Only full and letter_number have an upper-state icon; number_only and other names return
     * null. A null icon from either known set throws.
     */
    private fun getUpperStateIcon(keyboardName: String): Drawable? {
        return when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getUpperStateIcon()!!
            }
            "letter_number" -> {
                uiParams!!.letterNumberKeyboardUiParams.getUpperStateIcon()!!
            }
            else -> {
                null
            }
        }
    }

    private fun updatePreviewStyle() {//更新预览文本样式
        // Dispatches on the keyboard's class, not on inputType. LetterNumberKeyboard uses the
        // letter_number parameters, the full-keyboard family uses the full parameters, and any
        // other keyboard only gets a preview height of 0.
        when (ikeyboard) {
            is LetterNumberKeyboard -> {
                mPreviewText.setBackground(uiParams!!.letterNumberKeyboardUiParams
                    .previewParams.bg)
                val paddingHorizontal = uiParams!!.letterNumberKeyboardUiParams
                    .previewParams.paddingHorizontal
                mPreviewHeight = uiParams!!.letterNumberKeyboardUiParams.previewParams.height
                mPreviewText.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                mPreviewText.setTextColor(uiParams!!.letterNumberKeyboardUiParams.commonKey.textColor)
            }
            is FullKeyboard, is NumberLetterKeyboard, is LetterKeyboard, is SpecialFullKeyboard -> {

                mPreviewText.setBackground(uiParams!!.fullKeyboardUiParams
                    .previewParams.bg)
                val paddingHorizontal = uiParams!!.fullKeyboardUiParams
                    .previewParams.paddingHorizontal
                mPreviewHeight = uiParams!!.fullKeyboardUiParams.previewParams.height
                mPreviewText.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
                mPreviewText.setTextColor(uiParams!!.fullKeyboardUiParams.commonKey.textColor)
            }
            else -> {
                mPreviewHeight = 0
            }
        }
        mPreviewText.invalidate()
    }

    /**
     * 关键词在运行时在系统录屏和截屏中不显示
     */
    private fun enablePreviewNoRecord() {
        if (uiParams == null) return
        // This needs preview enabled and an existing popup. Once a proxy exists, later
        // bindKeyboard calls skip this step.
        if (uiParams!!.enablePreview && noRecordProxy == null && mPreviewPopup != null) {
            noRecordProxy = PopNoRecordProxy().apply {
                noScreenRecord(mPreviewPopup)
            }
        }
    }

    /**
     * Only the full keyboard overrides labels, and a null or empty label leaves the key's existing
     * label. Any change stays on the Key object for later draws.
     */
    private fun applyKeyLabel(keyboardName: String, key: Keyboard.Key) {
        when (keyboardName) {
            "full" -> {
                uiParams!!.fullKeyboardUiParams.getKeyLabel(key)?.let { label ->
                    if (label.isNotEmpty()) {
                        key.label = label
                    }
                }
            }
        }
    }

    interface HideCallback {
        fun onHideKeyboard()
    }
}
