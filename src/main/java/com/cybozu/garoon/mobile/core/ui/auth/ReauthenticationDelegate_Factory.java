/*
 * Supplies ReauthenticationDelegate objects, which need no dependencies. One shared factory serves
 * all callers, but each get call still returns a new delegate.
 */
package com.cybozu.garoon.mobile.core.ui.auth;

import dagger.internal.Factory;

public final class ReauthenticationDelegate_Factory implements Factory<ReauthenticationDelegate> {
  @Override
  public ReauthenticationDelegate get() {
    return newInstance();
  }

  public static ReauthenticationDelegate_Factory create() {
    // The holder class is initialised on first use, so the shared factory is created lazily and
    // only once, even if several threads call create.
    return InstanceHolder.INSTANCE;
  }

  public static ReauthenticationDelegate newInstance() {
    return new ReauthenticationDelegate();
  }

  private static final class InstanceHolder {
    static final ReauthenticationDelegate_Factory INSTANCE = new ReauthenticationDelegate_Factory();
  }
}
