package com.cybozu.garoon.mobile.feature.favour_users;

public final class R {
    private R() {}
}
