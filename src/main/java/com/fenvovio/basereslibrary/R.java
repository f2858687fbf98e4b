package com.fenvovio.basereslibrary;

/**
 * <pre>
 *     desc   : 资源列表
 * </pre>
 */

public final class R {
    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int a16_07_seekbar = 2131230726;


        public static final int a16_07_seekbar_thumb = 2131230727;


        public static final int basereslibrary_account_home = 2131230816;


        public static final int basereslibrary_ad_active = 2131230817;


        public static final int basereslibrary_ad_booth = 2131230818;


        public static final int basereslibrary_ad_teletext = 2131230819;


        public static final int basereslibrary_ad_wifi = 2131230820;


        public static final int basereslibrary_add_friend = 2131230821;


        public static final int basereslibrary_address3 = 2131230822;


        public static final int basereslibrary_address4 = 2131230823;


        public static final int basereslibrary_address5 = 2131230824;


        public static final int basereslibrary_address_4 = 2131230825;


        public static final int basereslibrary_address_bottom_driver = 2131230826;


        public static final int basereslibrary_address_p = 2131230827;


        public static final int basereslibrary_advertising_conversion = 2131230828;


        public static final int basereslibrary_anomaly = 2131230829;


        public static final int basereslibrary_bangzhushuoming = 2131230830;


        public static final int basereslibrary_bg_homefragment_header = 2131230831;


        public static final int basereslibrary_big_wenwen = 2131230832;


        public static final int basereslibrary_bind_house_auth_bill = 2131230833;


        public static final int basereslibrary_bind_house_fire = 2131230834;


        public static final int basereslibrary_bind_house_problem = 2131230835;


        public static final int basereslibrary_black_add = 2131230836;


        public static final int basereslibrary_black_back = 2131230837;


        public static final int basereslibrary_black_back2 = 2131230838;


        public static final int basereslibrary_black_colck = 2131230839;


        public static final int basereslibrary_black_comment = 2131230840;


        public static final int basereslibrary_black_dicuss = 2131230841;


        public static final int basereslibrary_black_drop_down = 2131230842;


        public static final int basereslibrary_black_more = 2131230843;


        public static final int basereslibrary_black_on_the_pull = 2131230844;


        public static final int basereslibrary_black_on_the_pull_down = 2131230845;


        public static final int basereslibrary_black_people_details = 2131230846;


        public static final int basereslibrary_black_round_back = 2131230847;


        public static final int basereslibrary_black_round_more = 2131230848;


        public static final int basereslibrary_black_scan = 2131230849;


        public static final int basereslibrary_black_search = 2131230850;


        public static final int basereslibrary_black_shae = 2131230851;


        public static final int basereslibrary_black_small_face = 2131230852;


        public static final int basereslibrary_black_star = 2131230853;


        public static final int basereslibrary_borrowing = 2131230854;


        public static final int basereslibrary_browse = 2131230855;


        public static final int basereslibrary_btn_contacts = 2131230856;


        public static final int basereslibrary_btn_order = 2131230857;


        public static final int basereslibrary_btn_shoppingcart = 2131230858;


        public static final int basereslibrary_bubble_right_file = 2131230859;


        public static final int basereslibrary_bule_big_back = 2131230860;


        public static final int basereslibrary_bule_camera = 2131230861;


        public static final int basereslibrary_bule_circle = 2131230862;


        public static final int basereslibrary_bule_dicuss = 2131230863;


        public static final int basereslibrary_bule_flag = 2131230864;


        public static final int basereslibrary_bule_round_message = 2131230865;


        public static final int basereslibrary_bule_round_money = 2131230866;


        public static final int basereslibrary_bule_round_qq = 2131230867;


        public static final int basereslibrary_bule_share = 2131230868;


        public static final int basereslibrary_calendar = 2131230869;


        public static final int basereslibrary_camera = 2131230870;


        public static final int basereslibrary_camera2 = 2131230871;


        public static final int basereslibrary_chart_lable = 2131230872;


        public static final int basereslibrary_chart_lable_bg_larger = 2131230873;


        public static final int basereslibrary_circle_manager_pic = 2131230874;


        public static final int basereslibrary_circle_more = 2131230875;


        public static final int basereslibrary_circle_my = 2131230876;


        public static final int basereslibrary_circle_talent_rank = 2131230877;


        public static final int basereslibrary_circle_the_main = 2131230878;


        public static final int basereslibrary_circle_topic_post = 2131230879;


        public static final int basereslibrary_city_babyproduct = 2131230880;


        public static final int basereslibrary_city_bookimage = 2131230881;


        public static final int basereslibrary_city_healthcare = 2131230882;


        public static final int basereslibrary_city_housesite = 2131230883;


        public static final int basereslibrary_city_membershipcard = 2131230884;


        public static final int basereslibrary_city_other = 2131230885;


        public static final int basereslibrary_city_outdoors = 2131230886;


        public static final int basereslibrary_city_tools = 2131230887;


        public static final int basereslibrary_close = 2131230888;


        public static final int basereslibrary_close2 = 2131230889;


        public static final int basereslibrary_contact_people = 2131230890;


        public static final int basereslibrary_conversation_message_no_left = 2131230891;


        public static final int basereslibrary_create_group = 2131230892;


        public static final int basereslibrary_cry_face_n = 2131230893;


        public static final int basereslibrary_cry_fece_p = 2131230894;


        public static final int basereslibrary_dai = 2131230895;


        public static final int basereslibrary_detail_menu = 2131230896;


        public static final int basereslibrary_dialog_car = 2131230897;


        public static final int basereslibrary_dialog_conpous = 2131230898;


        public static final int basereslibrary_dianpuguanli = 2131230899;


        public static final int basereslibrary_dingdanguanli = 2131230900;


        public static final int basereslibrary_discuss = 2131230901;


        public static final int basereslibrary_discuss_create = 2131230902;


        public static final int basereslibrary_discuss_ic_bubble_no_left = 2131230903;


        public static final int basereslibrary_dongtai = 2131230904;


        public static final int basereslibrary_down_to_up = 2131230905;


        public static final int basereslibrary_downstairs_shop = 2131230906;


        public static final int basereslibrary_drop_down3 = 2131230907;


        public static final int basereslibrary_drop_down4 = 2131230908;


        public static final int basereslibrary_dustbin = 2131230909;


        public static final int basereslibrary_dustbin2 = 2131230910;


        public static final int basereslibrary_dustbin3 = 2131230911;


        public static final int basereslibrary_dustbin4 = 2131230912;


        public static final int basereslibrary_export = 2131230913;


        public static final int basereslibrary_flag = 2131230914;


        public static final int basereslibrary_float_close = 2131230915;


        public static final int basereslibrary_float_open = 2131230916;


        public static final int basereslibrary_flower_10_checked = 2131230917;


        public static final int basereslibrary_flower_1_checked = 2131230918;


        public static final int basereslibrary_flower_1_unchecked = 2131230919;


        public static final int basereslibrary_flower_3_checked = 2131230920;


        public static final int basereslibrary_flower_3_unchecked = 2131230921;


        public static final int basereslibrary_flower_5_checked = 2131230922;


        public static final int basereslibrary_flower_5_unchecked = 2131230923;


        public static final int basereslibrary_flower_five = 2131230924;


        public static final int basereslibrary_flower_one = 2131230925;


        public static final int basereslibrary_flower_ten = 2131230926;


        public static final int basereslibrary_flower_three = 2131230927;


        public static final int basereslibrary_game2 = 2131230928;


        public static final int basereslibrary_give_back = 2131230929;


        public static final int basereslibrary_go_get = 2131230930;


        public static final int basereslibrary_goods_coupons_rv = 2131230931;


        public static final int basereslibrary_goods_hot_sale = 2131230932;


        public static final int basereslibrary_goods_manage_image = 2131230933;


        public static final int basereslibrary_goods_move = 2131230934;


        public static final int basereslibrary_goods_off = 2131230935;


        public static final int basereslibrary_goods_on = 2131230936;


        public static final int basereslibrary_goods_return = 2131230937;


        public static final int basereslibrary_goods_shopping_car_solid = 2131230938;


        public static final int basereslibrary_goods_shopping_car_stoke = 2131230939;


        public static final int basereslibrary_grade = 2131230940;


        public static final int basereslibrary_gray_add = 2131230941;


        public static final int basereslibrary_gray_add2;


        public static final int basereslibrary_gray_address = 2131230943;


        public static final int basereslibrary_gray_close = 2131230944;


        public static final int basereslibrary_gray_colck = 2131230945;


        public static final int basereslibrary_gray_comment = 2131230946;


        public static final int basereslibrary_gray_drop_down = 2131230947;


        public static final int basereslibrary_gray_edit = 2131230948;


        public static final int basereslibrary_gray_edit2 = 2131230949;


        public static final int basereslibrary_gray_edit3 = 2131230950;


        public static final int basereslibrary_gray_give_a_like = 2131230951;


        public static final int basereslibrary_gray_light = 2131230952;


        public static final int basereslibrary_gray_pull_down = 2131230953;


