package com.cybozu.garoon.mobile.core.data;

public final class R {
  private R() {}
}
