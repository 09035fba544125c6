/*
 * Gathers the keyboard's xml, styleable, style, string, layout, id, drawable, dimen, color and
 * attr values from com.mpaas.safekeyboard.R into nested classes named like R's own, so other code
 * can write KeyboardResources.xml.keyboard_num_only where it would write R.xml.keyboard_num_only.
 * Every field is a public static int, or an int[] for the three styleable arrays, and each is
 * assigned once from its R counterpart when its nested class is initialized. No field is final, so
 * none is a compile-time constant, and any code can reassign one, which changes the value that
 * every later reader sees.
 */
package com.mpaas.keyboard.encryption;

import com.mpaas.safekeyboard.R;

/**
 * R文件的资源路径统一维护类
 */
public final class KeyboardResources {

    /**
     * Holds seven layout entries from R.xml. Like every nested class here, its initializer runs on
     * the first use of one of its fields, so R.xml is read at that point and not when
     * KeyboardResources itself loads.
     */
    public static final class xml {
        public static int keyboard_letter_only = R.xml.keyboard_letter_only;
        public static int keyboard_letter_only_switch = R.xml.keyboard_letter_only_switch;
        public static int keyboard_num_letter = R.xml.keyboard_num_letter;
        public static int keyboard_num_only = R.xml.keyboard_num_only;
        public static int keyboard_num_switch = R.xml.keyboard_num_switch;
        public static int keyboard_special_full = R.xml.keyboard_special_full;
        public static int keyboard_special_letter = R.xml.keyboard_special_letter;
    }

    /**
     * Holds three int[] fields, each followed by int fields whose names start with that array's
     * name and an underscore. The part after that prefix always matches the name of a field in
     * attr below.
     */
    public static final class styleable {
        /**
         * Only the array reference is copied, so this field and R.styleable.KeyboardView refer to
         * the same array, and a write to one element is seen through both.
         */
        public static int[] KeyboardView = R.styleable.KeyboardView;
        public static int KeyboardView_keyBackground = R.styleable.KeyboardView_keyBackground;
        public static int KeyboardView_keyboardViewStyle = R.styleable.KeyboardView_keyboardViewStyle;
        public static int KeyboardView_keyTextSize = R.styleable.KeyboardView_keyTextSize;
        public static int KeyboardView_labelTextSize = R.styleable.KeyboardView_labelTextSize;
        public static int KeyboardView_keyTextColor = R.styleable.KeyboardView_keyTextColor;
        public static int KeyboardView_keyPreviewLayout = R.styleable.KeyboardView_keyPreviewLayout;
        public static int KeyboardView_keyPreviewOffset = R.styleable.KeyboardView_keyPreviewOffset;
        public static int KeyboardView_keyPreviewHeight = R.styleable.KeyboardView_keyPreviewHeight;
        public static int KeyboardView_verticalCorrection = R.styleable.KeyboardView_verticalCorrection;
        public static int KeyboardView_popupLayout = R.styleable.KeyboardView_popupLayout;

        /**
         * The fourteen SafeKeyboardEditText_ ints that follow pair with this array by name prefix.
         * For example, SafeKeyboardEditText_key_bg lines up with attr.key_bg.
         */
        public static int[] SafeKeyboardEditText = R.styleable.SafeKeyboardEditText;
        public static int SafeKeyboardEditText_encrypt_type = R.styleable.SafeKeyboardEditText_encrypt_type;
        public static int SafeKeyboardEditText_input_type = R.styleable.SafeKeyboardEditText_input_type;
        public static int SafeKeyboardEditText_key_textsize = R.styleable.SafeKeyboardEditText_key_textsize;
        public static int SafeKeyboardEditText_key_special_textsize = R.styleable.SafeKeyboardEditText_key_special_textsize;
        public static int SafeKeyboardEditText_key_textcolor = R.styleable.SafeKeyboardEditText_key_textcolor;
        public static int SafeKeyboardEditText_key_bg = R.styleable.SafeKeyboardEditText_key_bg;
        public static int SafeKeyboardEditText_key_special_bg = R.styleable.SafeKeyboardEditText_key_special_bg;
        public static int SafeKeyboardEditText_enable_preview = R.styleable.SafeKeyboardEditText_enable_preview;
        public static int SafeKeyboardEditText_ui_theme = R.styleable.SafeKeyboardEditText_ui_theme;
        public static int SafeKeyboardEditText_preview_height = R.styleable.SafeKeyboardEditText_preview_height;
        public static int SafeKeyboardEditText_random = R.styleable.SafeKeyboardEditText_random;
        public static int SafeKeyboardEditText_contain_dot = R.styleable.SafeKeyboardEditText_contain_dot;
        public static int SafeKeyboardEditText_enable_press_effect = R.styleable.SafeKeyboardEditText_enable_press_effect;
        public static int SafeKeyboardEditText_idcard_mode = R.styleable.SafeKeyboardEditText_idcard_mode;

