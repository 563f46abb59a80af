package com.cybozu.garoon.mobile.core.network;

public final class R {
  private R() {
  }
}