        public static final int basereslibrary_gray_round_add = 2131230954;


        public static final int basereslibrary_gray_round_back = 2131230955;


        public static final int basereslibrary_gray_round_back2 = 2131230956;


        public static final int basereslibrary_gray_round_more = 2131230957;


        public static final int basereslibrary_gray_round_more2 = 2131230958;


        public static final int basereslibrary_gray_round_remove = 2131230959;


        public static final int basereslibrary_gray_round_remove2 = 2131230960;


        public static final int basereslibrary_gray_round_warning = 2131230961;


        public static final int basereslibrary_gray_search = 2131230962;


        public static final int basereslibrary_gray_unselected = 2131230963;


        public static final int basereslibrary_green_camera = 2131230964;


        public static final int basereslibrary_green_good = 2131230965;


        public static final int basereslibrary_green_round_add = 2131230966;


        public static final int basereslibrary_green_round_good = 2131230967;


        public static final int basereslibrary_green_round_wenxin = 2131230968;


        public static final int basereslibrary_gridview_sample = 2131230969;


        public static final int basereslibrary_gridview_sample2 = 2131230970;


        public static final int basereslibrary_group_manager = 2131230971;


        public static final int basereslibrary_hide_keyboard = 2131230972;


        public static final int basereslibrary_history_borrow = 2131230973;


        public static final int basereslibrary_home_banner_bg = 2131230974;


        public static final int basereslibrary_home_lines_left = 2131230975;


        public static final int basereslibrary_home_lines_right = 2131230976;


        public static final int basereslibrary_home_publish_send = 2131230977;


        public static final int basereslibrary_home_red_flower = 2131230978;


        public static final int basereslibrary_home_red_flower_five = 2131230979;


        public static final int basereslibrary_home_red_flower_more = 2131230980;


        public static final int basereslibrary_home_red_flower_one = 2131230981;


        public static final int basereslibrary_home_red_flower_three = 2131230982;


        public static final int basereslibrary_home_small_shop = 2131230983;


        public static final int basereslibrary_hongbao = 2131230984;


        public static final int basereslibrary_huodong_fqz = 2131230985;


        public static final int basereslibrary_huodongbaoming = 2131230986;


        public static final int basereslibrary_huoyuanshichang = 2131230987;


        public static final int basereslibrary_icon_action_1 = 2131230988;


        public static final int basereslibrary_icon_action_10 = 2131230989;


        public static final int basereslibrary_icon_action_2 = 2131230990;


        public static final int basereslibrary_icon_action_3 = 2131230991;


        public static final int basereslibrary_icon_action_4 = 2131230992;


        public static final int basereslibrary_icon_action_5 = 2131230993;


        public static final int basereslibrary_icon_action_6 = 2131230994;


        public static final int basereslibrary_icon_action_7 = 2131230995;


        public static final int basereslibrary_icon_action_8 = 2131230996;


        public static final int basereslibrary_icon_action_9 = 2131230997;


        public static final int basereslibrary_icon_best_answer = 2131230998;


        public static final int basereslibrary_icon_gold_medal = 2131230999;


        public static final int basereslibrary_icon_menu_answer = 2131231000;


        public static final int basereslibrary_icon_menu_ask = 2131231001;


        public static final int basereslibrary_icon_minus_1 = 2131231002;


        public static final int basereslibrary_icon_trophy = 2131231003;


        public static final int basereslibrary_icon_veins_l = 2131231004;


        public static final int basereslibrary_icon_veins_r = 2131231005;


        public static final int basereslibrary_ikon = 2131231006;


        public static final int basereslibrary_immediate_use_address_bottom_bg = 2131231007;


        public static final int basereslibrary_kefu = 2131231008;


        public static final int basereslibrary_keyboard_normal = 2131231009;


        public static final int basereslibrary_keyboard_pressed = 2131231010;


        public static final int basereslibrary_leaseback_index_bg = 2131231011;


        public static final int basereslibrary_left_on_the_pull = 2131231012;


        public static final int basereslibrary_level_crown = 2131231013;


        public static final int basereslibrary_line_left = 2131231014;


        public static final int basereslibrary_line_right = 2131231015;


        public static final int basereslibrary_live_pause = 2131231016;


        public static final int basereslibrary_live_screen_all = 2131231017;


        public static final int basereslibrary_live_start = 2131231018;


        public static final int basereslibrary_llgs = 2131231019;


        public static final int basereslibrary_location_find_point = 2131231020;


        public static final int basereslibrary_login_password_hide = 2131231021;


        public static final int basereslibrary_login_password_show = 2131231022;


        public static final int basereslibrary_login_white_bule_qq = 2131231023;


        public static final int basereslibrary_login_white_green_weixin = 2131231024;


        public static final int basereslibrary_login_white_red_weibo = 2131231025;


        public static final int basereslibrary_lose_card = 2131231026;


        public static final int basereslibrary_man = 2131231027;


        public static final int basereslibrary_manager = 2131231028;


        public static final int basereslibrary_marketing = 2131231029;


        public static final int basereslibrary_may_know = 2131231030;


        public static final int basereslibrary_message_cooperation_icon = 2131231031;


        public static final int basereslibrary_message_help_each_other = 2131231032;


        public static final int basereslibrary_message_no_right = 2131231033;


        public static final int basereslibrary_message_real_name_vote = 2131231034;


        public static final int basereslibrary_message_view_icon = 2131231035;


        public static final int basereslibrary_my_skills = 2131231036;


        public static final int basereslibrary_my_wallet_home = 2131231037;


        public static final int basereslibrary_near_shop = 2131231038;


        public static final int basereslibrary_neighborhood = 2131231039;


        public static final int basereslibrary_new_friend = 2131231040;


        public static final int basereslibrary_obligation = 2131231041;


        public static final int basereslibrary_on_the_pull = 2131231042;


        public static final int basereslibrary_on_the_pull2 = 2131231043;


        public static final int basereslibrary_online_order_state_done_off = 2131231044;


        public static final int basereslibrary_online_order_state_done_on = 2131231045;


        public static final int basereslibrary_online_order_state_payed_on = 2131231046;


        public static final int basereslibrary_online_order_state_wait_deliver_on = 2131231047;


        public static final int basereslibrary_order = 2131231048;


        public static final int basereslibrary_order2 = 2131231049;


        public static final int basereslibrary_order_filter_all_off = 2131231050;


        public static final int basereslibrary_order_filter_all_on = 2131231051;


        public static final int basereslibrary_order_filter_commented_off = 2131231052;


        public static final int basereslibrary_order_filter_commented_on = 2131231053;


        public static final int basereslibrary_order_filter_done_off = 2131231054;


        public static final int basereslibrary_order_filter_done_on = 2131231055;


        public static final int basereslibrary_order_filter_history_off = 2131231056;


        public static final int basereslibrary_order_filter_history_on = 2131231057;


        public static final int basereslibrary_order_filter_sharing_off = 2131231058;


        public static final int basereslibrary_order_filter_sharing_on = 2131231059;


        public static final int basereslibrary_order_filter_wait_out_off = 2131231060;


        public static final int basereslibrary_order_filter_wait_out_on = 2131231061;


        public static final int basereslibrary_order_filter_wait_pay_off = 2131231062;


        public static final int basereslibrary_order_filter_wait_pay_on = 2131231063;


        public static final int basereslibrary_order_filter_wait_recycler_off = 2131231064;


        public static final int basereslibrary_order_filter_wait_recycler_on = 2131231065;


        public static final int basereslibrary_order_filter_wait_sure_off = 2131231066;


        public static final int basereslibrary_order_filter_wait_sure_on = 2131231067;


        public static final int basereslibrary_order_ic_fast = 2131231068;


        public static final int basereslibrary_order_ic_online = 2131231069;


        public static final int basereslibrary_order_status_filter = 2131231070;


        public static final int basereslibrary_owner_shop = 2131231071;


        public static final int basereslibrary_pay = 2131231072;


        public static final int basereslibrary_pay_money_bg = 2131231073;


        public static final int basereslibrary_paymentcode_checked = 2131231074;


        public static final int basereslibrary_pencil_del = 2131231075;


        public static final int basereslibrary_phone_friends = 2131231076;


        public static final int basereslibrary_picture = 2131231077;


        public static final int basereslibrary_pingjiaguanli = 2131231078;


        public static final int basereslibrary_preferential_push = 2131231079;


        public static final int basereslibrary_private_chat = 2131231080;


        public static final int basereslibrary_qr = 2131231081;


        public static final int basereslibrary_qrcode_album = 2131231082;


        public static final int basereslibrary_queshitu = 2131231083;


        public static final int basereslibrary_radiobutton_check = 2131231084;


        public static final int basereslibrary_radiobutton_uncheck = 2131231085;


        public static final int basereslibrary_red_flower_one = 2131231086;


        public static final int basereslibrary_red_flower_three = 2131231087;


        public static final int basereslibrary_red_flower_top = 2131231088;


        public static final int basereslibrary_red_flower_two = 2131231089;


        public static final int basereslibrary_red_hui = 2131231090;


        public static final int basereslibrary_red_noread = 2131231091;


