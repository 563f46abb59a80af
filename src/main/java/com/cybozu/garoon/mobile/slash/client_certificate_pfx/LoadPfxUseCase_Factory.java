/*
 * Produces LoadPfxUseCase objects from an Android Context and a coroutine dispatcher, each
 * supplied by its own provider. create stores the providers, and get resolves both and passes them
 * to newInstance, which calls the constructor.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadPfxUseCase_Factory implements Factory<LoadPfxUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private LoadPfxUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Both providers are queried again on every call, so each returned use case is a separate
   * object.
   */
  @Override
  public LoadPfxUseCase get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static LoadPfxUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new LoadPfxUseCase_Factory(contextProvider, coroutineDispatcherProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static LoadPfxUseCase newInstance(Context context, CoroutineDispatcher coroutineDispatcher) {
    return new LoadPfxUseCase(context, coroutineDispatcher);
  }
}
