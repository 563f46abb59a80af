package com.cybozu.garoon.mobile.core.common;

public final class R {
  private R() {}
}
