package com.cybozu.garoon.mobile.feature.home;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int arrow_upward_24px = 2131165368;

    public static int check_circle_48px = 2131165404;

    private drawable() {
    }
  }
}
