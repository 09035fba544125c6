package com.mpaas.safekeyboard;

public final class R {
    public static final class attr {
        public static final int keyBackground = 2130969195;
        public static final int keyPreviewHeight = 2130969197;
        public static final int keyPreviewLayout = 2130969198;
        public static final int keyPreviewOffset = 2130969199;
        public static final int keyTextColor = 2130969200;
        public static final int keyTextSize = 2130969201;
        public static final int keyboardViewStyle = 2130969209;
        public static final int labelTextSize = 2130969213;
        public static final int popupLayout = 2130969549;
        public static final int verticalCorrection = 2130969979;
        public static final int contain_dot = 2130968875;
        public static final int enable_press_effect = 2130968987;
        public static final int enable_preview = 2130968988;
        public static final int encrypt_type = 2130968989;
        public static final int idcard_mode = 2130969130;
        public static final int input_type = 2130969159;
        public static final int key_bg = 2130969202;
        public static final int key_special_bg = 2130969203;
        public static final int key_special_textsize = 2130969204;
        public static final int key_textcolor = 2130969205;
        public static final int key_textsize = 2130969206;
        public static final int preview_height = 2130969559;
        public static final int random = 2130969573;
        public static final int ui_theme = 2130969959;
        public static final int done = 2130968947;
        public static final int done_textcolor = 2130968948;
        public static final int done_textsize = 2130968949;
        public static final int full_switch = 2130969079;
        public static final int full_switch_random = 2130969080;
        public static final int full_switch_vibrate = 2130969081;
        public static final int ic_delete = 2130969111;
        public static final int switch_mode = 2130969779;
        public static final int title = 2130969899;
        public static final int title_textcolor = 2130969912;
        public static final int title_textsize = 2130969913;
        public static final int titlebar_height = 2130969914;
        public static final int titlebar_icon = 2130969915;
        public static final int titlebar_icon_height = 2130969916;
        public static final int titlebar_icon_input_full = 2130969917;
        public static final int titlebar_icon_input_num = 2130969918;
        public static final int titlebar_icon_preview_off = 2130969919;
        public static final int titlebar_icon_preview_on = 2130969920;
        public static final int titlebar_icon_width = 2130969921;
        public static final int titlebar_input_icon_height = 2130969922;
        public static final int titlebar_input_icon_width = 2130969923;
        public static final int titlebar_preview_icon_height = 2130969924;
        public static final int titlebar_preview_icon_width = 2130969925;
    }

    public static final class color {
        public static final int mpaas_keyboard_dark_theme_invalid_key_bg = 2131100002;
        public static final int mpaas_keyboard_dark_theme_key_bg_normal = 2131100003;
        public static final int mpaas_keyboard_dark_theme_key_bg_pressed = 2131100004;
        public static final int mpaas_keyboard_dark_theme_key_color = 2131100005;
        public static final int mpaas_keyboard_dark_theme_keyboard_bg = 2131100006;
        public static final int mpaas_keyboard_dark_theme_sp_key_bg_normal = 2131100007;
        public static final int mpaas_keyboard_dark_theme_sp_key_bg_pressed = 2131100008;
        public static final int mpaas_keyboard_dark_theme_titlebar_done = 2131100009;
        public static final int mpaas_keyboard_dark_theme_titlebar_title = 2131100010;
        public static final int mpaas_keyboard_white_theme_invalid_key_bg = 2131100011;
        public static final int mpaas_keyboard_white_theme_key_bg_normal = 2131100012;
        public static final int mpaas_keyboard_white_theme_key_bg_pressed = 2131100013;
        public static final int mpaas_keyboard_white_theme_key_color = 2131100014;
        public static final int mpaas_keyboard_white_theme_key_color_only_number = 2131100015;
        public static final int mpaas_keyboard_white_theme_keyboard_bg = 2131100016;
        public static final int mpaas_keyboard_white_theme_sp_key_bg_normal = 2131100017;
        public static final int mpaas_keyboard_white_theme_sp_key_bg_pressed = 2131100018;
        public static final int mpaas_keyboard_white_theme_titlebar_done = 2131100019;
        public static final int mpaas_keyboard_white_theme_titlebar_title = 2131100020;
    }

