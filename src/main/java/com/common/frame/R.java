package com.common.frame;

public final class R {
    private R() {}

    public static final class anim {
        public static int dialog_in_from_bottom = 2130772009;
        public static int dialog_out_from_bottom = 2130772010;

        private anim() {}
    }

    public static final class attr {
        public static int RoundImageViewStyle = 2130968576;
        public static int containerCornerRadius = 2130968960;
        public static int containerDeltaLength = 2130968961;
        public static int containerShadowColor = 2130968962;
        public static int containerShadowRadius = 2130968963;
        public static int corner_radius = 2130968997;
        public static int deltaX = 2130969068;
        public static int deltaY = 2130969069;
        public static int drawableBottomHeight = 2130969097;
        public static int drawableBottomWidth = 2130969098;
        public static int drawableEndHeight = 2130969100;
        public static int drawableEndWidth = 2130969101;
        public static int drawableHeight = 2130969102;
        public static int drawableStartHeight = 2130969107;
        public static int drawableStartWidth = 2130969108;
        public static int drawableTopHeight = 2130969112;
        public static int drawableTopWidth = 2130969113;
        public static int drawableWidth = 2130969114;
        public static int enable = 2130969130;
        public static int isMedium = 2130969300;
        public static int maxHeight = 2130969668;
        public static int mediumStrokeWidth = 2130969691;
        public static int rlClipBackground = 2130969852;
        public static int rlRadius = 2130969853;
        public static int round_border_color = 2130969857;
        public static int round_border_width = 2130969858;
        public static int round_corner_radius = 2130969859;
        public static int round_is_circle = 2130969860;
        public static int round_is_oval = 2130969861;
        public static int round_is_touch_select_mode_enabled = 2130969862;
        public static int round_selected_border_color = 2130969863;
        public static int round_selected_border_width = 2130969864;
        public static int round_selected_mask_color = 2130969865;
        public static int slide_change_bg = 2130969932;
        public static int tl_divider_color = 2130970192;
        public static int tl_divider_padding = 2130970193;
        public static int tl_divider_width = 2130970194;
        public static int tl_indicator_color = 2130970195;
        public static int tl_indicator_color_offset = 2130970196;
        public static int tl_indicator_corner_radius = 2130970197;
        public static int tl_indicator_end_color = 2130970198;
        public static int tl_indicator_gravity = 2130970199;
        public static int tl_indicator_height = 2130970200;
        public static int tl_indicator_image = 2130970201;
        public static int tl_indicator_margin_bottom = 2130970202;
        public static int tl_indicator_margin_left = 2130970203;
        public static int tl_indicator_margin_right = 2130970204;
        public static int tl_indicator_margin_top = 2130970205;
        public static int tl_indicator_start_color = 2130970206;
        public static int tl_indicator_style = 2130970207;
        public static int tl_indicator_width = 2130970208;
        public static int tl_indicator_width_equal_title = 2130970209;
        public static int tl_tab_background = 2130970210;
        public static int tl_tab_gravity = 2130970211;
        public static int tl_tab_marginBottom = 2130970212;
        public static int tl_tab_marginLeft = 2130970213;
        public static int tl_tab_marginRight = 2130970214;
        public static int tl_tab_marginTop = 2130970215;
        public static int tl_tab_padding = 2130970216;
        public static int tl_tab_paddingBottom = 2130970217;
        public static int tl_tab_paddingHorizontal = 2130970218;
        public static int tl_tab_paddingLeft = 2130970219;
        public static int tl_tab_paddingRight = 2130970220;
        public static int tl_tab_paddingTop = 2130970221;
        public static int tl_tab_paddingVertical = 2130970222;
        public static int tl_tab_select_background = 2130970223;
        public static int tl_tab_space_equal = 2130970224;
        public static int tl_tab_unselect_background = 2130970225;
        public static int tl_tab_width = 2130970226;
        public static int tl_textAllCaps = 2130970227;
        public static int tl_textBold = 2130970228;
        public static int tl_textSelectColor = 2130970229;
        public static int tl_textSelectSize = 2130970230;
        public static int tl_textStyle = 2130970231;
        public static int tl_textStyle_selected = 2130970232;
        public static int tl_textStyle_unselected = 2130970233;
        public static int tl_textUnSelectColor = 2130970234;
        public static int tl_textUnSelectSize = 2130970235;
        public static int tl_underline_color = 2130970236;
        public static int tl_underline_gravity = 2130970237;
        public static int tl_underline_height = 2130970238;
        public static int use_type = 2130970282;

