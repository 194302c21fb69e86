/*
 * Holds a table of named int identifiers as public static final fields, loosely grouped by name
 * prefix, in a final class that cannot be instantiated and has no methods. Most fields take a
 * literal value, so they are compile-time constants that javac copies into every class that reads
 * them. Four fields (sdk_btn_download, sdk_btn_anzhuanglq, jb_ and djspop_icon_gold) are blank
 * finals set by the static initializer at the end. They are read from this class at run time, and
 * reading one triggers class initialization. Declaration order often differs from numeric order,
 * and the values have gaps, so no code should derive one id from another.
 */
package com.sydedex.sdk;

/**
 * Being final and holding only static fields, the class acts purely as a namespace. Callers always
 * write R$drawable.name and never use an instance.
 */
public final class R$drawable {

    /**
     * A private constructor that nothing in the class calls means no instance can ever exist, so
     * the fields are the class's whole surface.
     */
    private R$drawable() {
    }

    /**
     * The block running from this field to abc_vector_test uses consecutive values in declaration
     * order, from 2131230727 to 2131230810, which is 84 values on 84 lines. Because these are
     * literals, a changed value reaches other classes only when those classes are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The _000 and _015 pair hold adjacent values (2131230731, 2131230732), the same pattern as
     * the radio pair below. The names are kept exactly as they stand.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * The numbering jumps here, from 2131230810 at abc_vector_test to 2131230819. Also,
     * alert_dialog_icon (2131230817) is declared after arrow_left_bold_ (2131230820). The line
     * order is therefore not the numeric order.
     */
    public static final int arrow_left = 2131230819;
    public static final int arrow_left_bold_ = 2131230820;
    public static final int alert_dialog_icon = 2131230817;

    /**
     * bac and bac2 are adjacent (2131230823, 2131230824). Numerically they follow
     * avd_hide_password and avd_show_password (2131230821, 2131230822), which are declared further
     * down.
     */
    public static final int bac = 2131230823;
    public static final int bac2 = 2131230824;

    /**
     * button (2131230936) sits between btns_ (2131230935) and chahao (2131230937). Those two are
     * declared far apart, further down.
     */
    public static final int button = 2131230936;


    /**
     * The pair is adjacent (2131230821, 2131230822). It fills the span between arrow_left_bold_ at
     * 2131230820 and bac at 2131230823.
     */
    public static final int avd_hide_password = 2131230821;
    public static final int avd_show_password = 2131230822;

    /**
     * unmute (2131231857) lies far from its declared neighbours. The grouping in this file follows
     * lines, not value ranges.
     */
    public static final int unmute = 2131231857;

