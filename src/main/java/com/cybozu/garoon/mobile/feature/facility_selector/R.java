package com.cybozu.garoon.mobile.feature.facility_selector;

public final class R {
    private R() {}
}
