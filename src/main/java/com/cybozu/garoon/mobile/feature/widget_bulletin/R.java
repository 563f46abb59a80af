package com.cybozu.garoon.mobile.feature.widget_bulletin;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int bulletin_app_icon_mono = 2131165387;

    public static int preview_image_bulletin = 2131165676;

    private drawable() {
    }
  }

  public static final class xml {
    public static int bulletin_widget_info = 2131951617;

    private xml() {
    }
  }
}
