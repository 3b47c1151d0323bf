package com.lanrinor.downhillchampion;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int fatal_error_msg = 0x7f050003;
        public static final int ministro_needed_msg = 0x7f050002;
        public static final int ministro_not_found_msg = 0x7f050001;
    }
    public static final class layout {
        public static final int splash = 0x7f030000;
    }
    public static final class drawable {
        public static final int icon = 0x7f020000;
        public static final int logo = 0x7f020001;
    }
    public static final class attr {
    }
    public static final class array {
        public static final int bundled_libs = 0x7f040001;
        public static final int qt_libs = 0x7f040000;
    }
}
