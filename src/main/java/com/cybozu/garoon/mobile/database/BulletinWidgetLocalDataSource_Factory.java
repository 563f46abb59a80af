/*
 * Builds BulletinWidgetLocalDataSource objects for Dagger from one Context provider. The provider
 * is resolved on every get call, and the resulting Context goes to the constructor through
 * newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BulletinWidgetLocalDataSource_Factory implements Factory<BulletinWidgetLocalDataSource> {
  private final Provider<Context> contextProvider;

  private BulletinWidgetLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BulletinWidgetLocalDataSource get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only stores the provider. Its value is first requested when get is called.
   */
  public static BulletinWidgetLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new BulletinWidgetLocalDataSource_Factory(contextProvider);
  }

  public static BulletinWidgetLocalDataSource newInstance(Context context) {
    return new BulletinWidgetLocalDataSource(context);
  }
}
