package com.tellerel.sdk2;

public final class R {
    
    private R() {
    }
    
    public static final class color {
        
        private color() {
        }
        
        public static final int kyzh_00 = 0x7f010000;
        public static final int kyzh_1CD67E = 0x7f010001;
        public static final int kyzh_CCCCCC = 0x7f010002;
        public static final int kyzh_F7F7F7 = 0x7f010003;
        public static final int kyzh_black = 0x7f010004;
        public static final int kyzh_eeeeee = 0x7f010005;
        public static final int kyzh_f5f5f5 = 0x7f010006;
        public static final int kyzh_font_33 = 0x7f010007;
        public static final int kyzh_font_88 = 0x7f010008;
        public static final int kyzh_style = 0x7f010009;
        public static final int kyzh_white = 0x7f01000a;
        public static final int loadingBgColor = 0x7f01000b;
    }
    
    public static final class dimen {
        
        private dimen() {
        }
        
        public static final int kyzh_10dp = 0x7f020000;
        public static final int kyzh_116dp = 0x7f020001;
        public static final int kyzh_12dp = 0x7f020002;
        public static final int kyzh_144dp = 0x7f020003;
        public static final int kyzh_14dp = 0x7f020004;
        public static final int kyzh_15dp = 0x7f020005;
        public static final int kyzh_16dp = 0x7f020006;
        public static final int kyzh_18dp = 0x7f020007;
        public static final int kyzh_1dp = 0x7f020008;
        public static final int kyzh_20dp = 0x7f020009;
        public static final int kyzh_22dp = 0x7f02000a;
        public static final int kyzh_280dp = 0x7f02000b;
        public static final int kyzh_30dp = 0x7f02000c;
        public static final int kyzh_36dp = 0x7f02000d;
        public static final int kyzh_3dp = 0x7f02000e;
        public static final int kyzh_40dp = 0x7f02000f;
        public static final int kyzh_44dp = 0x7f020010;
        public static final int kyzh_45dp = 0x7f020011;
        public static final int kyzh_4dp = 0x7f020012;
        public static final int kyzh_50dp = 0x7f020013;
        public static final int kyzh_57dp = 0x7f020014;
        public static final int kyzh_5dp = 0x7f020015;
        public static final int kyzh_60dp = 0x7f020016;
        public static final int kyzh_65dp = 0x7f020017;
        public static final int kyzh_6dp = 0x7f020018;
        public static final int kyzh_70dp = 0x7f020019;
        public static final int kyzh_78dp = 0x7f02001a;
        public static final int kyzh_80dp = 0x7f02001b;
        public static final int kyzh_82dp = 0x7f02001c;
        public static final int kyzh_84dp = 0x7f02001d;
        public static final int kyzh_8dp = 0x7f02001e;
    }
    
    public static final class drawable {
        
        private drawable() {
        }
        
        public static final int kyzh_10dp = 0x7f030000;
        public static final int kyzh_10dp_bottom = 0x7f030001;
        public static final int kyzh_16dp = 0x7f030002;
        public static final int kyzh_27dp = 0x7f030003;
        public static final int kyzh_40dp = 0x7f030004;
        public static final int kyzh_bg = 0x7f030005;
        public static final int kyzh_bg_cb_pact = 0x7f030006;
        public static final int kyzh_bg_num = 0x7f030007;
        public static final int kyzh_emptyview = 0x7f030008;
        public static final int kyzh_ic_addsmall = 0x7f030009;
        public static final int kyzh_ic_agree = 0x7f03000a;
        public static final int kyzh_ic_agree_bg = 0x7f03000b;
        public static final int kyzh_ic_back = 0x7f03000c;
        public static final int kyzh_ic_delect = 0x7f03000d;
        public static final int kyzh_ic_down = 0x7f03000e;
        public static final int kyzh_ic_enter = 0x7f03000f;
        public static final int kyzh_ic_fastlogin = 0x7f030010;
        public static final int kyzh_ic_hidepassword = 0x7f030011;
        public static final int kyzh_ic_more = 0x7f030012;
        public static final int kyzh_ic_noagree = 0x7f030013;
        public static final int kyzh_ic_phonelogin = 0x7f030014;
        public static final int kyzh_ic_right = 0x7f030015;
        public static final int kyzh_ic_rmb = 0x7f030016;
        public static final int kyzh_ic_showpassword = 0x7f030017;
        public static final int kyzh_ic_switchaccount = 0x7f030018;
        public static final int kyzh_ic_userlogin = 0x7f030019;
        public static final int kyzh_ic_verify_success = 0x7f03001a;
        public static final int kyzh_ic_zhuangshi = 0x7f03001b;
        public static final int kyzh_pay_top_bg = 0x7f03001c;
        public static final int kyzh_setting_button_thumb = 0x7f03001d;
        public static final int kyzh_setting_button_track = 0x7f03001e;
        public static final int kyzh_setting_off = 0x7f03001f;
        public static final int kyzh_setting_off_track = 0x7f030020;
        public static final int kyzh_setting_on = 0x7f030021;
        public static final int kyzh_setting_on_track = 0x7f030022;
        public static final int kyzh_top_16dp = 0x7f030023;
    }
    
