package com.cybozu.garoon.mobile;

public final class R {
  private R() {}

  public static final class color {
    public static int ic_launcher_background = 0x7f050098;
    public static int splash_background = 0x7f0503f2;
    public static int splash_foreground = 0x7f0503f3;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 0x7f070140;
    public static int ic_splash_screen = 0x7f07014a;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_round = 0x7f0d0001;

    private mipmap() {}
  }

  public static final class raw {
    public static int third_party_license_metadata = 0x7f0f0005;
    public static int third_party_licenses = 0x7f0f0006;

    private raw() {}
  }

  public static final class string {
    public static int default_web_client_id = 0x7f10011b;
    public static int gcm_defaultSenderId = 0x7f10014b;
    public static int google_api_key = 0x7f10014f;
    public static int google_app_id = 0x7f100150;
    public static int google_crash_reporting_api_key = 0x7f100151;
    public static int google_storage_bucket = 0x7f100152;
    public static int project_id = 0x7f10028e;

    private string() {}
  }

  public static final class style {
    public static int Theme_GaroonMobile = 0x7f1102d9;
    public static int Theme_GaroonMobile_Starting = 0x7f1102da;

    private style() {}
  }

  public static final class xml {
    public static int _generated_res_locale_config = 0x7f130000;
    public static int data_extraction_rules = 0x7f130002;

    private xml() {}
  }
}
