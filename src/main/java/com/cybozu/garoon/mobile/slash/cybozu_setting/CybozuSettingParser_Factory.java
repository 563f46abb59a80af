/*
 * Supplies CybozuSettingParser objects, which need no dependencies. One factory instance is shared
 * through a holder class, but each get() still builds a new parser.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting;

import dagger.internal.Factory;

public final class CybozuSettingParser_Factory implements Factory<CybozuSettingParser> {
  @Override
  public CybozuSettingParser get() {
    return newInstance();
  }

  public static CybozuSettingParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CybozuSettingParser newInstance() {
    return new CybozuSettingParser();
  }

  /**
   * The JVM initialises this nested class only on first access, so INSTANCE is created lazily, and
   * only once.
   */
  private static final class InstanceHolder {
    static final CybozuSettingParser_Factory INSTANCE = new CybozuSettingParser_Factory();
  }
}