        /**
         * The 23 SafeKeyboardView_ index fields fall into four blank-line-separated groups:
         * titlebar, title and done settings; switch_mode with four titlebar icons; separate sizes
         * for the input and preview icons; and the full_switch flags.
         */
        public static int[] SafeKeyboardView = R.styleable.SafeKeyboardView;
        public static int SafeKeyboardView_titlebar_height = R.styleable.SafeKeyboardView_titlebar_height;
        public static int SafeKeyboardView_ic_delete = R.styleable.SafeKeyboardView_ic_delete;
        public static int SafeKeyboardView_title = R.styleable.SafeKeyboardView_title;
        public static int SafeKeyboardView_title_textsize = R.styleable.SafeKeyboardView_title_textsize;
        public static int SafeKeyboardView_title_textcolor = R.styleable.SafeKeyboardView_title_textcolor;
        public static int SafeKeyboardView_titlebar_icon = R.styleable.SafeKeyboardView_titlebar_icon;
        public static int SafeKeyboardView_done = R.styleable.SafeKeyboardView_done;
        public static int SafeKeyboardView_done_textsize = R.styleable.SafeKeyboardView_done_textsize;
        public static int SafeKeyboardView_done_textcolor = R.styleable.SafeKeyboardView_done_textcolor;
        public static int SafeKeyboardView_titlebar_icon_width = R.styleable.SafeKeyboardView_titlebar_icon_width;
        public static int SafeKeyboardView_titlebar_icon_height = R.styleable.SafeKeyboardView_titlebar_icon_height;

        /**
         * The icons in this group come in pairs, input_full/input_num and preview_on/preview_off.
         * Their sizes are set by the next group, not by titlebar_icon_width/height above.
         */
        public static int SafeKeyboardView_switch_mode = R.styleable.SafeKeyboardView_switch_mode;
        public static int SafeKeyboardView_titlebar_icon_input_full = R.styleable.SafeKeyboardView_titlebar_icon_input_full;
        public static int SafeKeyboardView_titlebar_icon_input_num = R.styleable.SafeKeyboardView_titlebar_icon_input_num;
        public static int SafeKeyboardView_titlebar_icon_preview_on = R.styleable.SafeKeyboardView_titlebar_icon_preview_on;
        public static int SafeKeyboardView_titlebar_icon_preview_off = R.styleable.SafeKeyboardView_titlebar_icon_preview_off;

        public static int SafeKeyboardView_titlebar_input_icon_width = R.styleable.SafeKeyboardView_titlebar_input_icon_width;
        public static int SafeKeyboardView_titlebar_input_icon_height = R.styleable.SafeKeyboardView_titlebar_input_icon_height;
        public static int SafeKeyboardView_titlebar_preview_icon_width = R.styleable.SafeKeyboardView_titlebar_preview_icon_width;
        public static int SafeKeyboardView_titlebar_preview_icon_height = R.styleable.SafeKeyboardView_titlebar_preview_icon_height;

