/*
 * Hosts the secure keyboard, a title bar (KeyboardBar) stacked above a key area
 * (KeyboardViewImpl), both inflated from one layout into this vertical LinearLayout. XML
 * attributes are read once at construction and merged later into the UI params of whichever
 * IInputTarget is current. changeInputTarget picks the number, full or letter-number keyboard from
 * the target's inputType, binds it and shows the view. Key events go from the key area's listener
 * to the bound keyboard's onKey along with the current target. Title bar callbacks hide the view,
 * toggle key previews or swap between full and number-only layouts. Keyboards are created lazily,
 * once each, and reused for later targets.
 */
package com.mpaas.safekeyboard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import com.mpaas.safekeyboard.R
import com.mpaas.safekeyboard.api.ISafeKeyboardVisibilityCallback
import com.mpaas.safekeyboard.biz.view.KeyboardManager
import com.mpaas.safekeyboard.biz.view.KeyboardViewImpl
import com.mpaas.safekeyboard.biz.view.KeyboardType
import com.mpaas.safekeyboard.biz.view.LetterNumberKeyboard
import com.mpaas.safekeyboard.biz.view.NumberOnlyKeyboard
import com.mpaas.safekeyboard.common.Constant
import com.mpaas.safekeyboard.common.KeyboardView
import com.mpaas.safekeyboard.common.LogWrapper
import com.mpaas.safekeyboard.common.SafekeyboardLogger
import com.mpaas.safekeyboard.common.Utils
import com.mpaas.safekeyboard.common.api.EncryptParams
import com.mpaas.safekeyboard.common.api.IInputTarget
import com.mpaas.safekeyboard.common.api.InputTargetParams
import com.mpaas.safekeyboard.util.MiuiVersionHelper
import app.util.AppUtils

/**
 * 安全键盘视图
 */
class SafeKeyboardView(context: Context, attris: AttributeSet) : LinearLayout(context, attris) {

    /**
     * Target whose params drive rendering and which receives every key; set to the default target
     * at the end of init and replaced by each changeInputTarget call.
     */
    private var currentTarget: IInputTarget? = null
    /**
     * The three keyboards below are created on first need and then cached, so layout state such as
     * shuffled keys carries over from one target to the next.
     */
    private var fullKeyboard: KeyboardManager? = null
    private var numberKeyboard: NumberOnlyKeyboard? = null
    private var numberAlphaKeyboard: LetterNumberKeyboard? = null

    /**
     * Title bar height in pixels from XML, or the mpaas_keyboard_titlebar_height dimension when
     * the attribute is absent.
     */
    private var titleBarHeight: Int? = 0
    private var title: String? = null
    /**
     * Here and in the other text sizes and colors, -1 is the default used when the XML attribute
     * is missing, and refreshUI leaves the target's own value untouched for -1.
     */
    private var titleTextSize: Int? = -1
    private var titleTextColor: Int? = -1
    private var titleBarIcon: Drawable? = null
    private var titleBarIconWith: Int? = -1
    private var titleBarIconHeight: Int? = -1
    private var titleBarInputF: Drawable? = null
    private var titleBarInputN: Drawable? = null
    private var titleBarPreviewOn: Drawable? = null
    private var titleBarPreviewOff: Drawable? = null


    private var done: String? = null
    private var doneTextSize: Int? = -1
    private var doneTextColor: Int? = -1
    private var defaultFakeTarget: IInputTarget? = null
    private var deleteIcon: Drawable? = null
    /**
     * Combined with the target's titleBarUiParams.switchMode by OR in refreshUI, so either source
     * can turn on the bar's switch mode.
     */
    private var switchMode = false
    /**
     * True only when the full_switch attribute is 0 or more; it selects the KeyboardManager
     * constructor in createFullKeyboard.
     */
    private var fullSwitch = false
    private var fullSwitchStart = -1
    private var fullSwitchRandom = -1
    private var fullSwitchVibrate = false
    /**
     * Empty until the first bind; afterwards one of "number_only", "full" or "letter_number", and
     * switchKeyboard toggles only between the first two.
     */
    private var currentInputType = ""