        public static final int basereslibrary_red_packet_voucher = 2131231092;


        public static final int basereslibrary_red_sacn = 2131231093;


        public static final int basereslibrary_red_scan = 2131231094;


        public static final int basereslibrary_red_warning = 2131231095;


        public static final int basereslibrary_red_yellow_packet_btn = 2131231096;


        public static final int basereslibrary_refresh = 2131231097;


        public static final int basereslibrary_register_nick_name_image = 2131231098;


        public static final int basereslibrary_register_sex = 2131231099;


        public static final int basereslibrary_register_signature = 2131231100;


        public static final int basereslibrary_release = 2131231101;


        public static final int basereslibrary_safe_center = 2131231102;


        public static final int basereslibrary_save = 2131231103;


        public static final int basereslibrary_scanpayment_checked = 2131231104;


        public static final int basereslibrary_selected = 2131231105;


        public static final int basereslibrary_semicircle_left = 2131231106;


        public static final int basereslibrary_semicircle_right = 2131231107;


        public static final int basereslibrary_setting = 2131231108;


        public static final int basereslibrary_sf_card = 2131231109;


        public static final int basereslibrary_sf_card2 = 2131231110;


        public static final int basereslibrary_shangjiazhibo = 2131231111;


        public static final int basereslibrary_shangpinguanli = 2131231112;


        public static final int basereslibrary_share_choose_group = 2131231113;


        public static final int basereslibrary_share_copy_link = 2131231114;


        public static final int basereslibrary_share_header = 2131231115;


        public static final int basereslibrary_share_home = 2131231116;


        public static final int basereslibrary_share_platform_dx = 2131231117;


        public static final int basereslibrary_shop_home = 2131231118;


        public static final int basereslibrary_signature_undo = 2131231119;


        public static final int basereslibrary_small_face_n = 2131231120;


        public static final int basereslibrary_small_face_p = 2131231121;


        public static final int basereslibrary_small_red_flower = 2131231122;


        public static final int basereslibrary_small_trangle = 2131231123;


        public static final int basereslibrary_small_wenwen = 2131231124;


        public static final int basereslibrary_status_sharing_off = 2131231125;


        public static final int basereslibrary_status_sharing_on = 2131231126;


        public static final int basereslibrary_status_wait_pay_on = 2131231127;


        public static final int basereslibrary_status_wait_send_off = 2131231128;


        public static final int basereslibrary_status_wait_send_on = 2131231129;


        public static final int basereslibrary_stayby = 2131231130;


        public static final int basereslibrary_step_nomal = 2131231131;


        public static final int basereslibrary_step_press = 2131231132;


        public static final int basereslibrary_store_operation = 2131231133;


        public static final int basereslibrary_store_show_coupons = 2131231134;


        public static final int basereslibrary_sub = 2131231135;


        public static final int basereslibrary_tab_game_off = 2131231136;


        public static final int basereslibrary_tab_game_on = 2131231137;


        public static final int basereslibrary_tab_home_off = 2131231138;


        public static final int basereslibrary_tab_home_on = 2131231139;


        public static final int basereslibrary_tab_nearby_off = 2131231140;


        public static final int basereslibrary_tab_nearby_on = 2131231141;


        public static final int basereslibrary_tab_share_off = 2131231142;


        public static final int basereslibrary_tab_share_on = 2131231143;


        public static final int basereslibrary_tab_shop_off = 2131231144;


        public static final int basereslibrary_tab_shop_on = 2131231145;


        public static final int basereslibrary_transfer = 2131231146;


        public static final int basereslibrary_transverse_drop_down = 2131231147;


        public static final int basereslibrary_tuiguangyingxiao = 2131231148;


        public static final int basereslibrary_tv_cancle = 2131231149;


        public static final int basereslibrary_tv_complete = 2131231150;


        public static final int basereslibrary_tv_end = 2131231151;


        public static final int basereslibrary_tv_fqr = 2131231152;


        public static final int basereslibrary_tv_gxb = 2131231153;


        public static final int basereslibrary_unchecked = 2131231154;


        public static final int basereslibrary_unpay = 2131231155;


        public static final int basereslibrary_unselect = 2131231156;


        public static final int basereslibrary_unselected = 2131231157;


        public static final int basereslibrary_up_to_down = 2131231158;


        public static final int basereslibrary_user_round = 2131231159;


        public static final int basereslibrary_vertical_drop_down = 2131231160;


        public static final int basereslibrary_vipcard_codedown = 2131231161;


        public static final int basereslibrary_vipcard_codeup = 2131231162;


        public static final int basereslibrary_voice = 2131231163;


        public static final int basereslibrary_voice2 = 2131231164;


        public static final int basereslibrary_voice3 = 2131231165;


        public static final int basereslibrary_voice4 = 2131231166;


        public static final int basereslibrary_voucher_gray = 2131231167;


        public static final int basereslibrary_voucher_green = 2131231168;


        public static final int basereslibrary_voucher_money_icon = 2131231169;


        public static final int basereslibrary_voucher_red = 2131231170;


        public static final int basereslibrary_voucher_yellow = 2131231171;


        public static final int basereslibrary_waiting_settle = 2131231172;


        public static final int basereslibrary_wallet = 2131231173;


        public static final int basereslibrary_wallet2 = 2131231174;


        public static final int basereslibrary_weixin = 2131231175;


        public static final int basereslibrary_weixin2 = 2131231176;


        public static final int basereslibrary_weixin3 = 2131231177;


        public static final int basereslibrary_white_add = 2131231178;


        public static final int basereslibrary_white_address = 2131231179;


        public static final int basereslibrary_white_back = 2131231180;


        public static final int basereslibrary_white_big_create_discuss = 2131231181;


        public static final int basereslibrary_white_big_star = 2131231182;


        public static final int basereslibrary_white_card = 2131231183;


        public static final int basereslibrary_white_circle_head = 2131231184;


        public static final int basereslibrary_white_colck = 2131231185;


        public static final int basereslibrary_white_dai = 2131231186;


        public static final int basereslibrary_white_edit = 2131231187;


        public static final int basereslibrary_white_flashlight = 2131231188;


        public static final int basereslibrary_white_game = 2131231189;


        public static final int basereslibrary_white_good = 2131231190;


        public static final int basereslibrary_white_hand = 2131231191;


        public static final int basereslibrary_white_line = 2131231192;


        public static final int basereslibrary_white_man = 2131231193;


        public static final int basereslibrary_white_message = 2131231194;


        public static final int basereslibrary_white_more = 2131231195;


        public static final int basereslibrary_white_more_2 = 2131231196;


        public static final int basereslibrary_white_people = 2131231197;


        public static final int basereslibrary_white_portrait = 2131231198;


        public static final int basereslibrary_white_round_add = 2131231199;


        public static final int basereslibrary_white_round_back = 2131231200;


        public static final int basereslibrary_white_round_colse = 2131231201;


        public static final int basereslibrary_white_round_drop_down = 2131231202;


        public static final int basereslibrary_white_round_edit = 2131231203;


        public static final int basereslibrary_white_round_good = 2131231204;


        public static final int basereslibrary_white_round_money = 2131231205;


        public static final int basereslibrary_white_round_money2 = 2131231206;


        public static final int basereslibrary_white_round_money3 = 2131231207;


        public static final int basereslibrary_white_round_more = 2131231208;


        public static final int basereslibrary_white_round_more5 = 2131231209;


        public static final int basereslibrary_white_round_more6 = 2131231210;


        public static final int basereslibrary_white_round_more_2 = 2131231211;


        public static final int basereslibrary_white_round_on_the_pull = 2131231212;


        public static final int basereslibrary_white_scan = 2131231213;


        public static final int basereslibrary_white_search = 2131231214;


        public static final int basereslibrary_white_selected = 2131231215;


        public static final int basereslibrary_white_small_triangle = 2131231216;


        public static final int basereslibrary_white_star = 2131231217;


        public static final int basereslibrary_white_voice = 2131231218;


        public static final int basereslibrary_white_zhe = 2131231219;


        public static final int basereslibrary_xindian = 2131231220;


        public static final int basereslibrary_yanquanjilu = 2131231221;


        public static final int basereslibrary_yellow_big_star = 2131231222;


        public static final int basereslibrary_yellow_clock = 2131231223;


        public static final int basereslibrary_yellow_close = 2131231224;


        public static final int basereslibrary_yellow_colse = 2131231225;


        public static final int basereslibrary_yellow_flower = 2131231226;


        public static final int basereslibrary_yellow_give_a_like = 2131231227;


        public static final int basereslibrary_yellow_half_star = 2131231228;


        public static final int basereslibrary_yellow_line = 2131231229;


        public static final int basereslibrary_yellow_phone = 2131231230;


        public static final int basereslibrary_yellow_pull_down = 2131231231;


        public static final int basereslibrary_yellow_pull_up = 2131231232;


        public static final int basereslibrary_yellow_round_add = 2131231233;


        public static final int basereslibrary_yellow_round_add2 = 2131231234;


        public static final int basereslibrary_yellow_round_close = 2131231235;