        public static int SafeKeyboardView_full_switch = R.styleable.SafeKeyboardView_full_switch;
        public static int SafeKeyboardView_full_switch_random = R.styleable.SafeKeyboardView_full_switch_random;
        public static int SafeKeyboardView_full_switch_vibrate = R.styleable.SafeKeyboardView_full_switch_vibrate;
    }

    /**
     * Only two styles are listed. style.KeyboardView has the same name as styleable.KeyboardView,
     * but the two are read from different R nested classes and hold different types, int versus
     * int[].
     */
    public static final class style {
        public static int KeyboardView = R.style.KeyboardView;
        public static int Theme = R.style.Theme;
    }

    /**
     * A field here can be renamed freely as long as its right-hand side still names an existing R
     * field. Removing or renaming the R field stops this class from compiling.
     */
    public static final class string {
        public static int app_name = R.string.app_name;
        public static int keyboardview_keycode_alt = R.string.keyboardview_keycode_alt;
        public static int keyboardview_keycode_cancel = R.string.keyboardview_keycode_cancel;
        public static int keyboardview_keycode_delete = R.string.keyboardview_keycode_delete;
        public static int keyboardview_keycode_done = R.string.keyboardview_keycode_done;
        public static int keyboardview_keycode_enter = R.string.keyboardview_keycode_enter;
        public static int keyboardview_keycode_mode_change = R.string.keyboardview_keycode_mode_change;
        public static int keyboardview_keycode_shift = R.string.keyboardview_keycode_shift;

        /**
         * These three fields use the keyborad spelling, both here and in R, so a search for
         * keyboardview_ misses them.
         */
        public static int keyboradview_keycode_letter = R.string.keyboradview_keycode_letter;
        public static int keyboradview_keycode_num = R.string.keyboradview_keycode_num;
        public static int keyboradview_keycode_smbol = R.string.keyboradview_keycode_smbol;

        /**
         * Six license tip strings and two titlebar texts. The titlebar done and title strings
         * correspond to the dimen titlebar text sizes and to the per-theme titlebar_done and
         * titlebar_title colours.
         */
        public static int mpaas_keyboard_license_tip_illegal = R.string.mpaas_keyboard_license_tip_illegal;
        public static int mpaas_keyboard_license_tip_illegal_overdue = R.string.mpaas_keyboard_license_tip_illegal_overdue;
        public static int mpaas_keyboard_license_tip_illegal_properties = R.string.mpaas_keyboard_license_tip_illegal_properties;
        public static int mpaas_keyboard_license_tip_illegal_success = R.string.mpaas_keyboard_license_tip_illegal_success;
        public static int mpaas_keyboard_license_tip_illegal_trial = R.string.mpaas_keyboard_license_tip_illegal_trial;
        public static int mpaas_keyboard_license_tip_illegal_version = R.string.mpaas_keyboard_license_tip_illegal_version;
        public static int mpaas_keyboard_titlebar_done = R.string.mpaas_keyboard_titlebar_done;
        public static int mpaas_keyboard_titlebar_title = R.string.mpaas_keyboard_titlebar_title;
    }

    /**
     * This is the only layout entry. The other preview-related values are the dimen
     * mpaas_keyboard_preview_ entries and the two theme preview drawables.
     */
    public static final class layout {
        public static int layout_mpaas_safekeyboard_preview = R.layout.layout_mpaas_safekeyboard_preview;
    }

    /**
     * These six id names match no attr field, unlike the styleable index fields. Because the
     * values are not constant expressions, they cannot be used as switch case labels, so compare
     * them with if statements instead.
     */
    public static final class id {
        public static int all = R.id.all;
        public static int all_not = R.id.all_not;
        public static int only_num = R.id.only_num;
        public static int start_with_letter = R.id.start_with_letter;
        public static int start_with_number = R.id.start_with_number;
        public static int start_with_special = R.id.start_with_special;
    }

