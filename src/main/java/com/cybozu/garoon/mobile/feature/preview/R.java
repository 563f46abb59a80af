package com.cybozu.garoon.mobile.feature.preview;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int download_24px=0x7f070102;

    private drawable() {
    }
  }
}
