/*
 * Creates ResetCredentialViewModel, which needs no dependencies. create shares one stateless
 * factory from InstanceHolder, while get and newInstance build a new view model on each call.
 */
package com.cybozu.garoon.mobile.feature.authentication.reauthentication;

import dagger.internal.Factory;

public final class ResetCredentialViewModel_Factory implements Factory<ResetCredentialViewModel> {
  @Override
  public ResetCredentialViewModel get() {
    return newInstance();
  }

  public static ResetCredentialViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResetCredentialViewModel newInstance() {
    return new ResetCredentialViewModel();
  }

  private static final class InstanceHolder {
    static final ResetCredentialViewModel_Factory INSTANCE = new ResetCredentialViewModel_Factory();
  }
}
