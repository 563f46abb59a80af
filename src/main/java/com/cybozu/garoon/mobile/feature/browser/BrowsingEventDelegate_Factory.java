/*
 * Supplies BrowsingEventDelegate, which needs no dependencies. The factory itself is one shared
 * instance from InstanceHolder, while get and newInstance build a new delegate on every call.
 */
package com.cybozu.garoon.mobile.feature.browser;

import dagger.internal.Factory;

public final class BrowsingEventDelegate_Factory implements Factory<BrowsingEventDelegate> {
  @Override
  public BrowsingEventDelegate get() {
    return newInstance();
  }

  public static BrowsingEventDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowsingEventDelegate newInstance() {
    return new BrowsingEventDelegate();
  }

  private static final class InstanceHolder {
    static final BrowsingEventDelegate_Factory INSTANCE = new BrowsingEventDelegate_Factory();
  }
}
