package com.cybozu.garoon.mobile.feature.html_viewer;

public final class R {
    private R() {
    }
}