    public static final class id {
        
        private id() {
        }
        
        public static final int cbTips = 0x7f040004;
        public static final int cbphone = 0x7f040005;
        public static final int close = 0x7f040006;
        public static final int edtCode = 0x7f040007;
        public static final int edtIDCard = 0x7f040008;
        public static final int edtMoney = 0x7f040009;
        public static final int edtName = 0x7f04000a;
        public static final int edtNum = 0x7f04000b;
        public static final int edtPhone = 0x7f04000c;
        public static final int edtPsd = 0x7f04000d;
        public static final int edtPsw = 0x7f04000e;
        public static final int edtPwd = 0x7f04000f;
        public static final int edtUser = 0x7f040010;
        public static final int empty = 0x7f040011;
        public static final int frame = 0x7f040012;
        public static final int frame_content = 0x7f040013;
        public static final int grid = 0x7f040014;
        public static final int grid1 = 0x7f040015;
        public static final int grid2 = 0x7f040016;
        public static final int grid3 = 0x7f040017;
        public static final int grid4 = 0x7f040018;
        public static final int gridMoney = 0x7f040019;
        public static final int gridPayWay = 0x7f04001a;
        public static final int head = 0x7f04001b;
        public static final int icon = 0x7f04001c;
        public static final int iv = 0x7f04001d;
        public static final int iv1 = 0x7f04001e;
        public static final int ivBG = 0x7f04001f;
        public static final int ivBack = 0x7f040020;
        public static final int ivFastLogin = 0x7f040021;
        public static final int ivHead = 0x7f040022;
        public static final int ivIcon = 0x7f040023;
        public static final int ivSelect = 0x7f040024;
        public static final int iv_content = 0x7f040025;
        public static final int linAppLogin = 0x7f040026;
        public static final int linCard = 0x7f040027;
        public static final int linCoin = 0x7f040028;
        public static final int linName = 0x7f040029;
        public static final int linPack = 0x7f04002a;
        public static final int linPsd = 0x7f04002b;
        public static final int linPwd = 0x7f04002c;
        public static final int linRoot = 0x7f04002d;
        public static final int linSelect = 0x7f04002e;
        public static final int linTips = 0x7f04002f;
        public static final int linWeal = 0x7f040030;
        public static final int listSmall = 0x7f040031;
        public static final int listView = 0x7f040032;
        public static final int payIcon = 0x7f040033;
        public static final int pb1 = 0x7f040034;
        public static final int progress = 0x7f040035;
        public static final int reRoot = 0x7f040036;
        public static final int rev = 0x7f040037;
        public static final int rev_money = 0x7f040038;
        public static final int rl_content = 0x7f040039;
        public static final int sw = 0x7f04003a;
        public static final int tip = 0x7f04003b;
        public static final int title = 0x7f04003c;
        public static final int titleBar = 0x7f04003d;
        public static final int titleView = 0x7f04003e;
        public static final int tv1 = 0x7f04003f;
        public static final int tv10 = 0x7f040040;
        public static final int tv2 = 0x7f040041;
        public static final int tv3 = 0x7f040042;
        public static final int tv4 = 0x7f040043;
        public static final int tvAccount = 0x7f040044;
        public static final int tvAccountTip = 0x7f040045;
        public static final int tvAdd = 0x7f040046;
        public static final int tvBb = 0x7f040047;
        public static final int tvBind = 0x7f040048;
        public static final int tvBindEnter = 0x7f040049;
        public static final int tvBindName = 0x7f04004a;
        public static final int tvCode = 0x7f04004b;
        public static final int tvCoid = 0x7f04004c;
        public static final int tvCoidTips = 0x7f04004d;
        public static final int tvCoin = 0x7f04004e;
        public static final int tvCoinEnter = 0x7f04004f;
        public static final int tvCoinName = 0x7f040050;
        public static final int tvContent = 0x7f040051;
        public static final int tvEdit = 0x7f040052;
        public static final int tvEnter = 0x7f040053;
        public static final int tvFastLogin = 0x7f040054;
        public static final int tvId = 0x7f040055;
        public static final int tvLogin = 0x7f040056;
        public static final int tvMoren = 0x7f040057;
        public static final int tvName = 0x7f040058;
        public static final int tvNum = 0x7f040059;
        public static final int tvPayHistory = 0x7f04005a;
        public static final int tvPayMoney = 0x7f04005b;
        public static final int tvPayName = 0x7f04005c;
        public static final int tvPayWay = 0x7f04005d;
        public static final int tvPhone = 0x7f04005e;
        public static final int tvPhoneLogin = 0x7f04005f;
        public static final int tvPtb = 0x7f040060;
        public static final int tvRegister = 0x7f040061;
        public static final int tvRight = 0x7f040062;
        public static final int tvSubmit = 0x7f040063;
        public static final int tvSure = 0x7f040064;
        public static final int tvSwitch = 0x7f040065;
        public static final int tvTag = 0x7f040066;
        public static final int tvText = 0x7f040067;
        public static final int tvText1 = 0x7f040068;
        public static final int tvTime = 0x7f040069;
        public static final int tvTips = 0x7f04006a;
        public static final int tvTitle = 0x7f04006b;
        public static final int tvTitle1 = 0x7f04006c;
        public static final int tvUserLogin = 0x7f04006d;
        public static final int tvVerifyDetail = 0x7f04006e;
        public static final int v1 = 0x7f04006f;
        public static final int view = 0x7f040070;
        public static final int web = 0x7f040071;
        public static final int webView = 0x7f040072;
        public static final int webview = 0x7f040073;
    }
    
