package com.cybozu.garoon.mobile.feature.authentication;

@SuppressWarnings("ALL")
public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int input_20px = 2131165518;
    }
}
