package com.jalveren.fyplatform;

public final class R {
	
    /**
     *  Attributes that can be used with a crop view.
     */
    public static final class styleable {

        public static final int[] CropImageView = new int[] { attr.highlightColor,
                attr.showThirds, attr.showCircle, attr.showHandles };

        public static final int CropImageView_highlightColor = 0;
        public static final int CropImageView_showThirds = 1;
        public static final int CropImageView_showCircle = 2;
        public static final int CropImageView_showHandles = 3;
    }

    /**
     *  Attribute IDs.
     */
    
    public static final class attr {

        public static final int cropImageStyle = 0x7f010000;
        public static final int highlightColor = 0x7f010001;
        public static final int showThirds = 0x7f010002;
        public static final int showCircle = 0x7f010003;
        public static final int showHandles = 0x7f010004;
    }

    
    public static final class color {

        public static final int activity_background = 0x7f080001;
        public static final int crop__selector_pressed = 0x7f080000;
        public static final int black = 0x7f080002;
        public static final int blue = 0x7f080003;
        public static final int circle_bkg_yellow = 0x7f080004;
        public static final int crop__button_bar = 0x7f080005;
        public static final int crop__button_text = 0x7f080006;
        public static final int crop__selector_focused = 0x7f080007;
        public static final int gray = 0x7f080008;
        public static final int green = 0x7f080009;
        public static final int list_content = 0x7f08000a;
        public static final int list_name = 0x7f08000b;
        public static final int red = 0x7f08000c;
        public static final int transparent = 0x7f08000d;
        public static final int white = 0x7f08000e;
        public static final int window_bkg = 0x7f08000f;
        
    }

    /**
     *  Dimensions used in Crop library.
     */
    public static final class dimen {

        public static final int crop__bar_height = 0x7f070000;
    }

    public static final class drawable {

        public static final int crop__divider = 0x7f020000;
        public static final int crop__ic_cancel = 0x7f020001;
        public static final int crop__ic_done = 0x7f020002;
        public static final int crop__selectable_background = 0x7f020003;
        public static final int crop__texture = 0x7f020004;
        public static final int crop__tile = 0x7f020005;
        
        public static final int qk_game_load01 = 0x7f020006;
        public static final int qk_game_load02 = 0x7f020007;
        public static final int qk_game_load03 = 0x7f020008;
        public static final int qk_game_load04 = 0x7f020009;
        public static final int qk_game_load05 = 0x7f02000a;
        public static final int qk_game_load06 = 0x7f02000b;
        public static final int qk_game_load07 = 0x7f02000c;
        public static final int qk_game_load08 = 0x7f02000d;
        public static final int qk_game_loadbg = 0x7f02000e;
        public static final int qk_game_loading = 0x7f02000f;
    }
    

    public static final class id {

        public static final int always = 0x7f0a0000;
        public static final int changing = 0x7f0a0001;
        public static final int never = 0x7f0a0002;
        public static final int btn_cancel = 0x7f0a0005;
        public static final int btn_done = 0x7f0a0006;
        public static final int crop_image = 0x7f0a0004;
        public static final int done_cancel_bar = 0x7f0a0003;
        
        public static final int qk_img_loading = 0x7f0a0007;
    }

    
    public static final class layout {
        public static final int crop__activity_crop = 0x7f040000;
        public static final int crop__layout_done_cancel = 0x7f040001;
        public static final int qk_game_view_loading = 0x7f040002;
    }

    public static final class string {

        public static final int crop__cancel = 0x7f060000;
        public static final int crop__done = 0x7f060001;
        public static final int crop__pick_error = 0x7f060002;
        public static final int crop__saving = 0x7f060003;
        public static final int crop__wait = 0x7f060004;
    	
