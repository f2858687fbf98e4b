package com.fenvovio.sharelib;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131233297;
        public static final int umeng_socialize_btn_bg = 2131233298;
        public static final int umeng_socialize_copy = 2131233299;
        public static final int umeng_socialize_copyurl = 2131233300;
        public static final int umeng_socialize_delete = 2131233301;
        public static final int umeng_socialize_edit_bg = 2131233302;
        public static final int umeng_socialize_fav = 2131233303;
        public static final int umeng_socialize_menu_default = 2131233304;
        public static final int umeng_socialize_more = 2131233305;
        public static final int umeng_socialize_qq = 2131233306;
        public static final int umeng_socialize_qzone = 2131233307;
        public static final int umeng_socialize_share_music = 2131233308;
        public static final int umeng_socialize_share_video = 2131233309;
        public static final int umeng_socialize_share_web = 2131233310;
        public static final int umeng_socialize_sina = 2131233311;
        public static final int umeng_socialize_sms = 2131233312;
        public static final int umeng_socialize_wechat = 2131233313;
        public static final int umeng_socialize_wxcircle = 2131233314;

        private drawable() {
        }
    }

    public static final class id {

        public static final int progress_bar_parent = 2131297839;

        public static final int root = 2131298461;

        public static final int socialize_image_view = 2131298647;

        public static final int socialize_text_view = 2131298648;

        public static final int umeng_back = 2131300002;
        public static final int umeng_del = 2131300003;
        public static final int umeng_image_edge = 2131300004;
        public static final int umeng_share_btn = 2131300005;
        public static final int umeng_share_icon = 2131300006;
        public static final int umeng_socialize_follow = 2131300007;
        public static final int umeng_socialize_follow_check = 2131300008;
        public static final int umeng_socialize_share_bottom_area = 2131300009;
        public static final int umeng_socialize_share_edittext = 2131300010;
        public static final int umeng_socialize_share_titlebar = 2131300011;
        public static final int umeng_socialize_share_word_num = 2131300012;
        public static final int umeng_socialize_titlebar = 2131300013;
        public static final int umeng_title = 2131300014;
        public static final int umeng_web_title = 2131300015;
        public static final int webView = 2131300102;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131428390;
        public static final int umeng_socialize_oauth_dialog = 2131428394;
        public static final int umeng_socialize_share = 2131428395;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131558442;
        public static final int umeng_socialize_sharetodouban = 2131558925;
        public static final int umeng_socialize_sharetolinkin = 2131558926;
        public static final int umeng_socialize_sharetorenren = 2131558927;
        public static final int umeng_socialize_sharetosina = 2131558928;
        public static final int umeng_socialize_sharetotencent = 2131558929;
        public static final int umeng_socialize_sharetotwitter = 2131558930;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131624253;
        public static final int umeng_socialize_popup_dialog = 2131624401;

        private style() {
        }
    }
}
