package com.jalveren.platform;

public final class R {

    public static final class string {

        public static final int app_name = 2131099653;
    }

    public static final class color {

        public static final int activity_background = 2131230721;
        public static final int black = 2131230722;
        public static final int blue = 2131230723;
        public static final int circle_bkg_yellow = 2131230724;
        public static final int gray = 2131230728;
        public static final int green = 2131230729;
        public static final int list_content = 2131230730;
        public static final int list_name = 2131230731;
        public static final int red = 2131230732;
        public static final int transparent = 2131230733;
        public static final int white = 2131230734;
        public static final int window_bkg = 2131230735;
    }
}
