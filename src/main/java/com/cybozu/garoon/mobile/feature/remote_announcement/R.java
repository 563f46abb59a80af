package com.cybozu.garoon.mobile.feature.remote_announcement;

public final class R {
    private R() {
    }
}