    /**
     * These lateinit callbacks are assigned in initCallback and read in initView, so initCallback
     * has to run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var doneCallback: KeyboardBar.IDoneCallback
    private lateinit var titlePreviewCallback: KeyboardBar.IDoneCallback
    private lateinit var titleInputCallback: KeyboardBar.IDoneCallback
    private lateinit var hideCallback: KeyboardViewImpl.HideCallback

    /**
     * Stays null until setVisibilityCallback is called, so visibility changes before that notify
     * nobody.
     */
    private var visibilityCallback: ISafeKeyboardVisibilityCallback? = null

    private lateinit var changeFullKeyboardCallback: KeyboardManager.ChangeListener
    private var titleBarInputIconWith: Int? = -1
    private var titleBarInputIconHeight: Int? = -1
    private var titleBarPreviewIconWith: Int? = -1
    private var titleBarPreviewIconHeight: Int? = -1

    init {
        // The UI is built only when this check returns 0; any other result leaves the view empty
        // and hidden.
        val versionCheckResult = AppUtils.checkVersion(context, 0, Constant.VERSION)
        if (versionCheckResult == 0 ) {
            orientation = VERTICAL
            // Attaching to this view adds the bar and key area as children, which every later
            // findViewById lookup depends on.
            LayoutInflater.from(context).inflate(R.layout.layout_mpaas_safekeyboard, this, true)
            // initParams has to come before initView, because initView sizes the bar from
            // titleBarHeight, which initParams fills.
            initParams(attris)
            initListener()
            initCallback()
            initView()
            // Runs last so currentTarget is never null after construction; onPress and refreshUI
            // still guard against null.
            initDefaultInputTarget()
        } else {
            visibility = GONE
        }
        LogWrapper.init(context)
    }

    private fun initCallback() {
        changeFullKeyboardCallback = object : KeyboardManager.ChangeListener {
            override fun onChange(currentKeyboard: KeyboardType) {
                // KeyboardManager calls this when its active sub-keyboard changes, and the new one
                // is rebound with the current target's UI params.
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                    currentKeyboard,currentTarget!!.params.uiParams!!
                )
            }
        }

        hideCallback = object : KeyboardViewImpl.HideCallback {
            override fun onHideKeyboard() {
                visibility = GONE
            }
        }

        doneCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                val titleBarUiParams = currentTarget!!.params.uiParams!!.titleBarUiParams
                // The target's own done handler runs first, then the keyboard always hides,
                // whether or not a handler is set.
                if (titleBarUiParams.doneCallback != null) {
                    titleBarUiParams.doneCallback?.onClick()
                }
                visibility = GONE
            }
        }
        titlePreviewCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                switchPreview()
            }
        }

        titleInputCallback = object : KeyboardBar.IDoneCallback {
            override fun onDoneClick() {
                switchKeyboard()
            }
        }
    }

    private fun initDefaultInputTarget() {
        // Params built from -1 and the context stand in until a real target arrives, so key events
        // before changeInputTarget still have a target.
        val params = InputTargetParams.Builder(
            -1,
            context
        ).build()
        defaultFakeTarget = object : IInputTarget {
            override val params: InputTargetParams get() {
                return params
            }

            // Input finished on the default target is dropped.
            override fun onFinishedInput(result: String?) {

            }
        }

        currentTarget = defaultFakeTarget
    }

    private fun initListener() {
        val findViewById = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)
        // Previews start off and are re-enabled per press in onPress.
        findViewById.isPreviewEnabled = false
        findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).
            onKeyboardActionListener = object : KeyboardView.OnKeyboardActionListener {
            override fun onPress(primaryCode: Int) {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "onPress primaryCode:" + primaryCode
                )

                // Preview is reset to off on each press and turned back on only when the target
                // allows previews and the bound keyboard reports the code as a character key; with
                // a null target the check is skipped and the key type alone decides.
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).isPreviewEnabled = false
                if(currentTarget != null &&  !currentTarget!!.params.uiParams!!.enablePreview) {
                    return
                }
                val keyboard = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)?.ikeyboard
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).isPreviewEnabled = keyboard!!.isCharacterKey(primaryCode)
            }

            override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "onKey current edit id:" + currentTarget?.params?.id
                )
                // The bound keyboard turns the code into input on the current target; nothing
                // happens when no keyboard is bound yet.
                currentTarget?.let {
                    val ikeyboard = findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)?.ikeyboard
                    ikeyboard?.onKey(currentTarget!!,primaryCode)
                }
            }

            override fun onRelease(primaryCode: Int) {

                // Closes any preview that onPress opened for this key.
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard)?.dismissPreview()
            }

            override fun onText(text: CharSequence?) {
            }

            override fun swipeLeft() {
            }

            override fun swipeRight() {
            }

            override fun swipeDown() {
            }

            override fun swipeUp() {
            }
        }
    }

    private fun initParams(attris: AttributeSet?) {
        // Each value below falls back to its default when the attribute is absent; the styled
        // array is recycled only after the last read.
        val styleAttributes =
            context.obtainStyledAttributes(attris, R.styleable.SafeKeyboardView)
        deleteIcon = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_ic_delete)
        title = styleAttributes?.getString(R.styleable.SafeKeyboardView_title)
        titleTextSize = styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_title_textsize, -1)
        titleTextColor = styleAttributes?.getColor(R.styleable.SafeKeyboardView_title_textcolor, -1)
        titleBarIcon = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon)
        titleBarInputF = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_input_full)
        titleBarInputN = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_input_num)
        titleBarPreviewOn = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_preview_on)
        titleBarPreviewOff = styleAttributes?.getDrawable(R.styleable.SafeKeyboardView_titlebar_icon_preview_off)
        // Used as the default for all six icon width and height attributes, so those sizes are
        // normally positive.
        val dimensionPixelSize =
            resources.getDimensionPixelSize(R.dimen.mpaas_keyborad_titlebar_icon_default_height)
        titleBarIconWith =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_icon_width, dimensionPixelSize)

        titleBarIconHeight =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_icon_height, dimensionPixelSize)

        titleBarInputIconWith =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_input_icon_width, dimensionPixelSize)

        titleBarInputIconHeight =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_input_icon_height, dimensionPixelSize)

        titleBarPreviewIconWith =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_preview_icon_width, dimensionPixelSize)

        titleBarPreviewIconHeight =
            styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_titlebar_preview_icon_height, dimensionPixelSize)

        done = styleAttributes?.getString(R.styleable.SafeKeyboardView_done)
        doneTextSize = styleAttributes?.getDimensionPixelSize(R.styleable.SafeKeyboardView_done_textsize, -1)
        doneTextColor = styleAttributes?.getColor(R.styleable.SafeKeyboardView_done_textcolor, -1)
        titleBarHeight = styleAttributes?.getDimensionPixelSize(
            R.styleable.SafeKeyboardView_titlebar_height,
            resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_height)
        )
        // A missing array or attribute yields false.
        switchMode = styleAttributes?.getBoolean(R.styleable.SafeKeyboardView_switch_mode, false) ?: false
        // 随机切换起始键盘类型
        fullSwitchStart = styleAttributes?.getInt(R.styleable.SafeKeyboardView_full_switch, -1) ?:
            throw NullPointerException()
        // For example, full_switch="0" gives fullSwitchStart 0 and turns fullSwitch on, while an
        // absent attribute keeps -1 and fullSwitch false.
        if (fullSwitchStart >= 0) {
            fullSwitch = true
        }
        // 随机切换键盘模式
        fullSwitchRandom =
            styleAttributes!!.getInt(R.styleable.SafeKeyboardView_full_switch_random, 0)
        // 是否支持键盘切换震动
        fullSwitchVibrate = styleAttributes!!.getBoolean(R.styleable.SafeKeyboardView_full_switch_vibrate, false)
        // Must follow every read above; the TypedArray must not be used after recycle.
        styleAttributes.recycle()
    }

    private fun initView() {
        // Touch filtering while obscured is on only if Utils.ignoreObscured returns false and the
        // device is not MIUI 12 or later; when it is on, obscured touches reach
        // onFilterTouchEventForSecurity below as filtered.
        filterTouchesWhenObscured = !Utils.ignoreObscured(context)
        if(filterTouchesWhenObscured) {
            filterTouchesWhenObscured = !MiuiVersionHelper.isMiuiAtLeast12()
        }
        findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).hideCallback = hideCallback
        val bar = findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar)
        val params = bar.layoutParams
        // Edits the bar's existing layout params in place with the height read from XML.
        params.height = titleBarHeight!!
        bar.doneCallback = doneCallback
        bar.previewCallback = titlePreviewCallback
        bar.inputCallback = titleInputCallback
    }

    /**
     * Merges the XML attributes into the current target's titleBarUiParams, changing that target's
     * params object, then pushes the result into the bar and both backgrounds.
     */
    private fun refreshUI() {
        currentTarget?.let {
            val uiParams = currentTarget!!.params.uiParams!!
            val titleBarUiParams = uiParams.titleBarUiParams
            // title
            if (!title.isNullOrEmpty()) {
                titleBarUiParams.title = title as String
            }
            // Overrides only when an XML size was given; for example, title_textsize of 18px
            // replaces the target's size, while an absent attribute stays -1 and is skipped.
            if (titleTextSize == null || titleTextSize != -1) {
                titleBarUiParams.titleTextSize = titleTextSize as Int
            }
            if (titleTextColor == null || titleTextColor != -1) {
                titleBarUiParams.titleTextColor = titleTextColor as Int
            }
            // title icon
            if (titleBarIcon != null) {
                titleBarUiParams.titleBarIcon = titleBarIcon!!
            }
            if (titleBarInputF != null) {
                titleBarUiParams.inputIconF = titleBarInputF!!
            }
            if (titleBarInputN != null) {
                titleBarUiParams.inputIconN = titleBarInputN!!
            }
            if (titleBarPreviewOn != null) {
                titleBarUiParams.previewIconOn = titleBarPreviewOn!!
            }
            if (titleBarPreviewOff != null) {
                titleBarUiParams.previewIconOff = titleBarPreviewOff!!
            }
            // done
            if (!done.isNullOrEmpty()) {
                titleBarUiParams.done = done as String
            }
            if (doneTextSize == null || doneTextSize != -1) {
                titleBarUiParams.doneTextSize = doneTextSize as Int
            }
            if (doneTextColor == null || doneTextColor != -1) {
                titleBarUiParams.doneTextColor = doneTextColor as Int
            }
            // Sizes work in the opposite direction from text and colors: the XML width and height
            // are applied only when the target lacks a positive width or height. For example, a
            // target with iconWidth 0 gets the XML pair, while one with 24 by 24 keeps its own.
            if ((titleBarUiParams.iconHeight <= 0 || titleBarUiParams.iconWidth <= 0)
                && titleBarIconWith!! > 0 && titleBarIconHeight!! > 0
            ) {
                titleBarUiParams.iconWidth = titleBarIconWith as Int
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "inside keyborad :" + titleBarIconWith
                )
                titleBarUiParams.iconHeight = titleBarIconHeight as Int
            } else {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "inside keyborad else :" + titleBarUiParams.iconWidth
                )
            }
            // The input-switch icon follows the same rule: both XML sizes are applied together
            // only when the target is missing one.
            if ((titleBarUiParams.inputWidth <= 0 || titleBarUiParams.inputHeight <= 0)
                && titleBarInputIconWith!! > 0 && titleBarInputIconHeight!! > 0
            ) {
                titleBarUiParams.inputWidth = titleBarInputIconWith as Int
                titleBarUiParams.inputHeight = titleBarInputIconHeight as Int
            } else {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "inside keyborad else :" + titleBarUiParams.iconWidth
                )
            }
            // The preview icon also takes the XML pair only when the target lacks a positive width
            // or height.
            if ((titleBarUiParams.previewWidth <= 0 || titleBarUiParams.previewHeight <= 0)
                && titleBarPreviewIconWith!! > 0 && titleBarPreviewIconHeight!! > 0
            ) {
                titleBarUiParams.previewWidth = titleBarPreviewIconWith as Int
                titleBarUiParams.previewHeight = titleBarPreviewIconHeight as Int
            } else {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "inside keyborad else :" + titleBarUiParams.iconWidth
                )
            }
            LogWrapper.debug(
                "mpaas_keyboard_ui",
                "inside keyborad title height :" + titleBarUiParams.height
            )
            // The bar receives the merged switch mode and the current input type before refreshUi,
            // so it can draw from the final state.
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).switchMode = (
                switchMode || titleBarUiParams.switchMode
            )
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).currentInputType = (
                currentInputType
            )
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).refreshUi(titleBarUiParams)
            // The bar and the key area share the target's keyboardBg color.
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).setBackgroundColor(currentTarget!!.params.uiParams!!.keyboardBg)
            findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).setBackgroundColor(currentTarget!!.params.uiParams!!.keyboardBg)
        }
    }

    private fun switchKeyboard() {
        currentTarget?.let {
            // Read here only to tag the init log when the full keyboard is first created.
            val type = currentTarget!!.params.encryptParams!!.encryptType

            var targetKeyboardType = currentInputType
            // Toggles full to number_only and back; any other value, such as letter_number, keeps
            // its own type, neither branch below matches, and only the bar and UI are refreshed.
            if(currentInputType == "full") {
                targetKeyboardType = "number_only"
            }else if(currentInputType == "number_only") {
                targetKeyboardType = "full"
            }

            //数字键盘
            if ("number_only".equals(targetKeyboardType)) {
                if (numberKeyboard == null) {
                    numberKeyboard = NumberOnlyKeyboard(this.context)
                }
                // A target that asks for random number keys gets a fresh layout on each switch,
                // before binding.
                if (currentTarget!!.params.uiParams!!.numberKeyboardUiParams.random) {
                    numberKeyboard!!.resetLayout()
                }
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                    numberKeyboard as NumberOnlyKeyboard,currentTarget!!.params.uiParams!!
                )
                currentInputType = "number_only"

                //全键盘
            } else if ("full".equals(targetKeyboardType)) {
                // Built with the same full_switch options as in changeInputTarget, so
                // fullSwitchStart, fullSwitchRandom and fullSwitchVibrate are applied to it.
                if (fullKeyboard == null) {
                    createFullKeyboard()
                    SafekeyboardLogger.writeInitKeyboard("full", type)
                }
                findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                    fullKeyboard!!.currentKeyboard!!,currentTarget!!.params.uiParams!!)
                // Unlike the number layout, the full keyboard is bound first and then released
                // when random is set; this check covers only the target's flag, not
                // fullSwitchRandom.
                if (currentTarget!!.params.uiParams.fullKeyboardUiParams.random) {
                    fullKeyboard!!.release()
                }
                currentInputType = "full"
            }
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).currentInputType = currentInputType

            refreshUI()
        }
    }

    /** Builds the full keyboard with the full_switch options when full switching is on. */
    private fun createFullKeyboard() {
        if (fullSwitch) {
            fullKeyboard =
                KeyboardManager(
                    context, changeFullKeyboardCallback, true,
                    fullSwitchStart
                )
            // Applied after construction, so these values are set on the manager that was built
            // with fullSwitchStart.
            fullKeyboard?.keyboardType = fullSwitchRandom
            fullKeyboard?.vibrateEnabled = fullSwitchVibrate
        } else {
            fullKeyboard =
                KeyboardManager(context, changeFullKeyboardCallback)
        }
    }

    private fun switchPreview() {
        currentTarget?.let {
            // Flips the target's own enablePreview flag, so the setting stays with that target,
            // and syncs the bar's preview icon with it.
            val on = currentTarget!!.params.uiParams.enablePreview
            currentTarget!!.params.uiParams.enablePreview = !on
            findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).previewSwitchOn = !on
            refreshUI()
        }
    }

    /**
     * 当前焦点更换时，调用该方法
     * @param target 当前焦点控件
     */
    internal fun changeInputTarget(target: IInputTarget) {
        LogWrapper.debug("mpaas_keyboard_ui", "SafeKeyboardView changeEditText id:" + target.params.id)
        // inputType chooses which keyboard to bind below; a value outside the three handled
        // strings binds nothing and leaves currentInputType as it was.
        val inputType = target.params.uiParams.inputType
        currentTarget = target
        val encryptParams: EncryptParams = target.params.encryptParams!!
        val type: String = encryptParams.encryptType

        // Only a missing height is filled: XML titleBarHeight when it is 0 or more, otherwise the
        // default dimension; a height the target already set is kept.
        if (target.params.uiParams.titleBarUiParams.height == null) {
            target.params.uiParams.titleBarUiParams.height = (
            if (titleBarHeight != null && titleBarHeight!! >= 0) {
                    titleBarHeight!!
                } else {
                    resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_titlebar_height)
                }
            )
        }
        LogWrapper.debug(
            "mpaas_keyboard_ui",
            "inside de width" + target.params.uiParams.titleBarUiParams.iconWidth
        )

        // The XML delete icon replaces the delete-key icon in all three keyboard param sets,
        // whichever keyboard is about to be bound.
        if(deleteIcon != null) {
            target.params.uiParams.fullKeyboardUiParams.deleteKey.icon = deleteIcon
            target.params.uiParams.letterNumberKeyboardUiParams.deleteKey.icon = deleteIcon
            target.params.uiParams.numberKeyboardUiParams.deleteKey.icon = deleteIcon
        }

        if ("number_only".equals(inputType)) {
            if (numberKeyboard == null) {
                LogWrapper.debug(
                    "mpaas_keyboard_ui",
                    "SafeKeyboardView height:"
                            + height
                            + " barheight:"
                            + findViewById<KeyboardBar>(R.id.mpaas_keyboard_bar).height
                )
                numberKeyboard = NumberOnlyKeyboard(this.context)
                SafekeyboardLogger.writeInitKeyboard("number_only", type)
            }
            // Reshuffles the cached number layout for targets that ask for random keys.
            if (target.params.uiParams!!.numberKeyboardUiParams.random) {
                numberKeyboard!!.resetLayout()
            }

            findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                numberKeyboard as NumberOnlyKeyboard, target.params.uiParams!!
            )
            currentInputType = "number_only"

        } else if ("full".equals(inputType)) {
            if (fullKeyboard == null) {
                createFullKeyboard()
                SafekeyboardLogger.writeInitKeyboard("full", type)
            }

            findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                fullKeyboard!!.currentKeyboard!!, target.params.uiParams!!
            )
            // With the XML defaults, fullSwitchRandom is 0, so once full_switch is set (for
            // example to 0) the manager is released on every full target, even when
            // fullKeyboardUiParams.random is false.
            if (target.params.uiParams.fullKeyboardUiParams.random
                || (fullSwitch && fullSwitchRandom >= 0)
            ) {
                fullKeyboard!!.release()
            }
            currentInputType = "full"

        } else if ("letter_number".equals(inputType)) {
            if (numberAlphaKeyboard == null) {
                numberAlphaKeyboard = LetterNumberKeyboard(context)
                SafekeyboardLogger.writeInitKeyboard("letter_number", type)
            }
            // For random letter-number targets, selectPages runs on the cached keyboard before
            // binding.
            if (target.params.uiParams.letterNumberKeyboardUiParams.random) {
                numberAlphaKeyboard!!.selectPages()
            }
            findViewById<KeyboardViewImpl>(R.id.mpaas_inner_keyboard).bindKeyboard(
                numberAlphaKeyboard as LetterNumberKeyboard,target.params.uiParams!!
            )
            currentInputType = "letter_number"
        }
        // The UI is refreshed before the view becomes visible, so the bar never shows the previous
        // target's state.
        refreshUI()
        visibility = VISIBLE
    }

    override fun onFilterTouchEventForSecurity(event: MotionEvent?): Boolean {
        // super returns false when touch filtering is on and the event arrived while the window
        // was obscured.
        val filterTouchEventForSecurity = super.onFilterTouchEventForSecurity(event)
        if(!filterTouchEventForSecurity) {
            val callbackOnlyWhenObscured =
                currentTarget != null && currentTarget!!.params.uiParams.callbackOnlyWhenObscured
            if (callbackOnlyWhenObscured) {
                // In callbackOnlyWhenObscured mode the target is told once per gesture, on
                // ACTION_DOWN, and returning true still lets the touch reach the keys.
                if(event != null && event.action == MotionEvent.ACTION_DOWN) {
                    currentTarget?.onKeyboardAdd(
                        2,
                        -1,
                        "", -1
                    )
                }
                return true
            } else {
                // Otherwise the target is told on every filtered event, and returning false drops
                // the touch.
                currentTarget?.onKeyboardAdd(
                    2,
                    -1,
                    "", -1
                )
                return filterTouchEventForSecurity
            }
        }
        return filterTouchEventForSecurity
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        LogWrapper.debug(
            "mpaas_keyboard_ui",
            "SafeKeyboardView measureWidth:" + getMeasuredWidth() + "  measureHeight:" + getMeasuredHeight()
        )
    }

    override fun setVisibility(visibility: Int) {
        LogWrapper.debug("mpaas_keyboard_ui", "SafeKeyboardView setVisibility$visibility")
        val oldVisibility = this.visibility
        super.setVisibility(visibility)
        // Comparing with the old value keeps repeated calls with the same visibility from reaching
        // the callback; the requested value is what gets passed on.
        if(oldVisibility != this.visibility) {
            LogWrapper.debug("mpaas_keyboard_ui", "SafeKeyboardView visibility changed do callback")
            visibilityCallback?.onKeyboardVisibilityChanged(visibility)
        }
    }

    fun setVisibilityCallback(callback: ISafeKeyboardVisibilityCallback) {
        this.visibilityCallback = callback
    }
}
