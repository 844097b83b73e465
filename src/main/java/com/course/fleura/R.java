package com.course.fleura;

public final class R {

    private R() {
    }

    public static final class array {

        public static int com_google_android_gms_fonts_certs = 0x7f030001;

        public static int com_google_android_gms_fonts_certs_dev = 0x7f030002;

        public static int com_google_android_gms_fonts_certs_prod = 0x7f030003;

        private array() {
        }
    }

    public static final class color {

        public static int black = 0x7f060022;

        public static int ic_fleura_id_background = 0x7f060042;

        public static int purple_200 = 0x7f060059;

        public static int purple_500 = 0x7f06005a;

        public static int purple_700 = 0x7f06005b;

        public static int teal_200 = 0x7f060068;

        public static int teal_700 = 0x7f060069;

        public static int white = 0x7f06006e;

        private color() {
        }
    }

    public static final class drawable {

        public static int add = 0x7f08004f;

        public static int add_circle = 0x7f080050;

        public static int address_home = 0x7f080051;

        public static int address_map = 0x7f080052;

        public static int amico = 0x7f080053;

        public static int back_arrow = 0x7f080054;

        public static int bubble_chat = 0x7f08005d;

        public static int calendar = 0x7f08005e;

        public static int calendar_edit = 0x7f08005f;

        public static int cart_empty = 0x7f080060;

        public static int cash = 0x7f080061;

        public static int category_1 = 0x7f080062;

        public static int category_2 = 0x7f080063;

        public static int category_3 = 0x7f080064;

        public static int category_4 = 0x7f080065;

        public static int cc_1 = 0x7f080066;

        public static int cc_2 = 0x7f080067;

        public static int cc_3 = 0x7f080068;

        public static int cc_4 = 0x7f080069;

        public static int cc_5 = 0x7f08006a;

        public static int cc_6 = 0x7f08006b;

        public static int cc_7 = 0x7f08006c;

        public static int cc_8 = 0x7f08006d;

        public static int ceklist = 0x7f08006e;

        public static int check = 0x7f08006f;

        public static int check_circle = 0x7f080070;

        public static int clock = 0x7f080071;

        public static int corousel_1 = 0x7f080087;

        public static int corousel_2 = 0x7f080088;

        public static int corousel_3 = 0x7f080089;

        public static int crown_filled = 0x7f08008a;

        public static int crown_non = 0x7f08008b;

        public static int default_profile = 0x7f08008c;

        public static int editprofile = 0x7f08008d;

        public static int elipse = 0x7f08008e;

        public static int empty_product = 0x7f08008f;

        public static int empty_star = 0x7f080090;

        public static int eye_close = 0x7f080091;

        public static int eye_open = 0x7f080092;

        public static int feedback = 0x7f080093;

        public static int flag = 0x7f080096;

        public static int flower_1 = 0x7f080097;

        public static int flower_2 = 0x7f080098;

        public static int flower_3 = 0x7f080099;

        public static int google_ic = 0x7f08009a;

        public static int help = 0x7f08009d;

        public static int home_filled = 0x7f08009e;

        public static int home_non = 0x7f08009f;

        public static int ic_fleura_id = 0x7f0800a6;

        public static int ic_fleura_id_foreground = 0x7f0800a7;

        public static int img_qris = 0x7f0800ac;

        public static int language = 0x7f0800ad;

        public static int loc = 0x7f0800ae;

        public static int logout = 0x7f0800af;

        public static int map = 0x7f0800b0;

        public static int minus = 0x7f0800b1;

        public static int money = 0x7f0800b2;

        public static int note_filled = 0x7f0800b3;

        public static int note_non = 0x7f0800b4;

        public static int notification = 0x7f0800b5;

        public static int ob_1 = 0x7f0800c3;

        public static int ob_2 = 0x7f0800c4;

        public static int ob_3 = 0x7f0800c5;

        public static int order_1 = 0x7f0800c6;

        public static int order_2 = 0x7f0800c7;

        public static int order_empty = 0x7f0800c8;

        public static int order_history_empty = 0x7f0800c9;

