package com.alipay.mobile.share;

public final class R {

	public static final class attr {
        public static final int ap_genericButtonIcon = 0x7f04003b;
        public static final int ap_genericButtonText = 0x7f04003c;
        public static final int ap_leftButtonIcon = 0x7f04003d;
        public static final int ap_leftText = 0x7f04003e;
        public static final int ap_rightButtonIcon = 0x7f04003f;
        public static final int ap_rightText = 0x7f040040;
        public static final int ap_showBackButton = 0x7f040041;
        public static final int ap_showGenericButton = 0x7f040042;
        public static final int ap_showSwitch = 0x7f040043;
        public static final int ap_titleText = 0x7f040044;
        public static final int showInputTarget = 0x7f040432;
    }

	
	public static final class dimen {
		/**  图标相关
         */
        public static final int title_bar_icon_height = 0x7f07032e;
        public static final int title_bar_icon_margin_right = 0x7f07032f;
        public static final int title_bar_icon_margin_right_generic = 0x7f070330;
        public static final int title_bar_icon_margin_seperator = 0x7f070331;
        public static final int title_bar_icon_width = 0x7f070332;
    }
	
	public static final class drawable {
		public static final int selector_share_item = 0x7f0802e8;
		public static final int dialog_button_bg = 0x7f080132;
		public static final int dark_trans_125 = 0x7f08011d;
		public static final int dark_trans = 0x7f08011c;
		public static final int bottom_dialog_bg = 0x7f0800c3;
		public static final int btn_dialog_bg = 0x7f0800c9;
		public static final int btn_dialog_bg_press = 0x7f0800ca;
		
		public static final int ap_def_share_icon = 0x7f080063;
		
        public static final int ap_app_titlebar_bg = 0x7f080062;

        public static final int ap_input_normal = 0x7f080064;
        public static final int ap_search_bar_clear_btn = 0x7f080065;

        public static final int ap_search_bar_unactivity_icon = 0x7f080066;
        public static final int ap_search_bg = 0x7f080067; // 搜索栏背景
        public static final int ap_title_bar_btn_bg = 0x7f080068;
        public static final int ap_title_bar_btn_bg_press = 0x7f080069;
        
        public static final int ap_user_head_cover = 0x7f08006a;
    }

	
    public static final class string {
        public static final int about_check_new_app = 0x7f11001e;
        public static final int about_confirm = 0x7f11001f;// 确定
        public static final int about_copyright1 = 0x7f110020;// 带copyright
        public static final int about_feedback = 0x7f110021;
        public static final int about_feedback_cant_empty = 0x7f110022;
        public static final int about_feedback_submit = 0x7f110023;
        public static final int about_goto_score = 0x7f110024;
        public static final int about_is_new_client = 0x7f110025;
        public static final int about_update_find_new_version = 0x7f110028;
        public static final int about_update_force_process = 0x7f110029;
        public static final int about_update_next_time_to_choice = 0x7f11002a;
        public static final int about_update_now = 0x7f11002b;
        public static final int about_version = 0x7f11002c;
        public static final int about_version_desc = 0x7f11002d;
        public static final int app_name = 0x7f110040;
        public static final int cancel = 0x7f110056;
		public static final int commit_error = 0x7f110088;
		public static final int commit_success = 0x7f110089;
		public static final int dingding_not_install = 0x7f1100bb;
		public static final int dingding_not_support_api = 0x7f1100bc;
		public static final int disk_error = 0x7f1100bd;
		public static final int drawbmp = 0x7f1100cb;
		public static final int edit_text_box_notify = 0x7f1100cd;

		public static final int feed_add_picture = 0x7f1100e3;
		public static final int feed_assistant = 0x7f1100e4;
		public static final int feed_back_floatwindow = 0x7f1100e5;
		public static final int feed_close_floatwindow = 0x7f1100e6;
		public static final int feed_completed = 0x7f1100e7;
		public static final int feed_go_assistant = 0x7f1100e8;
		public static final int feed_has_selected = 0x7f1100e9;
		public static final int feed_max_pics = 0x7f1100ea;
		public static final int feed_network_error = 0x7f1100eb;
		public static final int feed_no_photo = 0x7f1100ec;

		public static final int feed_photo = 0x7f1100ed;

		public static final int feed_screen_shot = 0x7f1100ee;
		public static final int feedback_send_ok = 0x7f1100ef;
		
        public static final int flow_network_error = 0x7f1100f5;
        public static final int imgpreview = 0x7f110222;
		public static final int laiwang_def_title = 0x7f110265;
		public static final int laiwang_not_install = 0x7f110266;
		public static final int link_copy_success = 0x7f11026f;
		public static final int loading_now = 0x7f110274;
		
		public static final int most_select_pic = 0x7f110316;
		public static final int most_select_pic_count = 0x7f110317;
		public static final int multi_picture_selected_full = 0x7f110345;

        public static final int net_not_connected = 0x7f11034c;
        public static final int photo_is_invalid = 0x7f11037f;
        public static final int please_input_feed_back = 0x7f110381;
        public static final int please_input_feedback_phone = 0x7f110382;

		public static final int please_input_mobile_no = 0x7f110386;

