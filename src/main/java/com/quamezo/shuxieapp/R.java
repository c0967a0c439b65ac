package com.quamezo.shuxieapp;

public final class R {

    public static final class attr {
        public static int backButton = 2130968650;
        public static int titleBarBackground = 2130969780;
        public static int titleTextStyle = 2130969794;

        private attr() {
        }
    }

    public static final class color {
        public static int app_primary_color = 2131099679;
        public static int black = 2131099684;
        public static int button = 2131099692;
        public static int purple_200 = 2131100438;
        public static int purple_500 = 2131100439;
        public static int purple_700 = 2131100440;
        public static int tab_color = 2131100455;
        public static int teal_200 = 2131100456;
        public static int teal_700 = 2131100457;
        public static int white = 2131100490;
        public static int window_background = 2131100491;

        private color() {
        }
    }

    public static final class dimen {
        public static int tianzige_width = 2131166049;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int banner_indicator = 2131230841;
        public static int bottom_dialog_bg = 2131230844;
        public static int code_et = 2131230855;
        public static int et = 2131230861;
        public static int et_input = 2131230862;
        public static int ic_check_box = 2131230954;
        public static int loading_bg = 2131230967;
        public static int red_dot = 2131231107;
        public static int shape_dot = 2131231112;
        public static int shape_grade = 2131231114;
        public static int shape_plan_bg = 2131231116;
        public static int splash_drawable = 2131231117;
        public static int tab1 = 2131231118;
        public static int tab2 = 2131231119;
        public static int tab3 = 2131231120;
        public static int tab4 = 2131231121;

        private drawable() {
        }
    }

