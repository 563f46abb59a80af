package com.cybozu.garoon.mobile.feature.update_news;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int app_bulletin_40px = 2131165325;
    public static int app_mail_40px = 2131165333;
    public static int app_mobile_40px = 2131165337;
    public static int app_notify_40px = 2131165338;
    public static int app_schedule_40px = 2131165345;
    public static int tour = 2131165701;

    private drawable() {
    }
  }
}
