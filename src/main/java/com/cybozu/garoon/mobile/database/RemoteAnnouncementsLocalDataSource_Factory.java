/*
 * Produces RemoteAnnouncementsLocalDataSource objects for Dagger from two providers, a Context and
 * a coroutine dispatcher. create() stores both, get() resolves them and hands the values to
 * newInstance, which callers that already hold the dependencies can also use directly.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteAnnouncementsLocalDataSource_Factory implements Factory<RemoteAnnouncementsLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private RemoteAnnouncementsLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RemoteAnnouncementsLocalDataSource get() {
    // Both providers are resolved again on every call and a new data source is built each time, so
    // sharing of the Context or dispatcher comes only from the providers' own scoping.
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RemoteAnnouncementsLocalDataSource_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RemoteAnnouncementsLocalDataSource_Factory(contextProvider, coroutineDispatcherProvider);
  }

  public static RemoteAnnouncementsLocalDataSource newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new RemoteAnnouncementsLocalDataSource(context, coroutineDispatcher);
  }
}
