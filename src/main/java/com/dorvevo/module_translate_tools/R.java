package com.dorvevo.module_translate_tools;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int enableLeftBottom = 2130903495;
        public static int enableLeftTop = 2130903496;
        public static int enableRightBottom = 2130903497;
        public static int enableRightTop = 2130903498;
        public static int x_radius = 2130904509;
        public static int y_radius = 2130904510;

        private attr() {
        }
    }

    public static final class drawable {
        public static int translate_tools_a_fanyi_ben_11 = 2131165705;
        public static int translate_tools_a_fanyi_ben_8 = 2131165706;
        public static int translate_tools_a_shouye2_ban_2 = 2131165707;
        public static int translate_tools_a_shouye_ban_12 = 2131165708;
        public static int translate_tools_a_shouye_ban_2 = 2131165709;
        public static int translate_tools_a_shouye_ban_5 = 2131165710;
        public static int translate_tools_a_shouye_ban_7 = 2131165711;
        public static int translate_tools_a_shouye_ban_tuwen = 2131165712;
        public static int translate_tools_aa_icon_zhuanhuan = 2131165713;
        public static int translate_tools_anim_speech_record_tr = 2131165714;
        public static int translate_tools_au_line_1 = 2131165715;
        public static int translate_tools_au_line_2 = 2131165716;
        public static int translate_tools_au_line_3 = 2131165717;
        public static int translate_tools_au_line_4 = 2131165718;
        public static int translate_tools_ban_5 = 2131165719;
        public static int translate_tools_custom_progress_dialog_content_bg = 2131165720;
        public static int translate_tools_ic_back_icon = 2131165721;
        public static int translate_tools_ic_bc = 2131165722;
        public static int translate_tools_ic_bc2 = 2131165723;
        public static int translate_tools_ic_cancel_tr = 2131165724;
        public static int translate_tools_ic_chongpai = 2131165725;
        public static int translate_tools_ic_del_sel_his_tr = 2131165726;
        public static int translate_tools_ic_dz = 2131165727;
        public static int translate_tools_ic_empty_history_tr = 2131165728;
        public static int translate_tools_ic_fanyi = 2131165729;
        public static int translate_tools_ic_fx = 2131165730;
        public static int translate_tools_ic_fz = 2131165731;
        public static int translate_tools_ic_his_nor_tr = 2131165732;
        public static int translate_tools_ic_his_sel_tr = 2131165733;
        public static int translate_tools_ic_mutual_tran_reco1_tr = 2131165734;
        public static int translate_tools_ic_mutual_tran_reco2_tr = 2131165735;
        public static int translate_tools_ic_qita = 2131165736;
        public static int translate_tools_ic_sc2 = 2131165737;
        public static int translate_tools_ic_sel_all_his_tr = 2131165738;
        public static int translate_tools_ic_shanguangdengx = 2131165739;
        public static int translate_tools_ic_shuqian_new = 2131165740;
        public static int translate_tools_ic_trans_img_tr = 2131165741;
        public static int translate_tools_ic_translate_112 = 2131165742;
        public static int translate_tools_ic_xiangce = 2131165743;
        public static int translate_tools_ic_yuyin_f = 2131165744;
        public static int translate_tools_ic_yuyin_r = 2131165745;
        public static int translate_tools_icon_cc_11_nor = 2131165746;
        public static int translate_tools_icon_cc_11_sel = 2131165747;
        public static int translate_tools_icon_cc_34_nor = 2131165748;
        public static int translate_tools_icon_cc_34_sel = 2131165749;
        public static int translate_tools_icon_cc_916_nor = 2131165750;
        public static int translate_tools_icon_cc_916_sel = 2131165751;
        public static int translate_tools_icon_cc_quanpin_nor = 2131165752;
        public static int translate_tools_icon_cc_quanpin_sel = 2131165753;
        public static int translate_tools_icon_copy = 2131165754;
        public static int translate_tools_icon_fgx_1_nor = 2131165755;
        public static int translate_tools_icon_fgx_1_sel = 2131165756;
        public static int translate_tools_icon_fgx_2_nor = 2131165757;
        public static int translate_tools_icon_fgx_2_sel = 2131165758;
        public static int translate_tools_icon_fgx_3_nor = 2131165759;
        public static int translate_tools_icon_fgx_3_sel = 2131165760;
        public static int translate_tools_icon_fgx_4_nor = 2131165761;
        public static int translate_tools_icon_fgx_4_sel = 2131165762;
        public static int translate_tools_icon_fgx_w_nor = 2131165763;
        public static int translate_tools_icon_fgx_w_sel = 2131165764;
        public static int translate_tools_icon_fzxj_nor = 2131165765;
        public static int translate_tools_icon_pz = 2131165766;
        public static int translate_tools_icon_red_circle_progress = 2131165767;
        public static int translate_tools_icon_sgd_buliang_nor = 2131165768;
        public static int translate_tools_icon_sgd_buliang_sel = 2131165769;
        public static int translate_tools_icon_sgd_changliang_nor = 2131165770;
        public static int translate_tools_icon_sgd_changliang_sel = 2131165771;
        public static int translate_tools_icon_sgd_zidong_nor = 2131165772;
        public static int translate_tools_icon_sgd_zidong_sel = 2131165773;
        public static int translate_tools_icon_sjsy_nor = 2131165774;
        public static int translate_tools_icon_sjsy_sel = 2131165775;
        public static int translate_tools_icon_sy_nor = 2131165776;
        public static int translate_tools_icon_sy_sel = 2131165777;
        public static int translate_tools_icon_tab_back = 2131165778;
        public static int translate_tools_icon_time_10s_nor = 2131165779;
        public static int translate_tools_icon_time_10s_sel = 2131165780;
        public static int translate_tools_icon_time_3s_nor = 2131165781;
        public static int translate_tools_icon_time_3s_sel = 2131165782;
        public static int translate_tools_icon_time_5s_nor = 2131165783;
        public static int translate_tools_icon_time_5s_sel = 2131165784;
        public static int translate_tools_icon_time_nor = 2131165785;
        public static int translate_tools_icon_time_sel = 2131165786;
        public static int translate_tools_icon_xl = 2131165787;
        public static int translate_tools_icon_zb_zbsy = 2131165788;
        public static int translate_tools_icon_zbsy_nor = 2131165789;
        public static int translate_tools_icon_zbsy_sel = 2131165790;
        public static int translate_tools_red_circle_pbar = 2131165791;
        public static int translate_tools_sel_his_select_tr = 2131165792;
        public static int translate_tools_shape_bg35p00000_blr_16r = 2131165793;
        public static int translate_tools_shape_bg_6f35dc_16r = 2131165794;
        public static int translate_tools_shape_bg_ede1ff_16r = 2131165795;
        public static int translate_tools_shape_bg_f7f2ff_8r = 2131165796;
        public static int translate_tools_shape_bg_fff_16r = 2131165797;
        public static int translate_tools_shape_bg_fff_tlr_16r = 2131165798;
        public static int translate_tools_shape_dialog_top_bar_bg = 2131165799;
        public static int translate_tools_shape_dialog_top_bar_circle = 2131165800;
        public static int translate_tools_shape_result_bg = 2131165801;
        public static int translate_tools_shape_say_from_bg = 2131165802;
        public static int translate_tools_shape_say_to_bg = 2131165803;
        public static int translate_tools_shape_trans_nor = 2131165804;
        public static int translate_tools_shape_trans_sel = 2131165805;
        public static int translate_tools_tr_icon_more = 2131165806;
        public static int translate_tools_tr_icon_zhuanhuan = 2131165807;
        public static int translate_tools_translate_text_bg = 2131165808;

        private drawable() {
        }
    }

    public static final class id {
        public static int CameraXFragment = 2131230730;
        public static int cameraAuxiliaryLine = 2131230862;
        public static int cameraCountTime = 2131230863;
        public static int cameraFlash = 2131230864;
        public static int cameraRatio = 2131230866;
        public static int cameraShutter = 2131230867;
        public static int cameraSwitch = 2131230868;
        public static int cameraWater = 2131230869;
        public static int charBar = 2131230884;
        public static int cl1 = 2131230889;
        public static int clBottom = 2131230890;
        public static int clContent = 2131230891;
        public static int clMain = 2131230892;
        public static int clOption = 2131230893;
        public static int clTop = 2131230894;
        public static int clTrans = 2131230895;
        public static int clTransResult = 2131230896;
        public static int clWrap = 2131230897;
        public static int constraintLayout2 = 2131230915;
        public static int constraintLayout3 = 2131230916;
        public static int etContent = 2131230992;
        public static int flSelect = 2131231019;
        public static int flowTag = 2131231023;
        public static int fragment_container = 2131231027;
        public static int imageView3 = 2131231058;
        public static int imageView4 = 2131231059;
        public static int imageView5 = 2131231060;
        public static int imageView6 = 2131231061;
        public static int ivAudioFy = 2131231079;
        public static int ivBack = 2131231080;
        public static int ivCancel = 2131231083;
        public static int ivCancelAll = 2131231084;
        public static int ivCompare = 2131231093;
        public static int ivCopy = 2131231094;
        public static int ivCopy1 = 2131231095;
        public static int ivCopy2 = 2131231096;
        public static int ivDel = 2131231098;
        public static int ivDelAll = 2131231099;
        public static int ivExchange = 2131231103;
        public static int ivFgXian = 2131231104;
        public static int ivFlash = 2131231105;
        public static int ivFyTab2 = 2131231107;
        public static int ivHistory = 2131231108;
        public static int ivMore = 2131231111;
        public static int ivPic = 2131231113;
        public static int ivPicFy = 2131231114;
        public static int ivPick = 2131231115;
        public static int ivPickPhoto = 2131231116;
        public static int ivPlay = 2131231118;
        public static int ivPreview = 2131231119;
        public static int ivReShoot = 2131231122;
        public static int ivRecordAnim = 2131231123;
        public static int ivSave = 2131231124;
        public static int ivSel = 2131231125;
        public static int ivSelAll = 2131231126;
        public static int ivShare = 2131231128;
        public static int ivTakePhoto = 2131231138;
        public static int ivTran = 2131231140;
        public static int ivTranslate = 2131231141;
        public static int iv_line = 2131231151;
        public static int layout = 2131231164;
        public static int llBottom = 2131231182;
        public static int llCopy = 2131231183;
        public static int llDel = 2131231184;
        public static int llShare = 2131231185;
        public static int llTop = 2131231186;
        public static int nav_graph = 2131231272;
        public static int nestedScrollView = 2131231284;
        public static int normalBar = 2131231294;
        public static int pbWait = 2131231344;
        public static int point1 = 2131231358;
        public static int point2 = 2131231359;
        public static int point3 = 2131231360;
        public static int point4 = 2131231361;
        public static int point5 = 2131231362;
        public static int rvBar = 2131231441;
        public static int rvHistory = 2131231444;
        public static int rvLang = 2131231445;
        public static int rvLanguage = 2131231446;
        public static int rvTranMutual = 2131231449;
        public static int textView2 = 2131231566;
        public static int textView4 = 2131231567;
        public static int textView5 = 2131231568;
        public static int textView6 = 2131231569;
        public static int textView7 = 2131231570;
        public static int tvClear = 2131231643;
        public static int tvClose = 2131231644;
        public static int tvContent = 2131231646;
        public static int tvContentFrom = 2131231647;
        public static int tvContentTo = 2131231648;
        public static int tvDate = 2131231654;
        public static int tvEdit = 2131231659;
        public static int tvEmpty = 2131231660;
        public static int tvLang = 2131231662;
        public static int tvLangFrom = 2131231663;
        public static int tvLangTo = 2131231664;
        public static int tvOriginContent = 2131231670;
        public static int tvProgress = 2131231672;
        public static int tvResult = 2131231674;
        public static int tvSayFromLang = 2131231677;
        public static int tvSayToLang = 2131231678;
        public static int tvSpeakContent = 2131231686;
        public static int tvTansContent = 2131231694;
        public static int tvTips = 2131231695;
        public static int tvTitle = 2131231696;
        public static int tvTranContent = 2131231701;
        public static int tvTransContent = 2131231702;
        public static int tvTransResult = 2131231703;
        public static int tvWaterTime = 2131231706;
        public static int view = 2131231779;
        public static int viewContainer = 2131231781;
        public static int viewQx = 2131231783;
        public static int view_finder = 2131231784;

        private id() {
        }
    }

    public static final class layout {
        public static int translate_tools_activity_detail_for_pic_trans_history_tr = 2131427565;
        public static int translate_tools_activity_language_compare_tr = 2131427566;
        public static int translate_tools_activity_mutual_translate_tr = 2131427567;
        public static int translate_tools_activity_take_pic_result_tr = 2131427568;
        public static int translate_tools_activity_take_pic_trans_tr = 2131427569;
        public static int translate_tools_activity_trans_history_tr = 2131427570;
        public static int translate_tools_activity_trans_pic_history_tr = 2131427571;
        public static int translate_tools_activity_translate_tr = 2131427572;
        public static int translate_tools_activity_txt_trans_his_detail_tr = 2131427573;
        public static int translate_tools_camera_top_screen = 2131427574;
        public static int translate_tools_custom_action_bar_layout = 2131427575;
        public static int translate_tools_custom_progress_dialog_layout = 2131427576;
        public static int translate_tools_dialog_img_tran_result_tr = 2131427577;
        public static int translate_tools_dialog_language_pick_tr = 2131427578;
        public static int translate_tools_dialog_mutual_trans_listen = 2131427579;
        public static int translate_tools_fragment_camera_x = 2131427580;
        public static int translate_tools_item_compare_lang_tr = 2131427581;
        public static int translate_tools_item_lang_tr = 2131427582;
        public static int translate_tools_item_tran_from_to_to_tr = 2131427583;
        public static int translate_tools_item_tran_to_to_from_tr = 2131427584;
        public static int translate_tools_item_trans_history_tr = 2131427585;
        public static int translate_tools_item_trans_pic_history_tr = 2131427586;
        public static int translate_tools_view_top_bar_type = 2131427587;

        private layout() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class style {
        public static int StyleBaseDialog = 2131952070;

        private style() {
        }
    }

    public static final class styleable {
        public static int RoundImageView_enableLeftBottom = 0;
        public static int RoundImageView_enableLeftTop = 1;
        public static int RoundImageView_enableRightBottom = 2;
        public static int RoundImageView_enableRightTop = 3;
        public static int RoundImageView_x_radius = 4;
        public static int RoundImageView_y_radius = 5;
        public static int[] RoundImageView = {R.attr.enableLeftBottom, R.attr.enableLeftTop, R.attr.enableRightBottom, R.attr.enableRightTop, R.attr.x_radius, R.attr.y_radius};

        private styleable() {
        }
    }
}
