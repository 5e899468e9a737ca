package com.jm.qsy;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static int wm_home_btn_gap = 2131166562;

        public static int wm_home_btn_height = 2131166563;

        public static int wm_home_btn_radius = 2131166564;

        public static int wm_home_hero_radius = 2131166565;

        public static int wm_home_hero_top = 2131166566;

        public static int wm_home_horizontal_pad = 2131166567;

        public static int wm_home_link_top = 2131166568;

        public static int wm_home_section_gap = 2131166569;

        public static int wm_home_title_top = 2131166570;

        public static int wm_home_top_extra = 2131166571;
    }

    public static final class color {
        private color() {}

        public static int black = 2131099688;

        public static int color_000000_80 = 2131099727;

        public static int color_001111 = 2131099728;

        public static int color_111111 = 2131099729;

        public static int color_24559D = 2131099730;

        public static int color_29BCE8_12 = 2131099731;

        public static int color_2A2C2E = 2131099732;

        public static int color_3073FF = 2131099733;

        public static int color_30CF63 = 2131099734;

        public static int color_58BE6A = 2131099736;

        public static int color_5D7095 = 2131099737;

        public static int color_6B3E08 = 2131099739;

        public static int color_7F7F7F_14 = 2131099740;

        public static int color_83610F = 2131099742;

        public static int color_959599 = 2131099743;

        public static int color_999999 = 2131099744;

        public static int color_9999A3 = 2131099745;

        public static int color_9E9E9E = 2131099746;

        public static int color_9E9E9E_20 = 2131099747;

        public static int color_9E9E9E_50 = 2131099748;

        public static int color_9EA5AF = 2131099749;

        public static int color_9EA5AF_10 = 2131099750;

        public static int color_9EA5AF_7 = 2131099751;

        public static int color_A0A4A6 = 2131099752;

        public static int color_A0A4A6_10 = 2131099753;

        public static int color_A8EA7C = 2131099754;

        public static int color_C6C8CA = 2131099755;

        public static int color_CDCDCD = 2131099756;

        public static int color_D0D0D8_10 = 2131099757;

        public static int color_E39A4E = 2131099758;

        public static int color_E9E9EF = 2131099759;

        public static int color_EA1A1A = 2131099760;

        public static int color_F06262 = 2131099761;

        public static int color_F0F1FF = 2131099762;

        public static int color_F4F4FA = 2131099763;

        public static int color_F6F6F9 = 2131099764;

        public static int color_F8F8F8 = 2131099765;

        public static int color_F9F9F9 = 2131099766;

        public static int color_FD6401 = 2131099767;

        public static int color_FEFEFE = 2131099768;

        public static int color_FF5883_12 = 2131099769;

        public static int color_FF774E = 2131099770;

        public static int color_FF9B51 = 2131099771;

        public static int color_FFB220 = 2131099772;

        public static int color_FFFFFF_30 = 2131099773;

        public static int color_line = 2131099774;

        public static int color_theme = 2131099777;

        public static int color_theme_10 = 2131099778;

        public static int color_theme_transparency = 2131099779;

        public static int mine_quota_ribbon = 2131100458;

        public static int mine_vip_body = 2131100459;

        public static int mine_vip_subtitle = 2131100460;

        public static int mine_vip_title = 2131100461;

        public static int transparent = 2131100613;

        public static int white = 2131100618;

        public static int wm_link_terms_color = 2131100620;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_dialog_result = 2131231236;

        public static int bg_home_introduce = 2131231237;

        public static int bg_new_user = 2131231238;

        public static int bg_new_user_button_1 = 2131231239;

        public static int bg_new_user_button_2 = 2131231240;

        public static int bg_wm_free_trial_save_overlay = 2131231241;

        public static int ic_after_activation_vip_bg = 2131231419;

        public static int ic_ali_pay = 2131231420;

        public static int ic_close_black_24dp = 2131231434;

        public static int ic_copy = 2131231435;

        public static int ic_crop = 2131231436;

        public static int ic_delete = 2131231437;

        public static int ic_dialog_close = 2131231438;

        public static int ic_dialog_close_gray = 2131231440;

        public static int ic_dialog_hbss = 2131231442;

        public static int ic_dialog_mhzp = 2131231443;

        public static int ic_dialog_zpxf = 2131231444;

        public static int ic_double_arrows = 2131231445;

        public static int ic_example_1 = 2131231446;

        public static int ic_example_2 = 2131231447;

        public static int ic_example_switch = 2131231448;

        public static int ic_guide_1 = 2131231482;

        public static int ic_guide_2 = 2131231483;

        public static int ic_guide_3 = 2131231484;

        public static int ic_guide_4 = 2131231485;

        public static int ic_history = 2131231486;

        public static int ic_home_on = 2131231487;

        public static int ic_home_tips = 2131231488;

        public static int ic_home_un = 2131231489;

        public static int ic_launcher_background = 2131231491;

        public static int ic_login_qq = 2131231492;

        public static int ic_login_wechat = 2131231493;

        public static int ic_logo_1 = 2131231494;

        public static int ic_logo_10 = 2131231495;

        public static int ic_logo_11 = 2131231496;

        public static int ic_logo_12 = 2131231497;

        public static int ic_logo_2 = 2131231498;

        public static int ic_logo_3 = 2131231499;

        public static int ic_logo_4 = 2131231500;

        public static int ic_logo_5 = 2131231501;

        public static int ic_logo_6 = 2131231502;

        public static int ic_logo_7 = 2131231503;

        public static int ic_logo_8 = 2131231504;

        public static int ic_logo_9 = 2131231505;

        public static int ic_logo_login = 2131231506;

        public static int ic_making_close = 2131231510;

        public static int ic_making_finish = 2131231511;

        public static int ic_making_pen_normal = 2131231512;

        public static int ic_making_pen_select = 2131231513;

        public static int ic_mine_fx = 2131231520;

        public static int ic_mine_lsjl = 2131231521;

        public static int ic_mine_on = 2131231522;

        public static int ic_mine_un = 2131231523;

        public static int ic_mine_wtfk = 2131231524;

        public static int ic_mine_yhxkxy = 2131231525;

        public static int ic_mine_yhys = 2131231526;

        public static int ic_mine_zxkf = 2131231527;

        public static int ic_next = 2131231661;

        public static int ic_no_pic = 2131231662;

        public static int ic_oauth_qq = 2131231663;

        public static int ic_oauth_wechat = 2131231664;

        public static int ic_online_service = 2131231665;

        public static int ic_open_font_decoration = 2131231666;

        public static int ic_pay_type_normal = 2131231667;

        public static int ic_pay_type_select = 2131231668;

        public static int ic_photo_on = 2131231669;

        public static int ic_photo_un = 2131231670;

        public static int ic_play = 2131231671;

        public static int ic_point_1 = 2131231672;

        public static int ic_point_2 = 2131231673;

        public static int ic_previous = 2131231674;

        public static int ic_problem_feedback = 2131231675;

        public static int ic_question_mark_black = 2131231676;

        public static int ic_record_default_thumb = 2131231677;

        public static int ic_record_on = 2131231678;

        public static int ic_record_un = 2131231679;

        public static int ic_recover = 2131231680;

        public static int ic_reselect = 2131231681;

        public static int ic_reset = 2131231682;

        public static int ic_result_vip = 2131231683;

        public static int ic_right_arrows_black = 2131231684;

        public static int ic_save = 2131231687;

        public static int ic_share = 2131231689;

        public static int ic_sign = 2131231690;

        public static int ic_stop = 2131231692;

        public static int ic_sure = 2131231693;

        public static int ic_un_fun = 2131231694;

        public static int ic_un_vip_bg = 2131231695;

        public static int ic_undo = 2131231697;

        public static int ic_user_license = 2131231698;

        public static int ic_video_on = 2131231699;

        public static int ic_video_play = 2131231700;

        public static int ic_video_stop = 2131231701;

        public static int ic_video_un = 2131231702;

        public static int ic_vip_added_equity = 2131231703;

        public static int ic_vip_bg = 2131231704;

        public static int ic_vip_exclusive_customer_service = 2131231705;

        public static int ic_vip_feature_no = 2131231706;

        public static int ic_vip_feature_yes = 2131231707;

        public static int ic_vip_recommend = 2131231708;

        public static int ic_vip_un_downloads = 2131231709;

        public static int ic_vip_video_analysis = 2131231710;

        public static int ic_vip_video_downloads = 2131231711;

        public static int ic_wechat_pay = 2131231720;

        public static int ic_wm_batch_image = 2131231721;

        public static int ic_wm_batch_video = 2131231722;

        public static int ic_wm_check_white = 2131231723;

        public static int ic_wm_chevron_down = 2131231724;

        public static int ic_wm_cloud_upload = 2131231725;

        public static int ic_wm_magic_sparkle = 2131231726;

        public static int mine_vip_card_bg_member = 2131232015;

        public static int mine_vip_card_bg_promo = 2131232016;

        public static int mine_wm_plan_queue_bg = 2131232017;

        public static int progress_horizontal = 2131232097;

        public static int qsy_acrphzg181 = 2131232161;

        public static int qsy_adjgykd88 = 2131232162;

        public static int qsy_ahaeemf142 = 2131232163;

        public static int qsy_ahaqhdh185 = 2131232164;

        public static int qsy_ajodwje113 = 2131232165;

        public static int qsy_aryzbuj254 = 2131232166;

        public static int qsy_ashdtdk263 = 2131232167;

        public static int qsy_atatkxc75 = 2131232168;

        public static int qsy_aucznye128 = 2131232169;

        public static int qsy_auysyuk280 = 2131232170;

        public static int qsy_avrqahc59 = 2131232171;

        public static int qsy_axqsisf148 = 2131232172;

        public static int qsy_ayznulh193 = 2131232173;

        public static int qsy_azkadjc61 = 2131232174;

        public static int qsy_bdlgtzb51 = 2131232175;

        public static int qsy_bfrbwpk275 = 2131232176;

        public static int qsy_bjhydif138 = 2131232177;

        public static int qsy_bnglwnf143 = 2131232178;

        public static int qsy_bopqire121 = 2131232179;

        public static int qsy_bxegwph197 = 2131232180;

        public static int qsy_bxitgpg171 = 2131232181;

        public static int qsy_bzgxuwe126 = 2131232182;

        public static int qsy_cbwwxjb35 = 2131232183;

        public static int qsy_cdgqzof144 = 2131232184;

        public static int qsy_crikihj241 = 2131232185;

        public static int qsy_crmhrpd93 = 2131232186;

        public static int qsy_csvpzkk270 = 2131232187;

        public static int qsy_ctwqzmk272 = 2131232188;

        public static int qsy_djiojbh183 = 2131232189;

        public static int qsy_dkynlyj258 = 2131232190;

        public static int qsy_dpldkhb33 = 2131232191;

        public static int qsy_dpnuurk277 = 2131232192;

        public static int qsy_dpqgscj236 = 2131232193;

        public static int qsy_dqopyyb50 = 2131232194;

        public static int qsy_dtijtvf151 = 2131232195;

        public static int qsy_dxhxvoe118 = 2131232196;

        public static int qsy_dxoddad78 = 2131232197;

        public static int qsy_dyktqvj255 = 2131232198;

        public static int qsy_dzyxtpb41 = 2131232199;

        public static int qsy_ebejigk266 = 2131232200;

        public static int qsy_efcmwsb44 = 2131232201;

        public static int qsy_egysiff135 = 2131232202;

        public static int qsy_ehvbbmj246 = 2131232203;

        public static int qsy_eieomzk285 = 2131232204;

        public static int qsy_enijdfd83 = 2131232205;

        public static int qsy_eohfcgd84 = 2131232206;

        public static int qsy_ervxtci210 = 2131232207;

        public static int qsy_esswoaj234 = 2131232208;

        public static int qsy_estyafh187 = 2131232209;

        public static int qsy_fdwuxlf141 = 2131232210;

        public static int qsy_fejmfhk267 = 2131232211;

        public static int qsy_fggoigi214 = 2131232212;

        public static int qsy_fhegnce106 = 2131232213;

        public static int qsy_fhemnw22 = 2131232214;

        public static int qsy_fhniwp15 = 2131232215;

        public static int qsy_fpisry24 = 2131232216;

        public static int qsy_frihfoi222 = 2131232217;

        public static int qsy_fvszdsg174 = 2131232218;

        public static int qsy_fwlkcqd94 = 2131232219;

        public static int qsy_gaiucjf139 = 2131232220;

        public static int qsy_gfvezkj244 = 2131232221;

        public static int qsy_ghosoxe127 = 2131232222;

        public static int qsy_gjyeoue124 = 2131232223;

        public static int qsy_gohsuuf150 = 2131232224;

        public static int qsy_gojjtdc55 = 2131232225;

        public static int qsy_grdxejg165 = 2131232226;

        public static int qsy_groinkl296 = 2131232227;

        public static int qsy_gtrnkuc72 = 2131232228;

        public static int qsy_guyyewc74 = 2131232229;

        public static int qsy_gyeqppf145 = 2131232230;

        public static int qsy_gzwbcnc65 = 2131232231;

        public static int qsy_hbkqgih190 = 2131232232;

        public static int qsy_hbofzq16 = 2131232233;

        public static int qsy_hbtyng6 = 2131232234;

        public static int qsy_hcjqik10 = 2131232235;

        public static int qsy_hdtwrxg179 = 2131232236;

        public static int qsy_hexnvyd102 = 2131232237;

        public static int qsy_hfhejag156 = 2131232238;

        public static int qsy_hhxsysh200 = 2131232239;

        public static int qsy_hidszhg163 = 2131232240;

        public static int qsy_hijbvai208 = 2131232241;

        public static int qsy_hjjtfgg162 = 2131232242;

        public static int qsy_hltmff5 = 2131232243;

        public static int qsy_honkheb30 = 2131232244;

        public static int qsy_houxkhh189 = 2131232245;

        public static int qsy_hrkzzhe111 = 2131232246;

        public static int qsy_hryqmcc54 = 2131232247;

        public static int qsy_hsvztnl299 = 2131232248;

        public static int qsy_hvoiuli219 = 2131232249;

        public static int qsy_hyadtvg177 = 2131232250;

        public static int qsy_ilpgfee108 = 2131232251;

        public static int qsy_iqkclji217 = 2131232252;

        public static int qsy_irdesei212 = 2131232253;

        public static int qsy_irlxss18 = 2131232254;

        public static int qsy_isicoge110 = 2131232255;

        public static int qsy_iujmwmi220 = 2131232256;

        public static int qsy_izvvzcd80 = 2131232257;

        public static int qsy_jegjgke114 = 2131232258;

        public static int qsy_jhkacmb38 = 2131232259;

        public static int qsy_jmrazjd87 = 2131232260;

        public static int qsy_jnxnksk278 = 2131232261;

        public static int qsy_joaqcfb31 = 2131232262;

        public static int qsy_jrbgiab26 = 2131232263;

        public static int qsy_jtuqudd81 = 2131232264;

        public static int qsy_jvvcoog170 = 2131232265;

        public static int qsy_kbtehwf152 = 2131232266;

        public static int qsy_kbtzzyi232 = 2131232267;

        public static int qsy_kbwxtr17 = 2131232268;

        public static int qsy_kcxlmfe109 = 2131232269;

        public static int qsy_kdrrsec56 = 2131232270;

        public static int qsy_kebbydl289 = 2131232271;

        public static int qsy_klpurae104 = 2131232272;

        public static int qsy_knrrou20 = 2131232273;

        public static int qsy_kolbsml298 = 2131232274;

        public static int qsy_lazuwub46 = 2131232275;

        public static int qsy_lgozori225 = 2131232276;

        public static int qsy_litibld89 = 2131232277;

        public static int qsy_ljpbkrg173 = 2131232278;

        public static int qsy_ljriht19 = 2131232279;

        public static int qsy_lkrkcpc67 = 2131232280;

        public static int qsy_lphsvnk273 = 2131232281;

        public static int qsy_lpijdzh207 = 2131232282;

        public static int qsy_lqtyfki218 = 2131232283;

        public static int qsy_lqvwggb32 = 2131232284;

        public static int qsy_lrewmbe105 = 2131232285;

        public static int qsy_lsdrpek264 = 2131232286;

        public static int qsy_lthpswb48 = 2131232287;

        public static int qsy_lvsukcg158 = 2131232288;

        public static int qsy_maehltk279 = 2131232289;

        public static int qsy_mehlugf136 = 2131232290;

        public static int qsy_mfnqeze129 = 2131232291;

        public static int qsy_mgzjqth201 = 2131232292;

        public static int qsy_mjntfcf132 = 2131232293;

        public static int qsy_mnrtte4 = 2131232294;

        public static int qsy_mnvbjrf147 = 2131232295;

        public static int qsy_mocrhgh188 = 2131232296;

        public static int qsy_msowojk269 = 2131232297;

        public static int qsy_mszzfcl288 = 2131232298;

        public static int qsy_muspuef134 = 2131232299;

        public static int qsy_mvadhrb43 = 2131232300;

        public static int qsy_mybqeck262 = 2131232301;

        public static int qsy_mywvgh7 = 2131232302;

        public static int qsy_naydhqe120 = 2131232303;

        public static int qsy_nftpzak260 = 2131232304;

        public static int qsy_ngtqtsc70 = 2131232305;

        public static int qsy_nlgvxjl295 = 2131232306;

        public static int qsy_nmpwzd3 = 2131232307;

        public static int qsy_nnsvdme116 = 2131232308;

        public static int qsy_noinefl291 = 2131232309;

        public static int qsy_nolfyeh186 = 2131232310;

        public static int qsy_noxlpni221 = 2131232311;

        public static int qsy_npuxkte123 = 2131232312;

        public static int qsy_npvgbj9 = 2131232313;

        public static int qsy_nqcvfwh204 = 2131232314;

        public static int qsy_nqxzjhl293 = 2131232315;

        public static int qsy_nychxqh198 = 2131232316;

        public static int qsy_nyhqhc2 = 2131232317;

        public static int qsy_nzyivbj235 = 2131232318;

        public static int qsy_oaatpnb39 = 2131232319;

        public static int qsy_oatlnbk261 = 2131232320;

        public static int qsy_ocniizd103 = 2131232321;

        public static int qsy_oeyexnj247 = 2131232322;

        public static int qsy_ofkpyv21 = 2131232323;

        public static int qsy_ohktqti227 = 2131232324;

        public static int qsy_ohnpkaf130 = 2131232325;

        public static int qsy_ohwatrh199 = 2131232326;

        public static int qsy_oixrbwi230 = 2131232327;

        public static int qsy_olcbgkb36 = 2131232328;

        public static int qsy_olvrtm12 = 2131232329;

        public static int qsy_orkcltf149 = 2131232330;

        public static int qsy_ovvjfwj256 = 2131232331;

        public static int qsy_oydywi8 = 2131232332;

        public static int qsy_paetdfg161 = 2131232333;

        public static int qsy_pbeqxug176 = 2131232334;

        public static int qsy_pbfito14 = 2131232335;

        public static int qsy_pcvljfk265 = 2131232336;

        public static int qsy_pigngii216 = 2131232337;

        public static int qsy_pjzagz25 = 2131232338;

        public static int qsy_pkemcxb49 = 2131232339;

        public static int qsy_pwtrovc73 = 2131232340;

        public static int qsy_qeysctb45 = 2131232341;

        public static int qsy_qfoewbf131 = 2131232342;

        public static int qsy_qgmubkc62 = 2131232343;

        public static int qsy_qjqgvyc76 = 2131232344;

        public static int qsy_qktnzel290 = 2131232345;

        public static int qsy_qmddsll297 = 2131232346;

        public static int qsy_qmvrdqk276 = 2131232347;

        public static int qsy_qolmpfi213 = 2131232348;

        public static int qsy_qpmtuyk284 = 2131232349;

        public static int qsy_qrbbuib34 = 2131232350;

        public static int qsy_qsgfcob40 = 2131232351;

        public static int qsy_qzahpvh203 = 2131232352;

        public static int qsy_raoomrc69 = 2131232353;

        public static int qsy_rbmvtnh195 = 2131232354;

        public static int qsy_reydgkg166 = 2131232355;

        public static int qsy_rfpqehf137 = 2131232356;

        public static int qsy_rfrdzod92 = 2131232357;

        public static int qsy_rgwxfed82 = 2131232358;

        public static int qsy_rkoiptd97 = 2131232359;

        public static int qsy_rwafzxj257 = 2131232360;

        public static int qsy_rwmmggl292 = 2131232361;

        public static int qsy_rzakrmd90 = 2131232362;

        public static int qsy_sayvfng169 = 2131232363;

        public static int qsy_sdvaeqi224 = 2131232364;

        public static int qsy_sefqboj248 = 2131232365;

        public static int qsy_seifezf155 = 2131232366;

        public static int qsy_sgnlhbi209 = 2131232367;

        public static int qsy_sjaoosd96 = 2131232368;

        public static int qsy_sjuexxh205 = 2131232369;

        public static int qsy_soydsse122 = 2131232370;

        public static int qsy_spremwg178 = 2131232371;

        public static int qsy_ssrqkui228 = 2131232372;

        public static int qsy_ssvfzfj239 = 2131232373;

        public static int qsy_stnpkyg180 = 2131232374;

        public static int qsy_sufjvkf140 = 2131232375;

        public static int qsy_sulkvkh192 = 2131232376;

        public static int qsy_swizdle115 = 2131232377;

        public static int qsy_sybqkqf146 = 2131232378;

        public static int qsy_tasocl11 = 2131232379;

        public static int qsy_tatbysj252 = 2131232380;

        public static int qsy_tiqjytc71 = 2131232381;

        public static int qsy_tkuchmc64 = 2131232382;

        public static int qsy_tqgtsrj251 = 2131232383;

        public static int qsy_tsawwej238 = 2131232384;

        public static int qsy_tuzjebl287 = 2131232385;

        public static int qsy_twgfmid86 = 2131232386;

        public static int qsy_txzaxlb37 = 2131232387;

        public static int qsy_ubylsvi229 = 2131232388;

        public static int qsy_udhowzi233 = 2131232389;

        public static int qsy_uguuhoh196 = 2131232390;

        public static int qsy_uldrxbb27 = 2131232391;

        public static int qsy_unthupe119 = 2131232392;

        public static int qsy_uoewnmg168 = 2131232393;

        public static int qsy_upoifjh191 = 2131232394;

        public static int qsy_uqafjch184 = 2131232395;

        public static int qsy_ushlfjj243 = 2131232396;

        public static int qsy_uupjxqb42 = 2131232397;

        public static int qsy_uustmxi231 = 2131232398;

        public static int qsy_uvpxbdb29 = 2131232399;

        public static int qsy_uvzvhzc77 = 2131232400;

        public static int qsy_uwcyuok274 = 2131232401;

        public static int qsy_uxvsfmh194 = 2131232402;

        public static int qsy_vcvvvve125 = 2131232403;

        public static int qsy_vddzodg159 = 2131232404;

        public static int qsy_vdfycvb47 = 2131232405;

        public static int qsy_vhdabdj237 = 2131232406;

        public static int qsy_vinwibd79 = 2131232407;

        public static int qsy_vjfcrwd100 = 2131232408;

        public static int qsy_vkfckoc66 = 2131232409;

        public static int qsy_vkmmetj253 = 2131232410;

        public static int qsy_vnlosdi211 = 2131232411;

        public static int qsy_vnpbxuh202 = 2131232412;

        public static int qsy_vnpzmqj250 = 2131232413;

        public static int qsy_voeimfc57 = 2131232414;

        public static int qsy_vpzmrwk282 = 2131232415;

        public static int qsy_vrqofbc53 = 2131232416;

        public static int qsy_vstmgnd91 = 2131232417;

        public static int qsy_vtauvvk281 = 2131232418;

        public static int qsy_vtochzj259 = 2131232419;

        public static int qsy_vzkrleg160 = 2131232420;

        public static int qsy_wbwqjud98 = 2131232421;

        public static int qsy_wckqia0 = 2131232422;

        public static int qsy_wdnpzlk271 = 2131232423;

        public static int qsy_wdtbwgc58 = 2131232424;

        public static int qsy_wjjtfne117 = 2131232425;

        public static int qsy_wldptx23 = 2131232426;

        public static int qsy_wmuefrd95 = 2131232427;

        public static int qsy_wnqoplg167 = 2131232428;

        public static int qsy_wojvddf133 = 2131232429;

        public static int qsy_wondxlc63 = 2131232430;

        public static int qsy_wryxiil294 = 2131232431;

        public static int qsy_wuhtlik268 = 2131232432;

        public static int qsy_wxpjfcb28 = 2131232433;

        public static int qsy_wzfwihi215 = 2131232434;

        public static int qsy_xcwpgie112 = 2131232435;

        public static int qsy_xnbelxf153 = 2131232436;

        public static int qsy_xonbltg175 = 2131232437;

        public static int qsy_xpeyzig164 = 2131232438;

        public static int qsy_xpkdfqc68 = 2131232439;

        public static int qsy_xtpjeal286 = 2131232440;

        public static int qsy_ycytnic60 = 2131232441;

        public static int qsy_ydajksi226 = 2131232442;

        public static int qsy_yeshpxd101 = 2131232443;

        public static int qsy_ygihqij242 = 2131232444;

        public static int qsy_ylgkqyf154 = 2131232445;

        public static int qsy_ymdbjyh206 = 2131232446;

        public static int qsy_ynajjqg172 = 2131232447;

        public static int qsy_ytvalah182 = 2131232448;

        public static int qsy_yupevxk283 = 2131232449;

        public static int qsy_yuzyjb1 = 2131232450;

        public static int qsy_yvgvnde107 = 2131232451;

        public static int qsy_zijedvd99 = 2131232452;

        public static int qsy_zjwoipi223 = 2131232453;

        public static int qsy_zkpltac52 = 2131232454;

        public static int qsy_zmmbthd85 = 2131232455;

        public static int qsy_zpybtgj240 = 2131232456;

        public static int qsy_zrdfpn13 = 2131232457;

        public static int qsy_zspaplj245 = 2131232458;

        public static int qsy_zvnwcpj249 = 2131232459;

        public static int qsy_zxcbxbg157 = 2131232460;

        public static int seekbar_thumb = 2131232503;

        public static int selector_making = 2131232504;

        public static int selector_pay = 2131232505;

        public static int selector_pay_type = 2131232506;

        public static int shape_a5b0be_a10_co10 = 2131232507;

        public static int shape_a5b0be_a10_co5 = 2131232508;

        public static int shape_cacdd3_co21 = 2131232510;

        public static int shape_f0f1ff_co10 = 2131232513;

        public static int shape_f6f6f9_co20 = 2131232514;

        public static int shape_f8f8f8_co10 = 2131232515;

        public static int shape_f8f8f8_co21 = 2131232516;

        public static int shape_ff9b51_co10 = 2131232517;

        public static int shape_ff9b51_co13 = 2131232518;

        public static int shape_gray_co7 = 2131232519;

        public static int shape_guide_btn_next = 2131232520;

        public static int shape_guide_skip_bg = 2131232521;

        public static int shape_input_url = 2131232522;

        public static int shape_mine_usage_detail_card = 2131232523;

        public static int shape_mine_usage_detail_item = 2131232524;

        public static int shape_open_vip_co10 = 2131232525;

        public static int shape_open_vip_equity_reminder_co30 = 2131232526;

        public static int shape_pay_normal = 2131232527;

        public static int shape_pay_select = 2131232528;

        public static int shape_permission_rationale_bar = 2131232529;

        public static int shape_player_bottom_seek_progress = 2131232530;

        public static int shape_theme_co10 = 2131232534;

        public static int shape_theme_co10_transparency = 2131232535;

        public static int shape_theme_co10_white = 2131232536;

        public static int shape_theme_co21 = 2131232537;

        public static int shape_theme_co7 = 2131232539;

        public static int shape_v2_vip_cta = 2131232540;

        public static int shape_vip_v2_blue_fill = 2131232541;

        public static int shape_vip_v2_orange_tag = 2131232542;

        public static int shape_vip_v2_pill_normal = 2131232543;

        public static int shape_vip_v2_pill_selected = 2131232544;

        public static int shape_vip_v2_table_highlight = 2131232545;

        public static int shape_white_bottom_co10 = 2131232546;

        public static int shape_white_circle = 2131232547;

        public static int shape_white_top_co10 = 2131232551;

        public static int shape_wm_ai_hero_bg = 2131232552;

        public static int shape_wm_btn_outline = 2131232553;

        public static int shape_wm_btn_outline_round = 2131232554;

        public static int shape_wm_btn_primary = 2131232555;

        public static int shape_wm_btn_primary_round = 2131232556;

        public static int shape_wm_continue_manual_erase = 2131232557;

        public static int shape_wm_continue_manual_erase_btn = 2131232558;

        public static int shape_wm_lang_chip_normal = 2131232559;

        public static int shape_wm_lang_chip_selected = 2131232560;

        public static int shape_wm_link_btn_cancel = 2131232561;

        public static int shape_wm_link_btn_submit = 2131232562;

        public static int shape_wm_link_dialog_card = 2131232563;

        public static int shape_wm_link_import_btn = 2131232564;

        public static int shape_wm_link_import_chip = 2131232565;

        public static int shape_wm_link_input_bg = 2131232566;

        public static int shape_wm_link_input_purple = 2131232567;

        public static int shape_wm_parse_confirm_bg = 2131232568;

        public static int shape_wm_record_minutes_chip = 2131232569;

        public static int shape_wm_rights_btn_cancel = 2131232570;

        public static int shape_wm_rights_btn_confirm = 2131232571;

        public static int shape_wm_seek_thumb = 2131232572;

        public static int shape_wm_subtitle_chip_normal = 2131232573;

        public static int shape_wm_subtitle_chip_selected = 2131232574;

        public static int shape_wm_workspace_cta_download = 2131232575;

        public static int shape_wm_workspace_cta_process = 2131232576;

        public static int shape_wm_workspace_cta_processing = 2131232577;

        public static int shape_wm_workspace_dashed_panel = 2131232578;

        public static int shape_wm_workspace_file_selected = 2131232579;

        public static int shape_wm_workspace_magic_badge_bg = 2131232580;

        public static int shape_wm_workspace_pending_chip = 2131232581;

        public static int wm_ai_hero = 2131232664;

        public static int wm_upload_progress_horizontal = 2131232665;
    }

    public static final class font {
        private font() {}

        public static int alimamashuheiti = 2131296256;
    }

    public static final class id {
        private id() {}

        public static int banner = 2131361936;

        public static int barrierBelowHeaderText = 2131361939;

        public static int btnBatchVideoListClose = 2131361959;

        public static int btnDelete = 2131361961;

        public static int btnGhostcutAddRegion = 2131361962;

        public static int btnGhostcutReeraseQuery = 2131361963;

        public static int btnGhostcutRegionBack = 2131361964;

        public static int btnGhostcutRegionConfirm = 2131361965;

        public static int btnGhostcutRemoveCurrentFile = 2131361966;

        public static int btnLinkDialogCancel = 2131361967;

        public static int btnLinkDialogSubmit = 2131361968;

        public static int btnMinus = 2131361969;

        public static int btnPlus = 2131361971;

        public static int btnProFullEraseTipLeft = 2131361972;

        public static int btnProFullEraseTipRight = 2131361973;

        public static int btnProcessConsumeTipBack = 2131361974;

        public static int btnProcessConsumeTipContinue = 2131361975;

        public static int btnQQ = 2131361976;

        public static int btnRecordReerase = 2131361977;

        public static int btnRecordSave = 2131361978;

        public static int btnRegionErase = 2131361979;

        public static int btnRegionTipLeft = 2131361980;

        public static int btnRegionTipRight = 2131361981;

        public static int btnRightsCancel = 2131361982;

        public static int btnRightsConfirm = 2131361983;

        public static int btnSimpleVideoPreviewClose = 2131361984;

        public static int btnSubtitleRegionBack = 2131361985;

        public static int btnSubtitleRegionChangeFrame = 2131361986;

        public static int btnSubtitleRegionConfirm = 2131361987;

        public static int btnUsageDetailClose = 2131361988;

        public static int btnVideoSaveDisclaimerAck = 2131361989;

        public static int btnVideoSaveDisclaimerCancel = 2131361990;

        public static int btnWechat = 2131361991;

        public static int btnWmBatchUpload = 2131361992;

        public static int btnWmParseLinkConfirm = 2131361993;

        public static int btnWmUpload = 2131361994;

        public static int btnWorkspaceBack = 2131361995;

        public static int btnWorkspaceBatchQuery = 2131361996;

        public static int btnWorkspaceGenerate = 2131361997;

        public static int btnWorkspacePanelBatch = 2131361998;

        public static int btnWorkspacePanelUpload = 2131361999;

        public static int btnWorkspacePlayFull = 2131362000;

        public static int btnWorkspaceRemoveCurrentFile = 2131362001;

        public static int btn_back = 2131362003;

        public static int btn_close = 2131362005;

        public static int btn_left = 2131362007;

        public static int btn_next = 2131362009;

        public static int btn_right = 2131362011;

        public static int cardCompare = 2131362027;

        public static int cardGhostcutRegionPlayer = 2131362028;

        public static int cardSubtitleRegionPlayer = 2131362029;

        public static int cardWmHeroVideo = 2131362030;

        public static int cardWorkspacePlayer = 2131362031;

        public static int cbGhostcutApplySame = 2131362057;

        public static int cbLinkDialogRights = 2131362058;

        public static int cbProFullEraseTipNever = 2131362059;

        public static int cbRegionApplySame = 2131362060;

        public static int cbRegionTipNever = 2131362061;

        public static int cbWmLinkRights = 2131362062;

        public static int cbWorkspaceLinkRights = 2131362063;

        public static int check_box = 2131362073;

        public static int clBottom = 2131362079;

        public static int clBtn = 2131362080;

        public static int clCancel = 2131362081;

        public static int clHelp = 2131362082;

        public static int clIntroduce = 2131362083;

        public static int clLogoResult = 2131362084;

        public static int clLogout = 2131362085;

        public static int clPay = 2131362086;

        public static int clPill = 2131362087;

        public static int clPrice = 2131362088;

        public static int clResult = 2131362089;

        public static int clRoot = 2131362090;

        public static int clSave = 2131362091;

        public static int clTop = 2131362092;

        public static int clVip = 2131362093;

        public static int composeGhostcutProcessTypeScroll = 2131362106;

        public static int coordinator_layout = 2131362124;

        public static int cropImageView = 2131362128;

        public static int current = 2131362130;

        public static int error = 2131362187;

        public static int etCode = 2131362188;

        public static int etContent = 2131362189;

        public static int etLinkDialogUrl = 2131362190;

        public static int etPhone = 2131362191;

        public static int etWmParseUrl = 2131362192;

        public static int etWorkspaceLinkUrl = 2131362193;

        public static int flGhostcutReeraseModal = 2131362262;

        public static int flGhostcutRegionPlayerHost = 2131362263;

        public static int flGhostcutRegionRoot = 2131362264;

        public static int flSubtitleRegionPlayerHost = 2131362265;

        public static int flSubtitleRegionRoot = 2131362266;

        public static int flWmHeroVideoHost = 2131362267;

        public static int flWmInterstitialAdPlaceholder = 2131362268;

        public static int flWorkspaceAsyncProcessOverlay = 2131362269;

        public static int flWorkspaceBatchModal = 2131362270;

        public static int flWorkspacePendingProcessOverlay = 2131362271;

        public static int flWorkspacePlayerHost = 2131362272;

        public static int flWorkspacePlayerLoadingOverlay = 2131362273;

        public static int flWorkspacePlayerProcessingOverlay = 2131362274;

        public static int flWorkspaceRoot = 2131362275;

        public static int frame_layout = 2131362285;

        public static int hsGhostcutLogoChips = 2131362308;

        public static int hsGhostcutSubtitleChips = 2131362309;

        public static int hsvSrcLang = 2131362310;

        public static int ivAliPay = 2131362334;

        public static int ivBack = 2131362335;

        public static int ivBg = 2131362336;

        public static int ivClose = 2131362337;

        public static int ivFinish = 2131362339;

        public static int ivGhostcutRegionFrame = 2131362340;

        public static int ivHeadImg = 2131362341;

        public static int ivIcon = 2131362342;

        public static int ivImage = 2131362343;

        public static int ivImg = 2131362344;

        public static int ivLinkImportChevron = 2131362345;

        public static int ivLogo = 2131362346;

        public static int ivNext = 2131362347;

        public static int ivPoint1 = 2131362350;

        public static int ivPoint2 = 2131362351;

        public static int ivPoint3 = 2131362352;

        public static int ivPoint4 = 2131362353;

        public static int ivPrevious = 2131362354;

        public static int ivQQ = 2131362355;

        public static int ivReset = 2131362356;

        public static int ivRight = 2131362357;

        public static int ivSelect = 2131362358;

        public static int ivStart = 2131362359;

        public static int ivSubtitleRegionFrame = 2131362360;

        public static int ivUndo = 2131362361;

        public static int ivWechat = 2131362362;

        public static int ivWechatPay = 2131362363;

        public static int ivWmHeroDemo = 2131362364;

        public static int ivWorkspaceVideoCover = 2131362365;

        public static int iv_guide = 2131362366;

        public static int iv_logo_ad = 2131362368;

        public static int layoutGhostcutCurrentFile = 2131363077;

        public static int layoutGhostcutRegionConfirmProcessing = 2131363078;

        public static int layoutLinkImportExpand = 2131363079;

        public static int layoutWmHomeContent = 2131363080;

        public static int layoutWmPlanQueue = 2131363081;

        public static int layoutWmUploadProgress = 2131363082;

        public static int layoutWorkspaceCurrentFile = 2131363083;

        public static int layoutWorkspaceDownloadProcessed = 2131363084;

        public static int layoutWorkspaceEntryPanel = 2131363085;

        public static int layoutWorkspaceGenerateProcessing = 2131363086;

        public static int layoutWorkspaceUploadProgress = 2131363087;

        public static int layout_ad = 2131363088;

        public static int layout_bottom = 2131363089;

        public static int layout_private_agree = 2131363091;

        public static int layout_root = 2131363092;

        public static int layout_vip_equity_reminder = 2131363095;

        public static int line = 2131363101;

        public static int llAgreement = 2131363113;

        public static int llAliPay = 2131363114;

        public static int llAutoxfEngine = 2131363115;

        public static int llPictureBottomActions = 2131363116;

        public static int llPresetChips = 2131363117;

        public static int llRecordMeta = 2131363118;

        public static int llSrcLangChips = 2131363119;

        public static int llSrcLangRow = 2131363120;

        public static int llTips = 2131363121;

        public static int llUsageDetailToolbar = 2131363122;

        public static int llVideoBottomActions = 2131363123;

        public static int llWechatPay = 2131363124;

        public static int llWmRecordProcessingOverlay = 2131363125;

        public static int llWmRecordTopActions = 2131363126;

        public static int llWorkspaceAsyncChip = 2131363127;

        public static int llWorkspaceContent = 2131363128;

        public static int ll_top_bar = 2131363131;

        public static int loading = 2131363136;

        public static int overlayGhostcutRegion = 2131363300;

        public static int overlaySubtitleRegion = 2131363301;

        public static int panelCycleMember = 2131363304;

        public static int panelPerUse = 2131363305;

        public static int pbGhostcutRegionLoading = 2131363314;

        public static int pbSubtitleRegionLoading = 2131363315;

        public static int pbWmUploadProgress = 2131363316;

        public static int pbWorkspaceUploadProgress = 2131363317;

        public static int playerSimpleVideoPreview = 2131363321;

        public static int playerWorkspace = 2131363322;

        public static int progress = 2131363329;

        public static int progressBar = 2131363330;

        public static int recyclerView = 2131363359;

        public static int recycler_view = 2131363360;

        public static int rlAd = 2131363367;

        public static int rlImg = 2131363368;

        public static int rowLinkImport = 2131363383;

        public static int rowPrice = 2131363384;

        public static int rowWorkspaceTabs = 2131363385;

        public static int rvBatchVideoList = 2131363389;

        public static int rvCompareRows = 2131363390;

        public static int rvLogo = 2131363391;

        public static int rvUsageDetail = 2131363392;

        public static int rvVip = 2131363393;

        public static int rvVipPerUse = 2131363394;

        public static int rvWmWorkspaceFiles = 2131363395;

        public static int scrollView = 2131363405;

        public static int scrollWmHome = 2131363406;

        public static int seekBar = 2131363432;

        public static int seekGhostcutRegion = 2131363433;

        public static int space = 2131363461;

        public static int splash_container = 2131363468;

        public static int start = 2131363489;

        public static int surface_container = 2131363507;

        public static int svGhostcutRegionContent = 2131363509;

        public static int tabLayout = 2131363510;

        public static int total = 2131363562;

        public static int tvAttr = 2131363595;

        public static int tvAutoxfGhost = 2131363596;

        public static int tvAutoxfPicwish = 2131363597;

        public static int tvBatchVideoListTitle = 2131363598;

        public static int tvBillingMinutes = 2131363599;

        public static int tvButton = 2131363600;

        public static int tvButton1 = 2131363601;

        public static int tvButton2 = 2131363602;

        public static int tvClear = 2131363605;

        public static int tvColHeadMax = 2131363606;

        public static int tvColHeadPro = 2131363607;

        public static int tvContent = 2131363608;

        public static int tvContinueManualErase = 2131363609;

        public static int tvCopy = 2131363610;

        public static int tvCrop = 2131363611;

        public static int tvCropHint = 2131363612;

        public static int tvCycleEmpty = 2131363613;

        public static int tvDelete = 2131363614;

        public static int tvDemoVideo = 2131363615;

        public static int tvDesc = 2131363616;

        public static int tvDownload = 2131363617;

        public static int tvFeature = 2131363618;

        public static int tvFileName = 2131363619;

        public static int tvFree = 2131363620;

        public static int tvGetCode = 2131363621;

        public static int tvGhostcutChipManual = 2131363622;

        public static int tvGhostcutChipShortVideo = 2131363623;

        public static int tvGhostcutConsumeRateHint = 2131363624;

        public static int tvGhostcutCurrentFileName = 2131363625;

        public static int tvGhostcutDragAdjustHint = 2131363626;

        public static int tvGhostcutPresetBottom = 2131363627;

        public static int tvGhostcutReeraseModalTitle = 2131363628;

        public static int tvGhostcutRegionSubtitle = 2131363629;

        public static int tvGhostcutRegionTime = 2131363630;

        public static int tvGhostcutRegionTitle = 2131363631;

        public static int tvGhostcutViewAllVideos = 2131363632;

        public static int tvHelp = 2131363633;

        public static int tvHome = 2131363634;

        public static int tvLimitTime = 2131363635;

        public static int tvLineTotal = 2131363636;

        public static int tvLinkDialogRights = 2131363637;

        public static int tvLinkDialogSubtitle = 2131363638;

        public static int tvLinkDialogTitle = 2131363639;

        public static int tvLinkImport = 2131363640;

        public static int tvLogin = 2131363641;

        public static int tvLogoMultiDesc = 2131363642;

        public static int tvMakingPaintHint = 2131363643;

        public static int tvMax = 2131363644;

        public static int tvMineUsageDetail = 2131363645;

        public static int tvNotTips = 2131363646;

        public static int tvOpen = 2131363647;

        public static int tvOpenMember = 2131363648;

        public static int tvOtherNumber = 2131363649;

        public static int tvParse = 2131363650;

        public static int tvPayAgree = 2131363651;

        public static int tvPerUseEmpty = 2131363652;

        public static int tvPerUseOrderSummary = 2131363653;

        public static int tvPerUseOrderTotal = 2131363654;

        public static int tvPillBadge = 2131363655;

        public static int tvPillPrice = 2131363656;

        public static int tvPillSub = 2131363657;

        public static int tvPillTitle = 2131363658;

        public static int tvPlanSelectLabel = 2131363659;

        public static int tvPresetBottom = 2131363660;

        public static int tvPresetCustom = 2131363661;

        public static int tvPresetMultiLogo = 2131363662;

        public static int tvPresetTop = 2131363663;

        public static int tvPrice = 2131363664;

        public static int tvPrivacyPolicy = 2131363665;

        public static int tvPro = 2131363666;

        public static int tvProFullEraseTipContent = 2131363667;

        public static int tvProFullEraseTipTitle = 2131363668;

        public static int tvProcessConsumeTipContent = 2131363669;

        public static int tvProcessConsumeTipTitle = 2131363670;

        public static int tvProcessStatus = 2131363671;

        public static int tvPurchaseHint = 2131363672;

        public static int tvQty = 2131363673;

        public static int tvQtyUnit = 2131363674;

        public static int tvQuotaRibbon = 2131363675;

        public static int tvRecordContinueManualErase = 2131363676;

        public static int tvRecordReeraseTop = 2131363677;

        public static int tvRecordSaveTop = 2131363678;

        public static int tvRecordShareTop = 2131363679;

        public static int tvRegionTipContent = 2131363680;

        public static int tvRegionTipTitle = 2131363681;

        public static int tvRemoveWatermark = 2131363682;

        public static int tvRenderingHint = 2131363683;

        public static int tvReselect = 2131363684;

        public static int tvRightsBody = 2131363685;

        public static int tvRightsTitle = 2131363686;

        public static int tvSave = 2131363687;

        public static int tvSave1 = 2131363688;

        public static int tvSave2 = 2131363689;

        public static int tvSaveAll = 2131363690;

        public static int tvShare = 2131363691;

        public static int tvSign = 2131363692;

        public static int tvSkip = 2131363693;

        public static int tvSrcLangLabel = 2131363694;

        public static int tvSubscribe = 2131363695;

        public static int tvSubtitleRegionDragHint = 2131363696;

        public static int tvSubtitleRegionHint = 2131363697;

        public static int tvSubtitleRegionPresetLabel = 2131363698;

        public static int tvSubtitleRegionSubtitle = 2131363699;

        public static int tvSubtitleRegionTitle = 2131363700;

        public static int tvSubtitleRegionUseDefault = 2131363701;

        public static int tvSure = 2131363702;

        public static int tvTabCycle = 2131363703;

        public static int tvTabPerUse = 2131363704;

        public static int tvTabStackableHint = 2131363705;

        public static int tvTabWorkspaceOriginal = 2131363706;

        public static int tvTabWorkspaceProcessMode = 2131363707;

        public static int tvThirdParty = 2131363708;

        public static int tvTierFlagship = 2131363709;

        public static int tvTierPro = 2131363710;

        public static int tvTime = 2131363711;

        public static int tvTime1 = 2131363712;

        public static int tvTime2 = 2131363713;

        public static int tvTips = 2131363714;

        public static int tvTips1 = 2131363715;

        public static int tvTips2 = 2131363716;

        public static int tvTips3 = 2131363717;

        public static int tvTitle = 2131363718;

        public static int tvTutorial = 2131363719;

        public static int tvUnitPrice = 2131363720;

        public static int tvUsageDetailEmpty = 2131363721;

        public static int tvUsageDetailSubtitle = 2131363722;

        public static int tvUsageDetailTitle = 2131363723;

        public static int tvUsageItemAmount = 2131363724;

        public static int tvUsageItemTime = 2131363725;

        public static int tvUsageItemType = 2131363726;

        public static int tvUserAgreement = 2131363727;

        public static int tvUserName = 2131363728;

        public static int tvValidity = 2131363729;

        public static int tvVideoSaveDisclaimerContent = 2131363730;

        public static int tvVipBody = 2131363731;

        public static int tvVipSubtitle = 2131363732;

        public static int tvVipTitle = 2131363733;

        public static int tvWmFreeTrialSaveOverlay = 2131363734;

        public static int tvWmHomeSubtitle = 2131363735;

        public static int tvWmHomeTitle = 2131363736;

        public static int tvWmLinkRightsDetail = 2131363737;

        public static int tvWmPlanQueueAfterMax = 2131363738;

        public static int tvWmPlanQueueCurrentEnd = 2131363739;

        public static int tvWmPlanQueueCurrentTitle = 2131363740;

        public static int tvWmPlanQueueNextTitle = 2131363741;

        public static int tvWmPlanQueueUsableUntil = 2131363742;

        public static int tvWmRecordProcessingHint = 2131363743;

        public static int tvWmRecordValidityBar = 2131363744;

        public static int tvWmUploadProgressBytes = 2131363745;

        public static int tvWmUploadProgressPercent = 2131363746;

        public static int tvWmUploadProgressTitle = 2131363747;

        public static int tvWorkspaceAsyncExitHint = 2131363748;

        public static int tvWorkspaceAsyncQuery = 2131363749;

        public static int tvWorkspaceAsyncTitle = 2131363750;

        public static int tvWorkspaceBatchModalTitle = 2131363751;

        public static int tvWorkspaceBatchPartialFail = 2131363752;

        public static int tvWorkspaceConsumeRateHint = 2131363753;

        public static int tvWorkspaceCurrentFileName = 2131363754;

        public static int tvWorkspaceDownloadSubtitle = 2131363755;

        public static int tvWorkspaceDownloadTitle = 2131363756;

        public static int tvWorkspaceFreeTrialSaveOverlay = 2131363757;

        public static int tvWorkspaceHeadSubtitle = 2131363758;

        public static int tvWorkspaceHeadTitle = 2131363759;

        public static int tvWorkspacePanelLink = 2131363760;

        public static int tvWorkspacePreviewBadge = 2131363761;

        public static int tvWorkspaceProcessFail = 2131363762;

        public static int tvWorkspaceUploadProgressBytes = 2131363763;

        public static int tvWorkspaceUploadProgressPercent = 2131363764;

        public static int tvWorkspaceUploadProgressTitle = 2131363765;

        public static int tvYuan = 2131363766;

        public static int tv_cancel = 2131363768;

        public static int tv_confirm = 2131363769;

        public static int tv_content = 2131363770;

        public static int tv_description = 2131363775;

        public static int tv_private_agree = 2131363780;

        public static int tv_text_baymmj = 2131363785;

        public static int tv_text_cazwjl = 2131363786;

        public static int tv_text_cglvnf = 2131363787;

        public static int tv_text_ckhydk = 2131363788;

        public static int tv_text_clnccw = 2131363789;

        public static int tv_text_csifdv = 2131363790;

        public static int tv_text_ctzxcz = 2131363791;

        public static int tv_text_deosfh = 2131363792;

        public static int tv_text_dfjgnc = 2131363793;

        public static int tv_text_dgarde = 2131363794;

        public static int tv_text_dmfyfp = 2131363795;

        public static int tv_text_dmjxrt = 2131363796;

        public static int tv_text_drzjik = 2131363797;

        public static int tv_text_eengam = 2131363798;

        public static int tv_text_ejcziv = 2131363799;

        public static int tv_text_eqrlsb = 2131363800;

        public static int tv_text_erwjma = 2131363801;

        public static int tv_text_etctsg = 2131363802;

        public static int tv_text_fcbjyz = 2131363803;

        public static int tv_text_fnadou = 2131363804;

        public static int tv_text_fnozrz = 2131363805;

        public static int tv_text_foghrz = 2131363806;

        public static int tv_text_gcroiy = 2131363807;

        public static int tv_text_goblie = 2131363808;

        public static int tv_text_hfdcwr = 2131363809;

        public static int tv_text_hgvvqm = 2131363810;

        public static int tv_text_hhvzrf = 2131363811;

        public static int tv_text_hiiozb = 2131363812;

        public static int tv_text_hnvenr = 2131363813;

        public static int tv_text_htdize = 2131363814;

        public static int tv_text_htivij = 2131363815;

        public static int tv_text_hzofcs = 2131363816;

        public static int tv_text_iilhva = 2131363817;

        public static int tv_text_iizjou = 2131363818;

        public static int tv_text_ilqvhk = 2131363819;

        public static int tv_text_iqiudl = 2131363820;

        public static int tv_text_iyewwm = 2131363821;

        public static int tv_text_jeygkf = 2131363822;

        public static int tv_text_jhesfo = 2131363823;

        public static int tv_text_jhsdtb = 2131363824;

        public static int tv_text_juusby = 2131363825;

        public static int tv_text_kltfyi = 2131363826;

        public static int tv_text_koomxd = 2131363827;

        public static int tv_text_kykfvu = 2131363828;

        public static int tv_text_kylyzl = 2131363829;

        public static int tv_text_lqsciz = 2131363830;

        public static int tv_text_mruoqu = 2131363831;

        public static int tv_text_mxfqoc = 2131363832;

        public static int tv_text_neklqv = 2131363833;

        public static int tv_text_niyqxp = 2131363834;

        public static int tv_text_npfdie = 2131363835;

        public static int tv_text_nptwji = 2131363836;

        public static int tv_text_nwrnyj = 2131363837;

        public static int tv_text_nyhqku = 2131363838;

        public static int tv_text_ojdbrg = 2131363839;

        public static int tv_text_onjtpz = 2131363840;

        public static int tv_text_ookspw = 2131363841;

        public static int tv_text_oozecf = 2131363842;

        public static int tv_text_ozaxrm = 2131363843;

        public static int tv_text_qetnki = 2131363844;

        public static int tv_text_quxvbo = 2131363845;

        public static int tv_text_qzbovf = 2131363846;

        public static int tv_text_qznkcl = 2131363847;

        public static int tv_text_rcyhcf = 2131363848;

        public static int tv_text_rikvsl = 2131363849;

        public static int tv_text_rnwtac = 2131363850;

        public static int tv_text_ruwtea = 2131363851;

        public static int tv_text_sbpczq = 2131363852;

        public static int tv_text_sbxlyk = 2131363853;

        public static int tv_text_smdxch = 2131363854;

        public static int tv_text_spkdvr = 2131363855;

        public static int tv_text_stxpif = 2131363856;

        public static int tv_text_swfbvy = 2131363857;

        public static int tv_text_tfahtu = 2131363858;

        public static int tv_text_txaiso = 2131363859;

        public static int tv_text_usarlc = 2131363860;

        public static int tv_text_uzlrgh = 2131363861;

        public static int tv_text_vczhnh = 2131363862;

        public static int tv_text_wbjbpz = 2131363863;

        public static int tv_text_wjjfts = 2131363864;

        public static int tv_text_wncwmk = 2131363865;

        public static int tv_text_wyryzv = 2131363866;

        public static int tv_text_wyuhfr = 2131363867;

        public static int tv_text_xaaenn = 2131363868;

        public static int tv_text_xvvwcu = 2131363869;

        public static int tv_text_yeovfu = 2131363870;

        public static int tv_text_yslemd = 2131363871;

        public static int tv_text_zmcixy = 2131363872;

        public static int tv_text_zwingc = 2131363873;

        public static int tv_text_zyabkh = 2131363874;

        public static int tv_tips = 2131363875;

        public static int tv_title = 2131363876;

        public static int vColorBar = 2131363921;

        public static int vTabUnderlineCycle = 2131363922;

        public static int vTabUnderlinePerUse = 2131363923;

        public static int vTierIndicatorFlagship = 2131363924;

        public static int vTierIndicatorPro = 2131363925;

        public static int videoPlayer = 2131363928;

        public static int viewPager = 2131363933;

        public static int viewTop = 2131363934;

        public static int view_bottom = 2131363936;

        public static int view_mask = 2131363938;

        public static int watermark = 2131363952;

        public static int web_view = 2131363954;

        public static int xpopup_divider = 2131363971;

        public static int xpopup_divider_h = 2131363972;
    }

    public static final class layout {
        private layout() {}

        public static int activity_feedback = 2131558429;

        public static int activity_guide = 2131558430;

        public static int activity_login = 2131558431;

        public static int activity_main = 2131558432;

        public static int activity_making = 2131558433;

        public static int activity_oauth = 2131558434;

        public static int activity_pic_remove_watermark_result = 2131558435;

        public static int activity_picture_crop = 2131558436;

        public static int activity_picture_preview = 2131558437;

        public static int activity_privacy_setting = 2131558438;

        public static int activity_record = 2131558439;

        public static int activity_splash = 2131558441;

        public static int activity_splash_ad = 2131558442;

        public static int activity_transparent_login = 2131558443;

        public static int activity_vip = 2131558444;

        public static int activity_vip_v2 = 2131558445;

        public static int activity_web = 2131558446;

        public static int activity_wm_ghostcut_region = 2131558447;

        public static int activity_wm_subtitle_region = 2131558448;

        public static int activity_wm_workspace = 2131558449;

        public static int dialog_agreement = 2131558478;

        public static int dialog_mine_usage_detail = 2131558481;

        public static int dialog_new_user = 2131558482;

        public static int dialog_permission_tips = 2131558483;

        public static int dialog_picture_watermark_tips = 2131558484;

        public static int dialog_subscribe = 2131558485;

        public static int dialog_video_teach = 2131558487;

        public static int dialog_wm_batch_video_list = 2131558488;

        public static int dialog_wm_link_import = 2131558489;

        public static int dialog_wm_link_rights = 2131558490;

        public static int dialog_wm_pro_full_erase_confirm_tip = 2131558491;

        public static int dialog_wm_process_consume_tip = 2131558492;

        public static int dialog_wm_region_confirm_tip = 2131558493;

        public static int dialog_wm_simple_video_preview = 2131558494;

        public static int dialog_wm_video_save_disclaimer = 2131558495;

        public static int dialog_wm_workspace_link = 2131558496;

        public static int empty_control_video = 2131558497;

        public static int fragment_home = 2131558508;

        public static int fragment_home_watermark_v2 = 2131558509;

        public static int fragment_mine = 2131558510;

        public static int fragment_photo = 2131558511;

        public static int fragment_picture_watermark = 2131558512;

        public static int fragment_record = 2131558513;

        public static int fragment_text = 2131558515;

        public static int fragment_video = 2131558516;

        public static int fragment_web = 2131558517;

        public static int fragmet_picture = 2131558518;

        public static int item_banner = 2131558521;

        public static int item_guide = 2131558522;

        public static int item_logo = 2131558524;

        public static int item_mine = 2131558525;

        public static int item_mine_usage_detail = 2131558526;

        public static int item_privacy_set = 2131558528;

        public static int item_record = 2131558529;

        public static int item_vip = 2131558530;

        public static int item_vip_v2_pill = 2131558531;

        public static int item_wm_vip_compare_row = 2131558532;

        public static int item_wm_vip_pay_per_use = 2131558533;

        public static int item_wm_vip_period_pill = 2131558534;

        public static int item_wm_workspace_file = 2131558535;

        public static int layout_video = 2131558733;

        public static int overlay_permission_rationale = 2131558818;

        public static int qsy_com_jm_qsy_fpidva0_activity_swqvec2 = 2131558841;

        public static int qsy_com_jm_qsy_fpidva0_activity_vpvnva0 = 2131558842;

        public static int qsy_com_jm_qsy_fpidva0_activity_wsqtxb1 = 2131558843;

        public static int qsy_com_jm_qsy_fsarvq16_activity_gdltma0 = 2131558844;

        public static int qsy_com_jm_qsy_fsarvq16_activity_ocvdbb1 = 2131558845;

        public static int qsy_com_jm_qsy_fsarvq16_activity_sdhuzc2 = 2131558846;

        public static int qsy_com_jm_qsy_fzpjob1_activity_bsqcxc2 = 2131558847;

        public static int qsy_com_jm_qsy_fzpjob1_activity_gbvizb1 = 2131558848;

        public static int qsy_com_jm_qsy_fzpjob1_activity_hwuiaa0 = 2131558849;

        public static int qsy_com_jm_qsy_guejkh7_activity_ezzbgb1 = 2131558850;

        public static int qsy_com_jm_qsy_guejkh7_activity_gjxwea0 = 2131558851;

        public static int qsy_com_jm_qsy_guejkh7_activity_xznhqc2 = 2131558852;

        public static int qsy_com_jm_qsy_hinmnv21_activity_cascwa0 = 2131558853;

        public static int qsy_com_jm_qsy_hinmnv21_activity_cyxnhb1 = 2131558854;

        public static int qsy_com_jm_qsy_hinmnv21_activity_ptcjdc2 = 2131558855;

        public static int qsy_com_jm_qsy_hoysgs18_activity_kqmmub1 = 2131558856;

        public static int qsy_com_jm_qsy_hoysgs18_activity_mcdchc2 = 2131558857;

        public static int qsy_com_jm_qsy_hoysgs18_activity_wclkfa0 = 2131558858;

        public static int qsy_com_jm_qsy_ibkjbi8_activity_ryczuc2 = 2131558859;

        public static int qsy_com_jm_qsy_ibkjbi8_activity_umkfxa0 = 2131558860;

        public static int qsy_com_jm_qsy_ibkjbi8_activity_yljbwb1 = 2131558861;

        public static int qsy_com_jm_qsy_jrrbvr17_activity_fdjwrb1 = 2131558862;

        public static int qsy_com_jm_qsy_jrrbvr17_activity_obkfec2 = 2131558863;

        public static int qsy_com_jm_qsy_jrrbvr17_activity_ssgvxa0 = 2131558864;

        public static int qsy_com_jm_qsy_kakcocb28_activity_dkfwua0 = 2131558865;

        public static int qsy_com_jm_qsy_kakcocb28_activity_grnxyc2 = 2131558866;

        public static int qsy_com_jm_qsy_kakcocb28_activity_turbxb1 = 2131558867;

        public static int qsy_com_jm_qsy_kdwwvn13_activity_cvqhsa0 = 2131558868;

        public static int qsy_com_jm_qsy_kdwwvn13_activity_xyoykb1 = 2131558869;

        public static int qsy_com_jm_qsy_kdwwvn13_activity_zrabqc2 = 2131558870;

        public static int qsy_com_jm_qsy_kudzie4_activity_dgxpdc2 = 2131558871;

        public static int qsy_com_jm_qsy_kudzie4_activity_hrpqfa0 = 2131558872;

        public static int qsy_com_jm_qsy_kudzie4_activity_vszkjb1 = 2131558873;

        public static int qsy_com_jm_qsy_lcragz25_activity_bfzpgb1 = 2131558874;

        public static int qsy_com_jm_qsy_lcragz25_activity_gkdjua0 = 2131558875;

        public static int qsy_com_jm_qsy_lcragz25_activity_kmygxc2 = 2131558876;

        public static int qsy_com_jm_qsy_lrwwfp15_activity_pcyxzb1 = 2131558877;

        public static int qsy_com_jm_qsy_lrwwfp15_activity_sofzaa0 = 2131558878;

        public static int qsy_com_jm_qsy_lrwwfp15_activity_styeoc2 = 2131558879;

        public static int qsy_com_jm_qsy_nmvytl11_activity_atgerb1 = 2131558880;

        public static int qsy_com_jm_qsy_nmvytl11_activity_flsbda0 = 2131558881;

        public static int qsy_com_jm_qsy_nmvytl11_activity_vsgacc2 = 2131558882;

        public static int qsy_com_jm_qsy_opxvqab26_activity_iefxfa0 = 2131558883;

        public static int qsy_com_jm_qsy_opxvqab26_activity_kelvob1 = 2131558884;

        public static int qsy_com_jm_qsy_opxvqab26_activity_typifc2 = 2131558885;

        public static int qsy_com_jm_qsy_ppmssc2_activity_erpzuc2 = 2131558886;

        public static int qsy_com_jm_qsy_ppmssc2_activity_gomcla0 = 2131558887;

        public static int qsy_com_jm_qsy_ppmssc2_activity_zgslgb1 = 2131558888;

        public static int qsy_com_jm_qsy_pyocuf5_activity_foybzb1 = 2131558889;

        public static int qsy_com_jm_qsy_pyocuf5_activity_hvbuna0 = 2131558890;

        public static int qsy_com_jm_qsy_pyocuf5_activity_rwsjnc2 = 2131558891;

        public static int qsy_com_jm_qsy_qbqqmm12_activity_olxtwc2 = 2131558892;

        public static int qsy_com_jm_qsy_qbqqmm12_activity_upssub1 = 2131558893;

        public static int qsy_com_jm_qsy_qbqqmm12_activity_zyjrxa0 = 2131558894;

        public static int qsy_com_jm_qsy_qyzeudb29_activity_qexzab1 = 2131558895;

        public static int qsy_com_jm_qsy_qyzeudb29_activity_ssdldc2 = 2131558896;

        public static int qsy_com_jm_qsy_qyzeudb29_activity_wrbrka0 = 2131558897;

        public static int qsy_com_jm_qsy_rjkdubb27_activity_aoxzeb1 = 2131558898;

        public static int qsy_com_jm_qsy_rjkdubb27_activity_uipwla0 = 2131558899;

        public static int qsy_com_jm_qsy_rjkdubb27_activity_wvsugc2 = 2131558900;

        public static int qsy_com_jm_qsy_rlydgt19_activity_cggayc2 = 2131558901;

        public static int qsy_com_jm_qsy_rlydgt19_activity_hirmba0 = 2131558902;

        public static int qsy_com_jm_qsy_rlydgt19_activity_vngapb1 = 2131558903;

        public static int qsy_com_jm_qsy_upfvnd3_activity_ljjbmb1 = 2131558904;

        public static int qsy_com_jm_qsy_upfvnd3_activity_lvrujc2 = 2131558905;

        public static int qsy_com_jm_qsy_upfvnd3_activity_zvowaa0 = 2131558906;

        public static int qsy_com_jm_qsy_urqneu20_activity_bmyjsb1 = 2131558907;

        public static int qsy_com_jm_qsy_urqneu20_activity_quslvc2 = 2131558908;

        public static int qsy_com_jm_qsy_urqneu20_activity_yqgjna0 = 2131558909;

        public static int qsy_com_jm_qsy_walztx23_activity_kbojua0 = 2131558910;

        public static int qsy_com_jm_qsy_walztx23_activity_mhqmdb1 = 2131558911;

        public static int qsy_com_jm_qsy_walztx23_activity_vgmotc2 = 2131558912;

        public static int qsy_com_jm_qsy_wxemcw22_activity_ivjpca0 = 2131558913;

        public static int qsy_com_jm_qsy_wxemcw22_activity_oradhc2 = 2131558914;

        public static int qsy_com_jm_qsy_wxemcw22_activity_xbqenb1 = 2131558915;

        public static int qsy_com_jm_qsy_xqduao14_activity_cvtxhc2 = 2131558916;

        public static int qsy_com_jm_qsy_xqduao14_activity_humqwa0 = 2131558917;

        public static int qsy_com_jm_qsy_xqduao14_activity_uqozrb1 = 2131558918;

        public static int qsy_com_jm_qsy_xxrwnk10_activity_btfxkb1 = 2131558919;

        public static int qsy_com_jm_qsy_xxrwnk10_activity_hciykc2 = 2131558920;

        public static int qsy_com_jm_qsy_xxrwnk10_activity_qlajra0 = 2131558921;

        public static int qsy_com_jm_qsy_zkhasj9_activity_idbdub1 = 2131558922;

        public static int qsy_com_jm_qsy_zkhasj9_activity_mbtxec2 = 2131558923;

        public static int qsy_com_jm_qsy_zkhasj9_activity_uekdaa0 = 2131558924;

        public static int qsy_com_jm_qsy_ztskgy24_activity_iytepa0 = 2131558925;

        public static int qsy_com_jm_qsy_ztskgy24_activity_octnsc2 = 2131558926;

        public static int qsy_com_jm_qsy_ztskgy24_activity_uxfjob1 = 2131558927;

        public static int qsy_com_jm_qsy_zxnyag6_activity_gldqqa0 = 2131558928;

        public static int qsy_com_jm_qsy_zxnyag6_activity_ieyafb1 = 2131558929;

        public static int qsy_com_jm_qsy_zxnyag6_activity_rutdrc2 = 2131558930;

        public static int view_oauth = 2131558957;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131755011;

        public static int ic_launcher_round = 2131755012;

        public static int ic_logo = 2131755013;
    }

    public static final class raw {
        private raw() {}

        public static int android_junk_code_keep = 2131886080;

        public static int jiaocheng = 2131886081;

        public static int keep = 2131886082;

        public static int picture_remove_watermark = 2131886083;

        public static int wmremove = 2131886085;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131951644;

        public static int login_cancel = 2131951873;

        public static int manual_eraser_paint_hint = 2131951945;

        public static int mine_cycle_reset_fmt = 2131951975;

        public static int mine_header_guest_hint = 2131951976;

        public static int mine_header_has_quota = 2131951977;

        public static int mine_header_logged_in_default = 2131951978;

        public static int mine_header_vip_status = 2131951979;

        public static int mine_upgrade_member = 2131951980;

        public static int mine_usage_detail = 2131951981;

        public static int mine_usage_detail_back = 2131951982;

        public static int mine_usage_detail_empty = 2131951983;

        public static int mine_usage_detail_subtitle = 2131951984;

        public static int mine_usage_detail_title = 2131951985;

        public static int mine_vip_card_subtitle_member = 2131951986;

        public static int mine_vip_card_title_member = 2131951987;

        public static int mine_vip_card_title_promo = 2131951988;

        public static int new_user_tips = 2131952078;

        public static int no_video = 2131952081;

        public static int permission_camera_description = 2131952090;

        public static int permission_camera_title = 2131952091;

        public static int permission_notification_denied_tip = 2131952092;

        public static int permission_notification_description = 2131952093;

        public static int permission_notification_rationale = 2131952094;

        public static int permission_notification_title = 2131952095;

        public static int permission_storage_description = 2131952096;

        public static int permission_storage_title = 2131952097;

        public static int picture_crop_confirm = 2131952101;

        public static int picture_crop_drag_hint = 2131952102;

        public static int picture_preview_region_erase = 2131952103;

        public static int qsy_aciutoe118 = 2131952180;

        public static int qsy_acqmwkk270 = 2131952181;

        public static int qsy_adpozke114 = 2131952182;

        public static int qsy_afxecud98 = 2131952183;

        public static int qsy_agqvjtk279 = 2131952184;

        public static int qsy_akgldx23 = 2131952185;

        public static int qsy_aklpfhb33 = 2131952186;

        public static int qsy_altenll297 = 2131952187;

        public static int qsy_apsnxac52 = 2131952188;

        public static int qsy_aqzprqe120 = 2131952189;

        public static int qsy_arkqtrb43 = 2131952190;

        public static int qsy_awdvos18 = 2131952191;

        public static int qsy_awlhaal286 = 2131952192;

        public static int qsy_awxdblh193 = 2131952193;

        public static int qsy_axsqpbd79 = 2131952194;

        public static int qsy_axxpfhi215 = 2131952195;

        public static int qsy_bfxpejl295 = 2131952196;

        public static int qsy_blusdsb44 = 2131952197;

        public static int qsy_bnzorqg172 = 2131952198;

        public static int qsy_bqnrcf5 = 2131952199;

        public static int qsy_btwulse122 = 2131952200;

        public static int qsy_bzlmgyk284 = 2131952201;

        public static int qsy_cdfozgi214 = 2131952202;

        public static int qsy_cemymub46 = 2131952203;

        public static int qsy_ceurpae104 = 2131952204;

        public static int qsy_cfdypei212 = 2131952205;

        public static int qsy_cgheccd80 = 2131952206;

        public static int qsy_cghgfvg177 = 2131952207;

        public static int qsy_cjkaezh207 = 2131952208;

        public static int qsy_cmowlwb48 = 2131952209;

        public static int qsy_cpjuzjf139 = 2131952210;

        public static int qsy_cpnkrfh187 = 2131952211;

        public static int qsy_cufzrwg178 = 2131952212;

        public static int qsy_cveibgj240 = 2131952213;

        public static int qsy_dbnzvi8 = 2131952214;

        public static int qsy_ddmngfd83 = 2131952215;

        public static int qsy_dedfedj237 = 2131952216;

        public static int qsy_dfsirgb32 = 2131952217;

        public static int qsy_dharwe4 = 2131952218;

        public static int qsy_dialrsh200 = 2131952219;

        public static int qsy_djmivkf140 = 2131952220;

        public static int qsy_djtykkl296 = 2131952221;

        public static int qsy_dkxxnwi230 = 2131952222;

        public static int qsy_dliyht19 = 2131952223;

        public static int qsy_dmlgzwj256 = 2131952224;

        public static int qsy_drdyfxi231 = 2131952225;

        public static int qsy_drqbnfk265 = 2131952226;

        public static int qsy_dtlbsyg180 = 2131952227;

        public static int qsy_dyudjtc71 = 2131952228;

        public static int qsy_efjwssg174 = 2131952229;

        public static int qsy_egspaw22 = 2131952230;

        public static int qsy_elidubb27 = 2131952231;

        public static int qsy_embmael290 = 2131952232;

        public static int qsy_emjsloc66 = 2131952233;

        public static int qsy_erqbdzg181 = 2131952234;

        public static int qsy_euslakd88 = 2131952235;

        public static int qsy_eyderfe109 = 2131952236;

        public static int qsy_fbpexmk272 = 2131952237;

        public static int qsy_fcxesne117 = 2131952238;

        public static int qsy_fevyasf148 = 2131952239;

        public static int qsy_fggynog170 = 2131952240;

        public static int qsy_fnohhag156 = 2131952241;

        public static int qsy_fqucmpe119 = 2131952242;

        public static int qsy_ftqbgje113 = 2131952243;

        public static int qsy_fuuwomg168 = 2131952244;

        public static int qsy_fypmccf132 = 2131952245;

        public static int qsy_gbmblnf143 = 2131952246;

        public static int qsy_gbvtvpc67 = 2131952247;

        public static int qsy_geiijbl287 = 2131952248;

        public static int qsy_gfcnccg158 = 2131952249;

        public static int qsy_gfokknj247 = 2131952250;

        public static int qsy_gjzogxg179 = 2131952251;

        public static int qsy_gldfhgf136 = 2131952252;

        public static int qsy_gnxgnnh195 = 2131952253;

        public static int qsy_gorcoq16 = 2131952254;

        public static int qsy_goxtjkc62 = 2131952255;

        public static int qsy_gsataqk276 = 2131952256;

        public static int qsy_gsmkzpb41 = 2131952257;

        public static int qsy_guojehf137 = 2131952258;

        public static int qsy_gxcqumi220 = 2131952259;

        public static int qsy_gyrsvbf131 = 2131952260;

        public static int qsy_heelvqj250 = 2131952261;

        public static int qsy_heszstf149 = 2131952262;

        public static int qsy_hhxctxe127 = 2131952263;

        public static int qsy_hkmsdff135 = 2131952264;

        public static int qsy_hnrnplc63 = 2131952265;

        public static int qsy_hsfcnxk283 = 2131952266;

        public static int qsy_htoeuhk267 = 2131952267;

        public static int qsy_hvhmwvb47 = 2131952268;

        public static int qsy_hvssnte123 = 2131952269;

        public static int qsy_hvuujkh192 = 2131952270;

        public static int qsy_hxgjczd103 = 2131952271;

        public static int qsy_ibfnoec56 = 2131952272;

        public static int qsy_ibshuqf146 = 2131952273;

        public static int qsy_ibzuxcl288 = 2131952274;

        public static int qsy_ighwhwc74 = 2131952275;

        public static int qsy_igpjfpj249 = 2131952276;

        public static int qsy_iibbntb45 = 2131952277;

        public static int qsy_iinddn13 = 2131952278;

        public static int qsy_iisyiak260 = 2131952279;

        public static int qsy_ijcclwf152 = 2131952280;

        public static int qsy_ipewssd96 = 2131952281;

        public static int qsy_ipmjtmb38 = 2131952282;

        public static int qsy_iqvqpvd99 = 2131952283;

        public static int qsy_izllpnk273 = 2131952284;

        public static int qsy_izpjiik268 = 2131952285;

        public static int qsy_izsjcbh183 = 2131952286;

        public static int qsy_jmvtkgd84 = 2131952287;

        public static int qsy_jnotvjb35 = 2131952288;

        public static int qsy_johdjhl293 = 2131952289;

        public static int qsy_jpsokki218 = 2131952290;

        public static int qsy_jshkbb1 = 2131952291;

        public static int qsy_jtjwqfb31 = 2131952292;

        public static int qsy_jxmwtlf141 = 2131952293;

        public static int qsy_jxndllj245 = 2131952294;

        public static int qsy_keqabsc70 = 2131952295;

        public static int qsy_kfmavci210 = 2131952296;

        public static int qsy_kfzunih190 = 2131952297;

        public static int qsy_kjsugob40 = 2131952298;

        public static int qsy_kluptnd91 = 2131952299;

        public static int qsy_kntnppk275 = 2131952300;

        public static int qsy_kqnmxjj243 = 2131952301;

        public static int qsy_lcbyokg166 = 2131952302;

        public static int qsy_lcjjsdi211 = 2131952303;

        public static int qsy_lmrakcc54 = 2131952304;

        public static int qsy_lqiydd3 = 2131952305;

        public static int qsy_lrggzpf145 = 2131952306;

        public static int qsy_lvnpyp15 = 2131952307;

        public static int qsy_lvzpiof144 = 2131952308;

        public static int qsy_lxkgqif138 = 2131952309;

        public static int qsy_lxokiej238 = 2131952310;

        public static int qsy_lxrfsjk269 = 2131952311;

        public static int qsy_mbggrfc57 = 2131952312;

        public static int qsy_mdshgbg157 = 2131952313;

        public static int qsy_mephvbk261 = 2131952314;

        public static int qsy_mgqmpld89 = 2131952315;

        public static int qsy_mjsxamh194 = 2131952316;

        public static int qsy_msqimsj252 = 2131952317;

        public static int qsy_najxdhh189 = 2131952318;

        public static int qsy_natekr17 = 2131952319;

        public static int qsy_ncejllk271 = 2131952320;

        public static int qsy_ncjcgli219 = 2131952321;

        public static int qsy_ndrptvh203 = 2131952322;

        public static int qsy_nhjrvxb49 = 2131952323;

        public static int qsy_niysrvc73 = 2131952324;

        public static int qsy_nmzfaxd101 = 2131952325;

        public static int qsy_nnmfjgg162 = 2131952326;

        public static int qsy_novysfl291 = 2131952327;

        public static int qsy_nrwivhj241 = 2131952328;

        public static int qsy_nsjdvah182 = 2131952329;

        public static int qsy_nthhxbj235 = 2131952330;

        public static int qsy_nxgbfod92 = 2131952331;

        public static int qsy_obumbui228 = 2131952332;

        public static int qsy_obxwwee108 = 2131952333;

        public static int qsy_oekwrge110 = 2131952334;

        public static int qsy_ojifpwk282 = 2131952335;

        public static int qsy_oowhyrj251 = 2131952336;

        public static int qsy_ovgprxh205 = 2131952337;

        public static int qsy_oynardd81 = 2131952338;

        public static int qsy_pazhraj234 = 2131952339;

        public static int qsy_pbgwutg175 = 2131952340;

        public static int qsy_pegiexj257 = 2131952341;

        public static int qsy_pjnyvjc61 = 2131952342;

        public static int qsy_pjunbqd94 = 2131952343;

        public static int qsy_pkjmrk10 = 2131952344;

        public static int qsy_pmdpduh202 = 2131952345;

        public static int qsy_pnlkgue124 = 2131952346;

        public static int qsy_pnnmjze129 = 2131952347;

        public static int qsy_psotdrd95 = 2131952348;

        public static int qsy_pthktuf150 = 2131952349;

        public static int qsy_pveeawe126 = 2131952350;

        public static int qsy_pzotruk280 = 2131952351;

        public static int qsy_pztxadb29 = 2131952352;

        public static int qsy_qbdrnng169 = 2131952353;

        public static int qsy_qdqjweb30 = 2131952354;

        public static int qsy_qdvjwqb42 = 2131952355;

        public static int qsy_qfosruj254 = 2131952356;

        public static int qsy_qfzgaqc68 = 2131952357;

        public static int qsy_qkcbjtd97 = 2131952358;

        public static int qsy_qlcvdlg167 = 2131952359;

        public static int qsy_qtbgack262 = 2131952360;

        public static int qsy_quodmrk277 = 2131952361;

        public static int qsy_qvkqju20 = 2131952362;

        public static int qsy_qvnnjmc64 = 2131952363;

        public static int qsy_qzhsdv21 = 2131952364;

        public static int qsy_ravwfyd102 = 2131952365;

        public static int qsy_rbhbnhd85 = 2131952366;

        public static int qsy_rekbfzf155 = 2131952367;

        public static int qsy_rhycxib34 = 2131952368;

        public static int qsy_rimshai208 = 2131952369;

        public static int qsy_rishspi223 = 2131952370;

        public static int qsy_rkmiekj244 = 2131952371;

        public static int qsy_rlcjizj259 = 2131952372;

        public static int qsy_rlzcvrg173 = 2131952373;

        public static int qsy_rlzwndh185 = 2131952374;

        public static int qsy_roltkaf130 = 2131952375;

        public static int qsy_rwwivri225 = 2131952376;

        public static int qsy_rxflqa0 = 2131952377;

        public static int qsy_ryrgqyi232 = 2131952378;

        public static int qsy_schqaoi222 = 2131952379;

        public static int qsy_scvtmmd90 = 2131952380;

        public static int qsy_sduuyjd87 = 2131952381;

        public static int qsy_seazwc2 = 2131952382;

        public static int qsy_seilxti227 = 2131952383;

        public static int qsy_seudvni221 = 2131952384;

        public static int qsy_sfmokug176 = 2131952385;

        public static int qsy_sgaqgle115 = 2131952386;

        public static int qsy_sjdxdab26 = 2131952387;

        public static int qsy_snbvqwh204 = 2131952388;

        public static int qsy_ssqebjg165 = 2131952389;

        public static int qsy_swtwqqh198 = 2131952390;

        public static int qsy_sxiswed82 = 2131952391;

        public static int qsy_sxzhgwd100 = 2131952392;

        public static int qsy_szhorhg163 = 2131952393;

        public static int qsy_sznlzdf133 = 2131952394;

        public static int qsy_tavucgh188 = 2131952395;

        public static int qsy_tbnmwo14 = 2131952396;

        public static int qsy_tdfcnsk278 = 2131952397;

        public static int qsy_tdiqfvj255 = 2131952398;

        public static int qsy_tdqycrc69 = 2131952399;

        public static int qsy_tggnibe105 = 2131952400;

        public static int qsy_tiixwdg159 = 2131952401;

        public static int qsy_tnlxgic60 = 2131952402;

        public static int qsy_trupmxf153 = 2131952403;

        public static int qsy_tsdmxdc55 = 2131952404;

        public static int qsy_ttwxlvf151 = 2131952405;

        public static int qsy_twrbmm12 = 2131952406;

        public static int qsy_ublsupd93 = 2131952407;

        public static int qsy_ujfroqi224 = 2131952408;

        public static int qsy_ujxqvii216 = 2131952409;

        public static int qsy_upoweeg160 = 2131952410;

        public static int qsy_uqxrxid86 = 2131952411;

        public static int qsy_uxczgh7 = 2131952412;

        public static int qsy_uxphlde107 = 2131952413;

        public static int qsy_vassbok274 = 2131952414;

        public static int qsy_vbegakb36 = 2131952415;

        public static int qsy_vdhtjph197 = 2131952416;

        public static int qsy_vgjyjl11 = 2131952417;

        public static int qsy_vjncbye128 = 2131952418;

        public static int qsy_vjvhgij242 = 2131952419;

        public static int qsy_vlgbsmf142 = 2131952420;

        public static int qsy_volkcyh206 = 2131952421;

        public static int qsy_vpdqbml298 = 2131952422;

        public static int qsy_vuslbyb50 = 2131952423;

        public static int qsy_vwjksgl292 = 2131952424;

        public static int qsy_vwyxmjh191 = 2131952425;

        public static int qsy_waatvfg161 = 2131952426;

        public static int qsy_wazhtdk263 = 2131952427;

        public static int qsy_wjimlve125 = 2131952428;

        public static int qsy_wmuczsi226 = 2131952429;

        public static int qsy_wnokhhc59 = 2131952430;

        public static int qsy_wnujsmj246 = 2131952431;

        public static int qsy_wpdietj253 = 2131952432;

        public static int qsy_wrjkxdl289 = 2131952433;

        public static int qsy_wtpjjef134 = 2131952434;

        public static int qsy_wvuqpie112 = 2131952435;

        public static int qsy_wvwztfj239 = 2131952436;

        public static int qsy_wvxcsme116 = 2131952437;

        public static int qsy_wxomsj9 = 2131952438;

        public static int qsy_wzohrzc77 = 2131952439;

        public static int qsy_xaflhg6 = 2131952440;

        public static int qsy_xbkjuvk281 = 2131952441;

        public static int qsy_xfkzhz25 = 2131952442;

        public static int qsy_xhckxgc58 = 2131952443;

        public static int qsy_xhztcoj248 = 2131952444;

        public static int qsy_xiiuxnc65 = 2131952445;

        public static int qsy_xlwggnl299 = 2131952446;

        public static int qsy_xnvzdvi229 = 2131952447;

        public static int qsy_xrskvxc75 = 2131952448;

        public static int qsy_xtgxwrh199 = 2131952449;

        public static int qsy_xtmuvgk266 = 2131952450;

        public static int qsy_xtnycek264 = 2131952451;

        public static int qsy_xywyphe111 = 2131952452;

        public static int qsy_xzfburf147 = 2131952453;

        public static int qsy_yagcry24 = 2131952454;

        public static int qsy_ybvqcig164 = 2131952455;

        public static int qsy_ycxezth201 = 2131952456;

        public static int qsy_yhnuzil294 = 2131952457;

        public static int qsy_ylndiyj258 = 2131952458;

        public static int qsy_ynfsbeh186 = 2131952459;

        public static int qsy_ynpcoyf154 = 2131952460;

        public static int qsy_yntwcre121 = 2131952461;

        public static int qsy_yqtbrbc53 = 2131952462;

        public static int qsy_yrrskch184 = 2131952463;

        public static int qsy_ywlbuyc76 = 2131952464;

        public static int qsy_yytsczb51 = 2131952465;

        public static int qsy_yzuclnb39 = 2131952466;

        public static int qsy_zahewad78 = 2131952467;

        public static int qsy_zajeqbi209 = 2131952468;

        public static int qsy_zboddzi233 = 2131952469;

        public static int qsy_zcffzpg171 = 2131952470;

        public static int qsy_zdtzwji217 = 2131952471;

        public static int qsy_zfgtjlb37 = 2131952472;

        public static int qsy_zolgefi213 = 2131952473;

        public static int qsy_zpxxpoh196 = 2131952474;

        public static int qsy_zshlruc72 = 2131952475;

        public static int qsy_zuorczk285 = 2131952476;

        public static int qsy_zycjecj236 = 2131952477;

        public static int qsy_zyjbsce106 = 2131952478;

        public static int qsy_zyxhmcb28 = 2131952479;

        public static int vip_pay_center_title = 2131952574;

        public static int vip_retention_image_msg = 2131952575;

        public static int vip_retention_leave = 2131952576;

        public static int vip_retention_pay_once = 2131952577;

        public static int vip_retention_title = 2131952578;

        public static int vip_retention_video_msg = 2131952579;

        public static int vip_v2_col_feature = 2131952580;

        public static int vip_v2_col_free = 2131952581;

        public static int vip_v2_col_max = 2131952582;

        public static int vip_v2_col_pro = 2131952583;

        public static int vip_v2_cta_pay = 2131952584;

        public static int vip_v2_cycle_empty = 2131952585;

        public static int vip_v2_equity_title = 2131952586;

        public static int vip_v2_feature_limited = 2131952587;

        public static int vip_v2_feature_more = 2131952588;

        public static int vip_v2_feature_row_ai = 2131952589;

        public static int vip_v2_feature_row_batch = 2131952590;

        public static int vip_v2_feature_row_parse = 2131952591;

        public static int vip_v2_feature_row_service = 2131952592;

        public static int vip_v2_feature_title = 2131952593;

        public static int vip_v2_feature_unlimited = 2131952594;

        public static int vip_v2_order_total_label = 2131952595;

        public static int vip_v2_per_use_empty = 2131952596;

        public static int vip_v2_per_use_need_cycle = 2131952597;

        public static int vip_v2_per_use_pick_one = 2131952598;

        public static int vip_v2_per_use_plan_hint = 2131952599;

        public static int vip_v2_per_use_stub_desc = 2131952600;

        public static int vip_v2_per_use_title = 2131952601;

        public static int vip_v2_per_use_unit_image = 2131952602;

        public static int vip_v2_per_use_unit_minute = 2131952603;

        public static int vip_v2_plan_hint = 2131952604;

        public static int vip_v2_screen_title = 2131952605;

        public static int vip_v2_subtitle = 2131952606;

        public static int vip_v2_tab_cycle = 2131952607;

        public static int vip_v2_tab_per_use = 2131952608;

        public static int vip_v2_tag_flexible = 2131952609;

        public static int vip_v2_tier_flagship = 2131952610;

        public static int vip_v2_tier_pro = 2131952611;

        public static int vip_v2_title = 2131952612;

        public static int wm_ai_batch_soon = 2131952613;

        public static int wm_ai_batch_submit_message = 2131952614;

        public static int wm_ai_batch_upload = 2131952615;

        public static int wm_ai_hero_content_desc = 2131952616;

        public static int wm_ai_link_import = 2131952617;

        public static int wm_ai_link_input_placeholder = 2131952618;

        public static int wm_ai_link_need_rights_confirm = 2131952619;

        public static int wm_ai_link_rights_agreement = 2131952620;

        public static int wm_ai_link_rights_detail = 2131952621;

        public static int wm_ai_more_options = 2131952622;

        public static int wm_ai_oss_hint = 2131952623;

        public static int wm_ai_parse_go = 2131952624;

        public static int wm_ai_parse_hint = 2131952625;

        public static int wm_ai_rights_dialog_body = 2131952626;

        public static int wm_ai_rights_dialog_cancel = 2131952627;

        public static int wm_ai_rights_dialog_confirm = 2131952628;

        public static int wm_ai_rights_dialog_title = 2131952629;

        public static int wm_ai_subtitle = 2131952630;

        public static int wm_ai_title = 2131952631;

        public static int wm_ai_upload = 2131952632;

        public static int wm_ai_upload_dialog_title = 2131952633;

        public static int wm_ai_upload_submit = 2131952634;

        public static int wm_autoxf_ghost_label = 2131952635;

        public static int wm_autoxf_picwish_label = 2131952636;

        public static int wm_batch_all_processed = 2131952637;

        public static int wm_batch_process_error = 2131952638;

        public static int wm_billing_detail_day = 2131952639;

        public static int wm_billing_free_trial = 2131952640;

        public static int wm_billing_free_trial_deduct_once = 2131952641;

        public static int wm_billing_paid_image = 2131952642;

        public static int wm_billing_paid_minutes = 2131952643;

        public static int wm_continue_manual_erase = 2131952644;

        public static int wm_delete_failed = 2131952645;

        public static int wm_dialog_close = 2131952646;

        public static int wm_erase_region_batch_progress = 2131952647;

        public static int wm_erase_region_title = 2131952648;

        public static int wm_event_page_ghostcut_reerase = 2131952649;

        public static int wm_event_page_ghostcut_region = 2131952650;

        public static int wm_event_tracker_logo = 2131952651;

        public static int wm_event_tracker_moving = 2131952652;

        public static int wm_event_tracker_subtitle = 2131952653;

        public static int wm_event_tracker_unknown = 2131952654;

        public static int wm_ghost_image_src_lang_label = 2131952655;

        public static int wm_ghostcut_add_region = 2131952656;

        public static int wm_ghostcut_logo_manual_chip = 2131952657;

        public static int wm_ghostcut_logo_short_chip = 2131952658;

        public static int wm_ghostcut_max_regions_toast = 2131952659;

        public static int wm_ghostcut_moving_pick = 2131952660;

        public static int wm_ghostcut_need_region = 2131952661;

        public static int wm_ghostcut_preset_bottom_region = 2131952662;

        public static int wm_ghostcut_reerase_confirm_region = 2131952663;

        public static int wm_ghostcut_reerase_dialog_body = 2131952664;

        public static int wm_ghostcut_reerase_dialog_confirm = 2131952665;

        public static int wm_ghostcut_reerase_dialog_title = 2131952666;

        public static int wm_ghostcut_reerase_expired = 2131952667;

        public static int wm_ghostcut_reerase_failed = 2131952668;

        public static int wm_ghostcut_reerase_hint = 2131952669;

        public static int wm_ghostcut_reerase_missing_task = 2131952670;

        public static int wm_ghostcut_reerase_modal_title = 2131952671;

        public static int wm_ghostcut_reerase_processing_btn = 2131952672;

        public static int wm_ghostcut_reerase_title = 2131952673;

        public static int wm_history_cycle_paid_line = 2131952674;

        public static int wm_history_cycle_paid_minutes_only = 2131952675;

        public static int wm_image_export_free_trial_blocked = 2131952676;

        public static int wm_image_export_need_vip = 2131952677;

        public static int wm_image_history_paid_line = 2131952678;

        public static int wm_image_manual_erase_base_message = 2131952679;

        public static int wm_image_manual_erase_base_original = 2131952680;

        public static int wm_image_manual_erase_base_repaired = 2131952681;

        public static int wm_image_manual_erase_base_title = 2131952682;

        public static int wm_invalid_link_message = 2131952683;

        public static int wm_invalid_link_title = 2131952684;

        public static int wm_link_dialog_cancel = 2131952685;

        public static int wm_link_dialog_empty_url = 2131952686;

        public static int wm_link_dialog_rights_full = 2131952687;

        public static int wm_link_dialog_rights_prefix = 2131952688;

        public static int wm_link_dialog_rights_suffix = 2131952689;

        public static int wm_link_dialog_rights_terms = 2131952690;

        public static int wm_link_dialog_submit = 2131952691;

        public static int wm_link_dialog_subtitle = 2131952692;

        public static int wm_link_dialog_title = 2131952693;

        public static int wm_link_dialog_url_hint = 2131952694;

        public static int wm_link_dialog_url_label = 2131952695;

        public static int wm_link_invalid_format = 2131952696;

        public static int wm_link_parse_timeout = 2131952697;

        public static int wm_link_parsing = 2131952698;

        public static int wm_logo_region_batch_progress = 2131952699;

        public static int wm_logo_region_confirm = 2131952700;

        public static int wm_logo_region_hint = 2131952701;

        public static int wm_logo_region_multi_desc = 2131952702;

        public static int wm_logo_region_preset_bottom = 2131952703;

        public static int wm_logo_region_preset_multi = 2131952704;

        public static int wm_logo_region_preset_top = 2131952705;

        public static int wm_logo_region_subtitle = 2131952706;

        public static int wm_logo_region_title = 2131952707;

        public static int wm_logo_region_use_default = 2131952708;

        public static int wm_moving_batch_progress = 2131952709;

        public static int wm_moving_region_subtitle = 2131952710;

        public static int wm_pick_process_effect_demo = 2131952711;

        public static int wm_pick_process_logo = 2131952712;

        public static int wm_pick_process_pro_full = 2131952713;

        public static int wm_pick_process_pro_region = 2131952714;

        public static int wm_pick_process_pro_short = 2131952715;

        public static int wm_pick_process_subtitle = 2131952716;

        public static int wm_plan_queue_after_max = 2131952717;

        public static int wm_plan_queue_current_line = 2131952718;

        public static int wm_plan_queue_current_plan = 2131952719;

        public static int wm_plan_queue_next_line = 2131952720;

        public static int wm_plan_queue_next_plan = 2131952721;

        public static int wm_plan_queue_section_hint = 2131952722;

        public static int wm_plan_queue_tier_generic = 2131952723;

        public static int wm_plan_queue_usable_until = 2131952724;

        public static int wm_plan_queue_usable_until_days = 2131952725;

        public static int wm_plan_queue_valid_until = 2131952726;

        public static int wm_pro_full_batch_progress = 2131952727;

        public static int wm_pro_full_erase_confirm_back = 2131952728;

        public static int wm_pro_full_erase_confirm_continue = 2131952729;

        public static int wm_pro_full_erase_confirm_highlight = 2131952730;

        public static int wm_pro_full_erase_confirm_message = 2131952731;

        public static int wm_pro_full_erase_confirm_never = 2131952732;

        public static int wm_pro_full_erase_confirm_title = 2131952733;

        public static int wm_pro_full_region_subtitle = 2131952734;

        public static int wm_pro_reerase_single_region = 2131952735;

        public static int wm_pro_reerase_subtitle = 2131952736;

        public static int wm_pro_region_area_exceed = 2131952737;

        public static int wm_pro_region_batch_progress = 2131952738;

        public static int wm_pro_region_confirm = 2131952739;

        public static int wm_pro_region_drag_adjust_hint = 2131952740;

        public static int wm_pro_region_subtitle = 2131952741;

        public static int wm_pro_region_title = 2131952742;

        public static int wm_pro_short_region_confirm = 2131952743;

        public static int wm_pro_short_region_subtitle = 2131952744;

        public static int wm_pro_short_region_title = 2131952745;

        public static int wm_pro_short_two_masks_required = 2131952746;

        public static int wm_process_consume_tip_back = 2131952747;

        public static int wm_process_consume_tip_continue = 2131952748;

        public static int wm_process_consume_tip_title = 2131952749;

        public static int wm_process_failed = 2131952750;

        public static int wm_process_method_continue = 2131952751;

        public static int wm_process_method_reupload = 2131952752;

        public static int wm_process_method_section = 2131952753;

        public static int wm_process_method_subtitle = 2131952754;

        public static int wm_process_method_title = 2131952755;

        public static int wm_process_mode_name_logo = 2131952756;

        public static int wm_process_mode_name_moving = 2131952757;

        public static int wm_process_mode_name_pro_full = 2131952758;

        public static int wm_process_mode_name_pro_region = 2131952759;

        public static int wm_process_mode_name_pro_short = 2131952760;

        public static int wm_process_mode_name_subtitle = 2131952761;

        public static int wm_record_billing_minutes_deducted = 2131952762;

        public static int wm_record_billing_minutes_deducted_rate = 2131952763;

        public static int wm_record_detail_processing_hint = 2131952764;

        public static int wm_record_detail_validity_fmt = 2131952765;

        public static int wm_record_export_no_permission_toast = 2131952766;

        public static int wm_record_export_processing = 2131952767;

        public static int wm_record_free_trial_half_preview = 2131952768;

        public static int wm_record_free_trial_save_overlay = 2131952769;

        public static int wm_record_open_free_trial_need_vip = 2131952770;

        public static int wm_record_reerase = 2131952771;

        public static int wm_record_save = 2131952772;

        public static int wm_record_share_desc = 2131952773;

        public static int wm_record_share_title = 2131952774;

        public static int wm_record_status_failed = 2131952775;

        public static int wm_record_status_processing = 2131952776;

        public static int wm_record_status_success = 2131952777;

        public static int wm_record_title_image_ai = 2131952778;

        public static int wm_record_title_image_manual = 2131952779;

        public static int wm_record_title_logo = 2131952780;

        public static int wm_record_title_moving = 2131952781;

        public static int wm_record_title_pro = 2131952782;

        public static int wm_record_title_pro_full = 2131952783;

        public static int wm_record_title_pro_region = 2131952784;

        public static int wm_record_title_pro_short = 2131952785;

        public static int wm_record_title_subtitle = 2131952786;

        public static int wm_record_validity_fmt = 2131952787;

        public static int wm_record_video_save_disclaimer = 2131952788;

        public static int wm_region_all_videos_dialog_title = 2131952789;

        public static int wm_region_batch_apply_same = 2131952790;

        public static int wm_region_batch_apply_same_process = 2131952791;

        public static int wm_region_batch_apply_same_subtitle = 2131952792;

        public static int wm_region_batch_apply_same_watermark = 2131952793;

        public static int wm_region_batch_confirm_next_hint = 2131952794;

        public static int wm_region_change_frame = 2131952795;

        public static int wm_region_confirm_area = 2131952796;

        public static int wm_region_confirm_tip_message = 2131952797;

        public static int wm_region_confirm_tip_never = 2131952798;

        public static int wm_region_confirm_tip_title = 2131952799;

        public static int wm_region_drag_adjust_hint = 2131952800;

        public static int wm_region_drag_adjust_pro_area_suffix = 2131952801;

        public static int wm_region_overlay_center_hint = 2131952802;

        public static int wm_region_pick_process_type_first = 2131952803;

        public static int wm_region_pick_process_type_toast = 2131952804;

        public static int wm_region_preview_last_second = 2131952805;

        public static int wm_region_preview_second_toast = 2131952806;

        public static int wm_region_process_type_label = 2131952807;

        public static int wm_region_view_all_videos = 2131952808;

        public static int wm_sheet_process_cancel = 2131952809;

        public static int wm_sheet_process_confirm = 2131952810;

        public static int wm_sheet_process_title = 2131952811;

        public static int wm_source_type_link = 2131952812;

        public static int wm_source_type_upload = 2131952813;

        public static int wm_subtitle_region_batch_progress = 2131952814;

        public static int wm_subtitle_region_confirm = 2131952815;

        public static int wm_subtitle_region_frame_failed = 2131952816;

        public static int wm_subtitle_region_hint = 2131952817;

        public static int wm_subtitle_region_preset_bottom = 2131952818;

        public static int wm_subtitle_region_preset_custom = 2131952819;

        public static int wm_subtitle_region_preset_label = 2131952820;

        public static int wm_subtitle_region_preset_top = 2131952821;

        public static int wm_subtitle_region_subtitle = 2131952822;

        public static int wm_subtitle_region_title = 2131952823;

        public static int wm_subtitle_region_use_default = 2131952824;

        public static int wm_toast_batch_partial_failed = 2131952825;

        public static int wm_trial_exceeded_change_video = 2131952826;

        public static int wm_trial_exceeded_upgrade = 2131952827;

        public static int wm_trial_open_vip_for_download = 2131952828;

        public static int wm_trial_open_vip_for_full = 2131952829;

        public static int wm_trial_processed_preview_exhausted = 2131952830;

        public static int wm_upload_all_failed = 2131952831;

        public static int wm_upload_batch_done_partial = 2131952832;

        public static int wm_upload_fail_empty_response = 2131952833;

        public static int wm_upload_failed = 2131952834;

        public static int wm_upload_file_failed = 2131952835;

        public static int wm_upload_file_timeout = 2131952836;

        public static int wm_upload_progress_batch_title = 2131952837;

        public static int wm_upload_progress_bytes_fmt = 2131952838;

        public static int wm_upload_progress_percent_fmt = 2131952839;

        public static int wm_upload_progress_uploading = 2131952840;

        public static int wm_upload_video_duration_limit_fmt = 2131952841;

        public static int wm_upload_video_path_invalid = 2131952842;

        public static int wm_upload_video_resolution_limit = 2131952843;

        public static int wm_upload_video_resolution_unknown = 2131952844;

        public static int wm_upload_video_size_limit = 2131952845;

        public static int wm_upload_waiting_server = 2131952846;

        public static int wm_video_save_disclaimer_ack = 2131952847;

        public static int wm_video_save_disclaimer_cancel = 2131952848;

        public static int wm_video_save_disclaimer_message = 2131952849;

        public static int wm_video_tutorial_empty = 2131952850;

        public static int wm_video_tutorial_title = 2131952851;

        public static int wm_vip_retention_leave = 2131952852;

        public static int wm_vip_retention_message = 2131952853;

        public static int wm_vip_retention_pay_once = 2131952854;

        public static int wm_vip_retention_title = 2131952855;

        public static int wm_workspace_after_logo_tab = 2131952856;

        public static int wm_workspace_after_moving_tab = 2131952857;

        public static int wm_workspace_after_pro_full_tab = 2131952858;

        public static int wm_workspace_after_pro_region_tab = 2131952859;

        public static int wm_workspace_after_pro_short_tab = 2131952860;

        public static int wm_workspace_after_subtitle_tab = 2131952861;

        public static int wm_workspace_async_exit_hint = 2131952862;

        public static int wm_workspace_async_exit_hint_short = 2131952863;

        public static int wm_workspace_async_query = 2131952864;

        public static int wm_workspace_async_query_processing_hint = 2131952865;

        public static int wm_workspace_async_title = 2131952866;

        public static int wm_workspace_async_title_done = 2131952867;

        public static int wm_workspace_back = 2131952868;

        public static int wm_workspace_batch_minutes_insufficient = 2131952869;

        public static int wm_workspace_batch_partial_fail = 2131952870;

        public static int wm_workspace_batch_skip_duplicate = 2131952871;

        public static int wm_workspace_clear_confirm_cancel = 2131952872;

        public static int wm_workspace_clear_confirm_message = 2131952873;

        public static int wm_workspace_clear_confirm_ok = 2131952874;

        public static int wm_workspace_clear_confirm_title = 2131952875;

        public static int wm_workspace_cover_desc = 2131952876;

        public static int wm_workspace_delete = 2131952877;

        public static int wm_workspace_download_full_video = 2131952878;

        public static int wm_workspace_download_meta_duration = 2131952879;

        public static int wm_workspace_download_save_fail = 2131952880;

        public static int wm_workspace_download_save_ok = 2131952881;

        public static int wm_workspace_generate_now = 2131952882;

        public static int wm_workspace_link_import_short = 2131952883;

        public static int wm_workspace_link_importing = 2131952884;

        public static int wm_workspace_more_on_home = 2131952885;

        public static int wm_workspace_need_video_for_process = 2131952886;

        public static int wm_workspace_pending_subtitle = 2131952887;

        public static int wm_workspace_pending_title = 2131952888;

        public static int wm_workspace_play_full_desc = 2131952889;

        public static int wm_workspace_player_loading = 2131952890;

        public static int wm_workspace_poll_failed = 2131952891;

        public static int wm_workspace_preview_badge = 2131952892;

        public static int wm_workspace_process_mode_picker_title = 2131952893;

        public static int wm_workspace_process_mode_with_choice = 2131952894;

        public static int wm_workspace_processed_hint = 2131952895;

        public static int wm_workspace_processed_same_as_source = 2131952896;

        public static int wm_workspace_processing_active = 2131952897;

        public static int wm_workspace_processing_btn = 2131952898;

        public static int wm_workspace_subtitle = 2131952899;

        public static int wm_workspace_tab_original = 2131952900;

        public static int wm_workspace_tab_processed = 2131952901;

        public static int wm_workspace_tap_list_to_play = 2131952902;

        public static int wm_workspace_task_still_processing = 2131952903;

        public static int wm_workspace_title = 2131952904;

        public static int wm_workspace_video_processing = 2131952905;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Qsy = 2132017268;

        public static int CheckBox = 2132017447;

        public static int Theme_Qsy = 2132017869;

        public static int VipV2FeatureCellHighlight = 2132017985;

        public static int VipV2FeatureCellIcon = 2132017986;

        public static int VipV2FeatureCellText = 2132017987;

        public static int VipV2FeatureCellTextHighlight = 2132017988;

        public static int VipV2FeatureLabel = 2132017989;

        public static int VipV2FeatureRow = 2132017990;

        public static int WmLinkImportDialogTheme = 2132018367;

        public static int WmProcessTypeComposeDialog = 2132018368;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132148224;

        public static int bd_file_paths = 2132148225;

        public static int data_extraction_rules = 2132148226;

        public static int file_paths = 2132148227;

        public static int gdt_file_path = 2132148228;

        public static int network_security_config = 2132148231;

        public static int pangle_file_paths = 2132148232;
    }
}
