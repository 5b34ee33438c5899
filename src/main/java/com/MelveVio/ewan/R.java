package com.MelveVio.ewan;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int ewan_supersdk_background=0x7f040005;
        public static final int ewan_supersdk_black=0x7f040002;
        public static final int ewan_supersdk_blue=0x7f040004;
        public static final int ewan_supersdk_blue_shadow=0x7f040000;
        public static final int ewan_supersdk_grey=0x7f040003;
        public static final int ewan_supersdk_white=0x7f040001;
    }
    public static final class drawable {
        public static final int ewan_supersdk_bottom_logo=0x7f020000;
        public static final int ewan_supersdk_check_chk=0x7f020001;
        public static final int ewan_supersdk_cw_account_tip=0x7f020002;
        public static final int ewan_supersdk_cw_card_tip_dialog_bg=0x7f020003;
        public static final int ewan_supersdk_cw_chk_click=0x7f020004;
        public static final int ewan_supersdk_cw_chk_unclick=0x7f020005;
        public static final int ewan_supersdk_cw_game_center_nor=0x7f020006;
        public static final int ewan_supersdk_cw_input_et=0x7f020007;
        public static final int ewan_supersdk_cw_platform_bg=0x7f020008;
        public static final int ewan_supersdk_cw_pwd_tip=0x7f020009;
        public static final int ewan_supersdk_cw_red_nor=0x7f02000a;
        public static final int ewan_supersdk_cw_red_sel=0x7f02000b;
        public static final int ewan_supersdk_cw_tip_dialog_btn_nor=0x7f02000c;
        public static final int ewan_supersdk_cw_tip_dialog_btn_sel=0x7f02000d;
        public static final int ewan_supersdk_cw_title_tip_bg=0x7f02000e;
        public static final int ewan_supersdk_cw_yellow_nor=0x7f02000f;
        public static final int ewan_supersdk_cw_yellow_sel=0x7f020010;
        public static final int ewan_supersdk_progress_icon_1=0x7f020011;
        public static final int ewan_supersdk_progress_icon_2=0x7f020012;
        public static final int ewan_supersdk_progress_icon_3=0x7f020013;
        public static final int ewan_supersdk_progress_icon_4=0x7f020014;
        public static final int ewan_supersdk_progress_icon_5=0x7f020015;
        public static final int ewan_supersdk_progress_icon_6=0x7f020016;
        public static final int ewan_supersdk_progress_icon_7=0x7f020017;
        public static final int ewan_supersdk_progress_icon_8=0x7f020018;
        public static final int ewan_supersdk_progressdialog=0x7f020019;
        public static final int ewan_supersdk_third_platfom_nor=0x7f02001a;
        public static final int ewan_supersdk_third_platfom_sel=0x7f02001b;
        public static final int ewan_supersdk_third_platform_btn=0x7f02001c;
        public static final int ewan_supersdk_third_switch_account_btn=0x7f02001d;
        public static final int ewan_supersdk_third_switch_account_nor=0x7f02001e;
        public static final int ewan_supersdk_third_switch_account_sel=0x7f02001f;
        public static final int ewan_supersdk_top_logo=0x7f020020;
        public static final int ewan_suspension_window_bg_left=0x7f020021;
        public static final int ewan_suspension_window_bg_right=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int kkk_board_btn_selector=0x7f020024;
        public static final int kkk_board_cancelbtn_selector=0x7f020025;
        public static final int kkk_board_close_btn_n=0x7f020026;
        public static final int kkk_board_close_btn_p=0x7f020027;
        public static final int kkk_board_line=0x7f020028;
        public static final int kkk_board_ok_btn_n=0x7f020029;
        public static final int kkk_board_ok_btn_p=0x7f02002a;
        public static final int kkk_board_post_bg=0x7f02002b;
        public static final int kkk_board_post_contant_bg=0x7f02002c;
        public static final int kkk_board_post_title=0x7f02002d;
        public static final int kkk_qq_login_bg=0x7f02002e;
        public static final int kkk_qq_off=0x7f02002f;
        public static final int kkk_qq_on=0x7f020030;
        public static final int kkk_qqlogin_btn_selector=0x7f020031;
        public static final int kkk_wechat_off=0x7f020032;
        public static final int kkk_wechat_on=0x7f020033;
        public static final int kkk_wxlogin_btn_selector=0x7f020034;
    }
    public static final class id {
        public static final int button2=0x7f070009;
        public static final int button_switchaccount=0x7f070007;
        public static final int cw_activity_recharge_done_icon_layout=0x7f070004;
        public static final int ewan_layout_suspension_menu_left=0x7f070013;
        public static final int ewan_layout_suspension_menu_right=0x7f07001a;
        public static final int ewan_layout_suspension_platform_left=0x7f070014;
        public static final int ewan_layout_suspension_platform_right=0x7f07001e;
        public static final int ewan_layout_suspension_switchaccount_left=0x7f070017;
        public static final int ewan_layout_suspension_switchaccount_right=0x7f07001b;
        public static final int ewan_supersdk_activity_login_bottom_logo_iv=0x7f070012;
        public static final int ewan_supersdk_activity_login_bottom_logo_layout=0x7f070011;
        public static final int ewan_supersdk_activity_login_btn_layout=0x7f07000a;
        public static final int ewan_supersdk_activity_login_center_btn=0x7f07000c;
        public static final int ewan_supersdk_activity_login_content_layout=0x7f070000;
        public static final int ewan_supersdk_activity_login_info_layout=0x7f07000f;
        public static final int ewan_supersdk_activity_login_left_btn=0x7f07000b;
        public static final int ewan_supersdk_activity_login_pwd_et=0x7f070008;
        public static final int ewan_supersdk_activity_login_right_btn=0x7f07000d;
        public static final int ewan_supersdk_activity_login_tip_layout=0x7f070003;
        public static final int ewan_supersdk_activity_login_tip_tv=0x7f070005;
        public static final int ewan_supersdk_activity_login_top_logo_iv=0x7f070002;
        public static final int ewan_supersdk_activity_login_top_logo_layout=0x7f070001;
        public static final int ewan_supersdk_activity_login_username_et=0x7f070006;
        public static final int ewan_supersdk_activity_sdkversion=0x7f070010;
        public static final int ewan_supersdk_activity_switch_accout_btn=0x7f07000e;
        public static final int ewan_sus_account_left_iv=0x7f070015;
        public static final int ewan_sus_account_right_iv=0x7f07001f;
        public static final int ewan_sus_account_right_tv=0x7f070020;
        public static final int ewan_sus_account_tv=0x7f070016;
        public static final int ewan_sus_message_left_iv=0x7f070018;
        public static final int ewan_sus_message_left_tv=0x7f070019;
        public static final int ewan_sus_message_right_iv=0x7f07001c;
        public static final int ewan_sus_message_right_tv=0x7f07001d;
    }
    public static final class layout {
        public static final int ewan_supersdk_login_activity=0x7f030000;
        public static final int ewan_supersdk_suspension_window_left_view=0x7f030001;
        public static final int ewan_supersdk_suspension_window_right_view=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f060010;
        public static final int cw_pl_packet=0x7f06000e;
        public static final int cw_pl_platform=0x7f06000c;
        public static final int cw_pl_switchaccount=0x7f06000d;
        public static final int ewan_supersdk_cw_pl_packet=0x7f060003;
        public static final int ewan_supersdk_cw_pl_platform=0x7f060001;
        public static final int ewan_supersdk_cw_pl_switchaccount=0x7f060002;
        public static final int ewan_supersdk_cw_user_agreement_content=0x7f06000f;
        public static final int ewan_supersdk_login_cancel_btn=0x7f060008;
        public static final int ewan_supersdk_login_fail_btn=0x7f060009;
        public static final int ewan_supersdk_login_pwd=0x7f060006;
        public static final int ewan_supersdk_login_success_btn=0x7f060007;
        public static final int ewan_supersdk_login_title=0x7f060004;
        public static final int ewan_supersdk_login_username=0x7f060005;
        public static final int ewan_supersdk_switch_account_btn=0x7f06000a;
        public static final int ewan_supersdk_login_tip=0x7f06000b;
        public static final int ewan_supersdk_switch_button_text=0x7f060000;
        public static final int game_start_view=0x7f060011;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050001;
        public static final int AppTheme=0x7f050002;
        public static final int supersdk_dialog=0x7f050000;
    }
}
