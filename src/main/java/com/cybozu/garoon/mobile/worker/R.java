package com.cybozu.garoon.mobile.worker;

/** Application-specific resources. */
public final class R {
  private R() {}

  /** Color resources. */
  public static final class color {
    public static int brand = 0x7f050022;

    private color() {}
  }

  /** Drawable resources. */
  public static final class drawable {
    public static int account_circle_full_fill_custom_46px = 0x7f07007f;
    public static int notification_icon = 0x7f0701d5;

    private drawable() {}
  }
}
