package com.cybozu.datastore.crypto;

public final class R {
  private R() {}
}
