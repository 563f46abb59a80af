package com.cybozu.garoon.mobile.core.designsystem_widget;

public final class R {
  private R() {
  }
}
