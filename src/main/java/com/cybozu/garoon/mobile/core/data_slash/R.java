package com.cybozu.garoon.mobile.core.data_slash;

public final class R {
    private R() {}
}