        public static final int basereslibrary_yellow_round_dui = 2131231236;


        public static final int basereslibrary_yellow_round_give_a_like = 2131231237;


        public static final int basereslibrary_yellow_round_group_chat = 2131231238;


        public static final int basereslibrary_yellow_round_money = 2131231239;


        public static final int basereslibrary_yellow_search = 2131231240;


        public static final int basereslibrary_yellow_selected = 2131231241;


        public static final int basereslibrary_yellow_star = 2131231242;


        public static final int basereslibrary_yellow_voice = 2131231243;


        public static final int basereslibrary_youhuiguanli = 2131231244;


        public static final int basereslibrary_zhe = 2131231245;


        public static final int bg_f5f5f5_l1_cccccc_r50 = 2131231257;


        public static final int common_a17_01_activity_icon = 2131231313;


        public static final int common_a17_01_party_icon = 2131231314;


        public static final int common_a17_02_laba_pic = 2131231315;


        public static final int common_a_publish_second_gray = 2131231316;


        public static final int common_a_publish_second_light = 2131231317;


        public static final int common_d05_01_voice_pic = 2131231338;


        public static final int common_heart_gray = 2131231375;


        public static final int common_heart_orange = 2131231376;


        public static final int common_live_stop_icon = 2131231427;


        public static final int common_login_cb_checked = 2131231431;


        public static final int common_login_cb_selector = 2131231432;


        public static final int common_login_cb_unchecked = 2131231433;


        public static final int common_neighborhood_hot_more_icon = 2131231462;


        public static final int common_new_red_dialog = 2131231463;


        public static final int common_red_dialog_btn = 2131231487;


        public static final int common_red_dialog_left = 2131231489;


        public static final int common_red_dialog_right = 2131231490;


        public static final int common_share_dialog_icon = 2131231509;


        public static final int common_share_home_icon1 = 2131231511;


        public static final int common_share_home_icon2 = 2131231512;


        public static final int common_share_rank_pic = 2131231518;


        public static final int communityservice_a_key_open_anomaly = 2131231534;


        public static final int communityservice_a_key_open_back = 2131231535;


        public static final int communityservice_a_key_open_good_iv = 2131231539;


        public static final int communityservice_a_key_open_ikon = 2131231540;


        public static final int communityservice_a_key_open_item_grade = 2131231541;


        public static final int communityservice_a_key_open_item_head_portraits = 2131231542;


        public static final int communityservice_b01_10_chart_lable_bg = 2131231543;


        public static final int communityservice_b01_10_chart_lable_bg_larger = 2131231544;


        public static final int communityservice_down_to_up = 2131231557;


        public static final int communityservice_filter_down = 2131231558;


        public static final int communityservice_filter_up = 2131231560;


        public static final int communityservice_filter_up2 = 2131231561;


        public static final int communityservice_ic_b01_10_arrow = 2131231562;


        public static final int communityservice_ic_b01_10_like = 2131231563;


        public static final int communityservice_ic_b01_10_like_nomal = 2131231564;


        public static final int communityservice_ic_b01_10_msg = 2131231565;


        public static final int communityservice_ic_b01_10_property_evaluation_report = 2131231566;


        public static final int communityservice_ic_property_evaluation_layer_rating = 2131231567;


        public static final int communityservice_ic_property_evaluation_rating_href = 2131231568;


        public static final int communityservice_ic_property_evaluation_rating_solid = 2131231569;


        public static final int communityservice_ic_property_evaluation_rating_stoke = 2131231570;


        public static final int communityservice_icon_action_1 = 2131231571;


        public static final int communityservice_icon_action_10 = 2131231572;


        public static final int communityservice_icon_action_2 = 2131231573;


        public static final int communityservice_icon_action_3 = 2131231574;


        public static final int communityservice_icon_action_4 = 2131231575;


        public static final int communityservice_icon_action_5 = 2131231576;


        public static final int communityservice_icon_action_6 = 2131231577;


        public static final int communityservice_icon_action_7 = 2131231578;


        public static final int communityservice_icon_action_8 = 2131231579;


        public static final int communityservice_icon_action_9 = 2131231580;


        public static final int communityservice_icon_add_tab = 2131231581;


        public static final int communityservice_icon_del = 2131231582;


        public static final int communityservice_icon_del_lable = 2131231583;


        public static final int communityservice_icon_gold_medal = 2131231584;


        public static final int communityservice_icon_more_service = 2131231585;


        public static final int communityservice_icon_star_0 = 2131231586;


        public static final int communityservice_icon_star_1 = 2131231587;


        public static final int communityservice_icon_trophy = 2131231588;


        public static final int communityservice_pic_search = 2131231592;


        public static final int communityservice_up_to_down = 2131231605;


        public static final int d_01_01_send_pic = 2131231608;


        public static final int icon_a16_07_back = 2131231641;


        public static final int icon_a16_07_back_1 = 2131231642;


        public static final int icon_a16_07_collect_off = 2131231643;


        public static final int icon_a16_07_collect_on = 2131231644;


        public static final int icon_a16_07_comment1 = 2131231645;


        public static final int icon_a16_07_full_screen = 2131231646;


        public static final int icon_a16_07_pause = 2131231647;


        public static final int icon_a16_07_share = 2131231648;


        public static final int icon_a16_07_share_1 = 2131231649;


        public static final int icon_a16_07_start = 2131231650;


        public static final int icon_ic_my_reward = 2131231667;


        public static final int icon_ic_my_skill = 2131231668;


        public static final int icon_open_skill = 2131231671;


        public static final int icon_release_reward = 2131231673;


        public static final int idleshare_back = 2131231676;


        public static final int idleshare_back_2 = 2131231677;


        public static final int idleshare_back_3 = 2131231678;


        public static final int idleshare_c01_01_more = 2131231701;


        public static final int idleshare_c01_04_bottom_msg = 2131231702;


        public static final int idleshare_c02_03_rv_creattime = 2131231703;


        public static final int idleshare_choice_check = 2131231709;


        public static final int idleshare_choice_uncheck = 2131231710;


        public static final int idleshare_city_babyproduct = 2131231711;


        public static final int idleshare_city_bookimage = 2131231712;


        public static final int idleshare_city_digitalinstruments = 2131231713;


        public static final int idleshare_city_healthcare = 2131231714;


        public static final int idleshare_city_housesite = 2131231715;


        public static final int idleshare_city_membershipcard = 2131231716;


        public static final int idleshare_city_more = 2131231717;


        public static final int idleshare_city_other = 2131231718;


        public static final int idleshare_city_outdoors = 2131231719;


        public static final int idleshare_city_tools = 2131231720;


        public static final int idleshare_close = 2131231721;


        public static final int idleshare_dialog_close = 2131231722;


        public static final int idleshare_first_place = 2131231726;


        public static final int idleshare_game = 2131231727;


        public static final int idleshare_grade = 2131231737;


        public static final int idleshare_ic_add = 2131231738;


        public static final int idleshare_ic_addaddress = 2131231739;


        public static final int idleshare_ic_c01_04_msg = 2131231741;


        public static final int idleshare_ic_c03_02_service = 2131231742;


        public static final int idleshare_ic_goods_detail_chat = 2131231744;


        public static final int idleshare_ic_goods_detail_loc = 2131231745;


        public static final int idleshare_ic_goods_detail_manager_status_bg = 2131231746;


        public static final int idleshare_ic_goods_detail_more = 2131231747;


        public static final int idleshare_ic_immediate_use_address_bottom_bg = 2131231748;


        public static final int idleshare_ic_immediate_use_address_icon = 2131231749;


        public static final int idleshare_ic_immediate_use_address_loc = 2131231750;


        public static final int idleshare_ic_payres = 2131231752;


        public static final int idleshare_ic_rate_solid = 2131231753;


        public static final int idleshare_ic_rate_stroke = 2131231754;


        public static final int idleshare_ic_rb_checked = 2131231755;


        public static final int idleshare_ic_rb_unchecked = 2131231756;


        public static final int idleshare_ic_sub = 2131231757;


        public static final int idleshare_idlesharecount_back = 2131231758;


        public static final int idleshare_item_goods_detail_compliants = 2131231769;


        public static final int idleshare_layer_live_rating_bar = 2131231773;


        public static final int idleshare_level = 2131231774;


        public static final int idleshare_message = 2131231775;


        public static final int idleshare_neighborhood = 2131231776;


        public static final int idleshare_pay_success = 2131231779;


        public static final int idleshare_pic_del = 2131231780;


        public static final int idleshare_price_high_to_low = 2131231781;


        public static final int idleshare_price_low_to_high = 2131231782;


        public static final int idleshare_price_normal = 2131231783;


        public static final int idleshare_publish = 2131231784;


        public static final int idleshare_publish_address = 2131231785;


        public static final int idleshare_publish_check = 2131231786;


        public static final int idleshare_publish_jia = 2131231787;


        public static final int idleshare_publish_jian = 2131231788;


        public static final int idleshare_publish_uncheck = 2131231789;


        public static final int idleshare_rank = 2131231790;


        public static final int idleshare_rank_bg = 2131231791;


