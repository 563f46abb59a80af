/*
 * Builds RegisteredAlarmCountRepositoryImpl for Dagger from a RegisteredAlarmCountStore provider
 * and a CoroutineDispatcher provider. create() stores the two providers. get() resolves the store
 * first and the dispatcher second, then passes both to newInstance(), which calls the constructor
 * in that order.
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.cybozu.garoon.mobile.database.RegisteredAlarmCountStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RegisteredAlarmCountRepositoryImpl_Factory implements Factory<RegisteredAlarmCountRepositoryImpl> {
  /**
   * Held as a provider, so the store is looked up on each get() rather than fixed when the factory
   * is made.
   */
  private final Provider<RegisteredAlarmCountStore> registeredAlarmCountStoreProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private RegisteredAlarmCountRepositoryImpl_Factory(
      Provider<RegisteredAlarmCountStore> registeredAlarmCountStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.registeredAlarmCountStoreProvider = registeredAlarmCountStoreProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RegisteredAlarmCountRepositoryImpl get() {
    return newInstance(registeredAlarmCountStoreProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RegisteredAlarmCountRepositoryImpl_Factory create(
      Provider<RegisteredAlarmCountStore> registeredAlarmCountStoreProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new RegisteredAlarmCountRepositoryImpl_Factory(registeredAlarmCountStoreProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets callers build the repository from a store and a dispatcher they already have, without
   * going through the providers.
   */
  public static RegisteredAlarmCountRepositoryImpl newInstance(
      RegisteredAlarmCountStore registeredAlarmCountStore, CoroutineDispatcher dispatcher) {
    return new RegisteredAlarmCountRepositoryImpl(registeredAlarmCountStore, dispatcher);
  }
}
