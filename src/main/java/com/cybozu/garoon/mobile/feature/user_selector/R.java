package com.cybozu.garoon.mobile.feature.user_selector;

public final class R {
  private R() {
  }
}
