package com.android.volley;

public final class R {

    private R () {
    }

    public static final class color {
        public static final int photo_crop_dim_color=0x7f050258;
        public static final int photo_crop_highlight_color=0x7f050259;
        public static final int solid_black=0x7f050270;

        private color() {}
    }

    public static final class string {
        public static final int auth_failed=0x7f0e0043;
        public static final int generic_error=0x7f0e00d7;
        public static final int generic_server_down=0x7f0e00d8;
        public static final int generic_server_timeout=0x7f0e00d9;
        public static final int no_internet=0x7f0e010b;
        public static final int no_network_connection=0x7f0e010c;
        public static final int parsing_failed=0x7f0e0120;

        private string() {}
    }

    public static final class dimen {
        public static final int photo_crop_stroke_width=0x7f0603c8;
        public static final int photo_crop_width=0x7f0603c9;
        public static final int photo_preview_size=0x7f0603ca;

        private dimen() {}
    }

}