        public static final int idleshare_refresh = 2131231793;


        public static final int idleshare_right_jiantou = 2131231794;


        public static final int idleshare_search = 2131231795;


        public static final int idleshare_search_clear = 2131231797;


        public static final int idleshare_second_place = 2131231801;


        public static final int idleshare_share_filter_down = 2131231826;


        public static final int idleshare_share_filter_up = 2131231827;


        public static final int idleshare_share_neibor_more = 2131231829;


        public static final int idleshare_share_three_point = 2131231833;


        public static final int idleshare_third_place = 2131231836;


        public static final int idleshare_title_del = 2131231837;


        public static final int idleshare_white_small_triangle = 2131231838;


        public static final int idleshare_wish_banner_new = 2131231839;


        public static final int idleshare_wish_small_sanjiao = 2131231843;


        public static final int mine_arrow_b = 2131232005;


        public static final int mine_auth_bill_submit = 2131232006;


        public static final int mine_back_w = 2131232007;


        public static final int mine_bg_discounts_daijin = 2131232018;


        public static final int mine_bg_discounts_dazhe = 2131232019;


        public static final int mine_bg_discounts_manjian = 2131232020;


        public static final int mine_bg_discounts_shixiao = 2131232021;


        public static final int mine_bg_discounts_superposition_off = 2131232022;


        public static final int mine_bg_discounts_superposition_on = 2131232023;


        public static final int mine_bg_my_goods_selected = 2131232043;


        public static final int mine_bg_my_goods_unselected = 2131232045;


        public static final int mine_bg_my_share_header = 2131232046;


        public static final int mine_bg_shop_type_flag_fujin = 2131232051;


        public static final int mine_bg_shop_type_flag_louxia = 2131232052;


        public static final int mine_bg_shop_type_flag_yezhu = 2131232053;


        public static final int mine_bind_house_address = 2131232062;


        public static final int mine_bind_house_auth_bill = 2131232063;


        public static final int mine_bind_house_fast_search = 2131232064;


        public static final int mine_bind_house_fire = 2131232065;


        public static final int mine_bind_house_problem = 2131232066;


        public static final int mine_bind_house_problem_refresh = 2131232067;


        public static final int mine_bind_house_search = 2131232068;


        public static final int mine_bind_house_state_choice = 2131232069;


        public static final int mine_bind_house_state_unchoice2 = 2131232070;


        public static final int mine_browse = 2131232071;


        public static final int mine_btn_contacts = 2131232072;


        public static final int mine_btn_order = 2131232074;


        public static final int mine_btn_shoppingcart = 2131232075;


        public static final int mine_btn_wallet = 2131232077;


        public static final int mine_calendar = 2131232078;


        public static final int mine_camera_round = 2131232079;


        public static final int mine_clock_gray_small = 2131232081;


        public static final int mine_contend_no = 2131232082;


        public static final int mine_contend_ok = 2131232083;


        public static final int mine_del_round = 2131232084;


        public static final int mine_delete_reason_shape = 2131232085;


        public static final int mine_dredge_near_field_wifi_succeed_iv = 2131232090;


        public static final int mine_evaluation_management_del = 2131232092;


        public static final int mine_evaluation_management_grade = 2131232093;


        public static final int mine_evaluation_management_head = 2131232094;


        public static final int mine_evaluation_rating_checked = 2131232098;


        public static final int mine_evaluation_rating_unchecked = 2131232099;


        public static final int mine_export = 2131232101;


        public static final int mine_family_status_header = 2131232102;


        public static final int mine_float_close = 2131232103;


        public static final int mine_float_open = 2131232104;


        public static final int mine_goodscategory_del = 2131232105;


        public static final int mine_ic_borrowing = 2131232111;


        public static final int mine_ic_history_borrow = 2131232112;


        public static final int mine_ic_obligation = 2131232113;


        public static final int mine_ic_order_status_filter = 2131232114;


        public static final int mine_ic_rate_solid = 2131232115;


        public static final int mine_ic_rate_stroke = 2131232116;


        public static final int mine_ic_smil_face_n = 2131232117;


        public static final int mine_ic_smil_face_p = 2131232118;


        public static final int mine_ic_stayby = 2131232119;


        public static final int mine_ic_waiting_settle = 2131232120;


        public static final int mine_icon_account_home = 2131232121;


        public static final int mine_icon_ad_active = 2131232122;


        public static final int mine_icon_ad_booth = 2131232123;


        public static final int mine_icon_ad_conversion = 2131232124;


        public static final int mine_icon_ad_teletext = 2131232125;


        public static final int mine_icon_ad_wifi = 2131232126;


        public static final int mine_icon_address_for_contact = 2131232127;


        public static final int mine_icon_amend_remark = 2131232128;


        public static final int mine_icon_borrow_ikon = 2131232130;


        public static final int mine_icon_close_page = 2131232131;


        public static final int mine_icon_close_x = 2131232132;


        public static final int mine_icon_consume_ok = 2131232133;


        public static final int mine_icon_d_bangzhushuoming = 2131232134;


        public static final int mine_icon_d_dianpuguanli = 2131232135;


        public static final int mine_icon_d_dingdanguanli = 2131232136;


        public static final int mine_icon_d_huodongbaoming = 2131232137;


        public static final int mine_icon_d_huoyuanshichang = 2131232138;


        public static final int mine_icon_d_pingjiaguanli = 2131232139;


        public static final int mine_icon_d_qiangguanggaopai = 2131232140;


        public static final int mine_icon_d_scan = 2131232141;


        public static final int mine_icon_d_shangjiazhibo = 2131232142;


        public static final int mine_icon_d_shangjiazhibo_off = 2131232143;


        public static final int mine_icon_d_shangpinguanli = 2131232144;


        public static final int mine_icon_d_shangpinguanli_on = 2131232145;


        public static final int mine_icon_d_tuiguangyingxiao = 2131232146;


        public static final int mine_icon_d_yanquanjilu = 2131232147;


        public static final int mine_icon_d_youhuiguanli = 2131232148;


        public static final int mine_icon_date_checked = 2131232149;


        public static final int mine_icon_date_unchecked = 2131232150;


        public static final int mine_icon_del_discounts = 2131232151;


        public static final int mine_icon_del_image = 2131232152;


        public static final int mine_icon_discounts_filter_doing_off = 2131232153;


        public static final int mine_icon_discounts_filter_doing_on = 2131232154;


        public static final int mine_icon_discounts_filter_past_off = 2131232155;


        public static final int mine_icon_discounts_filter_past_on = 2131232156;


        public static final int mine_icon_edit = 2131232157;


        public static final int mine_icon_edit_discounts_minus = 2131232158;


        public static final int mine_icon_edit_discounts_plus = 2131232159;


        public static final int mine_icon_flag_neighbor = 2131232160;


        public static final int mine_icon_flower_small = 2131232161;


        public static final int mine_icon_history_order_filter_cancel_off = 2131232162;


        public static final int mine_icon_history_order_filter_cancel_on = 2131232163;


        public static final int mine_icon_history_order_filter_done_off = 2131232164;


        public static final int mine_icon_history_order_filter_done_on = 2131232165;


        public static final int mine_icon_home_level_arrow = 2131232166;


        public static final int mine_icon_horn = 2131232167;


        public static final int mine_icon_item_selected_2 = 2131232168;


        public static final int mine_icon_last_month = 2131232169;


        public static final int mine_icon_level_crown = 2131232170;


        public static final int mine_icon_menu_my_shop_c = 2131232171;


        public static final int mine_icon_menu_my_shop_h = 2131232172;


        public static final int mine_icon_menu_my_shop_v = 2131232173;


        public static final int mine_icon_my_goods_manage_del = 2131232175;


        public static final int mine_icon_my_goods_manage_off = 2131232176;


        public static final int mine_icon_my_goods_manage_on = 2131232177;


        public static final int mine_icon_my_wallet_home = 2131232178;


        public static final int mine_icon_name_for_contact = 2131232179;


        public static final int mine_icon_next_1 = 2131232180;


        public static final int mine_icon_next_month = 2131232181;


        public static final int mine_icon_not_order_massage = 2131232182;


        public static final int mine_icon_online_order_state_done_off = 2131232183;


        public static final int mine_icon_online_order_state_done_on = 2131232184;


        public static final int mine_icon_online_order_state_payed_on = 2131232185;


        public static final int mine_icon_online_order_state_wait_deliver_on = 2131232186;


        public static final int mine_icon_order_filter_all_off = 2131232187;


        public static final int mine_icon_order_filter_all_on = 2131232188;


        public static final int mine_icon_order_filter_commented_off = 2131232189;


        public static final int mine_icon_order_filter_commented_on = 2131232190;


        public static final int mine_icon_order_filter_done_off = 2131232191;


        public static final int mine_icon_order_filter_done_on = 2131232192;


        public static final int mine_icon_order_filter_history_off = 2131232193;


        public static final int mine_icon_order_filter_history_on = 2131232194;


        public static final int mine_icon_order_filter_sharing_off = 2131232195;


        public static final int mine_icon_order_filter_sharing_on = 2131232196;


