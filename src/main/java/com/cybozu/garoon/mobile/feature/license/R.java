package com.cybozu.garoon.mobile.feature.license;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background = 2131034141;
        public static int primary = 2131035107;
        public static int topappbars_background = 2131035132;
        public static int topappbars_onBackground = 2131035133;

        private color() {
        }
    }

    public static final class drawable {
        public static int arrow_back_license = 2131165359;

        private drawable() {
        }
    }

    public static final class raw {
        public static int license_agreement_230828 = 2131689476;

        private raw() {
        }
    }

    public static final class style {
        public static int GaroonTheme = 2131820858;
        public static int Widget_Garoon_Toolbar = 2131821690;

        private style() {
        }
    }
}
