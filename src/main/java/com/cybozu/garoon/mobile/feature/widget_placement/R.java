package com.cybozu.garoon.mobile.feature.widget_placement;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bulletin_widget_sample = 0x7f0700cd;
        public static int today_schedule_widget_sample = 0x7f070202;

        private drawable() {
        }
    }
}