        public static final int mine_icon_order_filter_wait_comment_off = 2131232197;


        public static final int mine_icon_order_filter_wait_comment_on = 2131232198;


        public static final int mine_icon_order_filter_wait_out_off = 2131232199;


        public static final int mine_icon_order_filter_wait_out_on = 2131232200;


        public static final int mine_icon_order_filter_wait_pay_off = 2131232201;


        public static final int mine_icon_order_filter_wait_pay_on = 2131232202;


        public static final int mine_icon_order_filter_wait_recycler_off = 2131232203;


        public static final int mine_icon_order_filter_wait_recycler_on = 2131232204;


        public static final int mine_icon_order_filter_wait_settle_off = 2131232205;


        public static final int mine_icon_order_filter_wait_settle_on = 2131232206;


        public static final int mine_icon_order_filter_wait_sure_off = 2131232207;


        public static final int mine_icon_order_filter_wait_sure_on = 2131232208;


        public static final int mine_icon_order_ic_fast = 2131232209;


        public static final int mine_icon_order_ic_online = 2131232210;


        public static final int mine_icon_plus_sign = 2131232211;


        public static final int mine_icon_preferential_push = 2131232212;


        public static final int mine_icon_release = 2131232213;


        public static final int mine_icon_share_home = 2131232214;


        public static final int mine_icon_shop_home = 2131232215;


        public static final int mine_icon_sign_none = 2131232216;


        public static final int mine_icon_status_sharing_off = 2131232217;


        public static final int mine_icon_status_sharing_on = 2131232218;


        public static final int mine_icon_status_wait_pay_on = 2131232219;


        public static final int mine_icon_status_wait_recycle_off = 2131232220;


        public static final int mine_icon_status_wait_recycle_on = 2131232221;


        public static final int mine_icon_status_wait_send_off = 2131232222;


        public static final int mine_icon_status_wait_send_on = 2131232223;


        public static final int mine_icon_status_wait_settle_off = 2131232224;


        public static final int mine_icon_status_wait_settle_on = 2131232225;


        public static final int mine_icon_title_more = 2131232226;


        public static final int mine_icon_tm_type_guandian = 2131232227;


        public static final int mine_icon_tm_type_hezuo = 2131232228;


        public static final int mine_icon_tm_type_huati = 2131232229;


        public static final int mine_icon_tm_type_huodong = 2131232230;


        public static final int mine_icon_tm_type_huzhu = 2131232231;


        public static final int mine_icon_tm_type_pingdan = 2131232232;


        public static final int mine_icon_tm_type_shimingtoupiao = 2131232233;


        public static final int mine_icon_tm_type_shoucang = 2131232234;


        public static final int mine_icon_tm_type_suishoufafa = 2131232235;


        public static final int mine_icon_tm_type_tucao = 2131232236;


        public static final int mine_icon_tm_type_xianzhi = 2131232237;


        public static final int mine_icon_tm_type_zenghonghua = 2131232238;


        public static final int mine_level = 2131232248;


        public static final int mine_location_gray_small = 2131232250;


        public static final int mine_location_white = 2131232251;


        public static final int mine_login_close = 2131232252;


        public static final int mine_login_et_delete = 2131232254;


        public static final int mine_login_image_head = 2131232255;


        public static final int mine_login_password_hide = 2131232258;


        public static final int mine_login_password_show = 2131232259;


        public static final int mine_login_qq = 2131232260;


        public static final int mine_login_weibo = 2131232261;


        public static final int mine_login_weixin = 2131232262;


        public static final int mine_marketing = 2131232263;


        public static final int mine_message = 2131232273;


        public static final int mine_more_black = 2131232274;


        public static final int mine_new_preparation = 2131232275;


        public static final int mine_plus_gray = 2131232288;


        public static final int mine_qr = 2131232290;


        public static final int mine_rb_select = 2131232293;


        public static final int mine_rb_unselect = 2131232294;


        public static final int mine_red_packet_address = 2131232297;


        public static final int mine_red_packet_banner = 2131232298;


        public static final int mine_red_packet_bg = 2131232299;


        public static final int mine_red_packet_btn = 2131232300;


        public static final int mine_red_packet_voucher = 2131232301;


        public static final int mine_register_back = 2131232302;


        public static final int mine_register_choice = 2131232303;


        public static final int mine_register_image_head = 2131232305;


        public static final int mine_register_nick_name_image = 2131232306;


        public static final int mine_register_sex = 2131232307;


        public static final int mine_register_signature = 2131232308;


        public static final int mine_register_year = 2131232309;


        public static final int mine_semicircle_left = 2131232312;


        public static final int mine_semicircle_right = 2131232313;


        public static final int mine_service = 2131232314;


        public static final int mine_setting = 2131232315;


        public static final int mine_shop_applying_dialog = 2131232320;


        public static final int mine_shop_not_apply_dialog = 2131232321;


        public static final int mine_store_operation = 2131232328;


        public static final int mine_submit = 2131232329;


        public static final int mine_tab_game_off = 2131232330;


        public static final int mine_tab_game_on = 2131232331;


        public static final int mine_tab_home_off = 2131232332;


        public static final int mine_tab_home_on = 2131232333;


        public static final int mine_tab_nearby_off = 2131232334;


        public static final int mine_tab_nearby_on = 2131232335;


        public static final int mine_tab_share_off = 2131232336;


        public static final int mine_tab_share_on = 2131232337;


        public static final int mine_tab_shop_off = 2131232338;


        public static final int mine_tab_shop_on = 2131232339;


        public static final int mine_user_round = 2131232341;


        public static final int neighborhoodlife_a01_02_choice = 2131232345;


        public static final int neighborhoodlife_a03_03_clear_view = 2131232348;


        public static final int neighborhoodlife_a03_04_rv_float_close = 2131232349;


        public static final int neighborhoodlife_a03_04_rv_float_open = 2131232350;


        public static final int neighborhoodlife_a04_send_and_send = 2131232353;


        public static final int neighborhoodlife_a05_01_banner = 2131232354;


        public static final int neighborhoodlife_a05_05_perfect_bg = 2131232355;


        public static final int neighborhoodlife_a05_05_perfect_bg2 = 2131232356;


        public static final int neighborhoodlife_a05_05_perfect_font = 2131232357;


        public static final int neighborhoodlife_a08_people_pic = 2131232359;


        public static final int neighborhoodlife_a15_01_top = 2131232367;


        public static final int neighborhoodlife_a15_02_skill = 2131232370;


        public static final int neighborhoodlife_a15_02_top = 2131232372;


        public static final int neighborhoodlife_a15_address = 2131232385;


        public static final int neighborhoodlife_a15_company = 2131232386;


        public static final int neighborhoodlife_a15_job = 2131232387;


        public static final int neighborhoodlife_add_cover_view = 2131232410;


        public static final int neighborhoodlife_back_black = 2131232411;


        public static final int neighborhoodlife_back_white = 2131232412;


        public static final int neighborhoodlife_bg_simple_goods_banner = 2131232432;


        public static final int neighborhoodlife_book_1 = 2131232434;


        public static final int neighborhoodlife_book_2 = 2131232435;


        public static final int neighborhoodlife_camera_view = 2131232439;


        public static final int neighborhoodlife_circle_celebrity_jiantou = 2131232441;


        public static final int neighborhoodlife_circle_chat_style_pic = 2131232442;


        public static final int neighborhoodlife_circle_comment = 2131232443;


        public static final int neighborhoodlife_circle_contribution_rank = 2131232444;


        public static final int neighborhoodlife_circle_discuss_edit = 2131232445;


        public static final int neighborhoodlife_circle_discuss_like_checked = 2131232446;


        public static final int neighborhoodlife_circle_discuss_like_unchecked = 2131232447;


        public static final int neighborhoodlife_circle_favor_rank = 2131232448;


        public static final int neighborhoodlife_circle_head = 2131232449;


        public static final int neighborhoodlife_circle_like_checked = 2131232450;


        public static final int neighborhoodlife_circle_like_unchecked = 2131232451;


        public static final int neighborhoodlife_circle_manager = 2131232452;


        public static final int neighborhoodlife_circle_manager_pic = 2131232453;


        public static final int neighborhoodlife_circle_more = 2131232454;


        public static final int neighborhoodlife_circle_my = 2131232455;


        public static final int neighborhoodlife_circle_owner = 2131232456;


        public static final int neighborhoodlife_circle_pic_del = 2131232457;


        public static final int neighborhoodlife_circle_point_oppose = 2131232458;


        public static final int neighborhoodlife_circle_point_publish = 2131232459;


        public static final int neighborhoodlife_circle_point_stand = 2131232460;


        public static final int neighborhoodlife_circle_refresh = 2131232461;


        public static final int neighborhoodlife_circle_search_1 = 2131232462;


        public static final int neighborhoodlife_circle_search_2 = 2131232463;


        public static final int neighborhoodlife_circle_talent_rank = 2131232464;


        public static final int neighborhoodlife_circle_topic_post = 2131232465;


        public static final int neighborhoodlife_circle_topic_publish = 2131232466;


