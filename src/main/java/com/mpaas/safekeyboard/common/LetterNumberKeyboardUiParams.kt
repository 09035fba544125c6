/*
 * Collects the layout sizes and the per-key visual settings for the letter-and-number keyboard.
 * initDefault loads dimensions from resources, then fills the KeyUiParams and KeyPreviewParams
 * objects for the chosen theme, picking pressed or no-press drawables by enablePressEffect.
 * getKeyUiParams then maps each Keyboard.Key to one of those objects by its first key code, so
 * initDefault must run before their values are read. As a data class, equality and hashCode depend
 * only on random.
 */
package com.mpaas.safekeyboard.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard

import com.mpaas.safekeyboard.R

/**
 * @usage  : 字母数字键盘的UI参数
 */
data class LetterNumberKeyboardUiParams(
        var random: Boolean // 随机数键盘是否随机
) : IUiParams, KeyboardLayoutParams() {
    // ************** 键盘UI参数 ************
    /** 切换键盘Key */
    var switchKey: KeyUiParams = KeyUiParams(null)
    /** 小写字母键盘切换到大写字母键盘Key */
    var switchUpperStateKey: KeyUiParams = KeyUiParams(null)
    /** 删除键Key */
    var deleteKey: KeyUiParams = KeyUiParams(null)
    /** 公共部位Key */
    var commonKey: KeyUiParams = KeyUiParams(null)
    /** 按键预览弹框UI参数 */
    var previewParams: KeyPreviewParams = KeyPreviewParams(null)

    /**
     * Picks by the key's first code only: KEYCODE_DELETE gets deleteKey, KEYCODE_SHIFT gets
     * switchKey, and any other code, such as a letter, gets commonKey. The key must have at least
     * one code, or reading codes[0] throws. The same object is returned for every matching key, so
     * changing it changes all of them.
     */
    override fun getKeyUiParams(key: Keyboard.Key): KeyUiParams {
        val keyCode = key.codes[0]
        return when (keyCode) {
            Keyboard.KEYCODE_DELETE -> {
                deleteKey
            }
            Keyboard.KEYCODE_SHIFT -> {
                switchKey
            }
            else -> {
                commonKey
            }
        }
    }

    /**
     * Returns the switchUpperStateKey object itself, which is never null here even though the
     * return type allows it.
     */
    override fun getSwitchUpperStateUiParams(): KeyUiParams? {
        return switchUpperStateKey
    }

    /**
     * Calling the base initDefault goes through the gap and padding setters, so needRecalculate
     * becomes true. A theme other than "black" or "white" matches no branch and leaves
     * backgrounds, icons and colours at null or 0, while the sizes are still set.
     */
    internal fun initDefault(context: Context, theme: String, enablePressEffect: Boolean) {
        // 布局
        super.initDefault(context)
        // 预览框
        previewParams.paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_padding_horizontal)
        previewParams.height = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_height)
        previewParams.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_preview_textsize)
        // 公共按键
        commonKey.textSize = context.resources.getDimensionPixelSize(R.dimen.mpaas_keyboard_key_textsize)
        // 配置主题
        when (theme) {
            "black" -> {
                // With the press effect on, the pressed-state backgrounds are used; otherwise the
                // no_press variants are, and the same choice repeats for the delete and switch
                // keys below.
                commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_letters else R.drawable.bg_dark_theme_letters_no_press)
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // 预览弹框
                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_dark_theme_preview)
                // The preview background set above is the same whether or not enablePressEffect is
                // on.
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // 删除按键
                deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_white_delete else R.drawable.ic_white_delete_no_press)
                deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press)
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // 切换键盘
                switchKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_white_switch else R.drawable.ic_white_switch_no_press)
                switchKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_dark_theme_special_key_letters else R.drawable.bg_dark_theme_special_key_letters_no_press)
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
                // 转大写
                switchUpperStateKey.bg = commonKey.bg
                // The line above reuses the commonKey.bg object just set, so it must stay after
                // that assignment; the icon is the pressed switch drawable whatever
                // enablePressEffect is.
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_white_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_dark_theme_key_color)
            }
            "white" -> {
                // Mirrors the black branch field for field, using white-theme drawables and
                // colours.
                commonKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_theme_letters else R.drawable.bg_white_theme_letters_no_press)
                commonKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                // 预览弹框
                previewParams.bg = Utils.getDrawable(context, R.drawable.bg_white_theme_preview)
                previewParams.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                // 删除按键
                deleteKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_black_delete else R.drawable.ic_black_delete_no_press)
                deleteKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press)
                deleteKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                // 切换键盘
                switchKey.icon = Utils.getDrawable(context, if (enablePressEffect) R.drawable.ic_black_switch else R.drawable.ic_black_switch_no_press)
                switchKey.bg = Utils.getDrawable(context, if (enablePressEffect) R.drawable.bg_white_special_key_letters else R.drawable.bg_white_special_key_letters_no_press)
                switchKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
                // 转大写
                switchUpperStateKey.bg = commonKey.bg
                // As in the black theme, the background is the commonKey.bg object and the icon
                // ignores enablePressEffect.
                switchUpperStateKey.icon = Utils.getDrawable(context, R.drawable.ic_black_switch_pressed)
                switchUpperStateKey.textColor = Utils.getColor(context, R.color.mpaas_keyboard_white_theme_key_color)
            }
        }
    }

}