        public static int order_number = 0x7f0800ca;

        public static int pen_date = 0x7f0800cb;

        public static int pick_box = 0x7f0800cc;

        public static int placeholder = 0x7f0800cd;

        public static int point_icon = 0x7f0800ce;

        public static int privacy = 0x7f0800cf;

        public static int profile_filled = 0x7f0800d0;

        public static int profile_non = 0x7f0800d1;

        public static int profile_temp = 0x7f0800d2;

        public static int qr_code = 0x7f0800d3;

        public static int qr_image = 0x7f0800d4;

        public static int qris_fleura = 0x7f0800d5;

        public static int search = 0x7f0800d6;

        public static int security = 0x7f0800d7;

        public static int share = 0x7f0800d8;

        public static int shop = 0x7f0800d9;

        public static int shopping_cart_filled = 0x7f0800da;

        public static int shopping_cart_non = 0x7f0800db;

        public static int splash_screen = 0x7f0800dc;

        public static int star = 0x7f0800dd;

        public static int star_point = 0x7f0800de;

        public static int store_1 = 0x7f0800df;

        public static int store_2 = 0x7f0800e0;

        public static int store_3 = 0x7f0800e1;

        public static int think = 0x7f0800e3;

        public static int timer = 0x7f0800e4;

        public static int welcome = 0x7f0800e7;

        public static int xmark = 0x7f0800e8;

        private drawable() {
        }
    }

    public static final class font {

        public static int poppins_black = 0x7f090000;

        public static int poppins_bold = 0x7f090001;

        public static int poppins_bold_italic = 0x7f090002;

        public static int poppins_extra_bold = 0x7f090003;

        public static int poppins_extra_bold_italic = 0x7f090004;

        public static int poppins_extra_light = 0x7f090005;

        public static int poppins_extra_light_italic = 0x7f090006;

        public static int poppins_italic = 0x7f090007;

        public static int poppins_light = 0x7f090008;

        public static int poppins_light_italic = 0x7f090009;

        public static int poppins_medium = 0x7f09000a;

        public static int poppins_medium_italic = 0x7f09000b;

        public static int poppins_regular = 0x7f09000c;

        public static int poppins_semi_bold = 0x7f09000d;

        public static int poppins_semi_bold_italic = 0x7f09000e;

        public static int poppins_thin = 0x7f09000f;

        public static int poppins_thin_italic = 0x7f090010;

        private font() {
        }
    }

    public static final class mipmap {

        public static int ic_fleura_id = 0x7f0e0000;

        public static int ic_fleura_id_foreground = 0x7f0e0001;

        public static int ic_fleura_id_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {

        public static int app_name = 0x7f10001e;

        public static int back_page = 0x7f100020;

        public static int desc_ob_1 = 0x7f100040;

        public static int desc_ob_2 = 0x7f100041;

        public static int desc_ob_3 = 0x7f100042;

        public static int gcm_defaultSenderId = 0x7f10004c;

        public static int google_api_key = 0x7f100050;

        public static int google_app_id = 0x7f100051;

        public static int google_crash_reporting_api_key = 0x7f100052;

        public static int google_storage_bucket = 0x7f100053;

        public static int google_web_client_id = 0x7f100054;

        public static int menu_cart = 0x7f100091;

        public static int menu_home = 0x7f100092;

        public static int menu_order = 0x7f100093;

        public static int menu_point = 0x7f100094;

        public static int menu_profile = 0x7f100095;

        public static int next_page = 0x7f100097;

        public static int project_id = 0x7f100099;

        public static int start = 0x7f10009f;

        public static int title_ob_1 = 0x7f1000a7;

        public static int title_ob_2 = 0x7f1000a8;

        public static int title_ob_3 = 0x7f1000a9;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_App_Starting = 0x7f110100;

        public static int Theme_Fleura = 0x7f110117;

        private style() {
        }
    }

    public static final class xml {

        public static int backup_rules = 0x7f130000;

        public static int data_extraction_rules = 0x7f130001;

        private xml() {
        }
    }
}
