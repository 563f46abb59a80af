package com.cybozu.garoon.mobile.core.ui;

public final class R {
  private R() {}

  public static final class xml {
    public static int file_paths=0x7f130003;

    private xml() {}
  }
}
