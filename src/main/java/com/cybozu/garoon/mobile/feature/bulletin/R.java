package com.cybozu.garoon.mobile.feature.bulletin;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int bulletin_category_49px = 2131165388;

        private drawable() {
        }
    }

    public static final class style {
        public static int Theme_GaroonMobile_WebViewDark = 2131821275;

        private style() {
        }
    }
}
