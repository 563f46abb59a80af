package com.cybozu.garoon.mobile.feature.schedule_native;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static int add_24px = 2131165318;
        public static int calendar_today_fill_custom_40px_dark = 2131165391;
        public static int calendar_today_fill_custom_40px_light = 2131165392;
        public static int expand_less_24px = 2131165449;
        public static int expand_more_24px = 2131165450;
        public static int view_agenda_24px = 2131165705;
        public static int view_list_24px = 2131165706;

        private drawable() {
        }
    }
}
