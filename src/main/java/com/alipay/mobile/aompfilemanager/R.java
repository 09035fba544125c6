package com.alipay.mobile.aompfilemanager;

public final class R {
    public static final class id {
        public static final int list = 2131297291;
        public static final int page = 2131297513;
        public static final int page_index = 2131297514;
        public static final int pdf_title = 2131297538;
        public static final int pdf_title_item = 2131297539;
        public static final int title_bar = 2131297949;
    }

    public static final class layout {
        public static final int activity_page_list = 2131492907;
        public static final int item_page_image = 2131493224;
        public static final int item_page_title = 2131493225;
    }

    public static final class string {
        public static final int h5_upload_file = 2131820942;
        public static final int invalidparam = 2131821099;
        public static final int networkbusi = 2131821396;
    }
}
