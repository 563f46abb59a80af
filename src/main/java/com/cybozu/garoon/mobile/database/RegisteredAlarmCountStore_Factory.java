/*
 * Builds RegisteredAlarmCountStore objects for Dagger from a stored Context provider; create()
 * wires the provider in, and get() resolves it and delegates to newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisteredAlarmCountStore_Factory implements Factory<RegisteredAlarmCountStore> {
  private final Provider<Context> contextProvider;

  private RegisteredAlarmCountStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisteredAlarmCountStore get() {
    // Each call resolves the Context afresh and returns a new store, so any reuse depends on the
    // provider's scope.
    return newInstance(contextProvider.get());
  }

  public static RegisteredAlarmCountStore_Factory create(Provider<Context> contextProvider) {
    return new RegisteredAlarmCountStore_Factory(contextProvider);
  }

  public static RegisteredAlarmCountStore newInstance(Context context) {
    return new RegisteredAlarmCountStore(context);
  }
}