    public static final class layout {
        
        private layout() {
        }
        
        public static final int kyzh_activity_browser = 0x7f050001;
        public static final int kyzh_activity_login = 0x7f050002;
        public static final int kyzh_activity_pay = 0x7f050003;
        public static final int kyzh_activity_weal = 0x7f050004;
        public static final int kyzh_activity_weal_land = 0x7f050005;
        public static final int kyzh_dialog_gonggao = 0x7f050006;
        public static final int kyzh_dialog_notice = 0x7f050007;
        public static final int kyzh_dialog_quick = 0x7f050008;
        public static final int kyzh_dialog_smalladd = 0x7f050009;
        public static final int kyzh_dialog_usertips = 0x7f05000a;
        public static final int kyzh_dialog_verify = 0x7f05000b;
        public static final int kyzh_emptyview = 0x7f05000c;
        public static final int kyzh_fragment_addnum = 0x7f05000d;
        public static final int kyzh_fragment_addnumlogin = 0x7f05000e;
        public static final int kyzh_fragment_ball = 0x7f05000f;
        public static final int kyzh_fragment_changenum = 0x7f050010;
        public static final int kyzh_fragment_changepsw = 0x7f050011;
        public static final int kyzh_fragment_fastlogin = 0x7f050012;
        public static final int kyzh_fragment_loginresult = 0x7f050013;
        public static final int kyzh_fragment_notice = 0x7f050014;
        public static final int kyzh_fragment_noticedetail = 0x7f050015;
        public static final int kyzh_fragment_pay = 0x7f050016;
        public static final int kyzh_fragment_payrecord = 0x7f050017;
        public static final int kyzh_fragment_phone = 0x7f050018;
        public static final int kyzh_fragment_phonelogin = 0x7f050019;
        public static final int kyzh_fragment_register = 0x7f05001a;
        public static final int kyzh_fragment_small = 0x7f05001b;
        public static final int kyzh_fragment_userlogin = 0x7f05001c;
        public static final int kyzh_fragment_verify = 0x7f05001d;
        public static final int kyzh_item_account = 0x7f05001e;
        public static final int kyzh_item_ball_smalllist = 0x7f05001f;
        public static final int kyzh_item_ball_smalllist_old = 0x7f050020;
        public static final int kyzh_item_ball_type1 = 0x7f050021;
        public static final int kyzh_item_ball_type2 = 0x7f050022;
        public static final int kyzh_item_ball_type3 = 0x7f050023;
        public static final int kyzh_item_ball_type4 = 0x7f050024;
        public static final int kyzh_item_news = 0x7f050025;
        public static final int kyzh_item_payhistory = 0x7f050026;
        public static final int kyzh_item_paymoney = 0x7f050027;
        public static final int kyzh_item_payway = 0x7f050028;
        public static final int kyzh_item_smalllist = 0x7f050029;
        public static final int kyzh_loading_view = 0x7f05002a;
        public static final int kyzh_loadmore = 0x7f05002b;
        public static final int kyzh_pop_float = 0x7f05002c;
        public static final int kyzh_round_view = 0x7f05002d;
        public static final int kyzh_titleview = 0x7f05002e;
    }
    
    public static final class string {
        
        private string() {
        }
        
        public static final int app_name = 0x7f070000;
        public static final int clickMore = 0x7f070001;
        public static final int empty_data = 0x7f070002;
        public static final int moren = 0x7f070003;
    }
    
    public static final class style {
        
        private style() {
        }
        
        public static final int KyzhAppTheme = 0x7f080000;
        public static final int KyzhSDKTransparent = 0x7f080001;
        public static final int KyzhWealAppTheme = 0x7f080002;
        public static final int kyzhLoadingDialog = 0x7f080003;
        public static final int kyzhPactDialog = 0x7f080004;
    }
}
