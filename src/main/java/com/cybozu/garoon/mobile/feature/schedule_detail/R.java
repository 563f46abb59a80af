package com.cybozu.garoon.mobile.feature.schedule_detail;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int content_copy_24px=0x7f0700f7;

        public static int person_add_24px=0x7f0701e7;

        public static int person_cancel_24px=0x7f0701e8;

        public static int star_24px=0x7f0701fe;

        public static int star_fill_24px=0x7f0701ff;
    }
}
