/*
 * Builds AlarmConfigurationStore objects for Dagger from a single Context provider. The provider
 * is resolved on each get call, and a new store is built through newInstance every time. No
 * instance is kept.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmConfigurationStore_Factory implements Factory<AlarmConfigurationStore> {
  private final Provider<Context> contextProvider;

  private AlarmConfigurationStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmConfigurationStore get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Stores the provider without resolving it. Calling create twice gives two independent factories
   * that share the same provider.
   */
  public static AlarmConfigurationStore_Factory create(Provider<Context> contextProvider) {
    return new AlarmConfigurationStore_Factory(contextProvider);
  }

  public static AlarmConfigurationStore newInstance(Context context) {
    return new AlarmConfigurationStore(context);
  }
}