    public static final class font {
        public static int kaiti = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int ad1 = 2131361867;
        public static int ad2 = 2131361868;
        public static int ad3 = 2131361869;
        public static int ad4 = 2131361870;
        public static int add = 2131361871;
        public static int add_plan = 2131361872;
        public static int ads_img = 2131361873;
        public static int again = 2131361874;
        public static int again_button = 2131361875;
        public static int all_order = 2131361881;
        public static int avatar = 2131361894;
        public static int back = 2131361895;
        public static int badge = 2131361896;
        public static int banner = 2131361897;
        public static int beishu = 2131361906;
        public static int bihua = 2131361908;
        public static int bles = 2131361909;
        public static int bluetooth_switch = 2131361911;
        public static int bottomAvatar = 2131361913;
        public static int btn = 2131361920;
        public static int bushou = 2131361933;
        public static int cancel = 2131361938;
        public static int card = 2131361942;
        public static int card_view = 2131361943;
        public static int change_avatar = 2131361956;
        public static int clear = 2131361962;
        public static int close = 2131361967;
        public static int close_success = 2131361968;
        public static int code = 2131361970;
        public static int code_login = 2131361971;
        public static int common = 2131361973;
        public static int confirm = 2131361976;
        public static int connect = 2131361978;
        public static int connected = 2131361979;
        public static int connected_rv = 2131361980;
        public static int content = 2131361983;
        public static int content_rv = 2131361985;
        public static int count = 2131361992;
        public static int day = 2131362003;
        public static int dayTv = 2131362004;
        public static int debug = 2131362005;
        public static int debug_info = 2131362006;
        public static int des = 2131362013;
        public static int divider_zhuxiao = 2131362034;
        public static int doneTv = 2131362035;
        public static int duyin_ = 2131362045;
        public static int edit = 2131362053;
        public static int empty = 2131362058;
        public static int end_button = 2131362061;
        public static int erase = 2131362065;
        public static int error = 2131362066;
        public static int et = 2131362067;
        public static int extra = 2131362120;
        public static int feedback = 2131362122;
        public static int float_menu = 2131362145;
        public static int forget_password = 2131362150;
        public static int free = 2131362153;
        public static int free_iv = 2131362154;
        public static int get_code = 2131362157;
        public static int go = 2131362161;
        public static int grade = 2131362163;
        public static int group = 2131362166;
        public static int header = 2131362170;
        public static int history_rv = 2131362173;
        public static int hotRv = 2131362178;
        public static int icon = 2131362179;
        public static int idiom = 2131362181;
        public static int image = 2131362185;
        public static int image1 = 2131362186;
        public static int img = 2131362194;
        public static int index = 2131362198;
        public static int indicator = 2131362199;
        public static int indicators = 2131362201;
        public static int inner_vip_area = 2131362203;
        public static int input = 2131362204;
        public static int interest = 2131362205;
        public static int interest_iv = 2131362206;
        public static int iv_result = 2131362219;
        public static int iv_tongguan = 2131362220;
        public static int iv_top1 = 2131362221;
        public static int iv_top2 = 2131362222;
        public static int iv_top3 = 2131362223;
        public static int iv_word = 2131362224;
        public static int jichuzi = 2131362225;
        public static int jiegou = 2131362226;
        public static int join2 = 2131362227;
        public static int kongbi = 2131362230;
        public static int licence = 2131362239;
        public static int ll_user = 2131362248;
        public static int loading = 2131362253;
        public static int login = 2131362256;
        public static int logout = 2131362257;
        public static int mall = 2131362263;
        public static int medal = 2131362289;
        public static int message = 2131362294;
        public static int message_card = 2131362295;
        public static int more = 2131362304;
        public static int more_rv = 2131362305;
        public static int myRv = 2131362332;
        public static int name = 2131362333;
        public static int next = 2131362344;
        public static int next_button = 2131362345;
        public static int nickname = 2131362346;
        public static int no_pass_title = 2131362349;
        public static int orders = 2131362364;
        public static int pass = 2131362374;
        public static int pass_bg = 2131362375;
        public static int pass_bg_1 = 2131362376;
        public static int password = 2131362377;
        public static int pen = 2131362382;
        public static int pen_trace = 2131362383;
        public static int percent = 2131362384;
        public static int person = 2131362386;
        public static int phone = 2131362387;
        public static int pianpang = 2131362388;
        public static int pin = 2131362389;
        public static int pinyin = 2131362390;
        public static int planPeople = 2131362391;
        public static int planTitle = 2131362392;
        public static int play = 2131362393;
        public static int player = 2131362394;
        public static int please_open_bluetooth = 2131362395;
        public static int progress = 2131362402;
        public static int progressArea = 2131362403;
        public static int progressTv = 2131362404;
        public static int progress_area = 2131362405;
        public static int race_rv = 2131362424;
        public static int rank_rv = 2131362426;
        public static int rating = 2131362427;
        public static int re_button = 2131362438;
        public static int refresh = 2131362441;
        public static int reg = 2131362442;
        public static int result_area = 2131362443;
        public static int rule = 2131362459;
        public static int ruleArea = 2131362460;
        public static int rv = 2131362461;
        public static int save = 2131362462;
        public static int score = 2131362468;
        public static int seeAll = 2131362499;
        public static int send = 2131362504;
        public static int send_code = 2131362505;
        public static int send_to = 2131362506;
        public static int setting = 2131362507;
        public static int shifan = 2131362510;
        public static int socre = 2131362523;
        public static int standard = 2131362537;
        public static int standard_divider = 2131362538;
        public static int start = 2131362539;
        public static int startPlan = 2131362541;
        public static int status = 2131362549;
        public static int study1 = 2131362553;
        public static int study2 = 2131362554;
        public static int study3 = 2131362555;
        public static int studys = 2131362556;
        public static int subTitle = 2131362557;
        public static int submit = 2131362559;
        public static int subtitle = 2131362561;
        public static int success = 2131362562;
        public static int summury = 2131362563;
        public static int switch_voice = 2131362567;
        public static int system = 2131362568;
        public static int system_iv = 2131362569;
        public static int tabs = 2131362571;
        public static int text = 2131362585;
        public static int text_views = 2131362599;
        public static int time = 2131362607;
        public static int title = 2131362608;
        public static int title_bar = 2131362617;
        public static int to_comment = 2131362630;
        public static int to_pay = 2131362631;
        public static int to_receive = 2131362632;
        public static int to_ship = 2131362633;
        public static int today = 2131362634;
        public static int todayCard = 2131362635;
        public static int today_info = 2131362636;
        public static int toolbar = 2131362638;
        public static int top = 2131362640;
        public static int topAvatar = 2131362641;
        public static int top_info = 2131362643;
        public static int top_info_1 = 2131362644;
        public static int top_info_2 = 2131362645;
        public static int top_info_3 = 2131362646;
        public static int top_rv = 2131362648;
        public static int totalProgress = 2131362650;
        public static int total_success = 2131362651;
        public static int trace = 2131362653;
        public static int trace_view = 2131362654;
        public static int tvEnded = 2131362665;
        public static int tvRunning = 2131362666;
        public static int tv_next = 2131362676;
        public static int tv_phone = 2131362677;
        public static int tv_progress = 2131362678;
        public static int tv_result = 2131362680;
        public static int tv_rule = 2131362681;
        public static int tv_score = 2131362682;
        public static int tv_top1 = 2131362684;
        public static int tv_top2 = 2131362685;
        public static int tv_top3 = 2131362686;
        public static int tv_word = 2131362688;
        public static int tv_word_1 = 2131362689;
        public static int user_name = 2131362705;
        public static int value = 2131362706;
        public static int view_pager = 2131362714;
        public static int vip_area = 2131362720;
        public static int vip_date = 2131362721;
        public static int vip_level = 2131362722;
        public static int voice = 2131362725;
        public static int voice_switch = 2131362726;
        public static int webview = 2131362728;
        public static int wechat = 2131362729;
        public static int word = 2131362735;
        public static int word1 = 2131362736;
        public static int word2 = 2131362737;
        public static int word3 = 2131362738;
        public static int word_info = 2131362739;
        public static int word_rv = 2131362740;
        public static int writing_area = 2131362748;
        public static int writing_word_rv = 2131362749;
        public static int zhuxiao = 2131362752;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_all_plan = 2131558428;
        public static int activity_bind_phone = 2131558429;
        public static int activity_challenge = 2131558430;
        public static int activity_challenge_detail = 2131558431;
        public static int activity_challenge_list = 2131558432;
        public static int activity_challenge_rank = 2131558433;
        public static int activity_challenge_rule = 2131558434;
        public static int activity_connect_to_pen = 2131558435;
        public static int activity_control_pen = 2131558436;
        public static int activity_forget_password = 2131558439;
        public static int activity_free_practise_input = 2131558440;
        public static int activity_idiom_result_score = 2131558441;
        public static int activity_idiom_writing = 2131558442;
        public static int activity_input_stand_word = 2131558443;
        public static int activity_interest_writing = 2131558444;
        public static int activity_login = 2131558445;
        public static int activity_login_by_code = 2131558446;
        public static int activity_main = 2131558447;
        public static int activity_my_plan = 2131558448;
        public static int activity_my_work = 2131558449;
        public static int activity_personal_info = 2131558450;
        public static int activity_plan_detail = 2131558451;
        public static int activity_reg = 2131558452;
        public static int activity_section_score = 2131558454;
        public static int activity_sign_out = 2131558455;
        public static int activity_splash = 2131558456;
        public static int activity_strange_word_practise = 2131558457;
        public static int activity_strange_word_practise_writing = 2131558458;
        public static int activity_sync_strange = 2131558459;
        public static int activity_sync_strange_grade = 2131558460;
        public static int activity_system_practice = 2131558461;
        public static int activity_video_play = 2131558462;
        public static int activity_web = 2131558463;
        public static int dialog_base = 2131558483;
        public static int dialog_race_tet = 2131558487;
        public static int dialog_result = 2131558488;
        public static int dialog_switch_grade = 2131558489;
        public static int fragment_challenge_list = 2131558500;
        public static int fragment_guide = 2131558501;
        public static int fragment_home = 2131558502;
        public static int fragment_mine = 2131558503;
        public static int fragment_plan = 2131558504;
        public static int fragment_plan2 = 2131558505;
        public static int fragment_plan_pager_item = 2131558506;
        public static int fragment_section_score = 2131558507;
        public static int fragment_writing = 2131558508;
        public static int grid_item_menus = 2131558509;
        public static int grid_item_report_bad_word = 2131558510;
        public static int grid_item_write_word = 2131558511;
        public static int grid_sync_strange = 2131558512;
        public static int item_order = 2131558515;
        public static int item_personal_top = 2131558516;
        public static int layout_common_input = 2131558517;
        public static int layout_debug = 2131558518;
        public static int layout_item_word_info = 2131558519;
        public static int layout_tv_idiom = 2131558520;
        public static int liar_item_work_score = 2131558521;
        public static int list_dialog_item_grade = 2131558522;
        public static int list_item_challenge = 2131558523;
        public static int list_item_challenge_rank = 2131558524;
        public static int list_item_connecting_pens = 2131558525;
        public static int list_item_day_plan = 2131558526;
        public static int list_item_idom_single_word = 2131558527;
        public static int list_item_my_plan = 2131558528;
        public static int list_item_pens = 2131558529;
        public static int list_item_plan_header = 2131558530;
        public static int list_item_plan_item = 2131558531;
        public static int list_item_section_score = 2131558532;
        public static int list_item_single_word = 2131558533;
        public static int list_item_standard_word = 2131558534;
        public static int list_item_system_practise = 2131558535;
        public static int list_item_word = 2131558536;
        public static int list_item_word_history = 2131558537;
        public static int list_item_word_writing = 2131558538;
        public static int list_strange_grade = 2131558539;
        public static int loading_dialog = 2131558540;
        public static int sanjiao = 2131558630;
        public static int study_item = 2131558634;
        public static int tab_item = 2131558636;
        public static int title_bar = 2131558637;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int back_hor = 2131755011;
        public static int bg_float_menu = 2131755012;
        public static int bg_item_header_plan = 2131755013;
        public static int bg_no_pass = 2131755014;
        public static int bg_pass = 2131755015;
        public static int challenge_group = 2131755016;
        public static int challenge_person = 2131755017;
        public static int checked = 2131755018;
        public static int close_b = 2131755019;
        public static int connect_icon = 2131755020;
        public static int default_head = 2131755021;
        public static int dialog_tan = 2131755022;
        public static int erase = 2131755023;
        public static int feedback = 2131755024;
        public static int free_writing = 2131755025;
        public static int grade_1 = 2131755026;
        public static int guide_1 = 2131755027;
        public static int guide_2 = 2131755028;
        public static int guide_3 = 2131755029;
        public static int guide_indicator_1 = 2131755030;
        public static int guide_indicator_2 = 2131755031;
        public static int guide_indicator_3 = 2131755032;
        public static int ic_ad3 = 2131755033;
        public static int ic_ads1 = 2131755034;
        public static int ic_ads2 = 2131755035;
        public static int ic_back = 2131755036;
        public static int ic_back_white = 2131755037;
        public static int ic_blue_tan = 2131755038;
        public static int ic_camera = 2131755039;
        public static int ic_cert = 2131755040;
        public static int ic_challenge_top = 2131755041;
        public static int ic_clear = 2131755042;
        public static int ic_close_sucess = 2131755043;
        public static int ic_connected = 2131755044;
        public static int ic_detail_plan = 2131755045;
        public static int ic_fail_result = 2131755046;
        public static int ic_grade_arrow = 2131755047;
        public static int ic_home_ads = 2131755048;
        public static int ic_home_ads_2 = 2131755049;
        public static int ic_idom_empty = 2131755050;
        public static int ic_idom_full = 2131755051;
        public static int ic_jichuzi = 2131755052;
        public static int ic_kongbi = 2131755053;
        public static int ic_launcher = 2131755054;
        public static int ic_leizhu = 2131755055;
        public static int ic_line = 2131755056;
        public static int ic_menu_more = 2131755057;
        public static int ic_no_data = 2131755058;
        public static int ic_pass = 2131755059;
        public static int ic_pens_edit = 2131755060;
        public static int ic_personal_bg = 2131755061;
        public static int ic_pianpang = 2131755062;
        public static int ic_plan_done = 2131755063;
        public static int ic_play_video = 2131755064;
        public static int ic_rank_top_bg = 2131755065;
        public static int ic_red_alert = 2131755066;
        public static int ic_report = 2131755067;
        public static int ic_result_top = 2131755068;
        public static int ic_reward = 2131755069;
        public static int ic_sanjiao = 2131755070;
        public static int ic_score = 2131755071;
        public static int ic_send_practise = 2131755072;
        public static int ic_setting = 2131755073;
        public static int ic_standard_tian_bg = 2131755074;
        public static int ic_study_and_pri = 2131755075;
        public static int ic_success_result = 2131755076;
        public static int ic_tongguan = 2131755077;
        public static int ic_total_success = 2131755078;
        public static int ic_unpass = 2131755079;
        public static int ic_vip = 2131755080;
        public static int ic_word_bg = 2131755081;
        public static int ic_word_writing = 2131755082;
        public static int ic_writing_suggesstion = 2131755083;
        public static int ic_zhanjie_detail = 2131755084;
        public static int icon_arrow = 2131755085;
        public static int idoim_bg = 2131755086;
        public static int interest_writing1 = 2131755087;
        public static int interest_writing2 = 2131755088;
        public static int load = 2131755090;
        public static int login_logo = 2131755091;
        public static int mall = 2131755092;
        public static int medal1 = 2131755093;
        public static int medal2 = 2131755094;
        public static int medal3 = 2131755095;
        public static int menu1 = 2131755096;
        public static int menu2 = 2131755097;
        public static int menu3 = 2131755098;
        public static int menu4 = 2131755099;
        public static int menu5 = 2131755100;
        public static int menu6 = 2131755101;
        public static int my_pin = 2131755102;
        public static int no_pass1 = 2131755103;
        public static int pass_1 = 2131755104;
        public static int pen = 2131755105;
        public static int personal_banner = 2131755106;
        public static int plan_detail_bg = 2131755107;
        public static int quwei_writing = 2131755108;
        public static int splash = 2131755109;
        public static int sync_strange_top = 2131755110;
        public static int system_writing = 2131755111;
        public static int tab_home_normal = 2131755112;
        public static int tab_home_selected = 2131755113;
        public static int tab_my_normal = 2131755114;
        public static int tab_my_selected = 2131755115;
        public static int tab_plan_normal = 2131755116;
        public static int tab_plan_selected = 2131755117;
        public static int tab_write_normal = 2131755118;
        public static int tab_write_selected = 2131755119;
        public static int tiaozhan_success = 2131755120;
        public static int tocomment = 2131755121;
        public static int top_bg_practise = 2131755122;
        public static int topay = 2131755123;
        public static int toreceive = 2131755124;
        public static int toship = 2131755125;
        public static int uncheck = 2131755126;
        public static int word_bg = 2131755127;
        public static int word_bg_writing = 2131755128;
        public static int wx = 2131755129;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951663;
        public static int font_fontFamily_medium = 2131951771;
        public static int hello_blank_fragment = 2131951772;
        public static int ic_cert = 2131951774;
        public static int ic_pingfen = 2131951775;
        public static int ic_report = 2131951776;
        public static int ic_study = 2131951777;
        public static int ic_total = 2131951778;
        public static int ic_youhuijuan = 2131951779;
        public static int menu1 = 2131951819;
        public static int menu2 = 2131951820;
        public static int menu3 = 2131951821;
        public static int menu4 = 2131951822;
        public static int menu5 = 2131951823;
        public static int menu6 = 2131951824;
        public static int start_exp = 2131951978;
        public static int tab_main = 2131951980;
        public static int tab_mine = 2131951981;
        public static int tab_plan = 2131951982;
        public static int tab_write = 2131951983;
        public static int tocomment = 2131951985;
        public static int topay = 2131951986;
        public static int toreceive = 2131951987;
        public static int toship = 2131951988;

        private string() {
        }
    }

    public static final class style {
        public static int ActivityTitle = 2132017152;
        public static int ActivityTitleLight = 2132017153;
        public static int Button_Common = 2132017437;
        public static int Button_List = 2132017438;
        public static int MenuTextDark = 2132017496;
        public static int NormalDialog = 2132017497;
        public static int TextView_personal_menu = 2132017720;
        public static int Theme_Fullscreen = 2132017749;
        public static int Theme_Light = 2132017750;
        public static int Theme_LightTitleBar = 2132017751;
        public static int Theme_Login = 2132017752;
        public static int Theme_ShuxieApp = 2132017827;
        public static int Theme_Splash = 2132017828;
        public static int base_card = 2132018315;
        public static int code_et = 2132018319;
        public static int login_et = 2132018320;
        public static int personll = 2132018322;
        public static int progress = 2132018323;
        public static int tabStyle = 2132018327;
        public static int tv_dot = 2132018336;
        public static int tv_login = 2132018337;
        public static int tv_login_tip = 2132018338;
        public static int tv_score = 2132018339;
        public static int tv_word = 2132018340;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;
        public static int net_work_security_config = 2132148227;

        private xml() {
        }
    }

    private R() {
    }
}