        public static final int neighborhoodlife_circle_view_all = 2131232467;


        public static final int neighborhoodlife_close = 2131232468;


        public static final int neighborhoodlife_connection_pic = 2131232469;


        public static final int neighborhoodlife_default_minerva = 2131232470;


        public static final int neighborhoodlife_details_red_flower = 2131232471;


        public static final int neighborhoodlife_dialog_red_flower = 2131232474;


        public static final int neighborhoodlife_dustbin_view = 2131232475;


        public static final int neighborhoodlife_edit_view = 2131232478;


        public static final int neighborhoodlife_encyclopedias_pic = 2131232479;


        public static final int neighborhoodlife_flower_10_checked = 2131232480;


        public static final int neighborhoodlife_flower_10_unchecked = 2131232482;


        public static final int neighborhoodlife_flower_1_checked = 2131232483;


        public static final int neighborhoodlife_flower_1_unchecked = 2131232485;


        public static final int neighborhoodlife_flower_3_checked = 2131232486;


        public static final int neighborhoodlife_flower_3_unchecked = 2131232488;


        public static final int neighborhoodlife_flower_5_checked = 2131232489;


        public static final int neighborhoodlife_flower_5_unchecked = 2131232491;


        public static final int neighborhoodlife_good_view = 2131232492;


        public static final int neighborhoodlife_grade = 2131232493;


        public static final int neighborhoodlife_home_address = 2131232496;


        public static final int neighborhoodlife_home_circle = 2131232498;


        public static final int neighborhoodlife_home_content_unfold = 2131232499;


        public static final int neighborhoodlife_home_filter_down = 2131232500;


        public static final int neighborhoodlife_home_filter_up = 2131232501;


        public static final int neighborhoodlife_home_game = 2131232502;


        public static final int neighborhoodlife_home_group_cooperation = 2131232504;


        public static final int neighborhoodlife_home_interest_group = 2131232505;


        public static final int neighborhoodlife_home_invitation_code = 2131232506;


        public static final int neighborhoodlife_home_lines_left = 2131232507;


        public static final int neighborhoodlife_home_lines_right = 2131232508;


        public static final int neighborhoodlife_home_message = 2131232509;


        public static final int neighborhoodlife_home_more_jia = 2131232510;


        public static final int neighborhoodlife_home_more_three_point = 2131232511;


        public static final int neighborhoodlife_home_my_code = 2131232512;


        public static final int neighborhoodlife_home_neiborhood_help = 2131232513;


        public static final int neighborhoodlife_home_publish_complaints = 2131232516;


        public static final int neighborhoodlife_home_publish_float_colse = 2131232517;


        public static final int neighborhoodlife_home_publish_float_open = 2131232518;


        public static final int neighborhoodlife_home_publish_second = 2131232519;


        public static final int neighborhoodlife_home_publish_send = 2131232520;


        public static final int neighborhoodlife_home_publish_spell = 2131232521;


        public static final int neighborhoodlife_home_question_and_answer = 2131232524;


        public static final int neighborhoodlife_home_real_name_vote = 2131232525;


        public static final int neighborhoodlife_home_red_flower = 2131232526;


        public static final int neighborhoodlife_home_scan = 2131232531;


        public static final int neighborhoodlife_home_shop_code = 2131232532;


        public static final int neighborhoodlife_home_small_shop = 2131232533;


        public static final int neighborhoodlife_home_white_address = 2131232534;


        public static final int neighborhoodlife_ic_a03_15_close_release_dialog = 2131232535;


        public static final int neighborhoodlife_ic_a03_15_jiaobiao = 2131232536;


        public static final int neighborhoodlife_ic_a03_20_details = 2131232537;


        public static final int neighborhoodlife_ic_a03_20_help_num = 2131232538;


        public static final int neighborhoodlife_ic_add_view = 2131232539;


        public static final int neighborhoodlife_ic_cooperation_detail = 2131232540;


        public static final int neighborhoodlife_ic_release_reward = 2131232541;


        public static final int neighborhoodlife_ic_release_skill = 2131232542;


        public static final int neighborhoodlife_ic_search_member = 2131232543;


        public static final int neighborhoodlife_ic_vote_add_view = 2131232545;


        public static final int neighborhoodlife_ic_vote_edt_drawable = 2131232546;


        public static final int neighborhoodlife_ic_vote_view_select = 2131232547;


        public static final int neighborhoodlife_icon_best_answer = 2131232549;


        public static final int neighborhoodlife_icon_camera = 2131232550;


        public static final int neighborhoodlife_icon_clock_1 = 2131232551;


        public static final int neighborhoodlife_icon_comment = 2131232552;


        public static final int neighborhoodlife_icon_comment_1 = 2131232553;


        public static final int neighborhoodlife_icon_del = 2131232554;


        public static final int neighborhoodlife_icon_del_image = 2131232555;


        public static final int neighborhoodlife_icon_favour_off = 2131232556;


        public static final int neighborhoodlife_icon_favour_on = 2131232557;


        public static final int neighborhoodlife_icon_flower_small = 2131232559;


        public static final int neighborhoodlife_icon_huangye = 2131232560;


        public static final int neighborhoodlife_icon_look_all = 2131232561;


        public static final int neighborhoodlife_icon_menu_answer = 2131232562;


        public static final int neighborhoodlife_icon_menu_ask = 2131232563;


        public static final int neighborhoodlife_icon_menu_my_simple_goods = 2131232564;


        public static final int neighborhoodlife_icon_menu_shield_people = 2131232565;


        public static final int neighborhoodlife_icon_minus_1 = 2131232566;


        public static final int neighborhoodlife_icon_more = 2131232567;


        public static final int neighborhoodlife_icon_more_1 = 2131232568;


        public static final int neighborhoodlife_icon_more_2 = 2131232569;


        public static final int neighborhoodlife_icon_more_3 = 2131232570;


        public static final int neighborhoodlife_icon_publish_ask = 2131232571;


        public static final int neighborhoodlife_icon_useful_off = 2131232572;


        public static final int neighborhoodlife_icon_useful_on = 2131232573;


        public static final int neighborhoodlife_icon_useless_off = 2131232574;


        public static final int neighborhoodlife_icon_useless_on = 2131232575;


        public static final int neighborhoodlife_icon_veins_l = 2131232576;


        public static final int neighborhoodlife_icon_veins_r = 2131232577;


        public static final int neighborhoodlife_icon_warning_1 = 2131232578;


        public static final int neighborhoodlife_icon_wenwen_big = 2131232579;


        public static final int neighborhoodlife_icon_wenwen_small = 2131232580;


        public static final int neighborhoodlife_interest_common_pic = 2131232581;


        public static final int neighborhoodlife_line_left = 2131232583;


        public static final int neighborhoodlife_line_right = 2131232584;


        public static final int neighborhoodlife_more_skills_view = 2131232586;


        public static final int neighborhoodlife_more_view = 2131232587;


        public static final int neighborhoodlife_mutual_details_icon = 2131232588;


        public static final int neighborhoodlife_my_mutual_assistance = 2131232589;


        public static final int neighborhoodlife_my_skills = 2131232590;


        public static final int neighborhoodlife_partjob_pic = 2131232591;


        public static final int neighborhoodlife_red_flower_level = 2131232597;


        public static final int neighborhoodlife_red_flower_one = 2131232598;


        public static final int neighborhoodlife_red_flower_three = 2131232600;


        public static final int neighborhoodlife_red_flower_top = 2131232601;


        public static final int neighborhoodlife_red_flower_two = 2131232602;


        public static final int neighborhoodlife_release = 2131232605;


        public static final int neighborhoodlife_round_edit_view = 2131232606;


        public static final int neighborhoodlife_search = 2131232607;


        public static final int neighborhoodlife_selected = 2131232610;


        public static final int neighborhoodlife_share_skills = 2131232616;


        public static final int neighborhoodlife_skills_test_dialog_close = 2131232617;


        public static final int neighborhoodlife_skills_test_dialog_dropdown_list = 2131232618;


        public static final int neighborhoodlife_villager_pic = 2131232621;


        public static final int neighborhoodlife_vip_success_item = 2131232622;


        public static final int neighborhoodlife_wechatbusiness_pic = 2131232626;


        public static final int neighborhoodlife_white_back = 2131232627;


        public static final int neighborhoodlife_white_more = 2131232628;


        public static final int neighborhoodlife_white_round_add = 2131232629;


        public static final int neighborhoodmarket_address_default_bg = 2131232634;


        public static final int neighborhoodmarket_address_loc = 2131232635;


        public static final int neighborhoodmarket_address_user = 2131232636;


        public static final int neighborhoodmarket_advertising_banner = 2131232637;


        public static final int neighborhoodmarket_advertising_conversion = 2131232638;


        public static final int neighborhoodmarket_all_checked = 2131232639;


        public static final int neighborhoodmarket_all_unchecked = 2131232640;


        public static final int neighborhoodmarket_back = 2131232641;


        public static final int neighborhoodmarket_back_white = 2131232642;


        public static final int neighborhoodmarket_coupons_type_dai_n = 2131232667;