    public static final class dimen {
        public static final int mpaas_keyboard_alpha_key_horizontal_gap = 2131165678;
        public static final int mpaas_keyboard_alpha_key_vertical_gap = 2131165679;
        public static final int mpaas_keyboard_alpha_padding_horizontal = 2131165680;
        public static final int mpaas_keyboard_alpha_padding_vertical = 2131165681;
        public static final int mpaas_keyboard_key_num_height = 2131165682;
        public static final int mpaas_keyboard_key_only_number_textsize = 2131165683;
        public static final int mpaas_keyboard_key_special_textsize = 2131165684;
        public static final int mpaas_keyboard_key_textsize = 2131165685;
        public static final int mpaas_keyboard_only_number_gap = 2131165686;
        public static final int mpaas_keyboard_preview_height = 2131165687;
        public static final int mpaas_keyboard_preview_padding_horizontal = 2131165688;
        public static final int mpaas_keyboard_preview_textsize = 2131165689;
        public static final int mpaas_keyboard_titlebar_done_textsize = 2131165690;
        public static final int mpaas_keyboard_titlebar_height = 2131165691;
        public static final int mpaas_keyboard_titlebar_title_textsize = 2131165692;
        public static final int mpaas_keyborad_titlebar_icon_default_height = 2131165693;
        public static final int mpaas_keyborad_titlebar_icon_default_width = 2131165694;
    }

    public static final class drawable {
        public static final int bg_dark_theme_invalid_key = 2131230874;
        public static final int bg_dark_theme_letters = 2131230875;
        public static final int bg_dark_theme_letters_no_press = 2131230876;
        public static final int bg_dark_theme_only_number = 2131230877;
        public static final int bg_dark_theme_only_number_no_press = 2131230878;
        public static final int bg_dark_theme_preview = 2131230879;
        public static final int bg_dark_theme_special_key_letters = 2131230880;
        public static final int bg_dark_theme_special_key_letters_no_press = 2131230881;
        public static final int bg_dark_theme_special_key_only_number = 2131230882;
        public static final int bg_dark_theme_special_key_only_number_no_press = 2131230883;
        public static final int bg_white_special_key_letters = 2131230901;
        public static final int bg_white_special_key_letters_no_press = 2131230902;
        public static final int bg_white_theme_invalid_key = 2131230903;
        public static final int bg_white_theme_letters = 2131230904;
        public static final int bg_white_theme_letters_no_press = 2131230905;
        public static final int bg_white_theme_only_number = 2131230906;
        public static final int bg_white_theme_only_number_no_press = 2131230907;
        public static final int bg_white_theme_preview = 2131230908;
        public static final int bg_white_theme_special_key_only_number = 2131230909;
        public static final int bg_white_theme_special_key_only_number_no_press = 2131230910;
        public static final int ic_black_delete = 2131231216;
        public static final int ic_black_delete_no_press = 2131231217;
        public static final int ic_black_delete_normal = 2131231218;
        public static final int ic_black_delete_pressed = 2131231219;
        public static final int ic_black_switch = 2131231220;
        public static final int ic_black_switch_no_press = 2131231221;
        public static final int ic_black_switch_normal = 2131231222;
        public static final int ic_black_switch_pressed = 2131231223;
        public static final int ic_white_delete = 2131231253;
        public static final int ic_white_delete_no_press = 2131231254;
        public static final int ic_white_delete_normal = 2131231255;
        public static final int ic_white_delete_pressed = 2131231256;
        public static final int ic_white_switch = 2131231257;
        public static final int ic_white_switch_no_press = 2131231258;
        public static final int ic_white_switch_normal = 2131231259;
        public static final int ic_white_switch_pressed = 2131231260;
    }

    public static final class id {
        public static final int all = 2131296363;
        public static final int all_not = 2131296365;
        public static final int done = 2131296721;
        public static final int icon = 2131297121;
        public static final int inputS = 2131297158;
        public static final int mpaas_inner_keyboard = 2131297430;
        public static final int mpaas_keyboard_bar = 2131297431;
        public static final int only_num = 2131297502;
        public static final int previewS = 2131297572;
        public static final int start_with_letter = 2131297836;
        public static final int start_with_number = 2131297837;
        public static final int start_with_special = 2131297838;
        public static final int title = 2131297942;
    }

    public static final class layout {
        public static final int layout_mpaas_safekeyboard = 2131493247;
        public static final int layout_mpaas_safekeyboard_keyboardbar = 2131493248;
        public static final int layout_mpaas_safekeyboard_preview = 2131493249;
    }

    public static final class string {
        public static final int app_name = 2131820608;
        public static final int keyboardview_keycode_alt = 2131821147;
        public static final int keyboardview_keycode_cancel = 2131821148;
        public static final int keyboardview_keycode_delete = 2131821149;
        public static final int keyboardview_keycode_done = 2131821150;
        public static final int keyboardview_keycode_enter = 2131821151;
        public static final int keyboardview_keycode_mode_change = 2131821152;
        public static final int keyboardview_keycode_shift = 2131821153;
        public static final int keyboradview_keycode_letter = 2131821154;
        public static final int keyboradview_keycode_num = 2131821155;
        public static final int keyboradview_keycode_smbol = 2131821156;
        public static final int mpaas_keyboard_license_tip_illegal = 2131821336;
        public static final int mpaas_keyboard_license_tip_illegal_overdue = 2131821337;
        public static final int mpaas_keyboard_license_tip_illegal_properties = 2131821338;
        public static final int mpaas_keyboard_license_tip_illegal_success = 2131821339;
        public static final int mpaas_keyboard_license_tip_illegal_trial = 2131821340;
        public static final int mpaas_keyboard_license_tip_illegal_version = 2131821341;
        public static final int mpaas_keyboard_titlebar_done = 2131821342;
        public static final int mpaas_keyboard_titlebar_title = 2131821343;
    }

