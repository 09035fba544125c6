/*
 * Holds the styling for the full keyboard: one KeyUiParams per key role (shift, its upper-case
 * state, delete, page switches, space, line feed and ordinary characters), plus the key preview. A
 * renderer looks up a key's style through getKeyUiParams or the IUiParams helpers, which dispatch
 * on the key's first code, and getKeyLabel supplies text overrides for the function keys.
 * initDefault fills in sizes from dimension resources, then backgrounds, icons and colours for the
 * chosen theme, and must run before these values are drawn.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.inputmethodservice.Keyboard

import com.mpaas.safekeyboard.R

/**
 * Only random is a constructor property, so the generated equals, hashCode, toString and copy
 * consider it alone. Two instances with different key styles compare equal, and copy builds fresh
 * KeyUiParams that need initDefault again.
 */
data class FullKeyboardUiParams(
    var random: Boolean
) : KeyboardLayoutParams(), IUiParams {
    //1 上方
    //1.1 大小写切换
    val switchKey = KeyUiParams(null)
    /**
     * Style of the shift key while upper case is on. getKeyUiParams never returns it; it is
     * reached only through getSwitchUpperStateUiParams, and so through IUiParams.getUpperStateBg
     * and getUpperStateIcon.
     */
    val switchUpperStateKey = KeyUiParams(null)
    //1.2 删除
    val deleteKey = KeyUiParams(null)

    //2 切换区
    //2.1 切换到字母
    val switchToLetter = KeyUiParams(null)
    /**
     * Three separate page-switch styles exist because their keys carry distinct codes: in
     * getKeyUiParams, -2, -21 and -23 map to these three in the order declared, and -22 maps to
     * switchToLetter.
     */
    val switchToSpecialPageOne = KeyUiParams(null)
    val switchToSpecialPageTwo = KeyUiParams(null)
    val switchBackToSpecialPageOne = KeyUiParams(null)
    //2.2 返回 & 完成
    val spaceKey = KeyUiParams(null)
    val lineFeedKey = KeyUiParams(null)

    //3. 字符区
    val commonKey = KeyUiParams(null)

    /**
     * Holds padding, height, text size, and the per-theme background and colour for the key
     * preview. No key code maps to it, so it is read directly rather than through getKeyUiParams.
     */
    val previewParams = KeyPreviewParams(null)

    /**
     * Chooses a style from key.codes[0] only, so codes must be non-empty or the index throws
     * ArrayIndexOutOfBoundsException, and any later codes are ignored. For example, codes [-5]
     * (KEYCODE_DELETE) give deleteKey and [32] gives spaceKey. Codes [97] match no branch and get
     * commonKey, as does every unlisted code. Shift always maps to switchKey here; the upper-case
     * look comes from switchUpperStateKey through a separate call.
     */
    override fun getKeyUiParams(key: Keyboard.Key) =
        when (key.codes[0]) {
            Keyboard.KEYCODE_SHIFT -> {
                switchKey
            }
            Keyboard.KEYCODE_DELETE -> {
                deleteKey
            }
            -101 -> {
                lineFeedKey
            }
            -22 -> {
                switchToLetter
            }
            -21 -> {
                switchToSpecialPageTwo
            }
            -23 -> {
                switchBackToSpecialPageOne
            }
            -2 -> switchToSpecialPageOne
            32 -> spaceKey
            else -> {
                commonKey
            }
        }

    /**
     * Returns the configured text for space, line feed and the four page-switch keys, matched by
     * the same codes as getKeyUiParams. Shift, delete and every character code give null, like the
     * IUiParams default. The result is whatever text holds at call time, which the three-argument
     * initDefault below does not assign.
     */
    override fun getKeyLabel(key: Keyboard.Key) =
        when (key.codes[0]) {
            32 -> {
                spaceKey.text
            }
            -21 -> {
                switchToSpecialPageTwo.text
            }
            -23 -> {
                switchBackToSpecialPageOne.text
            }
            -22 -> switchToLetter.text
            -2 -> switchToSpecialPageOne.text
            -101 -> {
                lineFeedKey.text
            }
            else -> {
                null
            }
        }

    /**
     * Overrides the null default of IUiParams, so the upper-state background and icon come from
     * switchUpperStateKey instead of being absent.
     */
    override fun getSwitchUpperStateUiParams(): KeyUiParams? {
        return switchUpperStateKey
    }

    /**
     * Sets sizes, drawables and colours for one theme. enablePressEffect picks either the drawable
     * variant with a pressed state or the _no_press variant for ordinary characters, delete, shift
     * and, in the dark theme only, the letter switch key.
     */
    internal fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        // Runs the single-argument overload first. Any values it assigns to these same properties
        // are then replaced by the assignments below, so this order decides which value wins.
        initDefault(context)

        // getDimensionPixelSize converts each dimension to whole pixels, so these sizes are
        // integer pixel values for the current screen density.
        previewParams.apply {
            paddingHorizontal = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_preview_padding_horizontal
            )
            height = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_preview_height
            )
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_preview_textsize
            )
        }

        // Character keys use the regular text size, while space, line feed and the four
        // page-switch keys below share the special size. Delete, shift and switchUpperStateKey get
        // no text size here.
        commonKey.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_textsize
            )
        }

        spaceKey.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        lineFeedKey.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        switchToLetter.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        switchToSpecialPageOne.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        switchToSpecialPageTwo.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        switchBackToSpecialPageOne.apply {
            textSize = context.resources.getDimensionPixelSize(
                R.dimen.mpaas_keyboard_key_special_textsize
            )
        }

        // Only the BLACK and WHITE strings are handled. Any other theme value matches no branch
        // and leaves backgrounds, icons and colours as they were. For example, theme "blue" sets
        // only the text sizes and preview dimensions above.
        when(theme) {
            Constant.ThemeType.BLACK -> {
                commonKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_dark_theme_letters else R.drawable.bg_dark_theme_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                previewParams.apply {
                    bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_preview)
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                deleteKey.apply {
                    icon =
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.ic_white_delete else R.drawable.ic_white_delete_no_press
                        )
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }
                switchKey.apply {
                    icon = Utils.getDrawable(
                        context,
                        if (enablePressEffect) R.drawable.ic_white_switch else R.drawable.ic_white_switch_no_press
                    )
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }
                switchUpperStateKey.apply {
                    // Must stay after commonKey's assignment, because it copies commonKey.bg,
                    // which would otherwise still hold the earlier value. Both styles then share
                    // the same Drawable object, so a change to its state or bounds through one
                    // shows in the other.
                    bg = commonKey.bg
                    // The pressed switch icon is used whatever enablePressEffect is set to.
                    icon =
                        Utils.getDrawable(context, R.drawable.ic_white_switch_pressed)
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }
                // Space and line feed take the invalid-key background in either press mode.
                spaceKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_dark_theme_invalid_key
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }
                lineFeedKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_dark_theme_invalid_key
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                switchToLetter.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                // The page-switch keys always get the _no_press background, unlike switchToLetter
                // above, which follows enablePressEffect in this theme.
                switchToSpecialPageOne.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                switchToSpecialPageTwo.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }

                switchBackToSpecialPageOne.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_dark_theme_special_key_letters_no_press
                        )
                    )
                    textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                }
            }
            // Mirrors the dark branch with white-theme resources, with one difference:
            // switchToLetter here always uses the _no_press background.
            Constant.ThemeType.WHITE -> {
                commonKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_white_theme_letters else R.drawable.bg_white_theme_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }

                previewParams.apply {
                    bg = Utils.getDrawable(context, R.drawable.bg_white_theme_preview)
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }

                deleteKey.apply {
                    icon =
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.ic_black_delete else R.drawable.ic_black_delete_no_press
                        )
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
                switchKey.apply {
                    icon = Utils.getDrawable(
                        context,
                        if (enablePressEffect) R.drawable.ic_black_switch else R.drawable.ic_black_switch_no_press
                    )
                    bg = (
                        Utils.getDrawable(
                            context,
                            if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
                switchUpperStateKey.apply {
                    // The same ordering rule as in the dark branch applies: commonKey.bg must
                    // already hold the white drawable before it is shared here.
                    bg = commonKey.bg
                    icon =
                        Utils.getDrawable(context, R.drawable.ic_black_switch_pressed)
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
                spaceKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_theme_invalid_key
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
                lineFeedKey.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_theme_invalid_key
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }

                switchToLetter.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
                switchToSpecialPageOne.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }

                switchToSpecialPageTwo.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }

                switchBackToSpecialPageOne.apply {
                    bg = (
                        Utils.getDrawable(
                            context,
                            R.drawable.bg_white_special_key_letters_no_press
                        )
                    )
                    textColor =
                        Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                }
            }
        }
    }
}