        public static final int app_name = 0x7f060005;
        public static final int app_name_awy439 = 0x7f060006;
        public static final int app_name_ayby = 0x7f060007;
        public static final int app_name_baidusingle = 0x7f060008;
        public static final int app_name_bjby = 0x7f060009;
        public static final int app_name_cjjjby = 0x7f06000a;
        public static final int app_name_dianwan = 0x7f06000b;
        public static final int app_name_hlby = 0x7f06000c;
        public static final int app_name_hyjcby = 0x7f06000d;
        public static final int app_name_jcby = 0x7f06000e;
        public static final int app_name_laiaby = 0x7f06000f;
        public static final int app_name_leo_ttwby = 0x7f060010;
        public static final int app_name_longyou = 0x7f060011;
        public static final int app_name_lsj = 0x7f060012;
        public static final int app_name_qmby = 0x7f060013;
        public static final int app_name_qmlby = 0x7f060014;
        public static final int app_name_shenhai = 0x7f060015;
        public static final int app_name_tianrui = 0x7f060016;
        public static final int app_name_tr = 0x7f060017;
        public static final int app_name_ttlby = 0x7f060018;
        public static final int app_name_ttwby = 0x7f060019;
        public static final int app_name_ttwbyhd = 0x7f06001a;
        public static final int app_name_wangzhe = 0x7f06001b;
        public static final int app_name_youku = 0x7f06001c;
        public static final int app_name_yqwby = 0x7f06001d;
        public static final int app_name_zzqpby = 0x7f06001e;
    }

    public static final class mipmap {

        public static final int ic_launcher = 0x7f030000;
        public static final int icon = 0x7f030001;
        public static final int icon_ayby = 0x7f030002;
        public static final int icon_baiduonline = 0x7f030003;
        public static final int icon_baitui = 0x7f030004;
        public static final int icon_cps = 0x7f030005;
        public static final int icon_default = 0x7f030006;
        public static final int icon_djmz = 0x7f030007;
        public static final int icon_djmz_new = 0x7f030008;
        public static final int icon_ewan = 0x7f030009;
        public static final int icon_hlby = 0x7f03000a;
        public static final int icon_jcby = 0x7f03000b;
        public static final int icon_jyshf = 0x7f03000c;
        public static final int icon_lenovo = 0x7f03000d;
        public static final int icon_lenovo_online = 0x7f03000e;
        public static final int icon_leo_tt = 0x7f03000f;
        public static final int icon_leshi = 0x7f030010;
        public static final int icon_lsj = 0x7f030011;
        public static final int icon_ly = 0x7f030012;
        public static final int icon_mz = 0x7f030013;
        public static final int icon_mzw = 0x7f030014;
        public static final int icon_oppo = 0x7f030015;
        public static final int icon_pyw = 0x7f030016;
        public static final int icon_qihoo = 0x7f030017;
        public static final int icon_qihoo_new = 0x7f030018;
        public static final int icon_renrenys = 0x7f030019;
        public static final int icon_sogou = 0x7f03001a;
        public static final int icon_tr = 0x7f03001b;
        public static final int icon_tt = 0x7f03001c;
        public static final int icon_uc = 0x7f03001d;
        public static final int icon_wujing = 0x7f03001e;
        public static final int icon_xiaomi = 0x7f03001f;
        public static final int icon_youku = 0x7f030020;
        public static final int icon_yyb = 0x7f030021;
        public static final int icon_yyb_mm = 0x7f030022;
        public static final int icon_yyb_new = 0x7f030023;
        public static final int icon_zzqp = 0x7f030024;
    }

    public static final class style {

        public static final int Crop = 0x7f090000;
        public static final int Crop_ActionButton = 0x7f090001;
        public static final int Crop_ActionButtonText = 0x7f090002;
        public static final int Crop_ActionButtonText_Cancel = 0x7f090003;
        public static final int Crop_ActionButtonText_Done = 0x7f090004;
        public static final int Crop_DoneCancelBar = 0x7f090005;
        public static final int qk_game_style_loading = 0x7f090006;
    }

    public static final class xml {
        public static final int file_paths = 0x7f050000;
        public static final int network_security_config = 0x7f050001;
    }
}
