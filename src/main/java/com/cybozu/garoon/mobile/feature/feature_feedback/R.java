package com.cybozu.garoon.mobile.feature.feature_feedback;

public final class R {
  private R() {
  }
}
