package com.cybozu.garoon.mobile.feature.notification;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int check_24px = 2131165403;
        public static int done_fill_18px = 2131165441;
        public static int error_fill_20px = 2131165446;
        public static int filter_list_24px = 2131165451;

        private drawable() {
        }
    }
}