    /**
     * Backgrounds come in dark and white versions, and 16 of the 20 have a _no_press twin;
     * invalid_key and preview do not. The white special_key_letters pair lacks the _theme_ part
     * that every other bg_ name carries, so a search for bg_white_theme_ misses it.
     */
    public static final class drawable {
        public static int bg_dark_theme_invalid_key = R.drawable.bg_dark_theme_invalid_key;
        public static int bg_dark_theme_letters = R.drawable.bg_dark_theme_letters;
        public static int bg_dark_theme_letters_no_press = R.drawable.bg_dark_theme_letters_no_press;
        public static int bg_dark_theme_only_number = R.drawable.bg_dark_theme_only_number;
        public static int bg_dark_theme_only_number_no_press = R.drawable.bg_dark_theme_only_number_no_press;
        public static int bg_dark_theme_preview = R.drawable.bg_dark_theme_preview;
        public static int bg_dark_theme_special_key_letters = R.drawable.bg_dark_theme_special_key_letters;
        public static int bg_dark_theme_special_key_letters_no_press = R.drawable.bg_dark_theme_special_key_letters_no_press;
        public static int bg_dark_theme_special_key_only_number = R.drawable.bg_dark_theme_special_key_only_number;
        public static int bg_dark_theme_special_key_only_number_no_press = R.drawable.bg_dark_theme_special_key_only_number_no_press;
        public static int bg_white_special_key_letters = R.drawable.bg_white_special_key_letters;
        public static int bg_white_special_key_letters_no_press = R.drawable.bg_white_special_key_letters_no_press;
        public static int bg_white_theme_invalid_key = R.drawable.bg_white_theme_invalid_key;
        public static int bg_white_theme_letters = R.drawable.bg_white_theme_letters;
        public static int bg_white_theme_letters_no_press = R.drawable.bg_white_theme_letters_no_press;
        public static int bg_white_theme_only_number = R.drawable.bg_white_theme_only_number;
        public static int bg_white_theme_only_number_no_press = R.drawable.bg_white_theme_only_number_no_press;
        public static int bg_white_theme_preview = R.drawable.bg_white_theme_preview;
        public static int bg_white_theme_special_key_only_number = R.drawable.bg_white_theme_special_key_only_number;
        public static int bg_white_theme_special_key_only_number_no_press = R.drawable.bg_white_theme_special_key_only_number_no_press;

        /**
         * Each combination of black or white with delete or switch has four names: plain,
         * _no_press, _normal and _pressed, making sixteen fields in all.
         */
        public static int ic_black_delete = R.drawable.ic_black_delete;
        public static int ic_black_delete_no_press = R.drawable.ic_black_delete_no_press;
        public static int ic_black_delete_normal = R.drawable.ic_black_delete_normal;
        public static int ic_black_delete_pressed = R.drawable.ic_black_delete_pressed;
        public static int ic_black_switch = R.drawable.ic_black_switch;
        public static int ic_black_switch_no_press = R.drawable.ic_black_switch_no_press;
        public static int ic_black_switch_normal = R.drawable.ic_black_switch_normal;
        public static int ic_black_switch_pressed = R.drawable.ic_black_switch_pressed;
        public static int ic_white_delete = R.drawable.ic_white_delete;
        public static int ic_white_delete_no_press = R.drawable.ic_white_delete_no_press;
        public static int ic_white_delete_normal = R.drawable.ic_white_delete_normal;
        public static int ic_white_delete_pressed = R.drawable.ic_white_delete_pressed;
        public static int ic_white_switch = R.drawable.ic_white_switch;
        public static int ic_white_switch_no_press = R.drawable.ic_white_switch_no_press;
        public static int ic_white_switch_normal = R.drawable.ic_white_switch_normal;
        public static int ic_white_switch_pressed = R.drawable.ic_white_switch_pressed;
    }