        private attr() {}
    }

    public static final class color {
        public static int black = 2131099688;
        public static int black14 = 2131099689;
        public static int blue = 2131099690;
        public static int color_333333 = 2131099735;
        public static int color_666666 = 2131099738;
        public static int color_818181 = 2131099741;
        public static int color_F06262 = 2131099761;
        public static int color_F6F6F9 = 2131099764;
        public static int color_tab_normal = 2131099775;
        public static int color_tab_select = 2131099776;
        public static int gray = 2131099846;
        public static int green = 2131099847;
        public static int grey = 2131099848;
        public static int orange = 2131100537;
        public static int red = 2131100592;
        public static int selector_tab = 2131100599;
        public static int theme = 2131100609;
        public static int title_bg = 2131100610;
        public static int transparent = 2131100613;
        public static int white = 2131100618;
        public static int white80 = 2131100619;
        public static int yellow = 2131100621;

        private color() {}
    }

    public static final class dimen {
        public static int dp_1 = 2131165369;
        public static int dp_10 = 2131165370;
        public static int dp_100 = 2131165371;
        public static int dp_1000 = 2131165372;
        public static int dp_103 = 2131165373;
        public static int dp_1030 = 2131165374;
        public static int dp_104 = 2131165375;
        public static int dp_105 = 2131165376;
        public static int dp_1050 = 2131165377;
        public static int dp_107 = 2131165378;
        public static int dp_108 = 2131165379;
        public static int dp_1080 = 2131165380;
        public static int dp_11 = 2131165381;
        public static int dp_110 = 2131165382;
        public static int dp_111 = 2131165383;
        public static int dp_112 = 2131165384;
        public static int dp_113 = 2131165385;
        public static int dp_115 = 2131165386;
        public static int dp_118 = 2131165387;
        public static int dp_12 = 2131165388;
        public static int dp_120 = 2131165389;
        public static int dp_1200 = 2131165390;
        public static int dp_124 = 2131165391;
        public static int dp_1249 = 2131165392;
        public static int dp_125 = 2131165393;
        public static int dp_1250 = 2131165394;
        public static int dp_127 = 2131165395;
        public static int dp_129 = 2131165396;
        public static int dp_13 = 2131165397;
        public static int dp_130 = 2131165398;
        public static int dp_132 = 2131165399;
        public static int dp_135 = 2131165400;
        public static int dp_136 = 2131165401;
        public static int dp_138 = 2131165402;
        public static int dp_14 = 2131165403;
        public static int dp_140 = 2131165404;
        public static int dp_142 = 2131165405;
        public static int dp_144 = 2131165406;
        public static int dp_145 = 2131165407;
        public static int dp_1450 = 2131165408;
        public static int dp_148 = 2131165409;
        public static int dp_149 = 2131165410;
        public static int dp_15 = 2131165411;
        public static int dp_150 = 2131165412;
        public static int dp_152 = 2131165413;
        public static int dp_153 = 2131165414;
        public static int dp_157 = 2131165415;
        public static int dp_158 = 2131165416;
        public static int dp_16 = 2131165417;
        public static int dp_160 = 2131165418;
        public static int dp_162 = 2131165419;
        public static int dp_165 = 2131165420;
        public static int dp_167 = 2131165421;
        public static int dp_17 = 2131165422;
        public static int dp_170 = 2131165423;
        public static int dp_172 = 2131165424;
        public static int dp_173 = 2131165425;
        public static int dp_175 = 2131165426;
        public static int dp_177 = 2131165427;
        public static int dp_18 = 2131165428;
        public static int dp_180 = 2131165429;
        public static int dp_181 = 2131165430;
        public static int dp_188 = 2131165431;
        public static int dp_19 = 2131165432;
        public static int dp_190 = 2131165433;
        public static int dp_192 = 2131165434;
        public static int dp_1920 = 2131165435;
        public static int dp_193 = 2131165436;
        public static int dp_195 = 2131165437;
        public static int dp_198 = 2131165438;
        public static int dp_2 = 2131165439;
        public static int dp_20 = 2131165440;
        public static int dp_200 = 2131165441;
        public static int dp_205 = 2131165442;
        public static int dp_21 = 2131165443;
        public static int dp_210 = 2131165444;
        public static int dp_216 = 2131165445;
        public static int dp_22 = 2131165446;
        public static int dp_224 = 2131165447;
        public static int dp_225 = 2131165448;
        public static int dp_23 = 2131165449;
        public static int dp_235 = 2131165450;
        public static int dp_237 = 2131165451;
        public static int dp_24 = 2131165452;
        public static int dp_240 = 2131165453;
        public static int dp_25 = 2131165454;
        public static int dp_250 = 2131165455;
        public static int dp_252 = 2131165456;
        public static int dp_255 = 2131165457;
        public static int dp_256 = 2131165458;
        public static int dp_258 = 2131165459;
        public static int dp_26 = 2131165460;
        public static int dp_260 = 2131165461;
        public static int dp_266 = 2131165462;
        public static int dp_267 = 2131165463;
        public static int dp_27 = 2131165464;
        public static int dp_274 = 2131165465;
        public static int dp_28 = 2131165466;
        public static int dp_280 = 2131165467;
        public static int dp_29 = 2131165468;
        public static int dp_290 = 2131165469;
        public static int dp_295 = 2131165470;
        public static int dp_296 = 2131165471;
        public static int dp_3 = 2131165472;
        public static int dp_30 = 2131165473;
        public static int dp_300 = 2131165474;
        public static int dp_304 = 2131165475;
        public static int dp_306 = 2131165476;
        public static int dp_31 = 2131165477;
        public static int dp_316 = 2131165478;
        public static int dp_32 = 2131165479;
        public static int dp_33 = 2131165480;
        public static int dp_333 = 2131165481;
        public static int dp_335 = 2131165482;
        public static int dp_339 = 2131165483;
        public static int dp_34 = 2131165484;
        public static int dp_340 = 2131165485;
        public static int dp_35 = 2131165486;
        public static int dp_350 = 2131165487;
        public static int dp_355 = 2131165488;
        public static int dp_36 = 2131165489;
        public static int dp_360 = 2131165490;
        public static int dp_37 = 2131165491;
        public static int dp_373 = 2131165492;
        public static int dp_38 = 2131165493;
        public static int dp_39 = 2131165494;
        public static int dp_395 = 2131165495;
        public static int dp_4 = 2131165496;
        public static int dp_40 = 2131165497;
        public static int dp_400 = 2131165498;
        public static int dp_41 = 2131165499;
        public static int dp_42 = 2131165500;
        public static int dp_43 = 2131165501;
        public static int dp_44 = 2131165502;
        public static int dp_45 = 2131165503;
        public static int dp_450 = 2131165504;
        public static int dp_46 = 2131165505;
        public static int dp_460 = 2131165506;
        public static int dp_47 = 2131165507;
        public static int dp_48 = 2131165508;
        public static int dp_49 = 2131165509;
        public static int dp_5 = 2131165510;
        public static int dp_50 = 2131165511;
        public static int dp_500 = 2131165512;
        public static int dp_51 = 2131165513;
        public static int dp_52 = 2131165514;
        public static int dp_53 = 2131165515;
        public static int dp_530 = 2131165516;
        public static int dp_54 = 2131165517;
        public static int dp_55 = 2131165518;
        public static int dp_550 = 2131165519;
        public static int dp_558 = 2131165520;
        public static int dp_56 = 2131165521;
        public static int dp_560 = 2131165522;
        public static int dp_57 = 2131165523;
        public static int dp_58 = 2131165524;
        public static int dp_580 = 2131165525;
        public static int dp_59 = 2131165526;
        public static int dp_6 = 2131165527;
        public static int dp_60 = 2131165528;
        public static int dp_600 = 2131165529;
        public static int dp_61 = 2131165530;
        public static int dp_62 = 2131165531;
        public static int dp_63 = 2131165532;
        public static int dp_630 = 2131165533;
        public static int dp_64 = 2131165534;
        public static int dp_65 = 2131165535;
        public static int dp_650 = 2131165536;
        public static int dp_66 = 2131165537;
        public static int dp_67 = 2131165538;
        public static int dp_68 = 2131165539;
        public static int dp_688 = 2131165540;
        public static int dp_69 = 2131165541;
        public static int dp_7 = 2131165542;
        public static int dp_70 = 2131165543;
        public static int dp_700 = 2131165544;
        public static int dp_72 = 2131165545;
        public static int dp_73 = 2131165546;
        public static int dp_74 = 2131165547;
        public static int dp_749 = 2131165548;
        public static int dp_75 = 2131165549;
        public static int dp_750 = 2131165550;
        public static int dp_77 = 2131165551;
        public static int dp_78 = 2131165552;
        public static int dp_8 = 2131165553;
        public static int dp_80 = 2131165554;
        public static int dp_800 = 2131165555;
        public static int dp_81 = 2131165556;
        public static int dp_825 = 2131165557;
        public static int dp_83 = 2131165558;
        public static int dp_84 = 2131165559;
        public static int dp_85 = 2131165560;
        public static int dp_850 = 2131165561;
        public static int dp_86 = 2131165562;
        public static int dp_875 = 2131165563;
        public static int dp_88 = 2131165564;
        public static int dp_89 = 2131165565;
        public static int dp_9 = 2131165566;
        public static int dp_90 = 2131165567;
        public static int dp_92 = 2131165568;
        public static int dp_93 = 2131165569;
        public static int dp_934 = 2131165570;
        public static int dp_94 = 2131165571;
        public static int dp_95 = 2131165572;
        public static int dp_954 = 2131165573;
        public static int dp_96 = 2131165574;
        public static int dp_98 = 2131165575;
        public static int sp_10 = 2131166496;
        public static int sp_11 = 2131166497;
        public static int sp_12 = 2131166498;
        public static int sp_13 = 2131166499;
        public static int sp_14 = 2131166500;
        public static int sp_15 = 2131166501;
        public static int sp_16 = 2131166502;
        public static int sp_17 = 2131166503;
        public static int sp_18 = 2131166504;
        public static int sp_19 = 2131166505;
        public static int sp_20 = 2131166506;
        public static int sp_21 = 2131166507;
        public static int sp_22 = 2131166508;
        public static int sp_24 = 2131166509;
        public static int sp_25 = 2131166510;
        public static int sp_26 = 2131166511;
        public static int sp_27 = 2131166512;
        public static int sp_28 = 2131166513;
        public static int sp_3 = 2131166514;
        public static int sp_30 = 2131166515;
        public static int sp_32 = 2131166516;
        public static int sp_36 = 2131166517;
        public static int sp_4 = 2131166518;
        public static int sp_40 = 2131166519;
        public static int sp_48 = 2131166520;
        public static int sp_5 = 2131166521;
        public static int sp_6 = 2131166522;
        public static int sp_8 = 2131166523;
        public static int sp_8_5 = 2131166524;
        public static int sp_9 = 2131166525;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231491;
        public static int progress_loading_bg = 2131232098;
        public static int shape_bottom_line = 2131232509;
        public static int shape_cancel_btn_bg = 2131232511;
        public static int shape_dotted_line = 2131232512;
        public static int shape_red_oval = 2131232531;
        public static int shape_sure_btn_bg = 2131232532;
        public static int shape_theme_border_co5 = 2131232533;
        public static int shape_theme_co5 = 2131232538;
        public static int shape_white_co10 = 2131232548;
        public static int shape_white_co5 = 2131232549;
        public static int shape_white_co8 = 2131232550;