    /**
     * reward_countdown_bg (2131231687) is one below sdk_app_pop_toux (2131231688), which is
     * declared much later.
     */
    public static final int reward_countdown_bg = 2131231687;
    /**
     * The seven shanhu_ fields take consecutive values, 2131231700 to 2131231706. shape_corner
     * then skips to 2131231708, so no field here uses 2131231707.
     */
    public static final int shanhu_close_bg = 2131231700;
    public static final int shanhu_dis_volume_off = 2131231701;
    public static final int shanhu_dis_volume_on = 2131231702;
    public static final int shanhu_ic_express_close = 2131231703;
    public static final int shanhu_vedio_btn_bg = 2131231704;
    public static final int shanhu_vedio_corner_bg = 2131231705;
    public static final int shanhu_volume_bg = 2131231706;
    public static final int shape_corner = 2131231708;
    /**
     * wuxing (2131231881) is the largest value in the class.
     */
    public static final int wuxing = 2131231881;
    /**
     * ad_skip_btn_bg (2131230816) follows ad_logo_1 and ad_logo_2 (2131230814, 2131230815), which
     * are declared further down. Together the three make a consecutive run.
     */
    public static final int ad_skip_btn_bg = 2131230816;
    /**
     * The gdt_ block runs consecutively in declaration order, from 2131231094 here to
     * gdt_splash_logo at 2131231114: 21 fields on 21 lines.
     */
    public static final int gdt_ic_back = 2131231094;
    public static final int gdt_ic_browse = 2131231095;
    public static final int gdt_ic_download = 2131231096;
    public static final int gdt_ic_enter_fullscreen = 2131231097;
    public static final int gdt_ic_exit_fullscreen = 2131231098;
    public static final int gdt_ic_express_back_to_port = 2131231099;
    public static final int gdt_ic_express_close = 2131231100;
    public static final int gdt_ic_express_enter_fullscreen = 2131231101;
    public static final int gdt_ic_express_pause = 2131231102;
    public static final int gdt_ic_express_play = 2131231103;
    public static final int gdt_ic_express_volume_off = 2131231104;
    public static final int gdt_ic_express_volume_on = 2131231105;
    public static final int gdt_ic_pause = 2131231106;
    public static final int gdt_ic_play = 2131231107;
    public static final int gdt_ic_progress_thumb_normal = 2131231108;
    public static final int gdt_ic_replay = 2131231109;
    public static final int gdt_ic_seekbar_background = 2131231110;
    public static final int gdt_ic_seekbar_progress = 2131231111;
    public static final int gdt_ic_volume_off = 2131231112;
    public static final int gdt_ic_volume_on = 2131231113;
    public static final int gdt_splash_logo = 2131231114;
    /**
     * ad_logo_1 sits directly above ac_search_loading (2131230813), which is declared near the end
     * of the class.
     */
    public static final int ad_logo_1 = 2131230814;
    public static final int ad_logo_2 = 2131230815;

    /**
     * The dk_ pair is 2131230960 and 2131230961. The blank final djspop_icon_gold receives
     * 2131230959 in the static initializer, just below this pair.
     */
    public static final int dk_dislike_icon = 2131230960;
    public static final int dk_time_bg = 2131230961;

    /**
     * navigation_empty_icon (2131231658) stands alone. The notification_ run begins fifteen values
     * higher.
     */
    public static final int navigation_empty_icon = 2131231658;

    /**
     * The six design_ fields are consecutive, 2131230949 to 2131230954, in declaration order.
     */
    public static final int design_bottom_navigation_item_background = 2131230949;
    public static final int design_fab_background = 2131230950;
    public static final int design_ic_visibility = 2131230951;
    public static final int design_ic_visibility_off = 2131230952;
    public static final int design_password_eye = 2131230953;
    public static final int design_snackbar_background = 2131230954;


    /**
     * 尖刺
     */
    public static final int spike = 2131231742;

    /**
     * wb (2131231874) lies between unmute (2131231857) and wuxing (2131231881).
     */
    public static final int wb = 2131231874;

    /**
     * The tooltip pair is 2131231824 and 2131231825. toum_bg, declared later, continues the run at
     * 2131231826.
     */
    public static final int tooltip_frame_dark = 2131231824;
    public static final int tooltip_frame_light = 2131231825;


    /**
     * 通知栏
     */
    public static final int notification_action_background = 2131231673;
    /**
     * From notification_action_background (2131231673) through notify_panel_notification_icon_bg
     * (2131231684), twelve fields take consecutive values in declaration order. play_bg, declared
     * later, continues at 2131231685.
     */
    public static final int notification_bg = 2131231674;
    public static final int notification_bg_low = 2131231675;
    public static final int notification_bg_low_normal = 2131231676;
    public static final int notification_bg_low_pressed = 2131231677;
    public static final int notification_bg_normal = 2131231678;
    public static final int notification_bg_normal_pressed = 2131231679;
    public static final int notification_icon_background = 2131231680;
    public static final int notification_template_icon_bg = 2131231681;
    public static final int notification_template_icon_low_bg = 2131231682;
    public static final int notification_tile_bg = 2131231683;
    public static final int notify_panel_notification_icon_bg = 2131231684;

