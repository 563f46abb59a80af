package com.cybozu.garoon.mobile.feature.schdule;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int arrow_range_min = 0x7f0700b6;
        public static int calendar_view_day_24px = 0x7f0700d1;
        public static int calendar_view_week_24px = 0x7f0700d2;
        public static int chair_alt_20px = 0x7f0700d6;
        public static int delete_40px = 0x7f0700fb;
        public static int expand_all_24px = 0x7f070108;
        public static int lock_fill_12px = 0x7f070151;
        public static int person_20px = 0x7f0701e6;
        public static int repeat_12px = 0x7f0701ef;

        private drawable() {
        }
    }
}
