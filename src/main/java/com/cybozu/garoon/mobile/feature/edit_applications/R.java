package com.cybozu.garoon.mobile.feature.edit_applications;

public final class R {
    private R() {}
}
