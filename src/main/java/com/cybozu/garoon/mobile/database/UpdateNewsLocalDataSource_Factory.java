/*
 * Builds UpdateNewsLocalDataSource objects for Dagger from a stored Context provider; create()
 * wires the provider in, and get() resolves it and delegates to newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateNewsLocalDataSource_Factory implements Factory<UpdateNewsLocalDataSource> {
  private final Provider<Context> contextProvider;

  private UpdateNewsLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateNewsLocalDataSource get() {
    // The Context is fetched again and a new data source is built on each call; no instance is
    // kept here.
    return newInstance(contextProvider.get());
  }

  public static UpdateNewsLocalDataSource_Factory create(Provider<Context> contextProvider) {
    return new UpdateNewsLocalDataSource_Factory(contextProvider);
  }

  public static UpdateNewsLocalDataSource newInstance(Context context) {
    return new UpdateNewsLocalDataSource(context);
  }
}
