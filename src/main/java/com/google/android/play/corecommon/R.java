package com.google.android.play.corecommon;

public final class R {
  /** Empty constructor to prevent instantiation. */
  private R() {}

  /** R styles. */
  public static final class style {
    /** Empty constructor to prevent instantiation. */
    private style() {}
    public static int Theme_PlayCore_Transparent = 2131821439;
  }
}