        private drawable() {}
    }

    public static final class id {
        public static int ALIBABA_SANS = 2131361792;
        public static int BLOCK = 2131361794;
        public static int BL_TR = 2131361795;
        public static int BOTH = 2131361796;
        public static int BOTTOM = 2131361797;
        public static int BOTTOM_TOP = 2131361800;
        public static int BR_TL = 2131361801;
        public static int Bottom = 2131361806;
        public static int CUSTOMIZE = 2131361808;
        public static int Center = 2131361809;
        public static int DIN = 2131361812;
        public static int IMAGE = 2131361816;
        public static int LEFT_RIGHT = 2131361818;
        public static int NONE = 2131361821;
        public static int NORMAL = 2131361822;
        public static int RIGHT_LEFT = 2131361824;
        public static int SELECT = 2131361825;
        public static int TL_BR = 2131361832;
        public static int TOP = 2131361833;
        public static int TOP_BOTTOM = 2131361834;
        public static int TRIANGLE = 2131361837;
        public static int TR_BL = 2131361838;
        public static int Top = 2131361839;
        public static int btn = 2131361958;
        public static int btn_back = 2131362003;
        public static int btn_left = 2131362007;
        public static int btn_right = 2131362011;
        public static int cancel = 2131362024;
        public static int click_time = 2131362095;
        public static int close = 2131362099;
        public static int ivImage = 2131362343;
        public static int iv_indicator = 2131362367;
        public static int iv_red_dot = 2131362372;
        public static int iv_right = 2131362373;
        public static int iv_tab = 2131362374;
        public static int layout_container = 2131363090;
        public static int layout_root = 2131363092;
        public static int layout_title = 2131363093;
        public static int ll = 2131363112;
        public static int open = 2131363296;
        public static int progress_bar = 2131363331;
        public static int recyclerView = 2131363359;
        public static int status_view = 2131363499;
        public static int title = 2131363548;
        public static int tvContent = 2131363608;
        public static int tv_content = 2131363770;
        public static int tv_msg_tip = 2131363779;
        public static int tv_tab = 2131363783;
        public static int tv_tab_title = 2131363784;
        public static int tv_tips = 2131363875;
        public static int tv_title = 2131363876;
        public static int use_height = 2131363919;
        public static int use_padding_top = 2131363920;
        public static int view_bg = 2131363935;
        public static int view_line = 2131363937;

