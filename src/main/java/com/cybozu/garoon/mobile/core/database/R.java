package com.cybozu.garoon.mobile.core.database;

public final class R {
  private R() {
  }

  public static final class raw {
    public static int announcement = 2131689472;

    private raw() {
    }
  }
}
