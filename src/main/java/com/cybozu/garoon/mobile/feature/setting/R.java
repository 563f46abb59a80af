package com.cybozu.garoon.mobile.feature.setting;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int logout_24px = 2131165523;
        public static int web_asset_24px = 2131165715;
    }
}