        private id() {}
    }

    public static final class layout {
        public static int activity_base = 2131558428;
        public static int activity_recycler_view = 2131558440;
        public static int dialog_commom_tips = 2131558479;
        public static int dialog_loading = 2131558480;
        public static int dialog_tips = 2131558486;
        public static int fragment_recycler_view = 2131558514;
        public static int item_image = 2131558523;
        public static int item_navigation = 2131558527;
        public static int layout_tab = 2131558732;
        public static int root_layout = 2131558931;
        public static int view_empty = 2131558956;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_back_black = 2131755008;
        public static int ic_back_white = 2131755009;
        public static int ic_close = 2131755010;
        public static int ic_launcher = 2131755011;
        public static int ic_launcher_round = 2131755012;

        private mipmap() {}
    }

    public static final class string {
        public static int exception_parse = 2131951761;
        public static int exception_time_out = 2131951762;
        public static int network_error = 2131952077;
        public static int scan_text1 = 2131952482;
        public static int scan_text2 = 2131952483;
        public static int text_cancel = 2131952512;
        public static int text_sure = 2131952513;
        public static int text_tips = 2131952514;

        private string() {}
    }

    public static final class style {
        public static int BaseCustomDialog = 2132017436;
        public static int BottomAnimation = 2132017437;
        public static int BottomSheetDialog = 2132017438;
        public static int DialogFullScreen = 2132017452;
        public static int NoTitleTranslucentTheme = 2132017517;
        public static int bottomSheetStyleWrapper = 2132018373;
        public static int dialog_style = 2132018376;