    public static final class style {
        public static final int KeyboardView = 2131886328;
        public static final int Theme = 2131886500;
    }

    public static final class xml {
        public static final int keyboard_letter_only = 2132017157;
        public static final int keyboard_letter_only_switch = 2132017158;
        public static final int keyboard_num_letter = 2132017159;
        public static final int keyboard_num_only = 2132017160;
        public static final int keyboard_num_switch = 2132017161;
        public static final int keyboard_special_full = 2132017162;
        public static final int keyboard_special_letter = 2132017163;
    }

    public static final class styleable {
        public static final int[] KeyboardView = {2130969195, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969209, 2130969213, 2130969549, 2130969979};
        public static final int KeyboardView_keyBackground = 0;
        public static final int KeyboardView_keyPreviewHeight = 1;
        public static final int KeyboardView_keyPreviewLayout = 2;
        public static final int KeyboardView_keyPreviewOffset = 3;
        public static final int KeyboardView_keyTextColor = 4;
        public static final int KeyboardView_keyTextSize = 5;
        public static final int KeyboardView_keyboardViewStyle = 6;
        public static final int KeyboardView_labelTextSize = 7;
        public static final int KeyboardView_popupLayout = 8;
        public static final int KeyboardView_verticalCorrection = 9;
        public static final int[] SafeKeyboardEditText = {2130968875, 2130968987, 2130968988, 2130968989, 2130969130, 2130969159, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969559, 2130969573, 2130969959};
        public static final int SafeKeyboardEditText_contain_dot = 0;
        public static final int SafeKeyboardEditText_enable_press_effect = 1;
        public static final int SafeKeyboardEditText_enable_preview = 2;
        public static final int SafeKeyboardEditText_encrypt_type = 3;
        public static final int SafeKeyboardEditText_idcard_mode = 4;
        public static final int SafeKeyboardEditText_input_type = 5;
        public static final int SafeKeyboardEditText_key_bg = 6;
        public static final int SafeKeyboardEditText_key_special_bg = 7;
        public static final int SafeKeyboardEditText_key_special_textsize = 8;
        public static final int SafeKeyboardEditText_key_textcolor = 9;
        public static final int SafeKeyboardEditText_key_textsize = 10;
        public static final int SafeKeyboardEditText_preview_height = 11;
        public static final int SafeKeyboardEditText_random = 12;
        public static final int SafeKeyboardEditText_ui_theme = 13;
        public static final int[] SafeKeyboardView = {2130968947, 2130968948, 2130968949, 2130969079, 2130969080, 2130969081, 2130969111, 2130969779, 2130969899, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925};
        public static final int SafeKeyboardView_done = 0;
        public static final int SafeKeyboardView_done_textcolor = 1;
        public static final int SafeKeyboardView_done_textsize = 2;
        public static final int SafeKeyboardView_full_switch = 3;
        public static final int SafeKeyboardView_full_switch_random = 4;
        public static final int SafeKeyboardView_full_switch_vibrate = 5;
        public static final int SafeKeyboardView_ic_delete = 6;
        public static final int SafeKeyboardView_switch_mode = 7;
        public static final int SafeKeyboardView_title = 8;
        public static final int SafeKeyboardView_title_textcolor = 9;
        public static final int SafeKeyboardView_title_textsize = 10;
        public static final int SafeKeyboardView_titlebar_height = 11;
        public static final int SafeKeyboardView_titlebar_icon = 12;
        public static final int SafeKeyboardView_titlebar_icon_height = 13;
        public static final int SafeKeyboardView_titlebar_icon_input_full = 14;
        public static final int SafeKeyboardView_titlebar_icon_input_num = 15;
        public static final int SafeKeyboardView_titlebar_icon_preview_off = 16;
        public static final int SafeKeyboardView_titlebar_icon_preview_on = 17;
        public static final int SafeKeyboardView_titlebar_icon_width = 18;
        public static final int SafeKeyboardView_titlebar_input_icon_height = 19;
        public static final int SafeKeyboardView_titlebar_input_icon_width = 20;
        public static final int SafeKeyboardView_titlebar_preview_icon_height = 21;
        public static final int SafeKeyboardView_titlebar_preview_icon_width = 22;
    }
}
