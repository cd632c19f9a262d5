package com.dorbevia.reslib;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		/** <p>Animation for marquee in */
		public static final int anim_marquee_in = 2130771980;
		/** <p>Animation for marquee out */
		public static final int anim_marquee_out = 2130771981;
	}

	public static final class array {
		private array() {
		}

		public static final int manager_text_msg = 2130903040;
	}

	public static final class attr {
		private attr() {
		}

		public static final int isFlippingLessCount = 2130968885;

		public static final int isSetAnimDuration = 2130968887;

		public static final int isSingleLine = 2130968888;
		/** <p>The marquee animation duration attr */
		public static final int marquee_animDuration = 2130968993;
		/** <p>The marquee item count attr */
		public static final int marquee_count = 2130968994;
		/** <p>The marquee interval attr */
		public static final int marquee_interval = 2130968995;
		/** <p>The marquee text color attr */
		public static final int marquee_textColor = 2130968996;
		/** <p>The marquee text size attr */
		public static final int marquee_textSize = 2130968997;

		public static final int my_edit_click_line_color = 2130969021;

		public static final int my_edit_hint = 2130969022;

		public static final int my_edit_input_type = 2130969023;

		public static final int my_edit_right_img_id = 2130969024;

		public static final int my_edit_show_del = 2130969025;

		public static final int my_edit_text_size = 2130969026;

		public static final int my_edit_unclick_line_color = 2130969027;

		public static final int typeface = 2130969291;
	}

	public static final class color {
		private color() {
		}

		public static final int black_2d3 = 2131099678;

		public static final int black_2f2 = 2131099679;

		public static final int black_333 = 2131099680;

		public static final int black_bg = 2131099681;

		public static final int black_title = 2131099682;

		public static final int blue_129 = 2131099683;

		public static final int blue_47f = 2131099684;

		public static final int blue_7bf = 2131099685;

		public static final int blue_83f = 2131099686;

		public static final int gray_3d8 = 2131099758;

		public static final int gray_666 = 2131099759;

		public static final int gray_6D = 2131099760;

		public static final int gray_999 = 2131099761;

		public static final int gray_c1 = 2131099762;

		public static final int gray_ccc = 2131099763;

		public static final int gray_dc = 2131099764;

		public static final int gray_e4 = 2131099765;

		public static final int green_0f0 = 2131099766;

		public static final int green_3a5 = 2131099767;

		public static final int green_4ea = 2131099768;

		public static final int green_6d0 = 2131099769;

		public static final int green_6d8 = 2131099770;

		public static final int pink_f67 = 2131099814;

		public static final int red_e47 = 2131099823;

		public static final int red_f37 = 2131099824;

		public static final int red_f37_57 = 2131099825;

		public static final int red_f7c = 2131099826;

		public static final int trans_30 = 2131099841;

		public static final int trans_50 = 2131099842;

		public static final int white_30 = 2131099843;

		public static final int white_50 = 2131099844;

		public static final int white_fff = 2131099845;

		public static final int yellow_ec7 = 2131099846;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int card_common_margin_left = 2131165261;

		public static final int dp_0 = 2131165335;

		public static final int dp_0_1 = 2131165336;

		public static final int dp_0_5 = 2131165337;

		public static final int dp_1 = 2131165338;

		public static final int dp_10 = 2131165339;

		public static final int dp_100 = 2131165340;

		public static final int dp_101 = 2131165341;

		public static final int dp_102 = 2131165342;

		public static final int dp_103 = 2131165343;

		public static final int dp_104 = 2131165344;

		public static final int dp_104_5 = 2131165345;

		public static final int dp_105 = 2131165346;

		public static final int dp_106 = 2131165347;

		public static final int dp_107 = 2131165348;

		public static final int dp_108 = 2131165349;

		public static final int dp_109 = 2131165350;

		public static final int dp_11 = 2131165351;

		public static final int dp_110 = 2131165352;

		public static final int dp_111 = 2131165353;

		public static final int dp_112 = 2131165354;

		public static final int dp_113 = 2131165355;

		public static final int dp_114 = 2131165356;

		public static final int dp_115 = 2131165357;

		public static final int dp_116 = 2131165358;

		public static final int dp_117 = 2131165359;

		public static final int dp_118 = 2131165360;

		public static final int dp_119 = 2131165361;

		public static final int dp_12 = 2131165362;

		public static final int dp_120 = 2131165363;

		public static final int dp_121 = 2131165364;

		public static final int dp_122 = 2131165365;

		public static final int dp_123 = 2131165366;

		public static final int dp_124 = 2131165367;

		public static final int dp_125 = 2131165368;

		public static final int dp_126 = 2131165369;

		public static final int dp_127 = 2131165370;

		public static final int dp_128 = 2131165371;

		public static final int dp_129 = 2131165372;

		public static final int dp_13 = 2131165373;

		public static final int dp_130 = 2131165374;

		public static final int dp_131 = 2131165375;

		public static final int dp_132 = 2131165376;

		public static final int dp_133 = 2131165377;

		public static final int dp_134 = 2131165378;

		public static final int dp_134_5 = 2131165379;

		public static final int dp_135 = 2131165380;

		public static final int dp_136 = 2131165381;

		public static final int dp_137 = 2131165382;

		public static final int dp_138 = 2131165383;

		public static final int dp_139 = 2131165384;

		public static final int dp_14 = 2131165385;

		public static final int dp_140 = 2131165386;

		public static final int dp_141 = 2131165387;

		public static final int dp_142 = 2131165388;

		public static final int dp_143 = 2131165389;

		public static final int dp_144 = 2131165390;

		public static final int dp_145 = 2131165391;

		public static final int dp_146 = 2131165392;

		public static final int dp_147 = 2131165393;

		public static final int dp_148 = 2131165394;

		public static final int dp_149 = 2131165395;

		public static final int dp_15 = 2131165396;

		public static final int dp_150 = 2131165397;

		public static final int dp_151 = 2131165398;

		public static final int dp_152 = 2131165399;

		public static final int dp_153 = 2131165400;

		public static final int dp_154 = 2131165401;

		public static final int dp_155 = 2131165402;

		public static final int dp_156 = 2131165403;

		public static final int dp_157 = 2131165404;

		public static final int dp_158 = 2131165405;

		public static final int dp_159 = 2131165406;

		public static final int dp_16 = 2131165407;

		public static final int dp_160 = 2131165408;

		public static final int dp_161 = 2131165409;

		public static final int dp_162 = 2131165410;

		public static final int dp_163 = 2131165411;

		public static final int dp_164 = 2131165412;

		public static final int dp_165 = 2131165413;

		public static final int dp_166 = 2131165414;

		public static final int dp_167 = 2131165415;

		public static final int dp_168 = 2131165416;

		public static final int dp_169 = 2131165417;

		public static final int dp_17 = 2131165418;

		public static final int dp_170 = 2131165419;

		public static final int dp_171 = 2131165420;

		public static final int dp_172 = 2131165421;

		public static final int dp_173 = 2131165422;

		public static final int dp_174 = 2131165423;

		public static final int dp_175 = 2131165424;

		public static final int dp_176 = 2131165425;

		public static final int dp_177 = 2131165426;

		public static final int dp_178 = 2131165427;

		public static final int dp_179 = 2131165428;

		public static final int dp_18 = 2131165429;

		public static final int dp_180 = 2131165430;

		public static final int dp_181 = 2131165431;

		public static final int dp_182 = 2131165432;

		public static final int dp_183 = 2131165433;

		public static final int dp_184 = 2131165434;

		public static final int dp_185 = 2131165435;

		public static final int dp_186 = 2131165436;

		public static final int dp_187 = 2131165437;

		public static final int dp_188 = 2131165438;

		public static final int dp_189 = 2131165439;

		public static final int dp_19 = 2131165440;

		public static final int dp_190 = 2131165441;

		public static final int dp_191 = 2131165442;

		public static final int dp_191_25 = 2131165443;

		public static final int dp_192 = 2131165444;

		public static final int dp_193 = 2131165445;

		public static final int dp_194 = 2131165446;

		public static final int dp_195 = 2131165447;

		public static final int dp_196 = 2131165448;

		public static final int dp_197 = 2131165449;

		public static final int dp_198 = 2131165450;

		public static final int dp_199 = 2131165451;

		public static final int dp_1_5 = 2131165452;

		public static final int dp_2 = 2131165453;

		public static final int dp_20 = 2131165454;

		public static final int dp_200 = 2131165455;

		public static final int dp_201 = 2131165456;

		public static final int dp_202 = 2131165457;

		public static final int dp_203 = 2131165458;

		public static final int dp_204 = 2131165459;

		public static final int dp_205 = 2131165460;

		public static final int dp_206 = 2131165461;

		public static final int dp_207 = 2131165462;

		public static final int dp_208 = 2131165463;

		public static final int dp_209 = 2131165464;

		public static final int dp_21 = 2131165465;

		public static final int dp_210 = 2131165466;

		public static final int dp_211 = 2131165467;

		public static final int dp_212 = 2131165468;

		public static final int dp_213 = 2131165469;

		public static final int dp_214 = 2131165470;

		public static final int dp_215 = 2131165471;

		public static final int dp_216 = 2131165472;

		public static final int dp_217 = 2131165473;

		public static final int dp_218 = 2131165474;

		public static final int dp_219 = 2131165475;

		public static final int dp_22 = 2131165476;

		public static final int dp_220 = 2131165477;

		public static final int dp_221 = 2131165478;

		public static final int dp_222 = 2131165479;

		public static final int dp_223 = 2131165480;

		public static final int dp_224 = 2131165481;

		public static final int dp_225 = 2131165482;

		public static final int dp_226 = 2131165483;

		public static final int dp_227 = 2131165484;

		public static final int dp_228 = 2131165485;

		public static final int dp_229 = 2131165486;

		public static final int dp_23 = 2131165487;

		public static final int dp_230 = 2131165488;

		public static final int dp_231 = 2131165489;

		public static final int dp_232 = 2131165490;

		public static final int dp_233 = 2131165491;

		public static final int dp_234 = 2131165492;

		public static final int dp_235 = 2131165493;

		public static final int dp_236 = 2131165494;

		public static final int dp_237 = 2131165495;

		public static final int dp_238 = 2131165496;

		public static final int dp_239 = 2131165497;

		public static final int dp_24 = 2131165498;

		public static final int dp_240 = 2131165499;

		public static final int dp_241 = 2131165500;

		public static final int dp_242 = 2131165501;

		public static final int dp_243 = 2131165502;

		public static final int dp_244 = 2131165503;

		public static final int dp_245 = 2131165504;

		public static final int dp_246 = 2131165505;

		public static final int dp_247 = 2131165506;

		public static final int dp_248 = 2131165507;

		public static final int dp_249 = 2131165508;

		public static final int dp_25 = 2131165509;

		public static final int dp_250 = 2131165510;

		public static final int dp_251 = 2131165511;

		public static final int dp_252 = 2131165512;

		public static final int dp_253 = 2131165513;

		public static final int dp_254 = 2131165514;

		public static final int dp_255 = 2131165515;

		public static final int dp_256 = 2131165516;

		public static final int dp_257 = 2131165517;

		public static final int dp_258 = 2131165518;

		public static final int dp_259 = 2131165519;

		public static final int dp_26 = 2131165520;

		public static final int dp_260 = 2131165521;

		public static final int dp_261 = 2131165522;

		public static final int dp_262 = 2131165523;

		public static final int dp_263 = 2131165524;

		public static final int dp_264 = 2131165525;

		public static final int dp_265 = 2131165526;

		public static final int dp_266 = 2131165527;

		public static final int dp_267 = 2131165528;

		public static final int dp_268 = 2131165529;

		public static final int dp_269 = 2131165530;

		public static final int dp_27 = 2131165531;

		public static final int dp_270 = 2131165532;

		public static final int dp_271 = 2131165533;

		public static final int dp_272 = 2131165534;

		public static final int dp_273 = 2131165535;

		public static final int dp_274 = 2131165536;

		public static final int dp_275 = 2131165537;

		public static final int dp_276 = 2131165538;

		public static final int dp_277 = 2131165539;

		public static final int dp_278 = 2131165540;

		public static final int dp_279 = 2131165541;

		public static final int dp_28 = 2131165542;

		public static final int dp_280 = 2131165543;

		public static final int dp_281 = 2131165544;

		public static final int dp_282 = 2131165545;

		public static final int dp_283 = 2131165546;

		public static final int dp_284 = 2131165547;

		public static final int dp_285 = 2131165548;

		public static final int dp_286 = 2131165549;

		public static final int dp_287 = 2131165550;

		public static final int dp_288 = 2131165551;

		public static final int dp_289 = 2131165552;

		public static final int dp_29 = 2131165553;

		public static final int dp_290 = 2131165554;

		public static final int dp_291 = 2131165555;

		public static final int dp_292 = 2131165556;

		public static final int dp_293 = 2131165557;

		public static final int dp_294 = 2131165558;

		public static final int dp_295 = 2131165559;

		public static final int dp_296 = 2131165560;

		public static final int dp_297 = 2131165561;

		public static final int dp_298 = 2131165562;

		public static final int dp_299 = 2131165563;

		public static final int dp_2_5 = 2131165564;

		public static final int dp_3 = 2131165565;

		public static final int dp_30 = 2131165566;

		public static final int dp_300 = 2131165567;

		public static final int dp_301 = 2131165568;

		public static final int dp_302 = 2131165569;

		public static final int dp_303 = 2131165570;

		public static final int dp_304 = 2131165571;

		public static final int dp_305 = 2131165572;

		public static final int dp_306 = 2131165573;

		public static final int dp_307 = 2131165574;

		public static final int dp_308 = 2131165575;

		public static final int dp_309 = 2131165576;

		public static final int dp_31 = 2131165577;

		public static final int dp_310 = 2131165578;

		public static final int dp_311 = 2131165579;

		public static final int dp_312 = 2131165580;

		public static final int dp_313 = 2131165581;

		public static final int dp_314 = 2131165582;

		public static final int dp_315 = 2131165583;

		public static final int dp_316 = 2131165584;

		public static final int dp_317 = 2131165585;

		public static final int dp_318 = 2131165586;

		public static final int dp_319 = 2131165587;

		public static final int dp_32 = 2131165588;

		public static final int dp_320 = 2131165589;

		public static final int dp_321 = 2131165590;

		public static final int dp_322 = 2131165591;

		public static final int dp_323 = 2131165592;

		public static final int dp_324 = 2131165593;

		public static final int dp_325 = 2131165594;

		public static final int dp_326 = 2131165595;

		public static final int dp_327 = 2131165596;

		public static final int dp_328 = 2131165597;

		public static final int dp_329 = 2131165598;

		public static final int dp_33 = 2131165599;

		public static final int dp_330 = 2131165600;

		public static final int dp_331 = 2131165601;

		public static final int dp_332 = 2131165602;

		public static final int dp_333 = 2131165603;

		public static final int dp_334 = 2131165604;

		public static final int dp_335 = 2131165605;

		public static final int dp_336 = 2131165606;

		public static final int dp_337 = 2131165607;

		public static final int dp_338 = 2131165608;

		public static final int dp_339 = 2131165609;

		public static final int dp_34 = 2131165610;

		public static final int dp_340 = 2131165611;

		public static final int dp_341 = 2131165612;

		public static final int dp_342 = 2131165613;

		public static final int dp_343 = 2131165614;

		public static final int dp_344 = 2131165615;

		public static final int dp_345 = 2131165616;

		public static final int dp_346 = 2131165617;

		public static final int dp_347 = 2131165618;

		public static final int dp_348 = 2131165619;

		public static final int dp_349 = 2131165620;

		public static final int dp_35 = 2131165621;

		public static final int dp_350 = 2131165622;

		public static final int dp_351 = 2131165623;

		public static final int dp_352 = 2131165624;

		public static final int dp_353 = 2131165625;

		public static final int dp_354 = 2131165626;

		public static final int dp_355 = 2131165627;

		public static final int dp_356 = 2131165628;

		public static final int dp_357 = 2131165629;

		public static final int dp_358 = 2131165630;

		public static final int dp_359 = 2131165631;

		public static final int dp_36 = 2131165632;

		public static final int dp_360 = 2131165633;

		public static final int dp_365 = 2131165634;

		public static final int dp_367 = 2131165635;

		public static final int dp_37 = 2131165636;

		public static final int dp_370 = 2131165637;

		public static final int dp_38 = 2131165638;

		public static final int dp_39 = 2131165639;

		public static final int dp_3_5 = 2131165640;

		public static final int dp_4 = 2131165641;

		public static final int dp_40 = 2131165642;

		public static final int dp_400 = 2131165643;

		public static final int dp_41 = 2131165644;

		public static final int dp_410 = 2131165645;

		public static final int dp_42 = 2131165646;

		public static final int dp_422 = 2131165647;

		public static final int dp_43 = 2131165648;

		public static final int dp_44 = 2131165649;

		public static final int dp_445 = 2131165650;

		public static final int dp_45 = 2131165651;

		public static final int dp_46 = 2131165652;

		public static final int dp_47 = 2131165653;

		public static final int dp_472 = 2131165654;

		public static final int dp_48 = 2131165655;

		public static final int dp_49 = 2131165656;

		public static final int dp_4_5 = 2131165657;

		public static final int dp_5 = 2131165658;

		public static final int dp_50 = 2131165659;

		public static final int dp_500 = 2131165660;

		public static final int dp_51 = 2131165661;

		public static final int dp_52 = 2131165662;

		public static final int dp_53 = 2131165663;

		public static final int dp_54 = 2131165664;

		public static final int dp_55 = 2131165665;

		public static final int dp_56 = 2131165666;

		public static final int dp_57 = 2131165667;

		public static final int dp_58 = 2131165668;

		public static final int dp_59 = 2131165669;

		public static final int dp_6 = 2131165670;

		public static final int dp_60 = 2131165671;

		public static final int dp_600 = 2131165672;

		public static final int dp_61 = 2131165673;

		public static final int dp_62 = 2131165674;

		public static final int dp_63 = 2131165675;

		public static final int dp_64 = 2131165676;

		public static final int dp_640 = 2131165677;

		public static final int dp_65 = 2131165678;

		public static final int dp_66 = 2131165679;

		public static final int dp_67 = 2131165680;

		public static final int dp_68 = 2131165681;

		public static final int dp_69 = 2131165682;

		public static final int dp_7 = 2131165683;

		public static final int dp_70 = 2131165684;

		public static final int dp_71 = 2131165685;

		public static final int dp_72 = 2131165686;

		public static final int dp_720 = 2131165687;

		public static final int dp_73 = 2131165688;

		public static final int dp_74 = 2131165689;

		public static final int dp_75 = 2131165690;

		public static final int dp_76 = 2131165691;

		public static final int dp_77 = 2131165692;

		public static final int dp_78 = 2131165693;

		public static final int dp_79 = 2131165694;

		public static final int dp_7_5 = 2131165695;

		public static final int dp_8 = 2131165696;

		public static final int dp_80 = 2131165697;

		public static final int dp_81 = 2131165698;

		public static final int dp_82 = 2131165699;

		public static final int dp_83 = 2131165700;

		public static final int dp_84 = 2131165701;

		public static final int dp_85 = 2131165702;

		public static final int dp_86 = 2131165703;

		public static final int dp_87 = 2131165704;

		public static final int dp_88 = 2131165705;

		public static final int dp_89 = 2131165706;

		public static final int dp_9 = 2131165707;

		public static final int dp_90 = 2131165708;

		public static final int dp_91 = 2131165709;

		public static final int dp_92 = 2131165710;

		public static final int dp_93 = 2131165711;

		public static final int dp_94 = 2131165712;

		public static final int dp_95 = 2131165713;

		public static final int dp_96 = 2131165714;

		public static final int dp_97 = 2131165715;

		public static final int dp_98 = 2131165716;

		public static final int dp_99 = 2131165717;

		public static final int dp_m_1 = 2131165718;

		public static final int dp_m_10 = 2131165719;

		public static final int dp_m_12 = 2131165720;

		public static final int dp_m_15 = 2131165721;

		public static final int dp_m_2 = 2131165722;

		public static final int dp_m_20 = 2131165723;

		public static final int dp_m_30 = 2131165724;

		public static final int dp_m_32 = 2131165725;

		public static final int dp_m_40 = 2131165726;

		public static final int dp_m_5 = 2131165727;

		public static final int dp_m_58 = 2131165728;

		public static final int dp_m_60 = 2131165729;

		public static final int dp_m_8 = 2131165730;

		public static final int margin = 2131165744;

		public static final int sp_10 = 2131165805;

		public static final int sp_11 = 2131165806;

		public static final int sp_12 = 2131165807;

		public static final int sp_13 = 2131165808;

		public static final int sp_14 = 2131165809;

		public static final int sp_15 = 2131165810;

		public static final int sp_16 = 2131165811;

		public static final int sp_17 = 2131165812;

		public static final int sp_18 = 2131165813;

		public static final int sp_19 = 2131165814;

		public static final int sp_20 = 2131165815;

		public static final int sp_21 = 2131165816;

		public static final int sp_22 = 2131165817;

		public static final int sp_23 = 2131165818;

		public static final int sp_24 = 2131165819;

		public static final int sp_25 = 2131165820;

		public static final int sp_28 = 2131165821;

		public static final int sp_30 = 2131165822;

		public static final int sp_32 = 2131165823;

		public static final int sp_34 = 2131165824;

		public static final int sp_36 = 2131165825;

		public static final int sp_38 = 2131165826;

		public static final int sp_40 = 2131165827;

		public static final int sp_42 = 2131165828;

		public static final int sp_48 = 2131165829;

		public static final int sp_6 = 2131165830;

		public static final int sp_7 = 2131165831;

		public static final int sp_8 = 2131165832;

		public static final int sp_9 = 2131165833;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int anim_video_load = 2131230860;

		public static final int anim_video_load_01 = 2131230861;

		public static final int anim_video_load_02 = 2131230862;

		public static final int anim_video_load_03 = 2131230863;

		public static final int anim_video_load_04 = 2131230864;

		public static final int anim_video_load_05 = 2131230865;

		public static final int anim_video_load_06 = 2131230866;

		public static final int anim_video_load_07 = 2131230867;

		public static final int anim_video_load_08 = 2131230868;

		public static final int anim_video_load_09 = 2131230869;

		public static final int anim_video_load_10 = 2131230870;

		public static final int awesome = 2131230873;

		public static final int bg_black_radius_10 = 2131230874;

		public static final int bg_btn_radius_10 = 2131230875;

		public static final int bg_circle_graient = 2131230876;

		public static final int bg_circle_white = 2131230877;

		public static final int bg_date_dialog = 2131230878;

		public static final int bg_edit_shape_gray = 2131230879;

		public static final int bg_gradient_mask = 2131230880;

		public static final int bg_gray_radius_23 = 2131230881;

		public static final int bg_interests_check = 2131230882;

		public static final int bg_mask_30 = 2131230883;

		public static final int bg_mask_30_5 = 2131230884;

		public static final int bg_match_video_blue = 2131230885;

		public static final int bg_match_video_red = 2131230886;

		public static final int bg_me_vip = 2131230887;

		public static final int bg_message_count = 2131230888;

		public static final int bg_online_shape = 2131230889;

		public static final int bg_register_boy_press = 2131230890;

		public static final int bg_register_gender_normal = 2131230891;

		public static final int bg_register_girl_press = 2131230892;

		public static final int bg_select_lang = 2131230893;

		public static final int bg_vip_title_charge = 2131230894;

		public static final int bg_vip_title_uncharge = 2131230895;

		public static final int bg_white_radius_15 = 2131230896;

		public static final int black22_16_shape = 2131230897;

		public static final int black_circle_shape2 = 2131230899;

		public static final int btn_bg_fb = 2131230901;

		public static final int btn_bg_google = 2131230902;

		public static final int btn_bg_green = 2131230903;

		public static final int btn_bg_oval_green = 2131230904;

		public static final int btn_bg_red = 2131230905;

		public static final int check_interest_color = 2131230906;

		public static final int crying = 2131230949;

		public static final int dc_3_shape = 2131230952;

		public static final int default_check = 2131230953;

		public static final int default_image = 2131230954;

		public static final int delete_btn = 2131230955;

		public static final int dizzy = 2131230962;

		public static final int dkplayer_ic_action_close = 2131230963;

		public static final int eb_2b_5_shape = 2131230964;

		public static final int eee_20_shape = 2131230965;

		public static final int embarrassed = 2131230966;

		public static final int f2b_to_eb_24_shape = 2131230967;

		public static final int f7_btt20_shape = 2131230968;

		public static final int face_icon = 2131230969;

		public static final int ff2f_shape = 2131230970;

		public static final int ff_6c_btt20_shape = 2131230971;

		public static final int ff_to_6c_20_shape = 2131230972;

		public static final int ff_to_6c_btt20_shape = 2131230973;

		public static final int ff_to_6c_shape = 2131230974;

		public static final int fff_15_shape = 2131230975;

		public static final int fff_31_shape = 2131230976;

		public static final int fff_9_shape = 2131230977;

		public static final int gift_icon = 2131230979;

		public static final int handsom = 2131230984;

		public static final int happy = 2131230985;

		public static final int hi = 2131230986;

		public static final int icon_answer = 2131230992;

		public static final int icon_arrow_gray = 2131230993;

		public static final int icon_arrow_white = 2131230994;

		public static final int icon_boy_normal = 2131230996;

		public static final int icon_boy_press = 2131230997;

		public static final int icon_camera = 2131230998;

		public static final int icon_check_blue = 2131230999;

		public static final int icon_check_gray = 2131231000;

		public static final int icon_check_red = 2131231001;

		public static final int icon_clear = 2131231002;

		public static final int icon_clear2 = 2131231003;

		public static final int icon_close = 2131231004;

		public static final int icon_close2 = 2131231005;

		public static final int icon_confirm = 2131231006;

		public static final int icon_delete = 2131231007;

		public static final int icon_follow_mutual = 2131231008;

		public static final int icon_follow_un = 2131231009;

		public static final int icon_followed = 2131231010;

		public static final int icon_girl_normal = 2131231011;

		public static final int icon_girl_press = 2131231012;

		public static final int icon_hot = 2131231013;

		public static final int icon_location = 2131231014;

		public static final int icon_login_facebook = 2131231015;

		public static final int icon_login_google = 2131231016;

		public static final int icon_login_quick = 2131231017;

		public static final int icon_login_shape_mask = 2131231018;

		public static final int icon_match_next = 2131231019;

		public static final int icon_me_bill = 2131231020;

		public static final int icon_me_custom_service = 2131231021;

		public static final int icon_me_diamond = 2131231022;

		public static final int icon_me_id = 2131231023;

		public static final int icon_me_msg_manager = 2131231024;

		public static final int icon_me_photo = 2131231025;

		public static final int icon_me_score = 2131231026;

		public static final int icon_me_setting = 2131231027;

		public static final int icon_me_vip = 2131231028;

		public static final int icon_me_vip_crown = 2131231029;

		public static final int icon_more = 2131231030;

		public static final int icon_no_fans = 2131231031;

		public static final int icon_no_network = 2131231032;

		public static final int icon_no_photo = 2131231033;

		public static final int icon_online = 2131231034;

		public static final int icon_pwd_hide = 2131231035;

		public static final int icon_pwd_show = 2131231036;

		public static final int icon_record_play1 = 2131231037;

		public static final int icon_record_play10 = 2131231038;

		public static final int icon_record_play11 = 2131231039;

		public static final int icon_record_play12 = 2131231040;

		public static final int icon_record_play13 = 2131231041;

		public static final int icon_record_play14 = 2131231042;

		public static final int icon_record_play15 = 2131231043;

		public static final int icon_record_play16 = 2131231044;

		public static final int icon_record_play17 = 2131231045;

		public static final int icon_record_play18 = 2131231046;

		public static final int icon_record_play19 = 2131231047;

		public static final int icon_record_play2 = 2131231048;

		public static final int icon_record_play20 = 2131231049;

		public static final int icon_record_play21 = 2131231050;

		public static final int icon_record_play22 = 2131231051;

		public static final int icon_record_play23 = 2131231052;

		public static final int icon_record_play24 = 2131231053;

		public static final int icon_record_play3 = 2131231054;

		public static final int icon_record_play4 = 2131231055;

		public static final int icon_record_play5 = 2131231056;

		public static final int icon_record_play6 = 2131231057;

		public static final int icon_record_play7 = 2131231058;

		public static final int icon_record_play8 = 2131231059;

		public static final int icon_record_play9 = 2131231060;

		public static final int icon_refresh_info = 2131231061;

		public static final int icon_return_black = 2131231062;

		public static final int icon_return_white = 2131231063;

		public static final int icon_say_hi = 2131231064;

		public static final int icon_select_graident = 2131231065;

		public static final int icon_select_gray = 2131231066;

		public static final int icon_shield = 2131231067;

		public static final int icon_tab_chat_normal = 2131231068;

		public static final int icon_tab_chat_press = 2131231069;

		public static final int icon_tab_fate_normal = 2131231070;

		public static final int icon_tab_fate_press = 2131231071;

		public static final int icon_tab_me_normal = 2131231072;

		public static final int icon_tab_me_press = 2131231073;

		public static final int icon_tab_recommend_normal = 2131231074;

		public static final int icon_tab_recommend_press = 2131231075;

		public static final int icon_version_check_title = 2131231077;

		public static final int icon_video = 2131231078;

		public static final int icon_voice_call = 2131231080;

		public static final int icon_voice_play = 2131231081;

		public static final int img_icon = 2131231083;

		public static final int khan = 2131231084;

		public static final int kiss = 2131231085;

		public static final int knowledge = 2131231086;

		public static final int like = 2131231087;

		public static final int login_shape = 2131231088;

		public static final int love = 2131231089;

		public static final int lovely = 2131231090;

		public static final int me_progress_bg = 2131231091;

		public static final int notify_icon = 2131231117;

		public static final int oval_fe_to_ff_shape = 2131231120;

		public static final int oval_ff_to_6c_shape = 2131231121;

		public static final int oval_fff_shape = 2131231122;

		public static final int pink_video_call_icon = 2131231129;

		public static final int pink_voice_call_icon = 2131231130;

		public static final int pink_voice_icon = 2131231131;

		public static final int radio_check_blue = 2131231133;

		public static final int radio_check_gray = 2131231134;

		public static final int radio_check_red = 2131231135;

		public static final int radio_sex_check_girl = 2131231136;

		public static final int radio_sex_check_man = 2131231137;

		public static final int register_btn_shape = 2131231138;

		public static final int register_btn_shape_cancel = 2131231139;

		public static final int register_btn_shape_white = 2131231140;

		public static final int round_message_count_shape = 2131231141;

		public static final int select_gender_color = 2131231144;

		public static final int select_img_bg_shape = 2131231145;

		public static final int send_message_icon = 2131231146;

		public static final int shape_white_radius_13 = 2131231147;

		public static final int shape_white_radius_24 = 2131231148;

		public static final int shape_white_stoke_1 = 2131231149;

		public static final int she_progress_bg = 2131231150;

		public static final int sleepy = 2131231151;

		public static final int some_gift = 2131231152;

		public static final int sorry = 2131231153;

		public static final int system_icon = 2131231154;

		public static final int tongue = 2131231156;

		public static final int ufrom = 2131231159;

		public static final int un_face_icon = 2131231160;

		public static final int un_gift_icon = 2131231161;

		public static final int un_send_message_icon = 2131231162;

		public static final int un_shield = 2131231163;

		public static final int un_video_call_icon = 2131231164;

		public static final int un_voice_call_icon = 2131231165;

		public static final int un_voice_icon = 2131231166;

		public static final int video_answer = 2131231167;

		public static final int video_call_icon = 2131231168;

		public static final int vip_un_click_shape = 2131231174;

		public static final int voice_call_icon = 2131231175;

		public static final int voice_icon = 2131231176;

		public static final int voice_play_gray = 2131231177;

		public static final int voice_stop_gray = 2131231178;

		public static final int vt_anim_loading = 2131231179;

		public static final int vt_ic_camera_permission = 2131231180;

		public static final int vt_ic_record_audio_permission = 2131231181;

		public static final int vt_ic_storage_permission = 2131231182;

		public static final int vt_icon_allowed_cancel = 2131231183;

		public static final int vt_title_line = 2131231184;

		public static final int white_video_call_icon = 2131231186;

		public static final int white_voice_call_icon = 2131231187;

		public static final int white_voice_icon = 2131231188;

		public static final int wow = 2131231189;

		public static final int yi_tooth = 2131231190;
	}

	public static final class id {
		private id() {
		}

		public static final int bold = 2131296350;

		public static final int book = 2131296351;

		public static final int heavy = 2131296523;

		public static final int light = 2131296636;

		public static final int medium = 2131296694;

		public static final int myPassWord = 2131296707;

		public static final int normal = 2131296719;

		public static final int number = 2131296729;

		public static final int passWord = 2131296739;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int bg_oval_white = 2131558400;

		public static final int bg_splash = 2131558401;

		public static final int btn_selected_gray = 2131558402;

		public static final int btn_selected_green = 2131558403;

		public static final int default_img = 2131558405;

		public static final int gold = 2131558407;

		public static final int icon_back_white = 2131558409;

		public static final int icon_diamond = 2131558410;

		public static final int icon_grade_title = 2131558411;

		public static final int icon_guide_logo = 2131558412;

		public static final int icon_splash_logo = 2131558413;

		public static final int star_click_normal = 2131558416;

		public static final int star_click_press = 2131558417;

		public static final int video_img = 2131558420;

		public static final int vip_title_bg = 2131558421;

		public static final int voice_img = 2131558422;

		public static final int vt_diamond_title_bg = 2131558423;

		public static final int vt_gif_00001 = 2131558424;

		public static final int vt_gif_00002 = 2131558425;

		public static final int vt_gif_00003 = 2131558426;

		public static final int vt_gif_00004 = 2131558427;

		public static final int vt_gif_00005 = 2131558428;

		public static final int vt_gif_00006 = 2131558429;

		public static final int vt_gif_00007 = 2131558430;

		public static final int vt_gif_00008 = 2131558431;

		public static final int vt_gif_00009 = 2131558432;

		public static final int vt_gif_00010 = 2131558433;

		public static final int vt_gif_00011 = 2131558434;

		public static final int vt_gif_00012 = 2131558435;

		public static final int vt_gif_00013 = 2131558436;

		public static final int vt_gif_00014 = 2131558437;

		public static final int vt_gif_00015 = 2131558438;

		public static final int vt_gif_00016 = 2131558439;

		public static final int vt_gif_00017 = 2131558440;

		public static final int vt_gif_00018 = 2131558441;

		public static final int vt_gif_00019 = 2131558442;

		public static final int vt_gif_00020 = 2131558443;

		public static final int vt_gif_00021 = 2131558444;

		public static final int vt_gif_00022 = 2131558445;

		public static final int vt_gif_00023 = 2131558446;

		public static final int vt_gif_00024 = 2131558447;

		public static final int vt_gif_00025 = 2131558448;

		public static final int vt_gif_00026 = 2131558449;

		public static final int vt_gif_00027 = 2131558450;

		public static final int vt_gif_00028 = 2131558451;

		public static final int vt_gif_00029 = 2131558452;
	}

	public static final class string {
		private string() {
		}

		public static final int Clean_day_ago = 2131689472;

		public static final int Clean_hour_ago = 2131689473;

		public static final int Clean_up_all = 2131689474;

		public static final int Pleasechooseagift = 2131689475;

		public static final int Price = 2131689476;

		public static final int Signin = 2131689477;

		public static final int about_me = 2131689517;

		public static final int about_play = 2131689518;

		public static final int accosted = 2131689519;

		public static final int add_video = 2131689520;

		public static final int add_voice = 2131689521;

		public static final int age = 2131689522;

		public static final int age_introduce = 2131689523;

		public static final int agree_agreement = 2131689524;

		public static final int agreement = 2131689525;

		public static final int all_dir_name = 2131689526;

		public static final int all_image = 2131689527;

		public static final int all_video = 2131689528;

		public static final int app_name = 2131689529;

		public static final int app_score = 2131689530;

		public static final int are_you_sure = 2131689532;

		public static final int audio_damage = 2131689533;

		public static final int audit = 2131689534;

		public static final int auditing = 2131689535;

		public static final int authentication = 2131689536;

		public static final int balance = 2131689537;

		public static final int balance2 = 2131689538;

		public static final int balance_title = 2131689539;

		public static final int bill = 2131689540;

		public static final int birthday = 2131689541;

		public static final int bonus = 2131689542;

		public static final int branch_release_key = 2131689544;

		public static final int branch_test_key = 2131689545;

		public static final int bugly_appid = 2131689546;

		public static final int bugly_appkey = 2131689547;

		public static final int busy = 2131689548;

		public static final int buy_private_photo = 2131689549;

		public static final int call_hold_on = 2131689550;

		public static final int call_me = 2131689551;

		public static final int call_prompt_text = 2131689552;

		public static final int call_records = 2131689553;

		public static final int call_voice = 2131689554;

		public static final int called_video = 2131689555;

		public static final int calling = 2131689556;

		public static final int camera = 2131689557;

		public static final int can_you_exit = 2131689558;

		public static final int cancel = 2131689559;

		public static final int cancel_payment = 2131689560;

		public static final int cant_play_video = 2131689561;

		public static final int change_age = 2131689562;

		public static final int change_age_introduction = 2131689563;

		public static final int change_age_tv = 2131689564;

		public static final int change_nickname = 2131689565;

		public static final int change_nickname_tv = 2131689566;

		public static final int chat_channelId = 2131689569;

		public static final int chat_channelname = 2131689570;

		public static final int check_age = 2131689571;

		public static final int check_for_updates = 2131689572;

		public static final int choose_gender = 2131689573;

		public static final int clear = 2131689574;

		public static final int clear_news = 2131689575;

		public static final int confirm = 2131689617;

		public static final int confirm_content = 2131689618;

		public static final int confirm_password_hint = 2131689619;

		public static final int constellation = 2131689620;

		public static final int continue_btn = 2131689621;

		public static final int continue_fb = 2131689622;

		public static final int continue_google = 2131689623;

		public static final int continue_single = 2131689624;

		public static final int copy_success = 2131689625;

		public static final int count_string = 2131689626;

		public static final int current_location = 2131689627;

		public static final int custom_service = 2131689628;

		public static final int declaration_of_personality = 2131689630;

		public static final int delete_contact_msg = 2131689634;

		public static final int diamond = 2131689635;

		public static final int dkplayer_continue_play = 2131689636;

		public static final int dkplayer_error_message = 2131689637;

		public static final int dkplayer_lock_tip = 2131689638;

		public static final int dkplayer_locked = 2131689639;

		public static final int dkplayer_replay = 2131689640;

		public static final int dkplayer_retry = 2131689641;

		public static final int dkplayer_unlocked = 2131689642;

		public static final int dkplayer_wifi_tip = 2131689643;

		public static final int done = 2131689644;

		public static final int download_dorbevia = 2131689645;

		public static final int end_msg_face = 2131689646;

		public static final int end_msg_gift = 2131689647;

		public static final int end_msg_img = 2131689648;

		public static final int end_msg_video_call = 2131689649;

		public static final int end_msg_video_hangup = 2131689650;

		public static final int end_msg_voice = 2131689651;

		public static final int end_msg_voice_call = 2131689652;

		public static final int end_msg_voice_hangup = 2131689653;

		public static final int english = 2131689654;

		public static final int enter_password_hint = 2131689655;

		public static final int error_video = 2131689656;

		public static final int error_voice = 2131689657;

		public static final int exit_procedure_again = 2131689658;

		public static final int facebook_app_id = 2131689661;

		public static final int fans_empty = 2131689662;

		public static final int fb_login_protocol_scheme = 2131689663;

		public static final int fill_in_the_description = 2131689672;

		public static final int five_star_praise = 2131689674;

		public static final int follow = 2131689675;

		public static final int follow_empty = 2131689676;

		public static final int follow_in = 2131689677;

		public static final int follow_system = 2131689678;

		public static final int followers = 2131689679;

		public static final int forever_seen = 2131689680;

		public static final int fraud = 2131689681;

		public static final int free = 2131689682;

		public static final int get_bonus = 2131689684;

		public static final int get_bonus_title = 2131689685;

		public static final int get_diamonds = 2131689686;

		public static final int get_matches = 2131689687;

		public static final int get_matches_value = 2131689688;

		public static final int get_matches_values = 2131689689;

		public static final int get_the_record = 2131689690;

		public static final int get_the_video = 2131689691;

		public static final int gift_expository_text = 2131689692;

		public static final int gift_success = 2131689693;

		public static final int gift_wall = 2131689694;

		public static final int go_home_page = 2131689695;

		public static final int go_video = 2131689696;

		public static final int good_nicknames = 2131689697;

		public static final int google_pay = 2131689701;

		public static final int grab_bonus = 2131689703;

		public static final int grade_success = 2131689704;

		public static final int grade_title = 2131689705;

		public static final int hangup = 2131689706;

		public static final int harassment = 2131689707;

		public static final int head_image_auditing = 2131689708;

		public static final int head_img = 2131689709;

		public static final int hello_blank_fragment = 2131689710;

		public static final int hi = 2131689711;

		public static final int hot = 2131689713;

		public static final int id = 2131689714;

		public static final int illegal_operation = 2131689715;

		public static final int immediate_recharge = 2131689716;

		public static final int in_review = 2131689717;

		public static final int indent = 2131689718;

		public static final int indonesia = 2131689719;

		public static final int info = 2131689720;

		public static final int information = 2131689721;

		public static final int interests = 2131689722;

		public static final int interlude = 2131689723;

		public static final int internet_lose = 2131689724;

		public static final int is_clear = 2131689725;

		public static final int is_close = 2131689726;

		public static final int join_blacklist = 2131689727;

		public static final int language = 2131689728;

		public static final int languages = 2131689729;

		public static final int last_one = 2131689730;

		public static final int last_week_income = 2131689731;

		public static final int liveness = 2131689732;

		public static final int local = 2131689736;

		public static final int log_out = 2131689737;

		public static final int login = 2131689738;

		public static final int login2 = 2131689739;

		public static final int make_calls = 2131689740;

		public static final int make_calls_value = 2131689741;

		public static final int man = 2131689742;

		public static final int match_cancel = 2131689743;

		public static final int match_find_text = 2131689744;

		public static final int match_girls_num = 2131689745;

		public static final int match_start = 2131689746;

		public static final int maybe_later = 2131689747;

		public static final int membership = 2131689748;

		public static final int message = 2131689749;

		public static final int message_empty = 2131689750;

		public static final int microphone = 2131689752;

		public static final int min = 2131689753;

		public static final int mission = 2131689754;

		public static final int mission_desc = 2131689755;

		public static final int mon = 2131689756;

		public static final int more = 2131689757;

		public static final int most_select_toast = 2131689758;

		public static final int msg_amount_limit = 2131689759;

		public static final int msg_amount_limit_t = 2131689760;

		public static final int msg_size_limit = 2131689761;

		public static final int my = 2131689763;

		public static final int my_photo = 2131689764;

		public static final int new_mission_come_on = 2131689765;

		public static final int new_version_detected = 2131689766;

		public static final int news = 2131689767;

		public static final int next = 2131689768;

		public static final int next_time = 2131689769;

		public static final int nickname = 2131689770;

		public static final int nickname_cannot_empty = 2131689771;

		public static final int no = 2131689772;

		public static final int no_network = 2131689773;

		public static final int no_sayhi = 2131689774;

		public static final int not_enough_5 = 2131689775;

		public static final int not_single = 2131689776;

		public static final int offline = 2131689777;

		public static final int online = 2131689778;

		public static final int open_vip = 2131689779;

		public static final int other_pic_empty = 2131689780;

		public static final int other_pri_pic_empty = 2131689781;

		public static final int pay_agreement_title = 2131689787;

		public static final int pay_title = 2131689788;

		public static final int payment = 2131689789;

		public static final int payment_agreement = 2131689790;

		public static final int payment_cancel = 2131689791;

		public static final int payment_error = 2131689792;

		public static final int payment_fail_prompt = 2131689793;

		public static final int payment_fail_yes = 2131689794;

		public static final int payment_failed = 2131689795;

		public static final int payment_refresh = 2131689796;

		public static final int payment_refresh_prompt = 2131689797;

		public static final int payment_success = 2131689798;

		public static final int payment_success_prompt = 2131689799;

		public static final int personality_null = 2131689800;

		public static final int photo = 2131689801;

		public static final int photo_need_buy = 2131689802;

		public static final int pic_empty = 2131689803;

		public static final int pic_null = 2131689804;

		public static final int pic_withdrawn = 2131689805;

		public static final int play = 2131689806;

		public static final int please_add_pic = 2131689807;

		public static final int please_fill_instructions = 2131689808;

		public static final int please_record_audio = 2131689809;

		public static final int please_select_goods = 2131689810;

		public static final int please_select_label = 2131689811;

		public static final int please_select_pic = 2131689812;

		public static final int please_select_video = 2131689813;

		public static final int please_set_age = 2131689814;

		public static final int please_upload_voice = 2131689815;

		public static final int please_wait = 2131689816;

		public static final int point = 2131689817;

		public static final int point_balance = 2131689818;

		public static final int pornographic = 2131689819;

		public static final int post = 2131689820;

		public static final int preview = 2131689821;

		public static final int pri_pic_empty = 2131689822;

		public static final int privacy_agreement = 2131689823;

		public static final int private_img = 2131689824;

		public static final int private_photos = 2131689825;

		public static final int private_pic_null = 2131689826;

		public static final int privileges = 2131689827;

		public static final int profile_photo = 2131689828;

		public static final int purchase = 2131689830;

		public static final int pwd_hint = 2131689832;

		public static final int pwd_introduction = 2131689833;

		public static final int qa_success = 2131689834;

		public static final int quotes = 2131689835;

		public static final int rc_init_failed = 2131689839;

		public static final int rc_location_sharing_ended = 2131689840;

		public static final int rc_notification_channel_name = 2131689842;

		public static final int rc_notification_new_msg = 2131689843;

		public static final int rc_notification_new_plural_msg = 2131689844;

		public static final int rc_notification_ticker_text = 2131689845;

		public static final int rc_quit_custom_service = 2131689846;

		public static final int read_external_storage = 2131689847;

		public static final int realtime_call_connect_error = 2131689848;

		public static final int realtime_call_exception = 2131689849;

		public static final int realtime_call_timeout = 2131689850;

		public static final int realtime_video_exception = 2131689851;

		public static final int recharge = 2131689852;

		public static final int recommend = 2131689853;

		public static final int record = 2131689854;

		public static final int recorder_short_notice = 2131689855;

		public static final int recording = 2131689856;

		public static final int refresh = 2131689857;

		public static final int register = 2131689858;

		public static final int register_agreement = 2131689859;

		public static final int register_desc = 2131689860;

		public static final int report = 2131689861;

		public static final int report2 = 2131689862;

		public static final int report_hint = 2131689863;

		public static final int report_information = 2131689864;

		public static final int report_nocafition = 2131689865;

		public static final int reviewed = 2131689866;

		public static final int say_hi = 2131689867;

		public static final int score_slogan = 2131689868;

		public static final int seed = 2131689870;

		public static final int select = 2131689871;

		public static final int select_image_title = 2131689872;

		public static final int select_null = 2131689873;

		public static final int select_title = 2131689874;

		public static final int select_video_title = 2131689875;

		public static final int set_password = 2131689876;

		public static final int set_pic_pretty = 2131689877;

		public static final int setting = 2131689878;

		public static final int sex = 2131689879;

		public static final int sex_determine_nomodified = 2131689880;

		public static final int sex_introduce = 2131689881;

		public static final int shield = 2131689882;

		public static final int singing_a_song_video = 2131689883;

		public static final int singing_a_song_voice = 2131689884;

		public static final int skill_certification = 2131689885;

		public static final int slash = 2131689886;

		public static final int stars_slogan = 2131689904;

		public static final int storage = 2131689906;

		public static final int str_recorder_normal = 2131689907;

		public static final int str_recorder_recording = 2131689908;

		public static final int str_recorder_slide_up_cancel = 2131689909;

		public static final int str_recorder_want_cancel = 2131689910;

		public static final int submit = 2131689911;

		public static final int success = 2131689912;

		public static final int take_hi = 2131689913;

		public static final int task_day = 2131689914;

		public static final int task_week = 2131689915;

		public static final int text_description_video = 2131689916;

		public static final int text_description_voice = 2131689917;

		public static final int text_introduce = 2131689918;

		public static final int text_introduce_hint = 2131689919;

		public static final int thank_score = 2131689920;

		public static final int the_declaration_of_video = 2131689921;

		public static final int the_declaration_of_voice = 2131689922;

		public static final int think_about = 2131689923;

		public static final int third_login_desc = 2131689924;

		public static final int this_week_income = 2131689925;

		public static final int time = 2131689926;

		public static final int toa_three_pic = 2131689928;

		public static final int today_s_fate = 2131689929;

		public static final int try_again = 2131689930;

		public static final int two_password_atypism = 2131689931;

		public static final int un_audit = 2131689932;

		public static final int un_follow = 2131689933;

		public static final int un_follow_text = 2131689934;

		public static final int unlock_chats = 2131689935;

		public static final int unlock_chats_value = 2131689936;

		public static final int update = 2131689937;

		public static final int update_img = 2131689938;

		public static final int update_ok = 2131689939;

		public static final int update_photo = 2131689940;

		public static final int update_save_title = 2131689941;

		public static final int update_success = 2131689942;

		public static final int upload_failure = 2131689943;

		public static final int uploading = 2131689944;

		public static final int user_agreement = 2131689945;

		public static final int user_id_hint = 2131689946;

		public static final int version = 2131689947;

		public static final int video = 2131689948;

		public static final int video2 = 2131689949;

		public static final int video_call = 2131689950;

		public static final int video_call_title = 2131689951;

		public static final int video_description = 2131689952;

		public static final int video_dir_name = 2131689953;

		public static final int video_hangup = 2131689954;

		public static final int video_permisstion_prompt = 2131689955;

		public static final int video_price_prompt = 2131689956;

		public static final int video_slogan = 2131689957;

		public static final int video_successfully = 2131689958;

		public static final int vidtalk_notification_content = 2131689959;

		public static final int vidtalk_notification_title = 2131689960;

		public static final int vip = 2131689961;

		public static final int vip_agreement = 2131689962;

		public static final int vip_batch = 2131689963;

		public static final int vip_content = 2131689964;

		public static final int vip_privilege_title = 2131689965;

		public static final int vip_title = 2131689966;

		public static final int vip_type = 2131689967;

		public static final int visitor = 2131689968;

		public static final int voice = 2131689969;

		public static final int voice_call = 2131689970;

		public static final int voice_call_title = 2131689971;

		public static final int voice_certification = 2131689972;

		public static final int voice_describe = 2131689973;

		public static final int voice_hangup = 2131689974;

		public static final int voice_introduce = 2131689975;

		public static final int voice_introduce_hint = 2131689976;

		public static final int voice_permisstion_prompt = 2131689977;

		public static final int voice_price_prompt = 2131689978;

		public static final int voice_show = 2131689979;

		public static final int voice_slogan = 2131689980;

		public static final int voice_successfully = 2131689981;

		public static final int wallet = 2131689982;

		public static final int warm_prompt = 2131689983;

		public static final int warning = 2131689984;

		public static final int whatsup = 2131689985;

		public static final int woman = 2131689986;

		public static final int write_something = 2131689987;

		public static final int yes = 2131689988;
	}

	public static final class styleable {
		private styleable() {
		}

		/** <p>Attributes that can be used with a CommonEditText. */
		public static final int[] CommonEditText = {2130969021, 2130969022, 2130969023, 2130969024, 2130969025,
				2130969026, 2130969027};
		/** <p>Attributes that can be used with a CommonTextView. */
		public static final int[] CommonTextView = {2130969291};

		public static final int[] HomeRecommendView = {};
		/** <p>Attributes that can be used with a MarqueeView. */
		public static final int[] MarqueeView = {2130968885, 2130968887, 2130968888,
				2130968993, 2130968994, 2130968995, 2130968996, 2130968997};
		/** <p>This symbol is the offset where the my_edit_click_line_color
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_click_line_color"
		*/
		public static final int CommonEditText_my_edit_click_line_color = 0;
		/** <p>This symbol is the offset where the my_edit_hint
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_hint"
		*/
		public static final int CommonEditText_my_edit_hint = 1;
		/** <p>This symbol is the offset where the my_edit_input_type
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_input_type"
		*/
		public static final int CommonEditText_my_edit_input_type = 2;
		/** <p>This symbol is the offset where the my_edit_right_img_id
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_right_img_id"
		*/
		public static final int CommonEditText_my_edit_right_img_id = 3;
		/** <p>This symbol is the offset where the my_edit_show_del
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_show_del"
		*/
		public static final int CommonEditText_my_edit_show_del = 4;
		/** <p>This symbol is the offset where the my_edit_text_size
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_text_size"
		*/
		public static final int CommonEditText_my_edit_text_size = 5;
		/** <p>This symbol is the offset where the my_edit_unclick_line_color
		 * attribute's value can be found in the {@link #CommonEditText} array.
		@attr name="my_edit_unclick_line_color"
		*/
		public static final int CommonEditText_my_edit_unclick_line_color = 6;
		/** <p>This symbol is the offset where the typeface
		 * attribute's value can be found in the {@link #CommonTextView} array.
		@attr name="typeface"
		*/
		public static final int CommonTextView_typeface = 0;
		/** <p>This symbol is the offset where the isFlippingLessCount
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="isFlippingLessCount"
		*/
		public static final int MarqueeView_isFlippingLessCount = 0;
		/** <p>This symbol is the offset where the isSetAnimDuration
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="isSetAnimDuration"
		*/
		public static final int MarqueeView_isSetAnimDuration = 1;
		/** <p>This symbol is the offset where the isSingleLine
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="isSingleLine"
		*/
		public static final int MarqueeView_isSingleLine = 2;
		/** <p>This symbol is the offset where the marquee_animDuration
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="marquee_animDuration"
		*/
		public static final int MarqueeView_marquee_animDuration = 3;
		/** <p>This symbol is the offset where the marquee_count
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="marquee_count"
		*/
		public static final int MarqueeView_marquee_count = 4;
		/** <p>This symbol is the offset where the marquee_interval
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="marquee_interval"
		*/
		public static final int MarqueeView_marquee_interval = 5;
		/** <p>This symbol is the offset where the marquee_textColor
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="marquee_textColor"
		*/
		public static final int MarqueeView_marquee_textColor = 6;
		/** <p>This symbol is the offset where the marquee_textSize
		 * attribute's value can be found in the {@link #MarqueeView} array.
		@attr name="marquee_textSize"
		*/
		public static final int MarqueeView_marquee_textSize = 7;
	}
}