        private style() {}
    }

    public static final class styleable {
        public static int CornerImageView_corner_radius = 0;
        public static int[] CornerImageView = new int[]{2130968997};
        public static int MaxHeightRecyclerView_maxHeight = 0;
        public static int[] MaxHeightRecyclerView = new int[]{2130969668};
        public static int MediumBoldTextView_mediumStrokeWidth = 0;
        public static int[] MediumBoldTextView = new int[]{2130969691};
        public static int NoPaddingTextView_isMedium = 0;
        public static int[] NoPaddingTextView = new int[]{2130969300};
        public static int RoundFrameLayout_rlClipBackground = 0;
        public static int RoundFrameLayout_rlRadius = 1;
        public static int[] RoundFrameLayout = new int[]{2130969852, 2130969853};
        public static int RoundImageView_round_border_color = 0;
        public static int RoundImageView_round_border_width = 1;
        public static int RoundImageView_round_corner_radius = 2;
        public static int RoundImageView_round_is_circle = 3;
        public static int RoundImageView_round_is_oval = 4;
        public static int RoundImageView_round_is_touch_select_mode_enabled = 5;
        public static int RoundImageView_round_selected_border_color = 6;
        public static int RoundImageView_round_selected_border_width = 7;
        public static int RoundImageView_round_selected_mask_color = 8;
        public static int[] RoundImageView = new int[]{2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865};
        public static int RoundLayout_rlClipBackground = 0;
        public static int RoundLayout_rlRadius = 1;
        public static int[] RoundLayout = new int[]{2130969852, 2130969853};
        public static int ShadowView_containerCornerRadius = 0;
        public static int ShadowView_containerDeltaLength = 1;
        public static int ShadowView_containerShadowColor = 2;
        public static int ShadowView_containerShadowRadius = 3;
        public static int ShadowView_deltaX = 4;
        public static int ShadowView_deltaY = 5;
        public static int ShadowView_enable = 6;
        public static int[] ShadowView = new int[]{2130968960, 2130968961, 2130968962, 2130968963, 2130969068, 2130969069, 2130969130};
        public static int SlidingTabLayout_slide_change_bg = 0;
        public static int SlidingTabLayout_tl_divider_color = 1;
        public static int SlidingTabLayout_tl_divider_padding = 2;
        public static int SlidingTabLayout_tl_divider_width = 3;
        public static int SlidingTabLayout_tl_indicator_color = 4;
        public static int SlidingTabLayout_tl_indicator_color_offset = 5;
        public static int SlidingTabLayout_tl_indicator_corner_radius = 6;
        public static int SlidingTabLayout_tl_indicator_end_color = 7;
        public static int SlidingTabLayout_tl_indicator_gravity = 8;
        public static int SlidingTabLayout_tl_indicator_height = 9;
        public static int SlidingTabLayout_tl_indicator_image = 10;
        public static int SlidingTabLayout_tl_indicator_margin_bottom = 11;
        public static int SlidingTabLayout_tl_indicator_margin_left = 12;
        public static int SlidingTabLayout_tl_indicator_margin_right = 13;
        public static int SlidingTabLayout_tl_indicator_margin_top = 14;
        public static int SlidingTabLayout_tl_indicator_start_color = 15;
        public static int SlidingTabLayout_tl_indicator_style = 16;
        public static int SlidingTabLayout_tl_indicator_width = 17;
        public static int SlidingTabLayout_tl_indicator_width_equal_title = 18;
        public static int SlidingTabLayout_tl_tab_background = 19;
        public static int SlidingTabLayout_tl_tab_gravity = 20;
        public static int SlidingTabLayout_tl_tab_marginBottom = 21;
        public static int SlidingTabLayout_tl_tab_marginLeft = 22;
        public static int SlidingTabLayout_tl_tab_marginRight = 23;
        public static int SlidingTabLayout_tl_tab_marginTop = 24;
        public static int SlidingTabLayout_tl_tab_padding = 25;
        public static int SlidingTabLayout_tl_tab_paddingBottom = 26;
        public static int SlidingTabLayout_tl_tab_paddingHorizontal = 27;
        public static int SlidingTabLayout_tl_tab_paddingLeft = 28;
        public static int SlidingTabLayout_tl_tab_paddingRight = 29;
        public static int SlidingTabLayout_tl_tab_paddingTop = 30;
        public static int SlidingTabLayout_tl_tab_paddingVertical = 31;
        public static int SlidingTabLayout_tl_tab_select_background = 32;
        public static int SlidingTabLayout_tl_tab_space_equal = 33;
        public static int SlidingTabLayout_tl_tab_unselect_background = 34;
        public static int SlidingTabLayout_tl_tab_width = 35;
        public static int SlidingTabLayout_tl_textAllCaps = 36;
        public static int SlidingTabLayout_tl_textBold = 37;
        public static int SlidingTabLayout_tl_textSelectColor = 38;
        public static int SlidingTabLayout_tl_textSelectSize = 39;
        public static int SlidingTabLayout_tl_textStyle = 40;
        public static int SlidingTabLayout_tl_textStyle_selected = 41;
        public static int SlidingTabLayout_tl_textStyle_unselected = 42;
        public static int SlidingTabLayout_tl_textUnSelectColor = 43;
        public static int SlidingTabLayout_tl_textUnSelectSize = 44;
        public static int SlidingTabLayout_tl_underline_color = 45;
        public static int SlidingTabLayout_tl_underline_gravity = 46;
        public static int SlidingTabLayout_tl_underline_height = 47;
        public static int[] SlidingTabLayout = new int[]{2130969932, 2130970192, 2130970193, 2130970194, 2130970195, 2130970196, 2130970197, 2130970198, 2130970199, 2130970200, 2130970201, 2130970202, 2130970203, 2130970204, 2130970205, 2130970206, 2130970207, 2130970208, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970225, 2130970226, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238};
        public static int StatusBarHeightView_use_type = 0;
        public static int[] StatusBarHeightView = new int[]{2130970282};
        public static int TextImageView_drawableBottomHeight = 0;
        public static int TextImageView_drawableBottomWidth = 1;
        public static int TextImageView_drawableEndHeight = 2;
        public static int TextImageView_drawableEndWidth = 3;
        public static int TextImageView_drawableHeight = 4;
        public static int TextImageView_drawableStartHeight = 5;
        public static int TextImageView_drawableStartWidth = 6;
        public static int TextImageView_drawableTopHeight = 7;
        public static int TextImageView_drawableTopWidth = 8;
        public static int TextImageView_drawableWidth = 9;
        public static int TextImageView_isMedium = 10;
        public static int[] TextImageView = new int[]{2130969097, 2130969098, 2130969100, 2130969101, 2130969102, 2130969107, 2130969108, 2130969112, 2130969113, 2130969114, 2130969300};

        private styleable() {}
    }
}