    /**
     * The last two entries are the default titlebar icon height and width. They use the keyborad
     * spelling, so a search for mpaas_keyboard_titlebar misses them.
     */
    public static final class dimen {
        public static int mpaas_keyboard_alpha_key_horizontal_gap = R.dimen.mpaas_keyboard_alpha_key_horizontal_gap;
        public static int mpaas_keyboard_alpha_key_vertical_gap = R.dimen.mpaas_keyboard_alpha_key_vertical_gap;
        public static int mpaas_keyboard_alpha_padding_horizontal = R.dimen.mpaas_keyboard_alpha_padding_horizontal;
        public static int mpaas_keyboard_alpha_padding_vertical = R.dimen.mpaas_keyboard_alpha_padding_vertical;
        public static int mpaas_keyboard_key_num_height = R.dimen.mpaas_keyboard_key_num_height;
        public static int mpaas_keyboard_key_only_number_textsize = R.dimen.mpaas_keyboard_key_only_number_textsize;
        public static int mpaas_keyboard_key_special_textsize = R.dimen.mpaas_keyboard_key_special_textsize;
        public static int mpaas_keyboard_key_textsize = R.dimen.mpaas_keyboard_key_textsize;
        public static int mpaas_keyboard_only_number_gap = R.dimen.mpaas_keyboard_only_number_gap;
        public static int mpaas_keyboard_preview_height = R.dimen.mpaas_keyboard_preview_height;
        public static int mpaas_keyboard_preview_padding_horizontal = R.dimen.mpaas_keyboard_preview_padding_horizontal;
        public static int mpaas_keyboard_preview_textsize = R.dimen.mpaas_keyboard_preview_textsize;
        public static int mpaas_keyboard_titlebar_done_textsize = R.dimen.mpaas_keyboard_titlebar_done_textsize;
        public static int mpaas_keyboard_titlebar_height = R.dimen.mpaas_keyboard_titlebar_height;
        public static int mpaas_keyboard_titlebar_title_textsize = R.dimen.mpaas_keyboard_titlebar_title_textsize;
        public static int mpaas_keyborad_titlebar_icon_default_height = R.dimen.mpaas_keyborad_titlebar_icon_default_height;
        public static int mpaas_keyborad_titlebar_icon_default_width = R.dimen.mpaas_keyborad_titlebar_icon_default_width;
    }

    /**
     * There are nine dark-theme colours and ten white-theme colours. The extra white entry,
     * key_color_only_number, has no dark counterpart here.
     */
    public static final class color {
        public static int mpaas_keyboard_dark_theme_invalid_key_bg = R.color.mpaas_keyboard_dark_theme_invalid_key_bg;
        public static int mpaas_keyboard_dark_theme_key_bg_normal = R.color.mpaas_keyboard_dark_theme_key_bg_normal;
        public static int mpaas_keyboard_dark_theme_key_bg_pressed = R.color.mpaas_keyboard_dark_theme_key_bg_pressed;
        public static int mpaas_keyboard_dark_theme_key_color = R.color.mpaas_keyboard_dark_theme_key_color;
        public static int mpaas_keyboard_dark_theme_keyboard_bg = R.color.mpaas_keyboard_dark_theme_keyboard_bg;
        public static int mpaas_keyboard_dark_theme_sp_key_bg_normal = R.color.mpaas_keyboard_dark_theme_sp_key_bg_normal;
        public static int mpaas_keyboard_dark_theme_sp_key_bg_pressed = R.color.mpaas_keyboard_dark_theme_sp_key_bg_pressed;
        public static int mpaas_keyboard_dark_theme_titlebar_done = R.color.mpaas_keyboard_dark_theme_titlebar_done;
        public static int mpaas_keyboard_dark_theme_titlebar_title = R.color.mpaas_keyboard_dark_theme_titlebar_title;
        public static int mpaas_keyboard_white_theme_invalid_key_bg = R.color.mpaas_keyboard_white_theme_invalid_key_bg;
        public static int mpaas_keyboard_white_theme_key_bg_normal = R.color.mpaas_keyboard_white_theme_key_bg_normal;
        public static int mpaas_keyboard_white_theme_key_bg_pressed = R.color.mpaas_keyboard_white_theme_key_bg_pressed;
        public static int mpaas_keyboard_white_theme_key_color = R.color.mpaas_keyboard_white_theme_key_color;
        public static int mpaas_keyboard_white_theme_key_color_only_number = R.color.mpaas_keyboard_white_theme_key_color_only_number;
        public static int mpaas_keyboard_white_theme_keyboard_bg = R.color.mpaas_keyboard_white_theme_keyboard_bg;
        public static int mpaas_keyboard_white_theme_sp_key_bg_normal = R.color.mpaas_keyboard_white_theme_sp_key_bg_normal;
        public static int mpaas_keyboard_white_theme_sp_key_bg_pressed = R.color.mpaas_keyboard_white_theme_sp_key_bg_pressed;
        public static int mpaas_keyboard_white_theme_titlebar_done = R.color.mpaas_keyboard_white_theme_titlebar_done;
        public static int mpaas_keyboard_white_theme_titlebar_title = R.color.mpaas_keyboard_white_theme_titlebar_title;
    }