    /**
     * color_progressbar (2131230944) and confrim_bg (2131230945) are adjacent in value although
     * three lines apart.
     */
    public static final int color_progressbar = 2131230944;
    /**
     * sdk_icon_download (2131231693) belongs to a run from 2131231688 to 2131231695. That run is
     * spread across sdk_app_pop_toux, the two blank finals, sdk_btn_mian, sdk_btn_xian,
     * sdk_pic_kulian and sdk_play_bg.
     */
    public static final int sdk_icon_download = 2131231693;
    public static final int chahao = 2131230937;
    public static final int confrim_bg = 2131230945;
    /**
     * The ic_ fields are 2131231139, 2131231140 and 2131231141, then ic_launcher_foreground at
     * 2131231143. No field here holds 2131231142.
     */
    public static final int ic_action_name = 2131231139;
    public static final int ic_arrow_back_black_24dp = 2131231140;
    public static final int ic_error_outline_black_24dp = 2131231141;
    public static final int ic_launcher_foreground = 2131231143;
    public static final int toum_bg = 2131231826;
    public static final int sdk_pic_kulian = 2131231694;
    public static final int dy = 2131230962;
    /**
     * lqjl_pop_icon_aq (2131231605) is part of the lqjl_ run from 2131231601 to 2131231607. The
     * run is split across this line, the button lines below, and lqjl_pop_bg with its two xh
     * fields.
     */
    public static final int lqjl_pop_icon_aq = 2131231605;
    public static final int sdk_app_pop_toux = 2131231688;
    /**
     * 下载
     */
    public static final int sdk_btn_download;
    /**
     * 安装并领取
     */
    public static final int sdk_btn_anzhuanglq;
    /**
     * 安装
     */
    public static final int lqjl_pop_btn_az = 2131231602;
    /**
     * Numerically the order is lqjl_pop_btn_az 2131231602, then lqjl_pop_btn_jinbi 2131231603,
     * then this field at 2131231604. The declaration order swaps the last two.
     */
    public static final int lqjl_pop_btn_lq = 2131231604;
    public static final int lqjl_pop_btn_jinbi = 2131231603;
    /**
     * A blank final: its value, 2131231391, is set only in the static initializer, one below jb_h.
     * It is not a constant expression, so it cannot serve as a switch case label. Each read goes
     * through this class's field, which needs the class to be initialized first.
     */
    public static final int jb_;
    /**
     * sdk_btn_mian (2131231691) and sdk_btn_xian (2131231692) directly follow the blank finals
     * sdk_btn_anzhuanglq (2131231689) and sdk_btn_download (2131231690).
     */
    public static final int sdk_btn_mian = 2131231691;
    public static final int sdk_btn_xian = 2131231692;
    public static final int play_bg = 2131231685;
    /**
     * jt (2131231444) falls between jl_red_bg (2131231443) and kasd_photo_hot_enter (2131231445).
     */
    public static final int jt = 2131231444;
    /**
     * icon_service (2131231258) lies far from any other value in the class.
     */
    public static final int icon_service = 2131231258;
    /**
     * lqjl_pop_bg opens the lqjl_ range at 2131231601, and lqjl_pop_xh2 closes it at 2131231607.
     */
    public static final int lqjl_pop_bg = 2131231601;
    public static final int lqjl_pop_xh1 = 2131231606;
    public static final int lqjl_pop_xh2 = 2131231607;
    /**
     * jb_h is a literal constant (2131231392), unlike jb_, which the static initializer sets to
     * the value just below it.
     */
    public static final int jb_h = 2131231392;
    /**
     * A blank final, set to 2131230959 in the static initializer. Like jb_, it is read at run time
     * and is not usable where Java requires a constant expression.
     */
    public static final int djspop_icon_gold;
    public static final int sdk_play_bg = 2131231695;
    /**
     * btns_ (2131230935) starts the three-value run shared with button and chahao.
     */
    public static final int btns_ = 2131230935;
    /**
     * kasd_photo_hot_enter (2131231445) and ksad_photo_hot_enter (2131231550) are separate fields
     * with different values. Choosing one for the other picks a different id.
     */
    public static final int kasd_photo_hot_enter = 2131231445;
    /**
     * From here through ksad_webview_titlebar_back_normal, 146 fields take consecutive values in
     * declaration order, 2131231446 to 2131231591.
     */
    public static final int ksad_ad_dislike_bottom = 2131231446;
    public static final int ksad_ad_dislike_gray = 2131231447;
    public static final int ksad_ad_dislike_white = 2131231448;
    public static final int ksad_ad_label = 2131231449;
    public static final int ksad_ad_label_black = 2131231450;
    public static final int ksad_ad_label_gray = 2131231451;
    public static final int ksad_ad_label_immerse = 2131231452;
    public static final int ksad_ad_label_white = 2131231453;
    public static final int ksad_ad_label_white_padding = 2131231454;
    public static final int ksad_app_download_icon = 2131231455;
    public static final int ksad_app_score_gray = 2131231456;
    public static final int ksad_app_score_half = 2131231457;
    public static final int ksad_app_score_yellow = 2131231458;
    public static final int ksad_arrow_left = 2131231459;
    public static final int ksad_btn_arrow_gray = 2131231460;
    public static final int ksad_btn_arrow_light = 2131231461;
    public static final int ksad_content_gray_bg = 2131231462;
    public static final int ksad_content_navi_back = 2131231463;
    public static final int ksad_content_network_error = 2131231464;
    public static final int ksad_content_no_data = 2131231465;
    public static final int ksad_content_no_network = 2131231466;
    public static final int ksad_default_ad_author_icon = 2131231467;
    public static final int ksad_default_app_icon = 2131231468;
    public static final int ksad_download_progress_mask_bg = 2131231469;
    public static final int ksad_draw_bottom_bg = 2131231470;
    public static final int ksad_draw_card_close = 2131231471;
    public static final int ksad_draw_card_white_bg = 2131231472;
    public static final int ksad_draw_concert_light_bg = 2131231473;
    public static final int ksad_draw_convert_light_press = 2131231474;
    public static final int ksad_draw_convert_light_unpress = 2131231475;
    public static final int ksad_draw_convert_normal_bg = 2131231476;
    public static final int ksad_draw_download_progress = 2131231477;
    public static final int ksad_duration_bg = 2131231478;
    public static final int ksad_entry_arrow = 2131231479;
    public static final int ksad_entry_like = 2131231480;
    public static final int ksad_entry_play = 2131231481;
    public static final int ksad_entry_play_pressed = 2131231482;
    public static final int ksad_entry_play_selector = 2131231483;
    public static final int ksad_entrybig_play = 2131231484;
    public static final int ksad_entrybig_play_pressed = 2131231485;
    public static final int ksad_entrybig_play_selector = 2131231486;
    public static final int ksad_entryitem4_play = 2131231487;
    public static final int ksad_entryitem_top_bg = 2131231488;
    public static final int ksad_entrytitle_arrow = 2131231489;
    public static final int ksad_feed_app_download_before_bg = 2131231490;
    public static final int ksad_feed_download_progress = 2131231491;
    public static final int ksad_feed_immerse_image_bg = 2131231492;
    public static final int ksad_func_button_photo_share = 2131231493;
    public static final int ksad_func_button_photo_share_2 = 2131231494;
    public static final int ksad_h5_detail_icon = 2131231495;
    public static final int ksad_loading = 2131231496;
    /**
     * Values follow line order, not the number in the name: ksad_loading_1 is 2131231497,
     * ksad_loading_10 is 2131231498 and ksad_loading_2 is 2131231499. Adding 1 to ksad_loading_1
     * therefore yields ksad_loading_10, not ksad_loading_2.
     */
    public static final int ksad_loading_1 = 2131231497;
    public static final int ksad_loading_10 = 2131231498;
    public static final int ksad_loading_2 = 2131231499;
    public static final int ksad_loading_3 = 2131231500;
    public static final int ksad_loading_4 = 2131231501;
    public static final int ksad_loading_5 = 2131231502;
    public static final int ksad_loading_6 = 2131231503;
    public static final int ksad_loading_7 = 2131231504;
    public static final int ksad_loading_8 = 2131231505;
    public static final int ksad_loading_9 = 2131231506;
    public static final int ksad_loading_btn_bg = 2131231507;
    public static final int ksad_loading_btn_rect_bg = 2131231508;
    public static final int ksad_loading_entry = 2131231509;
    public static final int ksad_lookmore_black_bg = 2131231510;
    public static final int ksad_message_toast_2_bg = 2131231511;
    public static final int ksad_message_toast_bg = 2131231512;
    public static final int ksad_native_video_duration_bg = 2131231513;
    public static final int ksad_navi_back_selector = 2131231514;
    public static final int ksad_navi_close_selector = 2131231515;
    public static final int ksad_navigation_back = 2131231516;
    public static final int ksad_navigation_back_pressed = 2131231517;
    public static final int ksad_navigation_close = 2131231518;
    public static final int ksad_navigation_close_pressed = 2131231519;
    public static final int ksad_notification_default_icon = 2131231520;
    public static final int ksad_notification_install_bg = 2131231521;
    public static final int ksad_notification_progress = 2131231522;
    public static final int ksad_notification_small_icon = 2131231523;
    public static final int ksad_page_close = 2131231524;
    public static final int ksad_photo_bottom_panel_2_bg = 2131231525;
    public static final int ksad_photo_bottom_panel_bg = 2131231526;
    public static final int ksad_photo_comment_button_2 = 2131231527;
    public static final int ksad_photo_comment_button_bg = 2131231528;
    public static final int ksad_photo_comment_button_normal = 2131231529;
    public static final int ksad_photo_comment_button_pressed = 2131231530;
    public static final int ksad_photo_comment_fire = 2131231531;
    public static final int ksad_photo_comment_item_self = 2131231532;
    public static final int ksad_photo_comment_like_button_2_normal = 2131231533;
    public static final int ksad_photo_comment_like_button_2_selected = 2131231534;
    public static final int ksad_photo_comment_like_button_normal = 2131231535;
    public static final int ksad_photo_comment_like_button_selected = 2131231536;
    public static final int ksad_photo_comment_list_panel_close_bg = 2131231537;
    public static final int ksad_photo_comment_list_panel_close_btn_2 = 2131231538;
    public static final int ksad_photo_comment_list_panel_close_normal = 2131231539;
    public static final int ksad_photo_comment_list_panel_close_pressed = 2131231540;
    public static final int ksad_photo_comment_no_data = 2131231541;
    public static final int ksad_photo_comment_retry_load_button_bg = 2131231542;
    public static final int ksad_photo_comment_retry_load_button_normal = 2131231543;
    public static final int ksad_photo_comment_retry_load_button_pressed = 2131231544;
    public static final int ksad_photo_default_author_icon = 2131231545;
    public static final int ksad_photo_default_author_icon_2 = 2131231546;
    public static final int ksad_photo_detail_bottom_mask_bg = 2131231547;
    public static final int ksad_photo_detail_top_mask_bg = 2131231548;
    public static final int ksad_photo_hot_bg = 2131231549;
    public static final int ksad_photo_hot_enter = 2131231550;
    public static final int ksad_photo_like_button_2_normal = 2131231551;
    public static final int ksad_photo_like_button_2_selected = 2131231552;
    public static final int ksad_photo_like_button_normal = 2131231553;
    public static final int ksad_photo_like_button_selected = 2131231554;
    public static final int ksad_photo_more_button_2_bg = 2131231555;
    public static final int ksad_photo_more_button_bg = 2131231556;
    public static final int ksad_photo_more_button_normal = 2131231557;
    public static final int ksad_photo_more_button_pressed = 2131231558;
    public static final int ksad_photo_name_shape_circle = 2131231559;
    public static final int ksad_photo_newui_record = 2131231560;
    public static final int ksad_photo_video_play_icon = 2131231561;
    public static final int ksad_photo_video_play_icon_2 = 2131231562;
    public static final int ksad_reward_call_bg = 2131231563;
    public static final int ksad_sdk_logo = 2131231564;
    public static final int ksad_toast_text = 2131231565;
    public static final int ksad_trend_title_bg = 2131231566;
    public static final int ksad_video_actionbar_app_progress = 2131231567;
    public static final int ksad_video_actionbar_cover_bg = 2131231568;
    public static final int ksad_video_actionbar_cover_normal = 2131231569;
    public static final int ksad_video_actionbar_cover_pressed = 2131231570;
    public static final int ksad_video_actionbar_h5_bg = 2131231571;
    public static final int ksad_video_app_12_bg = 2131231572;
    public static final int ksad_video_app_16_bg = 2131231573;
    public static final int ksad_video_app_20_bg = 2131231574;
    public static final int ksad_video_btn_bg = 2131231575;
    public static final int ksad_video_closedialog_bg = 2131231576;
    public static final int ksad_video_install_bg = 2131231577;
    public static final int ksad_video_play = 2131231578;
    public static final int ksad_video_play_continue_bg = 2131231579;
    public static final int ksad_video_progress = 2131231580;
    public static final int ksad_video_progress_normal = 2131231581;
    public static final int ksad_video_reward_icon = 2131231582;
    public static final int ksad_video_seek_line = 2131231583;
    public static final int ksad_video_seek_thumb = 2131231584;
    public static final int ksad_video_skip_icon = 2131231585;
    public static final int ksad_video_sound_close = 2131231586;
    public static final int ksad_video_sound_open = 2131231587;
    public static final int ksad_video_sound_selector = 2131231588;
    public static final int ksad_video_water_mark_icon = 2131231589;
    public static final int ksad_webview_titlebar_back = 2131231590;
    public static final int ksad_webview_titlebar_back_normal = 2131231591;
    /**
     * The three jl_ fields are declared in descending order: 2131231443, 2131231442, 2131231441.
     */
    public static final int jl_red_bg = 2131231443;
    public static final int jl_btn_djs = 2131231442;
    public static final int jl_bg_round_white = 2131231441;
    /**
     * The hippo_ fields are also declared in descending order, from 2131231137 down to
     * hippo_btn_bg at 2131231125. Ascending numeric order is the reverse of the lines.
     */
    public static final int hippo_tip_bg = 2131231137;
    public static final int hippo_toast_bg = 2131231138;
    public static final int hippo_sign_bg = 2131231135;
    public static final int hippo_size_bg = 2131231136;
    public static final int hippo_progress_bar_bg = 2131231134;
    public static final int hippo_iv_tip = 2131231133;
    public static final int hippo_interactive_skip_mask = 2131231132;
    public static final int hippo_interactive_button_dialog = 2131231131;
    public static final int hippo_interactive_button_bg = 2131231130;
    public static final int hippo_gold_bg = 2131231129;
    public static final int hippo_btn_enable_bg = 2131231128;
    public static final int hippo_btn_disable_bg = 2131231127;
    public static final int hippo_btn_bg_selector = 2131231126;
    public static final int hippo_btn_bg = 2131231125;

    /**
     * video_close_drawable (2131231861) sits just above unmute (2131231857) numerically.
     */
    public static final int video_close_drawable = 2131231861;
    /**
     * ac_search_loading (2131230813) is one below ad_logo_1 (2131230814).
     */
    public static final int ac_search_loading = 2131230813;

    static {
        // Java requires each blank static final to be assigned exactly once here. Removing one of
        // these lines fails compilation, and adding an initializer at a declaration causes a
        // double-assignment error. Their order is irrelevant because every right-hand side is a
        // literal. This block runs only when the class initializes, which reading any of these
        // four fields triggers.
        djspop_icon_gold = 2131230959;
        // jb_ gets 2131231391, one below jb_h.
        jb_ = 2131231391;
        // sdk_btn_anzhuanglq and sdk_btn_download get 2131231689 and 2131231690, just below
        // sdk_btn_mian at 2131231691.
        sdk_btn_anzhuanglq = 2131231689;
        sdk_btn_download = 2131231690;
    }
}
