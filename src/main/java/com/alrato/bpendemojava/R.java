package com.alrato.bpendemojava;

public final class R {
    private R() {
    }

    public static final class color {
        public static int alpha_40_white = 2131099675;
        public static int alpha_80_white = 2131099676;
        public static int black = 2131099684;
        public static int blue = 2131099685;
        public static int colorAccent = 2131099701;
        public static int colorPrimary = 2131099702;
        public static int colorPrimaryDark = 2131099703;
        public static int system_bg = 2131100454;
        public static int text_color = 2131100458;
        public static int text_color_1 = 2131100459;
        public static int text_grey = 2131100460;
        public static int title_color = 2131100461;
        public static int transparent = 2131100464;
        public static int white = 2131100490;

        private color() {
        }
    }

    public static final class dimen {
        public static int Login_height = 2131165184;
        public static int Login_width = 2131165185;
        public static int back_margin = 2131165268;
        public static int dp1 = 2131165332;
        public static int dp10 = 2131165333;
        public static int dp100 = 2131165334;
        public static int dp110 = 2131165335;
        public static int dp120 = 2131165336;
        public static int dp122 = 2131165337;
        public static int dp13 = 2131165338;
        public static int dp14 = 2131165339;
        public static int dp140 = 2131165340;
        public static int dp15 = 2131165341;
        public static int dp150 = 2131165342;
        public static int dp16 = 2131165343;
        public static int dp168 = 2131165344;
        public static int dp17 = 2131165345;
        public static int dp18 = 2131165346;
        public static int dp19 = 2131165347;
        public static int dp2 = 2131165348;
        public static int dp20 = 2131165349;
        public static int dp21 = 2131165350;
        public static int dp22 = 2131165351;
        public static int dp24 = 2131165352;
        public static int dp250 = 2131165353;
        public static int dp26 = 2131165354;
        public static int dp28 = 2131165355;
        public static int dp3 = 2131165356;
        public static int dp30 = 2131165357;
        public static int dp32 = 2131165358;
        public static int dp35 = 2131165359;
        public static int dp37 = 2131165360;
        public static int dp40 = 2131165361;
        public static int dp44 = 2131165362;
        public static int dp47 = 2131165363;
        public static int dp5 = 2131165364;
        public static int dp50 = 2131165365;
        public static int dp55 = 2131165366;
        public static int dp56 = 2131165367;
        public static int dp6 = 2131165368;
        public static int dp60 = 2131165369;
        public static int dp64 = 2131165370;
        public static int dp65 = 2131165371;
        public static int dp66 = 2131165372;
        public static int dp67 = 2131165373;
        public static int dp70 = 2131165374;
        public static int dp8 = 2131165375;
        public static int dp80 = 2131165376;
        public static int dp90 = 2131165377;
        public static int text12sp = 2131166040;
        public static int text13sp = 2131166041;
        public static int text14sp = 2131166042;
        public static int text15sp = 2131166043;
        public static int text16sp = 2131166044;
        public static int text17sp = 2131166045;
        public static int text18sp = 2131166046;
        public static int text24sp = 2131166047;
        public static int text9sp = 2131166048;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_radiobutton = 2131230842;
        public static int loading_dialog_progressbar = 2131230968;
        public static int round_rect = 2131231108;
        public static int round_rect_black = 2131231109;
        public static int round_rect_blue = 2131231110;
        public static int round_rect_gray = 2131231111;
        public static int shape_editbox = 2131231113;
        public static int shape_loading_dialog = 2131231115;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_askPenToUpdateRemining = 2131361923;
        public static int btn_checkversion = 2131361925;
        public static int btn_connect = 2131361927;
        public static int btn_finishbatchdata = 2131361928;
        public static int btn_otabyfile = 2131361929;
        public static int btn_otaupdate = 2131361930;
        public static int btn_sleeptime = 2131361931;
        public static int btn_startuploaddata = 2131361932;
        public static int dialog_btn = 2131362019;
        public static int dialog_content = 2131362021;
        public static int dialogcancle = 2131362022;
        public static int dialogdetail = 2131362023;
        public static int dialogmiddle = 2131362024;
        public static int dialogsure = 2131362025;
        public static int dialogtitle = 2131362026;
        public static int dv_draw = 2131362046;
        public static int dv_normaldraw = 2131362047;
        public static int edt_detail = 2131362055;
        public static int ll_btncenter = 2131362245;
        public static int ll_draw = 2131362246;
        public static int lst = 2131362258;
        public static int prb_scan = 2131362399;
        public static int rbtn_batchtime = 2131362429;
        public static int rbtn_line_1 = 2131362430;
        public static int rbtn_line_2 = 2131362431;
        public static int rbtn_line_3 = 2131362432;
        public static int rbtn_line_4 = 2131362433;
        public static int rbtn_line_5 = 2131362434;
        public static int rbtn_normaldraw = 2131362435;
        public static int rbtn_realtime = 2131362436;
        public static int rbtn_sdkdraw = 2131362437;
        public static int rg_linewidth = 2131362445;
        public static int rg_mode = 2131362446;
        public static int rl_empty = 2131362451;
        public static int title = 2131362608;
        public static int title1 = 2131362609;
        public static int title2 = 2131362610;
        public static int title3 = 2131362611;
        public static int title4 = 2131362612;
        public static int title_1 = 2131362615;
        public static int title_back = 2131362616;
        public static int title_clean = 2131362619;
        public static int title_closestore = 2131362620;
        public static int title_color = 2131362621;
        public static int title_dataout = 2131362622;
        public static int title_discon = 2131362623;
        public static int title_draw = 2131362624;
        public static int title_flash = 2131362625;
        public static int title_openstore = 2131362626;
        public static int title_scan = 2131362627;
        public static int title_text = 2131362629;
        public static int tx_mac = 2131362690;
        public static int tx_name = 2131362691;
        public static int tx_rssi = 2131362692;
        public static int txt_gujian = 2131362693;
        public static int txt_pageno = 2131362694;
        public static int txt_pow = 2131362695;
        public static int txt_title = 2131362696;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_datastore = 2131558437;
        public static int activity_draw = 2131558438;
        public static int activity_scan = 2131558453;
        public static int dialog_edittext = 2131558484;
        public static int dialog_loading = 2131558485;
        public static int dialog_normal_layout = 2131558486;
        public static int item_bluedevice = 2131558513;
        public static int item_datastore = 2131558514;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int arrow_back = 2131755008;
        public static int arrow_down = 2131755009;
        public static int arrow_right = 2131755010;
        public static int jiazaiz = 2131755089;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951663;
        public static int tip = 2131951984;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int CustomDialog = 2132017442;
        public static int CustomProgressDialog = 2132017443;
        public static int biaoqian = 2132018316;
        public static int btn_text = 2132018317;
        public static int btn_text1 = 2132018318;
        public static int normaldialog = 2132018321;
        public static int rbtn_text = 2132018324;
        public static int splashTheme = 2132018325;
        public static int tab = 2132018326;
        public static int tab_img = 2132018328;
        public static int tab_text = 2132018329;
        public static int title = 2132018330;
        public static int title_back = 2132018331;
        public static int title_left = 2132018332;
        public static int title_text = 2132018333;
        public static int title_text_right = 2132018334;
        public static int transparent_activity = 2132018335;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148226;

        private xml() {
        }
    }
}
