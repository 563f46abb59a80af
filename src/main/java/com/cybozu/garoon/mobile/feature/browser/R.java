package com.cybozu.garoon.mobile.feature.browser;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int apps_24px = 2131165357;

    public static int bulletin_app_icon_24px = 2131165386;

    public static int home_24px = 2131165490;

    public static int newsmode_24px = 2131165645;

    public static int refresh_24px = 2131165677;

    public static int schedule_app_icon_24px = 2131165685;

    public static int sparkles_24px = 2131165693;

    public static int table_24px = 2131165696;

    public static int web_asset_24px = 2131165715;

    private drawable() {
    }
  }
}
