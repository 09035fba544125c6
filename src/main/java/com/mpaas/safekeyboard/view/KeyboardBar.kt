/*
 * Hosts the bar above a custom keyboard: it inflates its layout once and styles it from a
 * TitleBarUiParams each time refreshUi runs. Three clickable TextViews (done, inputS, previewS)
 * each report taps through their own optional callback, and all three callbacks share one
 * single-method interface. Callers set currentInputType, switchMode and previewSwitchOn before
 * calling refreshUi, because refreshUi reads these fields to pick which switch icons to show. The
 * icon, title and done button are styled on every call, while the two switch buttons are touched
 * only in switch mode.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.view.TitleBarUiParams

class KeyboardBar : RelativeLayout {

    /**
     * Each callback runs from a click listener set in the constructor; while it is null, a tap on
     * that button does nothing.
     */
    var inputCallback:IDoneCallback? = null

    var doneCallback:IDoneCallback? = null

    var previewCallback: IDoneCallback? = null

    /**
     * Read only by refreshUi. The initial empty string matches none of the known types, so it
     * takes the default inputIconF path.
     */
    var currentInputType:String? = ""

    /**
     * Chooses between previewIconOn and previewIconOff, but nothing changes on screen until
     * refreshUi runs again.
     */
    var previewSwitchOn: Boolean = false

    /**
     * When false, refreshUi leaves inputS and previewS as the layout or an earlier call left them.
     */
    var switchMode: Boolean = false

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // With attachToRoot set to true, the inflated children go straight into this layout, so
        // the findViewById lookups below find them.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_mpaas_safekeyboard_keyboardbar, this, true)
        findViewById<TextView>(R.id.done).setOnClickListener {
            doneCallback?.onDoneClick()
        }
        findViewById<TextView>(R.id.inputS).setOnClickListener {
            inputCallback?.onDoneClick()
        }
        findViewById<TextView>(R.id.previewS).setOnClickListener {
            previewCallback?.onDoneClick()
        }

    }

    fun refreshUi(params: TitleBarUiParams) {
        if (params.titleBarIcon == null) {
            findViewById<TextView>(R.id.icon).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.icon).visibility = View.VISIBLE
        }

        // setCompoundDrawables draws with the drawable's own bounds, so a 48x48 size here gives a
        // 48x48 px icon. Otherwise the drawable keeps whatever bounds it already had.
        if (params.iconWidth > 0 && params.iconHeight > 0) {
            if(null != params.titleBarIcon) {
                params.titleBarIcon?.setBounds(0, 0, params.iconWidth, params.iconHeight)
            }
            findViewById<TextView>(R.id.icon).width = params.iconWidth
            findViewById<TextView>(R.id.icon).height = params.iconHeight
            LogWrapper.debug("mpaas_keyboard_ui", "outside keyborad :" + params.iconWidth)
        } else {
            LogWrapper.debug("mpaas_keyboard_ui", "outside keyborad else :" + params.iconWidth)
        }
        findViewById<TextView>(R.id.icon)
            .setCompoundDrawables(params.titleBarIcon, null, null, null)
        findViewById<TextView>(R.id.title).text = params.title
        // The size is taken as raw pixels, so it is not scaled by the user's font setting.
        findViewById<TextView>(R.id.title).setTextSize(TypedValue.COMPLEX_UNIT_PX,params.titleTextSize.toFloat())
        findViewById<TextView>(R.id.title).setTextColor(params.titleTextColor)
        findViewById<TextView>(R.id.done).text = params.done
        findViewById<TextView>(R.id.done).setTextSize(TypedValue.COMPLEX_UNIT_PX,params.doneTextSize.toFloat())
        findViewById<TextView>(R.id.done).setTextColor(params.doneTextColor)

        if(switchMode){
            // The letter_number type hides both switch buttons.
            if("letter_number".equals(currentInputType)){
                findViewById<TextView>(R.id.inputS).visibility = View.GONE
                findViewById<TextView>(R.id.previewS).visibility = View.GONE
            }else{
                // A full type shows inputIconN. Every other type, including number_only and the
                // initial empty string, shows inputIconF.
                var key:Drawable? = params.inputIconF
                if("full".equals(currentInputType)){
                    key = params.inputIconN
                }else if("number_only".equals(currentInputType)){
                    key = params.inputIconF
                }
                // If the icon is missing or either size is zero or less, inputS is left unchanged
                // rather than hidden.
                if(key != null && params.inputWidth > 0 && params.inputHeight > 0){
                    key?.setBounds(0,0,params.inputWidth,params.inputHeight)
                    findViewById<TextView>(R.id.inputS).width = params.inputWidth
                    findViewById<TextView>(R.id.inputS).height = params.inputHeight
                    findViewById<TextView>(R.id.inputS).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.inputS).setCompoundDrawables(key, null, null, null)
                }

                val previewDraw:Drawable? = when (previewSwitchOn) {
                    true -> params.previewIconOn
                    false -> params.previewIconOff
                }

                // number_only always hides the preview toggle, whatever previewSwitchOn says.
                if("number_only".equals(currentInputType)){
                    findViewById<TextView>(R.id.previewS).visibility = View.GONE

                }else{
                    if(previewDraw != null && params.previewWidth > 0 && params.previewHeight > 0){
                        previewDraw.setBounds(0,0,params.previewWidth,params.previewHeight)
                        findViewById<TextView>(R.id.previewS).width = params.previewWidth
                        findViewById<TextView>(R.id.previewS).height = params.previewHeight
                        findViewById<TextView>(R.id.previewS).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.previewS).setCompoundDrawables(previewDraw, null, null, null)
                    }
                }
            }
        }
    }

    interface IDoneCallback{
        fun onDoneClick()
    }
}
