/*
 * Gives 968 names distinct int values, numbered one apart from 0x7f0f0000 to 0x7f0f03c7 in the
 * order the names appear, so each value minus 0x7f0f0000 is that name's zero-based position in the
 * list. The names are sorted by character code: digits come before the underscore, and the
 * underscore comes before lowercase letters. As a result, numbered families such as level_0 to
 * level_20 do not take values in numeric order. Every field is a compile-time constant, so the
 * Java compiler copies each value into any class that reads it. There is no mutable state and no
 * required call order.
 */
package com.briritra.live;

/**
 * The class holds only static final int fields and one private constructor, and it is final, so
 * callers use its members as R$mipmap.name, never through an instance or a subclass. If a name is
 * added in sorted position and the list is to stay gapless, every later value must move up by one.
 * Any class compiled against the old numbers keeps its inlined copies until it is recompiled.
 */
public final class R$mipmap {
    /**
     * This is the lowest value and the base for every position. For any field, value & 0xFFFF
     * gives its offset and value >>> 16 gives 0x7f0f, which all fields share. For example,
     * arrow_back is 0x7f0f0005, so it is the sixth entry. Because these are constant expressions,
     * they can serve as switch case labels.
     */
    public static final int add_follow_icon=0x7f0f0000;
    public static final int already_chekin=0x7f0f0001;
    public static final int anchor_follow=0x7f0f0002;
    public static final int anchor_followed=0x7f0f0003;
    public static final int anim_pull_silence_qatar=0x7f0f0004;
    public static final int arrow_back=0x7f0f0005;
    public static final int arrow_down=0x7f0f0006;
    public static final int arrow_down_02a8a2_10pt=0x7f0f0007;
    public static final int arrow_down_10=0x7f0f0008;
    public static final int arrow_down_10_gray=0x7f0f0009;
    public static final int arrow_down_10_white=0x7f0f000a;
    public static final int arrow_down_indicator_grey=0x7f0f000b;
    public static final int arrow_down_indicator_normal=0x7f0f000c;
    public static final int arrow_down_indicator_selected=0x7f0f000d;
    public static final int arrow_down_indicator_white=0x7f0f000e;
    public static final int arrow_down_sys_hint=0x7f0f000f;
    public static final int arrow_left_02a8a2=0x7f0f0010;
    public static final int arrow_right_02a8a2=0x7f0f0011;
    public static final int arrow_up_02a8a2_10pt=0x7f0f0012;
    public static final int arrow_up_sys_hint=0x7f0f0013;
    public static final int attention_not_open=0x7f0f0014;
    public static final int attention_not_selected=0x7f0f0015;
    public static final int attention_selected=0x7f0f0016;
    public static final int avatar_default=0x7f0f0017;
    /**
     * The five avatar_level values run 0_0, 11_15, 16_20, 1_5, 6_10, because '1' (0x31) sorts
     * before '_' (0x5F). So avatar_level_1_5 is avatar_level_0_0 + 3, not + 1, and stepping
     * through the values does not visit the bands in ascending level order.
     */
    public static final int avatar_level_0_0=0x7f0f0018;
    public static final int avatar_level_11_15=0x7f0f0019;
    public static final int avatar_level_16_20=0x7f0f001a;
    public static final int avatar_level_1_5=0x7f0f001b;
    public static final int avatar_level_6_10=0x7f0f001c;
    public static final int bac_item_search=0x7f0f001d;
    public static final int banner_activities_center=0x7f0f001e;
    public static final int banner_bg_conner=0x7f0f001f;
    public static final int bg_already_follow_enable=0x7f0f0020;
    public static final int bg_already_follow_press=0x7f0f0021;
    public static final int bg_already_follow_un_enable=0x7f0f0022;
    public static final int bg_anchor_1=0x7f0f0023;
    public static final int bg_anchor_2=0x7f0f0024;
    public static final int bg_anchor_top=0x7f0f0025;
    public static final int bg_auther_bnt_press=0x7f0f0026;
    public static final int bg_auther_bnt_press_no=0x7f0f0027;
    public static final int bg_avatar_68=0x7f0f0028;
    public static final int bg_basketball=0x7f0f0029;
    public static final int bg_basketball_number=0x7f0f002a;
    public static final int bg_beishu_tiger=0x7f0f002b;
    public static final int bg_bet_input_normal=0x7f0f002c;
    public static final int bg_bet_input_selected=0x7f0f002d;
    public static final int bg_bet_loss=0x7f0f002e;
    public static final int bg_bet_win=0x7f0f002f;
    public static final int bg_bet_window=0x7f0f0030;
    public static final int bg_bonus_win=0x7f0f0031;
    public static final int bg_bottom_roulette=0x7f0f0032;
    public static final int bg_brown_follow_enable=0x7f0f0033;
    public static final int bg_brown_follow_press=0x7f0f0034;
    public static final int bg_brown_follow_un_enable=0x7f0f0035;
    public static final int bg_btn_recharge_normal=0x7f0f0036;
    public static final int bg_btn_recharge_pressed=0x7f0f0037;
    public static final int bg_chat_list_basket=0x7f0f0038;
    public static final int bg_chat_list_football=0x7f0f0039;
    public static final int bg_chat_private_her=0x7f0f003a;
    public static final int bg_chat_private_my=0x7f0f003b;
    /**
     * The default pair is adjacent: default_sel is default + 1.
     */
    public static final int bg_chat_text_color_default=0x7f0f003c;
    public static final int bg_chat_text_color_default_sel=0x7f0f003d;
    /**
     * lv16, lv21 and lv8 each keep their base, _locked and _sel values together, as in lv16_locked
     * = lv16 + 1. The lv2 variants are split, though, because "lv21" sorts before "lv2_". So lv2
     * is 0x7f0f0041 while lv2_locked is 0x7f0f0045, which is lv2 + 4.
     */
    public static final int bg_chat_text_color_lv16=0x7f0f003e;
    public static final int bg_chat_text_color_lv16_locked=0x7f0f003f;
    public static final int bg_chat_text_color_lv16_sel=0x7f0f0040;
    public static final int bg_chat_text_color_lv2=0x7f0f0041;
    public static final int bg_chat_text_color_lv21=0x7f0f0042;
    public static final int bg_chat_text_color_lv21_locked=0x7f0f0043;
    public static final int bg_chat_text_color_lv21_sel=0x7f0f0044;
    public static final int bg_chat_text_color_lv2_locked=0x7f0f0045;
    public static final int bg_chat_text_color_lv2_sel=0x7f0f0046;
    public static final int bg_chat_text_color_lv8=0x7f0f0047;
    public static final int bg_chat_text_color_lv8_locked=0x7f0f0048;
    public static final int bg_chat_text_color_lv8_sel=0x7f0f0049;
    public static final int bg_check_in_item=0x7f0f004a;
    public static final int bg_credit=0x7f0f004b;
    public static final int bg_danmu_blue=0x7f0f004c;
    public static final int bg_danmu_gold=0x7f0f004d;
    public static final int bg_danmu_picker=0x7f0f004e;
    public static final int bg_danmu_pink=0x7f0f004f;
    public static final int bg_dial=0x7f0f0050;
    public static final int bg_dial_chioce=0x7f0f0051;
    public static final int bg_dial_normal=0x7f0f0052;
    public static final int bg_dial_record=0x7f0f0053;
    public static final int bg_dial_top=0x7f0f0054;
    public static final int bg_dialog_corners_bottom=0x7f0f0055;
    public static final int bg_dialog_corners_top=0x7f0f0056;
    public static final int bg_dialog_gift_list_top=0x7f0f0057;
    public static final int bg_dice_text=0x7f0f0058;
    public static final int bg_enter_anim_info=0x7f0f0059;
    public static final int bg_expert_analyze=0x7f0f005a;
    public static final int bg_expertor_avatar_0=0x7f0f005b;
    public static final int bg_expertor_avatar_1=0x7f0f005c;
    public static final int bg_expertor_avatar_2=0x7f0f005d;
    public static final int bg_expertor_detail_cw=0x7f0f005e;
    public static final int bg_expertor_detail_pay_back=0x7f0f005f;
    public static final int bg_expertor_detail_top=0x7f0f0060;
    public static final int bg_expertor_detail_win=0x7f0f0061;
    public static final int bg_fast_login=0x7f0f0062;
    public static final int bg_fast_login_top=0x7f0f0063;
    public static final int bg_first_recharge_content=0x7f0f0064;
    public static final int bg_fruit_item=0x7f0f0065;
    public static final int bg_fruit_item_focus=0x7f0f0066;
    public static final int bg_gift_backpack_indicator=0x7f0f0067;
    public static final int bg_gift_backpack_item_count=0x7f0f0068;
    public static final int bg_gift_box=0x7f0f0069;
    public static final int bg_gift_cloud_open=0x7f0f006a;
    public static final int bg_gift_gift_box=0x7f0f006b;
    public static final int bg_gift_light=0x7f0f006c;
    public static final int bg_gift_midle=0x7f0f006d;
    public static final int bg_gift_roulette=0x7f0f006e;
    public static final int bg_gift_star=0x7f0f006f;
    public static final int bg_gift_tips=0x7f0f0070;
    public static final int bg_gift_top=0x7f0f0071;
    public static final int bg_gift_top_txt=0x7f0f0072;
    public static final int bg_group_delete=0x7f0f0073;
    public static final int bg_group_pwp=0x7f0f0074;
    public static final int bg_header_title_check_in_result=0x7f0f0075;
    public static final int bg_header_title_checkin=0x7f0f0076;
    public static final int bg_history_roulette_item=0x7f0f0077;
    public static final int bg_home_header=0x7f0f0078;
    public static final int bg_home_header_new=0x7f0f0079;
    public static final int bg_hot_item=0x7f0f007a;
    public static final int bg_hot_match_title=0x7f0f007b;
    public static final int bg_index_detail_top=0x7f0f007c;
    public static final int bg_index_tag=0x7f0f007d;
    public static final int bg_index_tips_1=0x7f0f007e;
    public static final int bg_index_tips_2=0x7f0f007f;
    public static final int bg_iv_expertor_1=0x7f0f0080;
    public static final int bg_iv_expertor_2=0x7f0f0081;
    public static final int bg_iv_expertor_3=0x7f0f0082;
    public static final int bg_left_basketball=0x7f0f0083;
    public static final int bg_line_chat_list_bottom=0x7f0f0084;
    public static final int bg_live_room_ban_present=0x7f0f0085;
    public static final int bg_live_room_ctrl_b=0x7f0f0086;
    public static final int bg_live_room_ctrl_t=0x7f0f0087;
    public static final int bg_live_ticket_1=0x7f0f0088;
    public static final int bg_live_ticket_2=0x7f0f0089;
    public static final int bg_login=0x7f0f008a;
    public static final int bg_login_enable=0x7f0f008b;
    public static final int bg_login_new=0x7f0f008c;
    public static final int bg_login_new2=0x7f0f008d;
    public static final int bg_login_press=0x7f0f008e;
    public static final int bg_login_un_enable=0x7f0f008f;
    public static final int bg_lv_noble_header=0x7f0f0090;
    public static final int bg_match_basketball=0x7f0f0091;
    public static final int bg_match_football=0x7f0f0092;
    /**
     * The seven bg_my_noble suffixes appear here in the same order as the ic_noble_level suffixes
     * further down. Each suffix is therefore exactly 379 apart between the two runs, for example
     * 0x7f0f0093 + 379 = 0x7f0f020e for cs. This holds only while no new name sorts between either
     * run's members.
     */
    public static final int bg_my_noble_cs=0x7f0f0093;
    public static final int bg_my_noble_dh=0x7f0f0094;
    public static final int bg_my_noble_gj=0x7f0f0095;
    public static final int bg_my_noble_js=0x7f0f0096;
    public static final int bg_my_noble_jw=0x7f0f0097;
    public static final int bg_my_noble_lz=0x7f0f0098;
    public static final int bg_my_noble_qs=0x7f0f0099;
    public static final int bg_my_wallet_top=0x7f0f009a;
    public static final int bg_news=0x7f0f009b;
    public static final int bg_noble_until=0x7f0f009c;
    public static final int bg_playdice_red=0x7f0f009d;
    public static final int bg_playdice_yellow=0x7f0f009e;
    public static final int bg_prize_content=0x7f0f009f;
    public static final int bg_prize_light=0x7f0f00a0;
    public static final int bg_product=0x7f0f00a1;
    /**
     * "selected" sorts before "unselected", so each day or week pair is adjacent with the
     * unselected value one higher. For example, bg_ranking_day_unselected is 0x7f0f00a2 + 1 =
     * 0x7f0f00a3.
     */
    public static final int bg_ranking_day_selected=0x7f0f00a2;
    public static final int bg_ranking_day_unselected=0x7f0f00a3;
    public static final int bg_ranking_week_selected=0x7f0f00a4;
    public static final int bg_ranking_week_unselected=0x7f0f00a5;
    public static final int bg_recharge_item_normal=0x7f0f00a6;
    public static final int bg_recharge_item_selected=0x7f0f00a7;
    public static final int bg_reward_pool=0x7f0f00a8;
    public static final int bg_right_basketball=0x7f0f00a9;
    public static final int bg_roulette_history_all=0x7f0f00aa;
    public static final int bg_roulette_text=0x7f0f00ab;
    public static final int bg_round_bottom_16pt_white=0x7f0f00ac;
    public static final int bg_rule_prize=0x7f0f00ad;
    public static final int bg_selected_gift_list=0x7f0f00ae;
    public static final int bg_start_random=0x7f0f00af;
    public static final int bg_tab_select=0x7f0f00b0;
    public static final int bg_talent_list2=0x7f0f00b1;
    public static final int bg_talent_list_indicator_img=0x7f0f00b2;
    public static final int bg_talent_list_one=0x7f0f00b3;
    public static final int bg_talent_list_rules_dialog=0x7f0f00b4;
    public static final int bg_talent_list_three=0x7f0f00b5;
    public static final int bg_talent_list_top1=0x7f0f00b6;
    public static final int bg_talent_list_top2=0x7f0f00b7;
    public static final int bg_talent_list_top3=0x7f0f00b8;
    public static final int bg_talent_list_two=0x7f0f00b9;
    /**
     * These level bands follow the same character-code order as avatar_level: 11_15, 16_20, 1_5,
     * 6_10. So 1_5 is the third of the four values, not the first.
     */
    public static final int bg_tasks_top_level_11_15=0x7f0f00ba;
    public static final int bg_tasks_top_level_16_20=0x7f0f00bb;
    public static final int bg_tasks_top_level_1_5=0x7f0f00bc;
    public static final int bg_tasks_top_level_6_10=0x7f0f00bd;
    public static final int bg_tiger=0x7f0f00be;
    public static final int bg_tiger_count=0x7f0f00bf;
    public static final int bg_tiger_grid=0x7f0f00c0;
    public static final int bg_tiger_macthine=0x7f0f00c1;
    public static final int bg_title_activity_detail=0x7f0f00c2;
    public static final int bg_tv_new_version=0x7f0f00c3;
    public static final int bg_uncheck_in_item=0x7f0f00c4;
    public static final int bg_wallet_selection_normal=0x7f0f00c5;
    public static final int bg_wallet_selection_selected=0x7f0f00c6;
    public static final int bg_winner=0x7f0f00c7;
    public static final int bg_world_cup_float_window=0x7f0f00c8;
    public static final int bg_world_cup_float_window2=0x7f0f00c9;
    public static final int bg_world_cup_match_top=0x7f0f00ca;
    public static final int bnt_back_left=0x7f0f00cb;
    public static final int bnt_back_left_black=0x7f0f00cc;
    public static final int bnt_start_prize=0x7f0f00cd;
    public static final int btn_bet_b=0x7f0f00ce;
    public static final int btn_bet_history=0x7f0f00cf;
    public static final int btn_continue_hit=0x7f0f00d0;
    public static final int btn_follow_live_land=0x7f0f00d1;
    public static final int btn_gif_continue_hit=0x7f0f00d2;
    public static final int btn_gift_backpack_indicator=0x7f0f00d3;
    public static final int btn_i_konw_loss=0x7f0f00d4;
    public static final int btn_i_konw_win=0x7f0f00d5;
    public static final int btn_invoke_first_recharge=0x7f0f00d6;
    public static final int btn_open_noble=0x7f0f00d7;
    public static final int btn_rec_anchor_fol=0x7f0f00d8;
    public static final int btn_rec_anchor_subri=0x7f0f00d9;
    public static final int btn_recharge_discount=0x7f0f00da;
    public static final int btn_renew_bg=0x7f0f00db;
    /**
     * Each _nor value is immediately followed by its _sel value, so sel = nor + 1 for both the
     * high and the low pair.
     */
    public static final int btn_resolution_high_nor=0x7f0f00dc;
    public static final int btn_resolution_high_sel=0x7f0f00dd;
    public static final int btn_resolution_low_nor=0x7f0f00de;
    public static final int btn_resolution_low_sel=0x7f0f00df;
    public static final int btn_task_done=0x7f0f00e0;
    public static final int btn_task_go_finish=0x7f0f00e1;
    public static final int btn_task_receive=0x7f0f00e2;
    public static final int btn_unfollow_live_land=0x7f0f00e3;
    public static final int cast_diver_line=0x7f0f00e4;
    public static final int cast_loading=0x7f0f00e5;
    public static final int dialog_play_bg=0x7f0f00e6;
    /**
     * dice sorts directly before dice1 to dice6, so diceN equals dice + N for N from 1 to 6. For
     * example, dice6 is 0x7f0f00e7 + 6 = 0x7f0f00ed. This holds only while no other name, such as
     * a two-digit suffix, sorts into the run.
     */
    public static final int dice=0x7f0f00e7;
    public static final int dice1=0x7f0f00e8;
    public static final int dice2=0x7f0f00e9;
    public static final int dice3=0x7f0f00ea;
    public static final int dice4=0x7f0f00eb;
    public static final int dice5=0x7f0f00ec;
    public static final int dice6=0x7f0f00ed;
    public static final int diver_line_me=0x7f0f00ee;
    public static final int dot_black=0x7f0f00ef;
    public static final int dot_white=0x7f0f00f0;
    public static final int empty_data=0x7f0f00f1;
    public static final int express_copy=0x7f0f00f2;
    public static final int football=0x7f0f00f3;
    public static final int gaming=0x7f0f00f4;
    public static final int gif_on_live=0x7f0f00f5;
    public static final int gif_on_live_cup=0x7f0f00f6;
    public static final int head_hot_icon=0x7f0f00f7;
    public static final int home_rem_bg_top=0x7f0f00f8;
    public static final int home_tab_02=0x7f0f00f9;
    public static final int ic__empty_box=0x7f0f00fa;
    public static final int ic_add_withe=0x7f0f00fb;
    public static final int ic_alipay_24_24=0x7f0f00fc;
    public static final int ic_anchor_changci=0x7f0f00fd;
    public static final int ic_anchor_device_pc=0x7f0f00fe;
    public static final int ic_anchor_device_phone=0x7f0f00ff;
    /**
     * The offset passes 255 here. ic_anchor_device_phone is at 0xff (255) and ic_anchor_fans at
     * 0x100 (256), and the one-step increment continues unchanged across the carry into the third
     * hex digit.
     */
    public static final int ic_anchor_fans=0x7f0f0100;
    public static final int ic_anchor_gold=0x7f0f0101;
    public static final int ic_anchor_ltrs=0x7f0f0102;
    public static final int ic_anchor_persons=0x7f0f0103;
    public static final int ic_anchor_slrs=0x7f0f0104;
    public static final int ic_anchor_time=0x7f0f0105;
    public static final int ic_anchor_yinzhuan=0x7f0f0106;
    public static final int ic_aristocrats=0x7f0f0107;
    public static final int ic_arrow_down_live_ticket=0x7f0f0108;
    public static final int ic_arrow_right=0x7f0f0109;
    public static final int ic_arrow_right_10=0x7f0f010a;
    public static final int ic_arrow_right_close=0x7f0f010b;
    public static final int ic_arrow_right_white_10=0x7f0f010c;
    public static final int ic_attention_unselected=0x7f0f010d;
    public static final int ic_authen_failed=0x7f0f010e;
    public static final int ic_authen_ing=0x7f0f010f;
    public static final int ic_authen_succeed=0x7f0f0110;
    public static final int ic_back=0x7f0f0111;
    public static final int ic_back_dark=0x7f0f0112;
    public static final int ic_back_play=0x7f0f0113;
    public static final int ic_back_withe=0x7f0f0114;
    public static final int ic_bad_net_180=0x7f0f0115;
    public static final int ic_basketball_preview=0x7f0f0116;
    public static final int ic_bet_choice_a=0x7f0f0117;
    public static final int ic_bet_choice_b=0x7f0f0118;
    public static final int ic_bet_history_24=0x7f0f0119;
    public static final int ic_bet_lighting=0x7f0f011a;
    public static final int ic_block_effect=0x7f0f011b;
    public static final int ic_broadcast=0x7f0f011c;
    public static final int ic_broadcast_ring=0x7f0f011d;
    public static final int ic_btn_awesome_danmu=0x7f0f011e;
    public static final int ic_btn_chat_color_normal=0x7f0f011f;
    public static final int ic_btn_chat_colored=0x7f0f0120;
    public static final int ic_btn_chat_trumpet_normal=0x7f0f0121;
    public static final int ic_btn_chat_trumpet_selected=0x7f0f0122;
    public static final int ic_btn_close_version_dialog=0x7f0f0123;
    public static final int ic_calendar_16=0x7f0f0124;
    public static final int ic_calendar_16_gray=0x7f0f0125;
    public static final int ic_calendar_16_whilte=0x7f0f0126;
    public static final int ic_cast_choice=0x7f0f0127;
    public static final int ic_cast_choiced=0x7f0f0128;
    public static final int ic_cast_close=0x7f0f0129;
    public static final int ic_cast_txt_letf=0x7f0f012a;
    public static final int ic_certified_no=0x7f0f012b;
    public static final int ic_certified_yes=0x7f0f012c;
    public static final int ic_chat_offline=0x7f0f012d;
    public static final int ic_chat_online=0x7f0f012e;
    public static final int ic_check_check_in_item=0x7f0f012f;
    public static final int ic_check_check_in_item_un=0x7f0f0130;
    public static final int ic_check_in=0x7f0f0131;
    public static final int ic_check_in_diamond=0x7f0f0132;
    public static final int ic_check_in_exp=0x7f0f0133;
    public static final int ic_check_in_gold=0x7f0f0134;
    public static final int ic_check_in_kela=0x7f0f0135;
    public static final int ic_check_in_noble_card=0x7f0f0136;
    public static final int ic_check_in_turntable=0x7f0f0137;
    public static final int ic_checkbox_unchecked_gray=0x7f0f0138;
    public static final int ic_clear_expert_history=0x7f0f0139;
    public static final int ic_close_activity=0x7f0f013a;
    public static final int ic_close_checkin=0x7f0f013b;
    public static final int ic_close_dialog=0x7f0f013c;
    public static final int ic_close_dot=0x7f0f013d;
    public static final int ic_close_play_dice_rule=0x7f0f013e;
    public static final int ic_close_pop_bet=0x7f0f013f;
    public static final int ic_collection=0x7f0f0140;
    public static final int ic_cp=0x7f0f0141;
    public static final int ic_cross_golden=0x7f0f0142;
    public static final int ic_danmu_input_start=0x7f0f0143;
    public static final int ic_danmuku_off=0x7f0f0144;
    public static final int ic_danmuku_on=0x7f0f0145;
    public static final int ic_daxiao=0x7f0f0146;
    public static final int ic_default_chat=0x7f0f0147;
    public static final int ic_diamond_1=0x7f0f0148;
    public static final int ic_diamond_16=0x7f0f0149;
    public static final int ic_diamond_40=0x7f0f014a;
    public static final int ic_diamond_yellow=0x7f0f014b;
    public static final int ic_disable_chat=0x7f0f014c;
    public static final int ic_dot_withe=0x7f0f014d;
    public static final int ic_empty_data=0x7f0f014e;
    public static final int ic_empty_failed=0x7f0f014f;
    public static final int ic_empty_gift_list=0x7f0f0150;
    public static final int ic_empty_group=0x7f0f0151;
    public static final int ic_empty_lineup=0x7f0f0152;
    public static final int ic_empty_live=0x7f0f0153;
    public static final int ic_empty_nonetwork=0x7f0f0154;
    public static final int ic_empty_notice=0x7f0f0155;
    public static final int ic_empty_panel=0x7f0f0156;
    public static final int ic_empty_prize=0x7f0f0157;
    public static final int ic_empty_report=0x7f0f0158;
    public static final int ic_empty_score=0x7f0f0159;
    public static final int ic_empty_search=0x7f0f015a;
    public static final int ic_enter_effect=0x7f0f015b;
    public static final int ic_entrance_roulette=0x7f0f015c;
    public static final int ic_exp_check_in=0x7f0f015d;
    public static final int ic_exp_tip=0x7f0f015e;
    public static final int ic_expert_fil_sel_ind=0x7f0f015f;
    public static final int ic_expert_loss=0x7f0f0160;
    public static final int ic_expert_recommend=0x7f0f0161;
    public static final int ic_expert_win=0x7f0f0162;
    public static final int ic_expert_zou=0x7f0f0163;
    public static final int ic_expertor_detail_cw=0x7f0f0164;
    public static final int ic_expertor_detail_pay_back=0x7f0f0165;
    public static final int ic_expertor_detail_win=0x7f0f0166;
    public static final int ic_expertor_queue_40=0x7f0f0167;
    public static final int ic_export=0x7f0f0168;
    public static final int ic_face_emoji=0x7f0f0169;
    public static final int ic_failed=0x7f0f016a;
    public static final int ic_filter_expert_green=0x7f0f016b;
    public static final int ic_filter_expert_white=0x7f0f016c;
    public static final int ic_filter_hourglass=0x7f0f016d;
    public static final int ic_filter_hourglass_white=0x7f0f016e;
    public static final int ic_finished_match=0x7f0f016f;
    public static final int ic_first_recharge_danmu=0x7f0f0170;
    public static final int ic_first_recharge_pendant=0x7f0f0171;
    public static final int ic_first_recharge_y_dimond=0x7f0f0172;
    public static final int ic_flames_grey=0x7f0f0173;
    public static final int ic_flames_red=0x7f0f0174;
    public static final int ic_float_close=0x7f0f0175;
    public static final int ic_folled_expert=0x7f0f0176;
    public static final int ic_follow_al=0x7f0f0177;
    public static final int ic_follow_expert=0x7f0f0178;
    public static final int ic_followed_expert=0x7f0f0179;
    public static final int ic_foootball_preview=0x7f0f017a;
    public static final int ic_football_ground=0x7f0f017b;
    public static final int ic_footplayer_default=0x7f0f017c;
    public static final int ic_frist_recharge=0x7f0f017d;
    public static final int ic_full_screen=0x7f0f017e;
    public static final int ic_fuzhi_2=0x7f0f017f;
    public static final int ic_game_bg=0x7f0f0180;
    public static final int ic_game_title=0x7f0f0181;
    public static final int ic_gift=0x7f0f0182;
    public static final int ic_gift_backpack=0x7f0f0183;
    public static final int ic_gift_check_in=0x7f0f0184;
    public static final int ic_gift_top=0x7f0f0185;
    public static final int ic_grade_tip=0x7f0f0186;
    public static final int ic_great_check_in_result=0x7f0f0187;
    public static final int ic_group_anchor=0x7f0f0188;
    public static final int ic_group_chat_setting=0x7f0f0189;
    public static final int ic_group_manager=0x7f0f018a;
    public static final int ic_guajian_elephant=0x7f0f018b;
    public static final int ic_gujian_selected=0x7f0f018c;
    public static final int ic_gujian_unselected=0x7f0f018d;
    public static final int ic_hawkeye=0x7f0f018e;
    public static final int ic_hawkeye_selected=0x7f0f018f;
    public static final int ic_header_icon_2=0x7f0f0190;
    public static final int ic_heart=0x7f0f0191;
    public static final int ic_heart_follow=0x7f0f0192;
    public static final int ic_help_live_ticket=0x7f0f0193;
    public static final int ic_help_wating=0x7f0f0194;
    public static final int ic_helper_center=0x7f0f0195;
    public static final int ic_hot_live=0x7f0f0196;
    public static final int ic_hot_red=0x7f0f0197;
    public static final int ic_hot_sell=0x7f0f0198;
    public static final int ic_hot_video=0x7f0f0199;
    public static final int ic_hot_white_12=0x7f0f019a;
    public static final int ic_house_white_12=0x7f0f019b;
    public static final int ic_id_anchor=0x7f0f019c;
    public static final int ic_in_group=0x7f0f019d;
    public static final int ic_index_initial=0x7f0f019e;
    public static final int ic_index_now=0x7f0f019f;
    public static final int ic_indicator_pop_danmu=0x7f0f01a0;
    public static final int ic_input_danmu_disable=0x7f0f01a1;
    public static final int ic_input_emoj=0x7f0f01a2;
    public static final int ic_input_fans_danmu_disable=0x7f0f01a3;
    public static final int ic_input_geng_disable=0x7f0f01a4;
    public static final int ic_input_guajian_disable=0x7f0f01a5;
    public static final int ic_input_start_laba=0x7f0f01a6;
    public static final int ic_invite_friend=0x7f0f01a7;
    public static final int ic_join_group=0x7f0f01a8;
    public static final int ic_join_group_chat=0x7f0f01a9;
    public static final int ic_keyboard=0x7f0f01aa;
    public static final int ic_kstz_tiger=0x7f0f01ab;
    public static final int ic_laba=0x7f0f01ac;
    public static final int ic_launcher=0x7f0f01ad;
    /**
     * The ic_level values mix single levels and bands in character-code order: 1, 11_15, 16,
     * 16_20, 1_5, 2, 21, 6_10, 8. So ic_level_2 is ic_level_1 + 5, and no arithmetic on a level
     * number maps to its constant.
     */
    public static final int ic_level_1=0x7f0f01ae;
    public static final int ic_level_11_15=0x7f0f01af;
    public static final int ic_level_16=0x7f0f01b0;
    public static final int ic_level_16_20=0x7f0f01b1;
    public static final int ic_level_1_5=0x7f0f01b2;
    public static final int ic_level_2=0x7f0f01b3;
    public static final int ic_level_21=0x7f0f01b4;
    public static final int ic_level_6_10=0x7f0f01b5;
    public static final int ic_level_8=0x7f0f01b6;
    /**
     * The talent variants follow the same kind of order: 0, 11_15, 16_20, 1_5, 21, 6_10. So
     * ic_level_talent_1_5 is ic_level_talent_0 + 3.
     */
    public static final int ic_level_talent_0=0x7f0f01b7;
    public static final int ic_level_talent_11_15=0x7f0f01b8;
    public static final int ic_level_talent_16_20=0x7f0f01b9;
    public static final int ic_level_talent_1_5=0x7f0f01ba;
    public static final int ic_level_talent_21=0x7f0f01bb;
    public static final int ic_level_talent_6_10=0x7f0f01bc;
    public static final int ic_line_login=0x7f0f01bd;
    public static final int ic_live_more=0x7f0f01be;
    public static final int ic_live_online=0x7f0f01bf;
    public static final int ic_living_cover=0x7f0f01c0;
    public static final int ic_living_history=0x7f0f01c1;
    public static final int ic_living_no_live=0x7f0f01c2;
    public static final int ic_living_video=0x7f0f01c3;
    public static final int ic_lock_expert_analyse=0x7f0f01c4;
    public static final int ic_login_logo=0x7f0f01c5;
    public static final int ic_login_tips=0x7f0f01c6;
    public static final int ic_logo=0x7f0f01c7;
    public static final int ic_look=0x7f0f01c8;
    public static final int ic_magnifier=0x7f0f01c9;
    public static final int ic_match_anim_play=0x7f0f01ca;
    public static final int ic_match_away_logo=0x7f0f01cb;
    public static final int ic_match_home_logo=0x7f0f01cc;
    public static final int ic_match_score=0x7f0f01cd;
    public static final int ic_match_video_play=0x7f0f01ce;
    public static final int ic_me_shop=0x7f0f01cf;
    public static final int ic_me_vip=0x7f0f01d0;
    public static final int ic_mine=0x7f0f01d1;
    public static final int ic_mine_selected=0x7f0f01d2;
    public static final int ic_money_16=0x7f0f01d3;
    public static final int ic_money_28=0x7f0f01d4;
    public static final int ic_more_active_center=0x7f0f01d5;
    public static final int ic_more_anchor_centrer=0x7f0f01d6;
    public static final int ic_more_feedback=0x7f0f01d7;
    public static final int ic_more_help=0x7f0f01d8;
    public static final int ic_more_history=0x7f0f01d9;
    public static final int ic_more_invit=0x7f0f01da;
    public static final int ic_more_msg_center=0x7f0f01db;
    public static final int ic_more_pravicy_protocol=0x7f0f01dc;
    public static final int ic_more_recharge_record=0x7f0f01dd;
    public static final int ic_more_service=0x7f0f01de;
    public static final int ic_more_task_center=0x7f0f01df;
    public static final int ic_more_user_protocol=0x7f0f01e0;
    public static final int ic_mr_assist=0x7f0f01e1;
    public static final int ic_mr_dianqiu=0x7f0f01e2;
    public static final int ic_mr_dqwj=0x7f0f01e3;
    public static final int ic_mr_getscore=0x7f0f01e4;
    public static final int ic_mr_inplayer=0x7f0f01e5;
    public static final int ic_mr_jiaoqiu=0x7f0f01e6;
    public static final int ic_mr_lhyh=0x7f0f01e7;
    public static final int ic_mr_non=0x7f0f01e8;
    public static final int ic_mr_outplayer=0x7f0f01e9;
    public static final int ic_mr_pian=0x7f0f01ea;
    public static final int ic_mr_redcard=0x7f0f01eb;
    public static final int ic_mr_shez=0x7f0f01ec;
    public static final int ic_mr_substitution=0x7f0f01ed;
    public static final int ic_mr_var=0x7f0f01ee;
    public static final int ic_mr_wlq=0x7f0f01ef;
    public static final int ic_mr_yellowcard=0x7f0f01f0;
    public static final int ic_my_attention=0x7f0f01f1;
    public static final int ic_my_bet=0x7f0f01f2;
    public static final int ic_my_dating=0x7f0f01f3;
    public static final int ic_my_history=0x7f0f01f4;
    public static final int ic_my_messages=0x7f0f01f5;
    public static final int ic_my_sex=0x7f0f01f6;
    public static final int ic_mystery_box=0x7f0f01f7;
    public static final int ic_news_notice=0x7f0f01f8;
    public static final int ic_noble_discount=0x7f0f01f9;
    public static final int ic_noble_discount_v2=0x7f0f01fa;
    /**
     * ic_noble_horse_1 to _3 are consecutive, and lv1 to lv7 form a separate consecutive run from
     * 0x7f0f0202 to 0x7f0f0208. Within that run lvN = lv1 + (N - 1), so lv5 is 0x7f0f0206. The
     * lettered suffixes sit between the two runs.
     */
    public static final int ic_noble_horse_1=0x7f0f01fb;
    public static final int ic_noble_horse_2=0x7f0f01fc;
    public static final int ic_noble_horse_3=0x7f0f01fd;
    public static final int ic_noble_horse_dw=0x7f0f01fe;
    public static final int ic_noble_horse_gj=0x7f0f01ff;
    public static final int ic_noble_horse_js=0x7f0f0200;
    public static final int ic_noble_horse_jw=0x7f0f0201;
    public static final int ic_noble_horse_lv1=0x7f0f0202;
    public static final int ic_noble_horse_lv2=0x7f0f0203;
    public static final int ic_noble_horse_lv3=0x7f0f0204;
    public static final int ic_noble_horse_lv4=0x7f0f0205;
    public static final int ic_noble_horse_lv5=0x7f0f0206;
    public static final int ic_noble_horse_lv6=0x7f0f0207;
    public static final int ic_noble_horse_lv7=0x7f0f0208;
    public static final int ic_noble_horse_lz=0x7f0f0209;
    public static final int ic_noble_horse_qs=0x7f0f020a;
    public static final int ic_noble_interaction=0x7f0f020b;
    public static final int ic_noble_interaction_v2=0x7f0f020c;
    public static final int ic_noble_item_selected_indictor=0x7f0f020d;
    /**
     * These seven suffixes follow the same order as bg_my_noble, so ic_noble_level_qs -
     * ic_noble_level_cs = 6 = bg_my_noble_qs - bg_my_noble_cs.
     */
    public static final int ic_noble_level_cs=0x7f0f020e;
    public static final int ic_noble_level_dh=0x7f0f020f;
    public static final int ic_noble_level_gj=0x7f0f0210;
    public static final int ic_noble_level_js=0x7f0f0211;
    public static final int ic_noble_level_jw=0x7f0f0212;
    public static final int ic_noble_level_lz=0x7f0f0213;
    public static final int ic_noble_level_qs=0x7f0f0214;
    public static final int ic_noble_prevent_ban=0x7f0f0215;
    public static final int ic_noble_prevent_ban_v2=0x7f0f0216;
    public static final int ic_noble_speak=0x7f0f0217;
    public static final int ic_noble_speak_v2=0x7f0f0218;
    public static final int ic_noble_sticker=0x7f0f0219;
    public static final int ic_noble_sticker_v2=0x7f0f021a;
    public static final int ic_noble_thousands_eyes=0x7f0f021b;
    public static final int ic_noble_thousands_eyes_v2=0x7f0f021c;
    public static final int ic_noble_trumpet=0x7f0f021d;
    public static final int ic_noble_vip_broadcast_v2=0x7f0f021e;
    public static final int ic_noble_vip_notice_v2=0x7f0f021f;
    public static final int ic_noble_vip_seat=0x7f0f0220;
    public static final int ic_noble_vip_seat_v2=0x7f0f0221;
    public static final int ic_noble_vip_service=0x7f0f0222;
    public static final int ic_noble_vip_service_v2=0x7f0f0223;
    public static final int ic_on_live_match=0x7f0f0224;
    public static final int ic_on_using_backpack=0x7f0f0225;
    public static final int ic_open_activity=0x7f0f0226;
    public static final int ic_open_group_chat=0x7f0f0227;
    public static final int ic_ouzhi=0x7f0f0228;
    public static final int ic_play_dragon=0x7f0f0229;
    public static final int ic_play_fruitmachine=0x7f0f022a;
    public static final int ic_play_rou_item=0x7f0f022b;
    public static final int ic_playdice_bg=0x7f0f022c;
    public static final int ic_playdice_item=0x7f0f022d;
    public static final int ic_playdice_title=0x7f0f022e;
    public static final int ic_player_lock=0x7f0f022f;
    public static final int ic_player_unlock=0x7f0f0230;
    public static final int ic_privacy_top_dialog=0x7f0f0231;
    public static final int ic_private_chat=0x7f0f0232;
    public static final int ic_prop_locked=0x7f0f0233;
    public static final int ic_qatar_cup=0x7f0f0234;
    public static final int ic_qq=0x7f0f0235;
    public static final int ic_rangfen=0x7f0f0236;
    public static final int ic_rangqiu=0x7f0f0237;
    public static final int ic_rec_live=0x7f0f0238;
    public static final int ic_rec_live_blue=0x7f0f0239;
    public static final int ic_recommend_anchor=0x7f0f023a;
    public static final int ic_recommend_anchor_blue=0x7f0f023b;
    public static final int ic_refresh_load=0x7f0f023c;
    public static final int ic_refresh_play=0x7f0f023d;
    public static final int ic_relative_news=0x7f0f023e;
    public static final int ic_return=0x7f0f023f;
    public static final int ic_reward_history=0x7f0f0240;
    public static final int ic_rotate_loading=0x7f0f0241;
    public static final int ic_search_16=0x7f0f0242;
    public static final int ic_search_expert_24=0x7f0f0243;
    public static final int ic_seekbar_rect_thumb=0x7f0f0244;
    public static final int ic_sel_img=0x7f0f0245;
    public static final int ic_sfz_fm=0x7f0f0246;
    public static final int ic_sfz_sc_zm=0x7f0f0247;
    public static final int ic_sfz_zm=0x7f0f0248;
    public static final int ic_share_other=0x7f0f0249;
    public static final int ic_share_player=0x7f0f024a;
    public static final int ic_smail=0x7f0f024b;
    public static final int ic_sort_asc=0x7f0f024c;
    public static final int ic_sort_dec=0x7f0f024d;
    public static final int ic_spinner_selected=0x7f0f024e;
    public static final int ic_star_label_blue=0x7f0f024f;
    public static final int ic_star_label_gold=0x7f0f0250;
    public static final int ic_star_label_pink=0x7f0f0251;
    public static final int ic_start_play=0x7f0f0252;
    public static final int ic_statu_error=0x7f0f0253;
    public static final int ic_statu_wating=0x7f0f0254;
    public static final int ic_tab_bg_selected=0x7f0f0255;
    public static final int ic_tab_bg_unselected=0x7f0f0256;
    /**
     * ic_tab_chat sorts before ic_tab_chat_normal, so here the plain name comes first and the
     * _normal variant is one higher. In the ic_tab_main pairs that follow, _normal comes first and
     * _selected is _normal + 1.
     */
    public static final int ic_tab_chat=0x7f0f0257;
    public static final int ic_tab_chat_normal=0x7f0f0258;
    public static final int ic_tab_hawkeye=0x7f0f0259;
    public static final int ic_tab_hawkeye_selected=0x7f0f025a;
    /**
     * Each ic_tab_main tab takes two adjacent values, with _normal first and _selected one higher.
     * For example, home is 0x7f0f025f and 0x7f0f0260. This lets a pair be found from either member
     * only while no new name sorts between them.
     */
    public static final int ic_tab_main_attention_normal=0x7f0f025b;
    public static final int ic_tab_main_attention_selected=0x7f0f025c;
    public static final int ic_tab_main_gaming_normal=0x7f0f025d;
    public static final int ic_tab_main_gaming_selected=0x7f0f025e;
    public static final int ic_tab_main_home_normal=0x7f0f025f;
    public static final int ic_tab_main_home_selected=0x7f0f0260;
    public static final int ic_tab_main_news_normal=0x7f0f0261;
    public static final int ic_tab_main_news_selected=0x7f0f0262;
    public static final int ic_tab_main_video_normal=0x7f0f0263;
    public static final int ic_tab_main_video_selected=0x7f0f0264;
    public static final int ic_tab_mine=0x7f0f0265;
    public static final int ic_tab_mine_selected=0x7f0f0266;
    public static final int ic_tab_preview_normal=0x7f0f0267;
    public static final int ic_tab_preview_selected=0x7f0f0268;
    /**
     * The four task types are consecutive from 0x7f0f0269, so ic_task_type_N = ic_task_type_0 + N
     * for N from 0 to 3.
     */
    public static final int ic_task_type_0=0x7f0f0269;
    public static final int ic_task_type_1=0x7f0f026a;
    public static final int ic_task_type_2=0x7f0f026b;
    public static final int ic_task_type_3=0x7f0f026c;
    public static final int ic_theme_danmu=0x7f0f026d;
    public static final int ic_think_you_like=0x7f0f026e;
    public static final int ic_tick_withe=0x7f0f026f;
    public static final int ic_tiger_reset=0x7f0f0270;
    public static final int ic_tip_gift_vip_1=0x7f0f0271;
    public static final int ic_tip_gift_vip_2=0x7f0f0272;
    public static final int ic_tip_gift_vip_3=0x7f0f0273;
    public static final int ic_tips_anchor=0x7f0f0274;
    public static final int ic_tips_index=0x7f0f0275;
    public static final int ic_tips_roommanager=0x7f0f0276;
    public static final int ic_tips_selected_forground=0x7f0f0277;
    public static final int ic_title_adorn_left=0x7f0f0278;
    public static final int ic_title_adorn_right=0x7f0f0279;
    public static final int ic_title_arrow_left=0x7f0f027a;
    public static final int ic_title_bet_loss=0x7f0f027b;
    public static final int ic_title_bet_win=0x7f0f027c;
    public static final int ic_title_live_ticket=0x7f0f027d;
    public static final int ic_to_left_more=0x7f0f027e;
    /**
     * ic_top_1 to ic_top_3 are consecutive, so ic_top_N = ic_top_1 + (N - 1). ic_top_3 is
     * 0x7f0f0281.
     */
    public static final int ic_top_1=0x7f0f027f;
    public static final int ic_top_2=0x7f0f0280;
    public static final int ic_top_3=0x7f0f0281;
    public static final int ic_triangle_blue=0x7f0f0282;
    public static final int ic_triangle_reverse_1=0x7f0f0283;
    public static final int ic_triangle_reverse_2=0x7f0f0284;
    public static final int ic_tv_cast_no=0x7f0f0285;
    public static final int ic_tv_cast_yes=0x7f0f0286;
    public static final int ic_tv_video=0x7f0f0287;
    public static final int ic_tz_blue=0x7f0f0288;
    public static final int ic_tz_yellow=0x7f0f0289;
    public static final int ic_un_enable_fly=0x7f0f028a;
    public static final int ic_unjoin_group=0x7f0f028b;
    public static final int ic_vip_chat_1=0x7f0f028c;
    public static final int ic_vip_chat_2=0x7f0f028d;
    public static final int ic_vip_chat_3=0x7f0f028e;
    public static final int ic_vip_crown=0x7f0f028f;
    public static final int ic_vip_default=0x7f0f0290;
    public static final int ic_vip_gift=0x7f0f0291;
    public static final int ic_vip_label_blue=0x7f0f0292;
    public static final int ic_vip_label_gold=0x7f0f0293;
    public static final int ic_vip_label_pink=0x7f0f0294;
    public static final int ic_vip_notes=0x7f0f0295;
    public static final int ic_vip_service=0x7f0f0296;
    public static final int ic_vip_surfix=0x7f0f0297;
    public static final int ic_vod_pause_normal=0x7f0f0298;
    public static final int ic_vod_play_normal=0x7f0f0299;
    public static final int ic_vs=0x7f0f029a;
    public static final int ic_vs_bet_list=0x7f0f029b;
    public static final int ic_vs_index=0x7f0f029c;
    public static final int ic_wallet_detail_bet=0x7f0f029d;
    public static final int ic_wallet_detail_buy_mall=0x7f0f029e;
    public static final int ic_wallet_detail_buy_noble=0x7f0f029f;
    public static final int ic_wallet_detail_expert=0x7f0f02a0;
    public static final int ic_wallet_detail_gift=0x7f0f02a1;
    public static final int ic_wallet_detail_task=0x7f0f02a2;
    public static final int ic_warn=0x7f0f02a3;
    public static final int ic_warring_16=0x7f0f02a4;
    public static final int ic_watch_his_collect_normal=0x7f0f02a5;
    public static final int ic_watch_his_collect_selected=0x7f0f02a6;
    public static final int ic_wechat_24=0x7f0f02a7;
    public static final int ic_win_continue=0x7f0f02a8;
    public static final int ic_world_cup_down_arrow=0x7f0f02a9;
    public static final int ic_world_cup_ground=0x7f0f02aa;
    public static final int ic_world_cup_integral_champion=0x7f0f02ab;
    public static final int ic_world_cup_integral_runner_up=0x7f0f02ac;
    public static final int ic_world_cup_playing=0x7f0f02ad;
    public static final int ic_world_cup_promote_flag_holder=0x7f0f02ae;
    public static final int ic_world_cup_up_arrow=0x7f0f02af;
    public static final int ic_yellow_select=0x7f0f02b0;
    public static final int ic_zjjl_tiger=0x7f0f02b1;
    public static final int ic_zongfen=0x7f0f02b2;
    public static final int icon_all_screen=0x7f0f02b3;
    public static final int icon_arrow_down_notice=0x7f0f02b4;
    public static final int icon_arrow_grenn=0x7f0f02b5;
    public static final int icon_arrow_right=0x7f0f02b6;
    public static final int icon_arrow_up_notice=0x7f0f02b7;
    public static final int icon_back=0x7f0f02b8;
    /**
     * The three default backgrounds are consecutive from 0x7f0f02b9, one step per number.
     */
    public static final int icon_bg_default_levle_1=0x7f0f02b9;
    public static final int icon_bg_default_levle_2=0x7f0f02ba;
    public static final int icon_bg_default_levle_3=0x7f0f02bb;
    public static final int icon_bottom_pull=0x7f0f02bc;
    public static final int icon_cancel_all=0x7f0f02bd;
    public static final int icon_capital_default=0x7f0f02be;
    public static final int icon_capital_selected=0x7f0f02bf;
    public static final int icon_capital_selected_lock=0x7f0f02c0;
    public static final int icon_cast_ios=0x7f0f02c1;
    public static final int icon_cast_setting=0x7f0f02c2;
    public static final int icon_cast_tv=0x7f0f02c3;
    public static final int icon_cast_wifi=0x7f0f02c4;
    public static final int icon_chat_logo=0x7f0f02c5;
    public static final int icon_close_black=0x7f0f02c6;
    public static final int icon_close_login=0x7f0f02c7;
    public static final int icon_close_login2=0x7f0f02c8;
    public static final int icon_close_rule=0x7f0f02c9;
    public static final int icon_close_window=0x7f0f02ca;
    public static final int icon_copy_wechat=0x7f0f02cb;
    public static final int icon_cros_close=0x7f0f02cc;
    public static final int icon_days_forever=0x7f0f02cd;
    public static final int icon_days_limit=0x7f0f02ce;
    public static final int icon_del=0x7f0f02cf;
    public static final int icon_delete=0x7f0f02d0;
    public static final int icon_dial_diamond=0x7f0f02d1;
    public static final int icon_dial_prize=0x7f0f02d2;
    public static final int icon_edit_clean=0x7f0f02d3;
    public static final int icon_error_tips=0x7f0f02d4;
    public static final int icon_eyes_close=0x7f0f02d5;
    public static final int icon_eyes_open=0x7f0f02d6;
    public static final int icon_failed=0x7f0f02d7;
    public static final int icon_filtter=0x7f0f02d8;
    public static final int icon_fire=0x7f0f02d9;
    public static final int icon_follow=0x7f0f02da;
    public static final int icon_follow_un=0x7f0f02db;
    public static final int icon_gift=0x7f0f02dc;
    public static final int icon_grabage_can=0x7f0f02dd;
    public static final int icon_grade_1=0x7f0f02de;
    public static final int icon_grade_2=0x7f0f02df;
    public static final int icon_grade_3=0x7f0f02e0;
    public static final int icon_group_gray=0x7f0f02e1;
    public static final int icon_group_red=0x7f0f02e2;
    public static final int icon_group_top=0x7f0f02e3;
    public static final int icon_heart=0x7f0f02e4;
    public static final int icon_hid_password=0x7f0f02e5;
    public static final int icon_hot_mall=0x7f0f02e6;
    public static final int icon_level_unlock=0x7f0f02e7;
    public static final int icon_live_fans=0x7f0f02e8;
    /**
     * The anim_3 to anim_5 values come directly before the count run. So icon_live_gift_count_0 is
     * icon_live_gift_anim_5 + 1.
     */
    public static final int icon_live_gift_anim_3=0x7f0f02e9;
    public static final int icon_live_gift_anim_4=0x7f0f02ea;
    public static final int icon_live_gift_anim_5=0x7f0f02eb;
    /**
     * The ten single digits sort in numeric order, so icon_live_gift_count_N =
     * icon_live_gift_count_0 + N for N from 0 to 9. For example, count_7 is 0x7f0f02ec + 7 =
     * 0x7f0f02f3. This would stop holding if a two-digit suffix were added, because "count_10"
     * would sort between count_1 and count_2.
     */
    public static final int icon_live_gift_count_0=0x7f0f02ec;
    public static final int icon_live_gift_count_1=0x7f0f02ed;
    public static final int icon_live_gift_count_2=0x7f0f02ee;
    public static final int icon_live_gift_count_3=0x7f0f02ef;
    public static final int icon_live_gift_count_4=0x7f0f02f0;
    public static final int icon_live_gift_count_5=0x7f0f02f1;
    public static final int icon_live_gift_count_6=0x7f0f02f2;
    public static final int icon_live_gift_count_7=0x7f0f02f3;
    public static final int icon_live_gift_count_8=0x7f0f02f4;
    public static final int icon_live_gift_count_9=0x7f0f02f5;
    public static final int icon_live_recharge=0x7f0f02f6;
    public static final int icon_login_close=0x7f0f02f7;
    public static final int icon_login_tips_close=0x7f0f02f8;
    public static final int icon_mall_service=0x7f0f02f9;
    public static final int icon_more_video=0x7f0f02fa;
    public static final int icon_music=0x7f0f02fb;
    public static final int icon_net_load=0x7f0f02fc;
    public static final int icon_new_account_login=0x7f0f02fd;
    public static final int icon_no_wifi=0x7f0f02fe;
    public static final int icon_noble_diamond=0x7f0f02ff;
    public static final int icon_open_now=0x7f0f0300;
    public static final int icon_password=0x7f0f0301;
    public static final int icon_phone_code=0x7f0f0302;
    public static final int icon_phone_number=0x7f0f0303;
    public static final int icon_phone_number_delete=0x7f0f0304;
    public static final int icon_place_holder_head=0x7f0f0305;
    public static final int icon_player=0x7f0f0306;
    public static final int icon_private_im=0x7f0f0307;
    public static final int icon_prize_bnt=0x7f0f0308;
    public static final int icon_qq=0x7f0f0309;
    public static final int icon_replay=0x7f0f030a;
    public static final int icon_replay_fillter=0x7f0f030b;
    public static final int icon_replay_tv=0x7f0f030c;
    public static final int icon_search=0x7f0f030d;
    public static final int icon_search_blue=0x7f0f030e;
    public static final int icon_search_gray=0x7f0f030f;
    public static final int icon_see_small=0x7f0f0310;
    public static final int icon_service=0x7f0f0311;
    public static final int icon_share_small=0x7f0f0312;
    public static final int icon_shop=0x7f0f0313;
    public static final int icon_show_password=0x7f0f0314;
    public static final int icon_sms_code_bg=0x7f0f0315;
    public static final int icon_star=0x7f0f0316;
    public static final int icon_swipe_left=0x7f0f0317;
    public static final int icon_swipe_right=0x7f0f0318;
    public static final int icon_talent_list=0x7f0f0319;
    /**
     * Followed and unfollowed alternate, so Nfollowed = icon_talent_list_1followed + 2 × (N - 1)
     * and each unfollowed value is its followed value + 1. For example, 3followed is 0x7f0f031a +
     * 4 = 0x7f0f031e and 3unfollowed is 0x7f0f031f.
     */
    public static final int icon_talent_list_1followed=0x7f0f031a;
    public static final int icon_talent_list_1unfollowed=0x7f0f031b;
    public static final int icon_talent_list_2followed=0x7f0f031c;
    public static final int icon_talent_list_2unfollowed=0x7f0f031d;
    public static final int icon_talent_list_3followed=0x7f0f031e;
    public static final int icon_talent_list_3unfollowed=0x7f0f031f;
    public static final int icon_talent_list_date_select=0x7f0f0320;
    public static final int icon_talent_list_date_select_show=0x7f0f0321;
    public static final int icon_talent_list_help=0x7f0f0322;
    /**
     * The three level icons are consecutive, 0x7f0f0323 to 0x7f0f0325.
     */
    public static final int icon_talent_list_level1=0x7f0f0323;
    public static final int icon_talent_list_level2=0x7f0f0324;
    public static final int icon_talent_list_level3=0x7f0f0325;
    public static final int icon_talent_list_popwindow=0x7f0f0326;
    public static final int icon_test=0x7f0f0327;
    public static final int icon_un_music=0x7f0f0328;
    public static final int icon_user_blocked=0x7f0f0329;
    public static final int icon_verity_code=0x7f0f032a;
    public static final int icon_video_cancle_history=0x7f0f032b;
    public static final int icon_video_history=0x7f0f032c;
    public static final int icon_video_like=0x7f0f032d;
    public static final int icon_video_pause=0x7f0f032e;
    public static final int icon_video_player=0x7f0f032f;
    public static final int icon_video_search=0x7f0f0330;
    public static final int icon_video_see_number=0x7f0f0331;
    public static final int icon_video_share=0x7f0f0332;
    public static final int icon_video_unlike=0x7f0f0333;
    public static final int icon_video_v_h=0x7f0f0334;
    public static final int icon_view_pager_item_followed=0x7f0f0335;
    public static final int icon_view_pager_item_unfollowed=0x7f0f0336;
    public static final int icon_view_pager_list_head=0x7f0f0337;
    public static final int icon_view_pager_list_playing=0x7f0f0338;
    public static final int icon_voice_close=0x7f0f0339;
    public static final int icon_voice_open=0x7f0f033a;
    public static final int icon_wechat=0x7f0f033b;
    public static final int icon_world_cup_floating_window=0x7f0f033c;
    public static final int icon_world_cup_guess=0x7f0f033d;
    public static final int icon_world_cup_integral=0x7f0f033e;
    public static final int icon_world_cup_match=0x7f0f033f;
    public static final int icon_world_cup_promotion=0x7f0f0340;
    public static final int img_living_non=0x7f0f0341;
    public static final int img_not_video=0x7f0f0342;
    public static final int img_server_pendding=0x7f0f0343;
    public static final int indicator_home=0x7f0f0344;
    public static final int indicator_home_white=0x7f0f0345;
    public static final int is_line_left=0x7f0f0346;
    public static final int is_line_right=0x7f0f0347;
    public static final int iv_already_chekin=0x7f0f0348;
    public static final int iv_dialog_close=0x7f0f0349;
    public static final int iv_dialog_close2=0x7f0f034a;
    public static final int iv_level_16_20=0x7f0f034b;
    public static final int language_select=0x7f0f034c;
    /**
     * The 21 numbered levels plus level_specal take 22 consecutive values from 0x7f0f034d to
     * 0x7f0f0362, but in character-code order: 0, 1, 10 to 19, 2, 20, 3 to 9. So a level's
     * constant cannot be found by adding the level to level_0. level_2 is level_0 + 12, level_9 is
     * level_0 + 20, and only level_0 and level_1 match level_0 + N.
     */
    public static final int level_0=0x7f0f034d;
    public static final int level_1=0x7f0f034e;
    public static final int level_10=0x7f0f034f;
    public static final int level_11=0x7f0f0350;
    public static final int level_12=0x7f0f0351;
    public static final int level_13=0x7f0f0352;
    public static final int level_14=0x7f0f0353;
    public static final int level_15=0x7f0f0354;
    public static final int level_16=0x7f0f0355;
    public static final int level_17=0x7f0f0356;
    public static final int level_18=0x7f0f0357;
    public static final int level_19=0x7f0f0358;
    public static final int level_2=0x7f0f0359;
    public static final int level_20=0x7f0f035a;
    public static final int level_3=0x7f0f035b;
    public static final int level_4=0x7f0f035c;
    public static final int level_5=0x7f0f035d;
    public static final int level_6=0x7f0f035e;
    public static final int level_7=0x7f0f035f;
    public static final int level_8=0x7f0f0360;
    public static final int level_9=0x7f0f0361;
    public static final int level_specal=0x7f0f0362;
    public static final int live_anim=0x7f0f0363;
    public static final int live_bg=0x7f0f0364;
    public static final int live_tab_news=0x7f0f0365;
    public static final int live_tab_news_0=0x7f0f0366;
    public static final int lock_level=0x7f0f0367;
    public static final int login_select=0x7f0f0368;
    public static final int login_select0=0x7f0f0369;
    public static final int login_select2=0x7f0f036a;
    public static final int login_select_un=0x7f0f036b;
    public static final int login_unselect=0x7f0f036c;
    public static final int logo=0x7f0f036d;
    public static final int logo_in_setting=0x7f0f036e;
    public static final int logo_with_login_new=0x7f0f036f;
    public static final int mine_active_center=0x7f0f0370;
    public static final int mine_arrow_right=0x7f0f0371;
    public static final int mine_care=0x7f0f0372;
    public static final int mine_fans=0x7f0f0373;
    public static final int mine_feedback=0x7f0f0374;
    public static final int mine_kefu=0x7f0f0375;
    public static final int mine_kela=0x7f0f0376;
    public static final int mine_message=0x7f0f0377;
    public static final int mine_pans=0x7f0f0378;
    public static final int mine_second_bg=0x7f0f0379;
    public static final int mine_setting=0x7f0f037a;
    public static final int mine_star=0x7f0f037b;
    public static final int mine_tobe_anchor=0x7f0f037c;
    public static final int mine_top_bg=0x7f0f037d;
    /**
     * mount_level_1 to mount_level_3 are consecutive from 0x7f0f037e.
     */
    public static final int mount_level_1=0x7f0f037e;
    public static final int mount_level_2=0x7f0f037f;
    public static final int mount_level_3=0x7f0f0380;
    public static final int my_diver_line=0x7f0f0381;
    public static final int myinfo_arrow_ic_detail=0x7f0f0382;
    public static final int myinfo_arrow_open_vip=0x7f0f0383;
    public static final int myinfo_bg_header=0x7f0f0384;
    public static final int myinfo_bg_vip=0x7f0f0385;
    public static final int myinfo_btn_go_login=0x7f0f0386;
    public static final int myinfo_btn_topup=0x7f0f0387;
    public static final int myinfo_ic_activity=0x7f0f0388;
    public static final int myinfo_ic_become_poster=0x7f0f0389;
    public static final int myinfo_ic_gift_history=0x7f0f038a;
    public static final int myinfo_ic_my_attention=0x7f0f038b;
    public static final int myinfo_ic_my_dating=0x7f0f038c;
    public static final int myinfo_ic_my_history=0x7f0f038d;
    public static final int myinfo_ic_my_messages=0x7f0f038e;
    public static final int myinfo_ic_offline_feedback=0x7f0f038f;
    public static final int myinfo_ic_online_feedback=0x7f0f0390;
    public static final int myinfo_ic_setting=0x7f0f0391;
    public static final int myinfo_ic_tasks=0x7f0f0392;
    public static final int no_talk=0x7f0f0393;
    /**
     * noble_icon_vip_1 to noble_icon_vip_3 are consecutive, one value per number.
     */
    public static final int noble_icon_vip_1=0x7f0f0394;
    public static final int noble_icon_vip_2=0x7f0f0395;
    public static final int noble_icon_vip_3=0x7f0f0396;
    public static final int noble_top_bg=0x7f0f0397;
    /**
     * Although these names step by 2 (1, 3, 5), their values step by 1. noble_top_vip_3 is
     * noble_top_vip_1 + 1 and noble_top_vip_5 is noble_top_vip_1 + 2.
     */
    public static final int noble_top_vip_1=0x7f0f0398;
    public static final int noble_top_vip_3=0x7f0f0399;
    public static final int noble_top_vip_5=0x7f0f039a;
    /**
     * The three status values are consecutive from 0x7f0f039b.
     */
    public static final int noble_use_status_1=0x7f0f039b;
    public static final int noble_use_status_2=0x7f0f039c;
    public static final int noble_use_status_3=0x7f0f039d;
    public static final int paly_dice_select_bg=0x7f0f039e;
    public static final int place_holder=0x7f0f039f;
    public static final int place_holder_basket=0x7f0f03a0;
    public static final int place_holder_match_status=0x7f0f03a1;
    public static final int place_holder_soccer=0x7f0f03a2;
    public static final int place_holder_world_cup_match_status=0x7f0f03a3;
    public static final int rank_head_number_other=0x7f0f03a4;
    /**
     * rank_item1 to rank_item3 are consecutive, so rank_itemN = rank_item1 + (N - 1).
     */
    public static final int rank_item1=0x7f0f03a5;
    public static final int rank_item2=0x7f0f03a6;
    public static final int rank_item3=0x7f0f03a7;
    public static final int rollbg=0x7f0f03a8;
    public static final int selecter_match_date_selected=0x7f0f03a9;
    public static final int splash_bg=0x7f0f03aa;
    public static final int tab_bottom=0x7f0f03ab;
    public static final int tab_select=0x7f0f03ac;
    public static final int tab_select_new=0x7f0f03ad;
    public static final int tab_unselect=0x7f0f03ae;
    public static final int tab_unselect_new=0x7f0f03af;
    public static final int tennis=0x7f0f03b0;
    public static final int title_dialog_first_recharge=0x7f0f03b1;
    public static final int top_bg_small=0x7f0f03b2;
    public static final int top_bg_small1=0x7f0f03b3;
    public static final int txt_expert_analyze=0x7f0f03b4;
    public static final int txt_roulette_history=0x7f0f03b5;
    public static final int upload_pic=0x7f0f03b6;
    public static final int version_bg=0x7f0f03b7;
    public static final int vertical_bg=0x7f0f03b8;
    public static final int vertical_h_bg=0x7f0f03b9;
    public static final int video_diver_line=0x7f0f03ba;
    /**
     * video_top1 to video_top3 are consecutive from 0x7f0f03bb.
     */
    public static final int video_top1=0x7f0f03bb;
    public static final int video_top2=0x7f0f03bc;
    public static final int video_top3=0x7f0f03bd;
    /**
     * The four vip default backgrounds start at levle_0, so vip_bg_default_levle_N =
     * vip_bg_default_levle_0 + N for N from 0 to 3. The icon_bg_default_levle set earlier starts
     * at 1 instead.
     */
    public static final int vip_bg_default_levle_0=0x7f0f03be;
    public static final int vip_bg_default_levle_1=0x7f0f03bf;
    public static final int vip_bg_default_levle_2=0x7f0f03c0;
    public static final int vip_bg_default_levle_3=0x7f0f03c1;
    /**
     * vip_stand_1 to vip_stand_3 are consecutive, one step per number.
     */
    public static final int vip_stand_1=0x7f0f03c2;
    public static final int vip_stand_2=0x7f0f03c3;
    public static final int vip_stand_3=0x7f0f03c4;
    public static final int watch_eye=0x7f0f03c5;
    public static final int wechat_bg_big=0x7f0f03c6;
    /**
     * This is the highest value and the last position: 0x03c7 is offset 967, the 968th entry. A
     * new name sorting after it would take 0x7f0f03c8 without renumbering anything else.
     */
    public static final int wechat_bg_small=0x7f0f03c7;

    /**
     * This is the only constructor and it is private, so the class cannot be instantiated from
     * outside its own body. The body itself never calls it, so no instance ever exists and the
     * fields are reached only statically.
     */
    private R$mipmap() {}
}
