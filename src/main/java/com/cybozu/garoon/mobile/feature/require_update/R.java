package com.cybozu.garoon.mobile.feature.require_update;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int warning_40px = 0x7f07020e;

        private drawable() {
        }
    }
}
