package com.cybozu.garoon.mobile.slash;

public final class R {
    private R() {
    }

    public static final class xml {
        public static int data_extraction_rules = 0x7f130002;

        private xml() {
        }
    }
}
