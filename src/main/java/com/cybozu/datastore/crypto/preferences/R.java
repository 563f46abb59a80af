package com.cybozu.datastore.crypto.preferences;

public final class R {
  private R() {}
}