    /**
     * Each of these 47 attr fields has exactly one styleable index field whose suffix after the
     * array-name prefix is the same name. The two lists therefore stay aligned only if an added
     * attribute gets a field in both classes.
     */
    public static final class attr {
        public static int contain_dot = R.attr.contain_dot;
        public static int done = R.attr.done;
        public static int done_textcolor = R.attr.done_textcolor;
        public static int done_textsize = R.attr.done_textsize;
        public static int enable_press_effect = R.attr.enable_press_effect;
        public static int enable_preview = R.attr.enable_preview;
        public static int encrypt_type = R.attr.encrypt_type;
        public static int full_switch = R.attr.full_switch;
        public static int full_switch_random = R.attr.full_switch_random;
        public static int full_switch_vibrate = R.attr.full_switch_vibrate;
        public static int ic_delete = R.attr.ic_delete;
        public static int idcard_mode = R.attr.idcard_mode;
        public static int input_type = R.attr.input_type;
        public static int keyBackground = R.attr.keyBackground;
        public static int keyPreviewHeight = R.attr.keyPreviewHeight;
        public static int keyPreviewLayout = R.attr.keyPreviewLayout;
        public static int keyPreviewOffset = R.attr.keyPreviewOffset;
        public static int keyTextColor = R.attr.keyTextColor;
        public static int keyTextSize = R.attr.keyTextSize;
        public static int key_bg = R.attr.key_bg;
        public static int key_special_bg = R.attr.key_special_bg;
        public static int key_special_textsize = R.attr.key_special_textsize;
        public static int key_textcolor = R.attr.key_textcolor;
        public static int key_textsize = R.attr.key_textsize;
        public static int keyboardViewStyle = R.attr.keyboardViewStyle;
        public static int labelTextSize = R.attr.labelTextSize;
        public static int popupLayout = R.attr.popupLayout;
        public static int preview_height = R.attr.preview_height;
        public static int random = R.attr.random;
        public static int switch_mode = R.attr.switch_mode;
        public static int title = R.attr.title;
        public static int title_textcolor = R.attr.title_textcolor;
        public static int title_textsize = R.attr.title_textsize;
        public static int titlebar_height = R.attr.titlebar_height;
        public static int titlebar_icon = R.attr.titlebar_icon;
        public static int titlebar_icon_height = R.attr.titlebar_icon_height;
        public static int titlebar_icon_input_full = R.attr.titlebar_icon_input_full;
        public static int titlebar_icon_input_num = R.attr.titlebar_icon_input_num;
        public static int titlebar_icon_preview_off = R.attr.titlebar_icon_preview_off;
        public static int titlebar_icon_preview_on = R.attr.titlebar_icon_preview_on;
        public static int titlebar_icon_width = R.attr.titlebar_icon_width;
        public static int titlebar_input_icon_height = R.attr.titlebar_input_icon_height;
        public static int titlebar_input_icon_width = R.attr.titlebar_input_icon_width;
        public static int titlebar_preview_icon_height = R.attr.titlebar_preview_icon_height;
        public static int titlebar_preview_icon_width = R.attr.titlebar_preview_icon_width;
        public static int ui_theme = R.attr.ui_theme;
        public static int verticalCorrection = R.attr.verticalCorrection;
    }
}
