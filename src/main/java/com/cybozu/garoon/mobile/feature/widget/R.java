package com.cybozu.garoon.mobile.feature.widget;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int event_available_40px = 2131165447;

    public static int preview_image = 2131165675;

    private drawable() {
    }
  }

  public static final class xml {
    public static int schedule_widget_info = 2131951626;

    private xml() {
    }
  }
}