        public static final int please_input_right_mobile_no = 0x7f11038b;
        public static final int preview = 0x7f110390;
        public static final int share_auth = 0x7f1103ca;
        public static final int share_auth_fail = 0x7f1103cb;
        public static final int share_fail = 0x7f1103cc;
        public static final int share_friend = 0x7f1103cd;
        public static final int share_loading = 0x7f1103ce;
        public static final int share_name_laiwang = 0x7f1103cf;
        public static final int share_name_laiwang_timeline = 0x7f1103d0;
        public static final int share_name_linkcopy = 0x7f1103d1;
        public static final int share_name_sms = 0x7f1103d2;
        public static final int share_name_weibo = 0x7f1103d3;
        public static final int share_ok = 0x7f1103d4;
        public static final int share_search = 0x7f1103d5;
        public static final int share_str = 0x7f1103d6;
        public static final int share_success = 0x7f1103d7;
        public static final int share_to_weibo = 0x7f1103d8;
        public static final int share_uninstall = 0x7f1103d9;
		public static final int tryAgin = 0x7f110411;
		public static final int total_pic = 0x7f11040f;
		public static final int total_pic_count = 0x7f110410;
		
		public static final int update_now = 0x7f110417;
		public static final int useragent = 0x7f110419;
		public static final int warnning = 0x7f11041d;
		public static final int weixin_not_install = 0x7f110422;
        public static final int weixin_not_support_api = 0x7f110423;
        
	}
    
    public static final class id {
        public static final int at_frind_view = 0x7f090086;
        public static final int at_urer_search_bar = 0x7f090087;
        public static final int auth_web_page = 0x7f0900a2;
        public static final int avatar_iv = 0x7f0900a9;
        public static final int btn_cancel = 0x7f0900d6;
        public static final int btn_search_bar_clear = 0x7f0900da;
        public static final int edit_text_box_notify_view = 0x7f0901ee;
        public static final int edit_text_layout = 0x7f0901ef;
        public static final int frind_list = 0x7f090297;
        public static final int grid_view = 0x7f0902a4;
        public static final int layout_past = 0x7f0903f0;
        public static final int layout_viewgroup = 0x7f0903f1;
        public static final int titleBar = 0x7f090697;
        public static final int share_content = 0x7f0905e6;
        public static final int share_img = 0x7f0905e7;
        public static final int search_bar_button = 0x7f0905b1;
        public static final int search_bar_button_text = 0x7f0905b2;
        public static final int search_bar_icon = 0x7f0905b3;
        public static final int search_bar_inputbox = 0x7f0905b4;
        public static final int search_bar_inputbox_layout = 0x7f0905b5;
        
        public static final int search_bar_inputbox_layout_target = 0x7f0905b6;
        
        public static final int search_bar_inputbox_target = 0x7f0905b7;
        
        public static final int search_bar_search_btn_target = 0x7f0905ba;
        
        public static final int switch_container = 0x7f090645;
        
        
        public static final int title_bar = 0x7f09069d;
        public static final int title_bar_back_button = 0x7f0906a0;
        public static final int title_bar_generic_button = 0x7f0906a1;
        public static final int title_bar_left_button = 0x7f0906a4;
        public static final int title_bar_progress = 0x7f0906a7;
        public static final int title_bar_right_button = 0x7f0906a8;
        public static final int title_bar_title = 0x7f0906aa;
        public static final int title_bar_title_second = 0x7f0906ab;
        public static final int title_bar_top_ll = 0x7f0906ac;
        public static final int titlebar_kenel = 0x7f0906ba;
        public static final int usename_tv = 0x7f0907e9;
        

        
    }
	
	public static final class layout {
        public static final int ap_activity_transparent = 0x7f0c0033;
        public static final int ap_footview_more_loading = 0x7f0c0035;
        public static final int ap_friend_item_view = 0x7f0c0036;

        public static final int ap_layout_weibo_auth = 0x7f0c0037;
		public static final int ap_layout_weibo_edit = 0x7f0c0038;

        public static final int ap_search_bar = 0x7f0c0039;
		public static final int ap_title_bar = 0x7f0c003b;

		public static final int ap_weibo_friend_list = 0x7f0c003c;
		public static final int layout_share_select = 0x7f0c0185;
    }
	
	public static final class style {
		public static final int dialogButtonStyle = 0x7f120308;
		public static final int friend_item_view = 0x7f12030f;
        public static final int share_select_dialog = 0x7f12032e;
    }
	
    
	public static final class styleable {

		public static final int APSearchBar_showInputTarget = 1; 
		
		public static final int[] APSearchBar={
			android.R.attr.maxLength,
			R.attr.showInputTarget
		};
		public static final int[] APTitleBar = { 
			R.attr.ap_genericButtonIcon, R.attr.ap_genericButtonText,
			R.attr.ap_leftButtonIcon, R.attr.ap_leftText,
			R.attr.ap_rightButtonIcon, R.attr.ap_rightText,
			R.attr.ap_showBackButton, R.attr.ap_showGenericButton,
			R.attr.ap_showSwitch, R.attr.ap_titleText
		};
		public static final int APTitleBar_ap_genericButtonIcon = 0;
		public static final int APTitleBar_ap_genericButtonText = 1;
		public static final int APTitleBar_ap_leftButtonIcon = 2;
		public static final int APTitleBar_ap_leftText = 3;
		public static final int APTitleBar_ap_rightButtonIcon = 4;
		public static final int APTitleBar_ap_rightText = 5;
		public static final int APTitleBar_ap_showBackButton = 6;
		public static final int APTitleBar_ap_showGenericButton = 7;
		public static final int APTitleBar_ap_showSwitch = 8;
		public static final int APTitleBar_ap_titleText = 9;		
		public static final int APSearchBar_android_maxLength = 0x00000000;
	}
	
}
