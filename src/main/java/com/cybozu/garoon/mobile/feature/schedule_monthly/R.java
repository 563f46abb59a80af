package com.cybozu.garoon.mobile.feature.schedule_monthly;

public final class R {
    private R() {
    }
}
