package com.mpaas.nebula.adapter.build;

public final class R {
	public static final class drawable {
        public static final int h5_title_bar_back_btn=2131231182;
        public static final int h5_title_bar_back_btn_press=2131231184;
        public static final int mp_nebula_adapter_h5_title_bar_back_btn_bg_selector=2131231325;
        public static final int mp_nebula_adapter_h5_title_bar_back_btn_selector=2131231326;
        public static final int default_nebulaadapter_loading_icon=2131231010;
        public static final int mpadapter_ic_ime_delete=2131231331;
        public static final int mpadapter_iconfont_enter=2131231332;
        public static final int mpadapter_btn_keyboard_key=2131231330;

        public static final int mpaas_default_title_back=2131231328;
        public static final int mpaas_default_title_close=2131231329;
    }

    public static final class dimen {
    	public static final int h5_loading_back_button_width=2131165584;
        public static final int h5_loading_divider_height=2131165588;
        public static final int h5_loading_divider_width=2131165589;
        public static final int h5_loading_dot_margin=2131165590;
        public static final int h5_loading_dot_margin_center=2131165591;
        public static final int h5_loading_dot_margin_top=2131165592;
        public static final int h5_loading_dot_margin_top_new=2131165593;
        public static final int h5_loading_dot_size=2131165594;
        public static final int h5_loading_icon_margin_top=2131165595;
        public static final int h5_loading_icon_size=2131165596;
        public static final int h5_loading_title_height=2131165597;
        public static final int h5_loading_title_margin_left=2131165598;
        public static final int h5_loading_title_margin_top=2131165599;
        public static final int h5_loading_title_margin_top_new=2131165600;
        public static final int h5_loading_title_width=2131165601;
        public static final int h5_loading_titlebar_height=2131165602;
    }
	public static final class color {
		public static final int h5_web_loading_default_bg=2131099948;
		public static final int h5_web_loading_dot_dark=2131099949;
		public static final int h5_web_loading_dot_dark_new=2131099950;
		public static final int h5_web_loading_dot_light=2131099951;
		public static final int h5_web_loading_dot_light_new=2131099952;
		public static final int h5_web_loading_text=2131099953;
        public static final int mpadapter_black=2131100022;
        public static final int mpadapter_gray=2131100023;
        public static final int mpadapter_UIControlStateHighlighted=2131100021;
		public static final int H5_AU_COLOR_SEARCH_INPUT_HINT=2131099712;
		public static final int H5_AU_COLOR_SEARCH_INPUT_ICON=2131099713;
	}
	public static final class layout {
        
        public static final int mp_nebula_adapter_h5_keyboard=2131493293;
        public static final int mpaas_default_title_bar=2131493300;

    }
	public static final class id {
        public static final int h5_title_bar_layout=2131297069;
        public static final int h5_rl_title_bar=2131297053;
        public static final int h5_title_bar=2131297068;
        public static final int h5_rl_title=2131297052;
        public static final int h5_tv_nav_back=2131297072;
        public static final int h5_tv_title=2131297078;
        public static final int h5_nav_options=2131297039;
        public static final int h5_tv_subtitle=2131297077;
        public static final int h5_bt_options1=2131296967;
        public static final int h5_bt_image=2131296964;
        public static final int h5_ll_title=2131297014;
        public static final int h5_bt_text=2131296968;
        public static final int h5_nav_options1=2131297040;
        public static final int h5_tv_title_img=2131297079;
        public static final int h5_h_divider_intitle=2131297003;
        public static final int h5_bt_image1=2131296965;
        public static final int h5_bt_options=2131296966;
        public static final int h5_v_divider=2131297080;
        public static final int h5_bt_text1=2131296969;

        
        public static final int my_longclickdialog_itemtxt=2131297462;

        public static final int h5_status_bar_adjust_view=2131297060;
        public static final int h5_nav_close=2131297034;
        public static final int keyboard_view=2131297254;
        public static final int keyboard_layout=2131297253;
    }
	public static final class string {
		
        public static final int add_favorites_failed=2131820597;
        public static final int add_favorites_success=2131820598;
        public static final int canceldownload=2131820633;
        public static final int dec_qrcode=2131820712;
        public static final int download=2131820734;
        public static final int cancel=2131820630;
        public static final int downloading=2131820745;
        public static final int downloadfail=2131820744;
        public static final int downloadsuccess=2131820746;
        public static final int favoriteurl=2131820770;
        public static final int getcontact_failed_auth=2131820795;
        public static final int h5_app_update_data=2131820808;
        public static final int h5_biz_cannot_find_service=2131820810;
        public static final int h5_biz_cannot_save_result=2131820811;
        public static final int h5_biz_no_permission=2131820812;
        public static final int h5_biz_service_already_started=2131820813;
        public static final int h5_file_notFound=2131820855;
        public static final int h5_update_loading=2131820941;
        public static final int h5_update_fail=2131820940;
        public static final int h5_error_message=2131820844;
        public static final int h5_error_app_msg=2131820842;
        public static final int h5_error_getAppInfo=2131820843;
        public static final int h5_no_right=2131820900;
        public static final int h5_no_right_invoke=2131820901;
        public static final int h5_download_warn=2131820836;
        public static final int h5_download_warn_not_wifi=2131820837;
        public static final int h5_download_warn_title=2131820838;
        public static final int h5_video=2131820944;
        public static final int h5_photo=2131820905;
        public static final int h5_list_empty=2131820863;
        public static final int h5_choose_album=2131820821;
        public static final int h5_shareurl=2131820928;
        public static final int h5_upload_file=2131820942;
        public static final int h5_update_again=2131820939;
        public static final int h5_cancel=2131820819;
        public static final int h5_provider=2131820906;
        public static final int invalidparam=2131821099;
        public static final int inputsafe=2131821093;
        public static final int locate_failed=2131821175;
        public static final int locate_failed_gps=2131821177;
        public static final int locate_net_error=2131821179;
        public static final int locate_timeout=2131821180;
        public static final int locate_failed_auth=2131821176;
        public static final int locationmsg=2131821183;
        public static final int locationnegbtn=2131821184;
        public static final int locationposbtn=2131821185;
        public static final int logoutfail=2131821194;
        public static final int long_string_error=2131821195;
        public static final int lossparam=2131821196;
        public static final int nav_share=2131821382;
        public static final int networkbusi=2131821396;
        public static final int norightinvoke=2131821402;
        public static final int notagreeuseloc=2131821407;
        public static final int not_get_value=2131821406;
        public static final int ok=2131821411;
        public static final int ppdownload=2131821454;
        public static final int registerfail=2131821470;
        public static final int rpc_exception=2131821478;
        public static final int rpc_exception_message=2131821479;
        public static final int save_failed=2131821481;
        public static final int save_image_failed=2131821482;
        public static final int save_image_to=2131821483;
        public static final int save_to_phone=2131821484;
        public static final int send_to_contact=2131821495;
        public static final int send_to_favorites=2131821496;
        public static final int startdownload=2131821556;
        public static final int syncupfail=2131821565;
        public static final int whetherdownload=2131821604;
        public static final int wifidownload=2131821605;
    }

    public static final class xml {
        public static final int mpadapter_h5_input_num=2132017165;
    }
    public static final class style {
        public static final int mp_nebula_adapter_TransparentNoAnimationTheme=2131886885;
        public static final int mp_nebula_adapter_h5noTitleTransBgDialogStyle = 2131886886;
    }
	}
