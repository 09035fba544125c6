package com.alipay.mobile.android.security.upgrade;

public final class R {

    public static final class attr {
        public static final int mp_aliupgrade_dynamicTextSize = 2130969449;
        public static final int mp_aliupgrade_emojiMaxRenderLength = 2130969450;
        public static final int mp_aliupgrade_emojiSize = 2130969451;
        public static final int mp_aliupgrade_supportEmoji = 2130969452;
        public static final int mp_aliupgrade_supportEmotion = 2130969453;
    }

    public static final class color {
        public static final int colorLightGray = 2131099785;
        public static final int color_transparent = 2131099829;
        public static final int color_update_00aaee = 2131099830;
        public static final int color_update_108eea = 2131099831;
        public static final int color_update_333333 = 2131099832;
        public static final int color_update_black = 2131099833;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165339;
        public static final int activity_vertical_margin = 2131165342;
    }

    public static final class drawable {
        public static final int retry_download_dialog_btn_bg_pressed = 2131231412;
        public static final int retry_download_dialog_btn_bg_selector = 2131231413;
        public static final int update_common_dialog_bg = 2131231569;
        public static final int update_common_dialog_cancel_btn_bg_pressed = 2131231570;
        public static final int update_common_dialog_cancel_btn_bg_selector = 2131231571;
        public static final int update_common_dialog_confirm_btn_bg_pressed = 2131231572;
        public static final int update_common_dialog_confirm_btn_bg_selector = 2131231573;
        public static final int update_common_dialog_force_confirm_btn_bg_pressed = 2131231574;
        public static final int update_common_dialog_force_confirm_btn_bg_selector = 2131231575;
        public static final int update_dialog_icon = 2131231576;
    }

    public static final class id {
        public static final int retry_dialog_cancel_btn_layout = 2131297645;
        public static final int retry_dialog_cancel_btn_tv = 2131297646;
        public static final int retry_dialog_confirm_btn_tv = 2131297647;
        public static final int retry_dialog_content_tv = 2131297648;
        public static final int retry_dialog_context_layout = 2131297649;
        public static final int retry_dialog_title_layout = 2131297650;
        public static final int retry_dialog_title_tv = 2131297651;
        public static final int update_cancel_tv = 2131298267;
        public static final int update_confirm_tv = 2131298268;
        public static final int update_icon_iv = 2131298269;
        public static final int update_icon_ll = 2131298270;
        public static final int update_line_viewone = 2131298271;
        public static final int update_line_viewtwo = 2131298272;
        public static final int update_ll_bottom = 2131298273;
        public static final int update_msg_ll = 2131298274;
        public static final int update_msg_scrollview = 2131298275;
        public static final int update_msg_tv = 2131298276;
        public static final int update_title_ll = 2131298277;
        public static final int update_title_tv = 2131298278;
    }

    public static final class layout {
        public static final int update_common_dialog = 2131493415;
        public static final int update_retry_dialog = 2131493416;
    }

    public static final class string {
        public static final int about_check_new_app = 2131820574;
        public static final int about_is_new_client = 2131820581;
        public static final int about_serve_system_business = 2131820582;
        public static final int about_silent_update_find_new_version = 2131820583;
        public static final int about_update_find_new_version = 2131820584;
        public static final int about_update_force_process = 2131820585;
        public static final int about_update_next_time_to_choice = 2131820586;
        public static final int about_update_now = 2131820587;
        public static final int alipay_download = 2131820600;
        public static final int alipay_downloading_new_app = 2131820601;
        public static final int alipay_wallet = 2131820602;
        public static final int client_update_desc = 2131820674;
        public static final int exit_wallet = 2131820764;
        public static final int openplatform_exdownload = 2131821416;
        public static final int openplatform_exdownload_finished = 2131821417;
        public static final int openplatform_exdownload_percent_title = 2131821418;
        public static final int openplatform_exdownloadservice_fail = 2131821419;
        public static final int openplatform_exdownloadservice_no = 2131821420;
        public static final int openplatform_exdownloadservice_quit = 2131821421;
        public static final int openplatform_exdownloadservice_yes = 2131821422;
        public static final int retry_download = 2131821474;
        public static final int retry_download_title = 2131821475;
        public static final int silent_update_default_desc = 2131821532;
        public static final int silent_update_find_new_version = 2131821533;
        public static final int silent_update_install = 2131821534;
        public static final int silent_update_next_time = 2131821535;
        public static final int update_cancel = 2131821588;
        public static final int update_fail_retry = 2131821589;
        public static final int update_fail_retry_title = 2131821590;
        public static final int upgrade_download_failed = 2131821592;
    }

    public static final class style {
        public static final int mp_aliupgrade_text_light_gray_20 = 2131886883;
        public static final int mp_aliupgrade_updateCommonDialogTheme = 2131886884;
    }

    public static final class styleable {
        public static final int mp_aliupgrade_emojiAttr_mp_aliupgrade_dynamicTextSize = 0;
        public static final int mp_aliupgrade_emojiAttr_mp_aliupgrade_emojiMaxRenderLength = 1;
        public static final int mp_aliupgrade_emojiAttr_mp_aliupgrade_emojiSize = 2;
        public static final int mp_aliupgrade_emojiAttr_mp_aliupgrade_supportEmoji = 3;
        public static final int mp_aliupgrade_emojiAttr_mp_aliupgrade_supportEmotion = 4;
        public static final int[] mp_aliupgrade_emojiAttr = {2130969449, 2130969450, 2130969451, 2130969452, 2130969453};
    }
}