        public static final int neighborhoodmarket_coupons_type_discount_n = 2131232668;


        public static final int neighborhoodmarket_coupons_type_full_n = 2131232669;


        public static final int neighborhoodmarket_edit = 2131232671;


        public static final int neighborhoodmarket_goods_checked = 2131232674;


        public static final int neighborhoodmarket_goods_clear = 2131232675;


        public static final int neighborhoodmarket_goods_del = 2131232676;


        public static final int neighborhoodmarket_goods_move = 2131232678;


        public static final int neighborhoodmarket_goods_off = 2131232679;


        public static final int neighborhoodmarket_goods_on = 2131232680;


        public static final int neighborhoodmarket_goods_pic_del = 2131232681;


        public static final int neighborhoodmarket_goods_return = 2131232682;


        public static final int neighborhoodmarket_goods_search = 2131232683;


        public static final int neighborhoodmarket_goods_unchecked = 2131232684;


        public static final int neighborhoodmarket_goodscategory_del = 2131232685;


        public static final int neighborhoodmarket_ic_arrow_down = 2131232686;


        public static final int neighborhoodmarket_ic_arrow_down_drak = 2131232687;


        public static final int neighborhoodmarket_ic_arrow_up = 2131232688;


        public static final int neighborhoodmarket_ic_arrow_up_drak = 2131232689;


        public static final int neighborhoodmarket_ic_coupons = 2131232690;


        public static final int neighborhoodmarket_ic_cry_face_n = 2131232691;


        public static final int neighborhoodmarket_ic_cry_face_p = 2131232692;


        public static final int neighborhoodmarket_ic_d01_01_card = 2131232693;


        public static final int neighborhoodmarket_ic_d01_01_order = 2131232694;


        public static final int neighborhoodmarket_ic_d01_05_share = 2131232695;


        public static final int neighborhoodmarket_ic_d04_01_all_screen = 2131232696;


        public static final int neighborhoodmarket_ic_d04_01_back_nomal = 2131232697;


        public static final int neighborhoodmarket_ic_d04_01_bottom_dialog_coupons_type_dai = 2131232698;


        public static final int neighborhoodmarket_ic_d04_01_bottom_dialog_coupons_type_discount = 2131232699;


        public static final int neighborhoodmarket_ic_d04_01_bottom_dialog_coupons_type_full = 2131232700;


        public static final int neighborhoodmarket_ic_d04_01_coupons_can_get = 2131232701;


        public static final int neighborhoodmarket_ic_d04_01_coupons_get = 2131232702;


        public static final int neighborhoodmarket_ic_d04_01_dialog_car = 2131232703;


        public static final int neighborhoodmarket_ic_d04_01_dialog_conpous = 2131232704;


        public static final int neighborhoodmarket_ic_d04_01_dialog_del = 2131232705;


        public static final int neighborhoodmarket_ic_d04_01_floatactionbar = 2131232706;


        public static final int neighborhoodmarket_ic_d04_01_goods_count_add = 2131232707;


        public static final int neighborhoodmarket_ic_d04_01_goods_count_sub = 2131232708;


        public static final int neighborhoodmarket_ic_d04_01_goods_coupons_rv = 2131232709;


        public static final int neighborhoodmarket_ic_d04_01_goods_hot_sale = 2131232710;


        public static final int neighborhoodmarket_ic_d04_01_goods_shopping_car_solid = 2131232711;


        public static final int neighborhoodmarket_ic_d04_01_goods_shopping_car_stoke = 2131232712;


        public static final int neighborhoodmarket_ic_d04_01_loc = 2131232713;


        public static final int neighborhoodmarket_ic_d04_01_menu_nomal = 2131232714;


        public static final int neighborhoodmarket_ic_d04_01_no_read = 2131232715;


        public static final int neighborhoodmarket_ic_d04_01_phone = 2131232716;


        public static final int neighborhoodmarket_ic_d04_01_play_larger = 2131232717;


        public static final int neighborhoodmarket_ic_d04_01_store_evaluation_img_child = 2131232718;


        public static final int neighborhoodmarket_ic_d04_01_store_show_coupons = 2131232719;


        public static final int neighborhoodmarket_ic_d04_01_voice = 2131232720;


        public static final int neighborhoodmarket_ic_d04_03_add_address = 2131232721;


        public static final int neighborhoodmarket_ic_d04_03_address_bottom_driver = 2131232722;


        public static final int neighborhoodmarket_ic_d04_03_arrow_right = 2131232723;


        public static final int neighborhoodmarket_ic_d04_03_cb_checked = 2131232724;


        public static final int neighborhoodmarket_ic_d04_03_cb_uncheck = 2131232725;


        public static final int neighborhoodmarket_ic_d04_03_consignee = 2131232726;


        public static final int neighborhoodmarket_ic_downstairs_shop = 2131232727;


        public static final int neighborhoodmarket_ic_evaluation_add = 2131232728;


        public static final int neighborhoodmarket_ic_filter_arrow = 2131232729;


        public static final int neighborhoodmarket_ic_game = 2131232731;


        public static final int neighborhoodmarket_ic_idcard = 2131232732;


        public static final int neighborhoodmarket_ic_idcard_rev = 2131232733;


        public static final int neighborhoodmarket_ic_line = 2131232734;


        public static final int neighborhoodmarket_ic_msg = 2131232735;


        public static final int neighborhoodmarket_ic_near_shop = 2131232736;


        public static final int neighborhoodmarket_ic_owner_shop = 2131232737;


        public static final int neighborhoodmarket_ic_play = 2131232738;


        public static final int neighborhoodmarket_ic_playing = 2131232739;


        public static final int neighborhoodmarket_ic_rating_empty = 2131232740;


        public static final int neighborhoodmarket_ic_rating_fill = 2131232741;


        public static final int neighborhoodmarket_ic_rating_half = 2131232742;


        public static final int neighborhoodmarket_ic_rating_href = 2131232743;


        public static final int neighborhoodmarket_ic_rating_solid = 2131232744;


        public static final int neighborhoodmarket_ic_rating_stoke = 2131232745;


        public static final int neighborhoodmarket_ic_search = 2131232746;


        public static final int neighborhoodmarket_ic_share = 2131232747;


        public static final int neighborhoodmarket_ic_smil_face_n = 2131232748;


        public static final int neighborhoodmarket_ic_smil_face_p = 2131232749;


        public static final int neighborhoodmarket_ic_step_nomal = 2131232750;


        public static final int neighborhoodmarket_ic_step_press = 2131232751;


        public static final int neighborhoodmarket_ic_voice = 2131232752;


        public static final int neighborhoodmarket_ic_voice_have = 2131232753;


        public static final int neighborhoodmarket_icon_cert_shop_error = 2131232754;


        public static final int neighborhoodmarket_icon_d01_01_item_phone = 2131232755;


        public static final int neighborhoodmarket_icon_downstore_star = 2131232756;


        public static final int neighborhoodmarket_layer_rating = 2131232765;


        public static final int neighborhoodmarket_lose_card = 2131232766;


        public static final int neighborhoodmarket_nearbyconcession_more = 2131232767;


        public static final int neighborhoodmarket_preferential = 2131232768;


        public static final int neighborhoodmarket_pull_down = 2131232772;


        public static final int neighborhoodmarket_pull_down_finish = 2131232773;


        public static final int neighborhoodmarket_pull_up = 2131232774;


        public static final int neighborhoodmarket_pull_up_finish = 2131232775;


        public static final int neighborhoodmarket_red_packet_address = 2131232778;


        public static final int neighborhoodmarket_red_packet_voucher = 2131232779;


        public static final int neighborhoodmarket_right_back = 2131232780;


        public static final int neighborhoodmarket_search_clear = 2131232784;


        public static final int neighborhoodmarket_sell_hot = 2131232789;


        public static final int neighborhoodmarket_shape_dotted_line = 2131232806;


        public static final int neighborhoodmarket_shape_red_point = 2131232809;


        public static final int neighborhoodmarket_small_wallet = 2131232811;


        public static final int neighborhoodmarket_small_weixin = 2131232812;


        public static final int neighborhoodmarket_small_zhifubao = 2131232813;


        public static final int neighborhoodmarket_voucher = 2131232824;


        public static final int neighborhoodmarket_voucher_gray = 2131232825;


        public static final int neighborhoodmarket_voucher_green = 2131232826;


        public static final int neighborhoodmarket_voucher_money_icon = 2131232827;


        public static final int neighborhoodmarket_voucher_nearaddress = 2131232828;


        public static final int neighborhoodmarket_voucher_red = 2131232829;


        public static final int neighborhoodmarket_voucher_yellow = 2131232830;


        public static final int stop_boilling = 2131233160;


        // Assigned at class init, so this id is not a compile-time constant.
        static {
            basereslibrary_gray_add2 = 2131230942;
        }
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int cp_icon_clear_all = 2131492864;


        public static final int cp_icon_empty = 2131492865;


        public static final int ic_launcher = 2131492866;


        public static final int ic_launcher_round = 2131492867;


    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131558442;


    }
}
