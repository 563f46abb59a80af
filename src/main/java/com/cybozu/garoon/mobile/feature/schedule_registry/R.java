package com.cybozu.garoon.mobile.feature.schedule_registry;

public final class R {
  private R() {
  }
}
