package com.cybozu.garoon.mobile.feature.onboarding;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int onboarding_image1_dark=0x7f0701df;

    public static int onboarding_image1_light=0x7f0701e0;

    public static int onboarding_image2_dark=0x7f0701e1;

    public static int onboarding_image2_light=0x7f0701e2;

    public static int onboarding_image3_dark=0x7f0701e3;

    public static int onboarding_image3_light=0x7f0701e4;

    private drawable() {
    }
  }
}
