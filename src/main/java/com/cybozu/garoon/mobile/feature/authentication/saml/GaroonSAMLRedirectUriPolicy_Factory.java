/*
 * Supplies GaroonSAMLRedirectUriPolicy through a Dagger Factory; get() and newInstance() both call
 * the no-argument constructor, so every call returns a new policy object.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml;

import dagger.internal.Factory;

public final class GaroonSAMLRedirectUriPolicy_Factory implements Factory<GaroonSAMLRedirectUriPolicy> {
  @Override
  public GaroonSAMLRedirectUriPolicy get() {
    return newInstance();
  }

  public static GaroonSAMLRedirectUriPolicy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GaroonSAMLRedirectUriPolicy newInstance() {
    return new GaroonSAMLRedirectUriPolicy();
  }

  /**
   * Holder idiom: the shared factory is created on the first create() call, when this class is
   * initialized.
   */
  private static final class InstanceHolder {
    static final GaroonSAMLRedirectUriPolicy_Factory INSTANCE = new GaroonSAMLRedirectUriPolicy_Factory();
  }
}
