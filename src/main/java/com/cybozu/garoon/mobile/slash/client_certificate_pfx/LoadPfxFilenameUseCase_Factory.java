/*
 * Produces LoadPfxFilenameUseCase objects from an Android Context and a coroutine dispatcher, each
 * taken from its own provider. The factory holds only the two providers. On each get it resolves
 * them and passes the results to newInstance.
 */
package com.cybozu.garoon.mobile.slash.client_certificate_pfx;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadPfxFilenameUseCase_Factory implements Factory<LoadPfxFilenameUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private LoadPfxFilenameUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Resolves the Context before the dispatcher, matching the constructor's parameter order, and
   * builds a new use case on every call; nothing is cached between calls.
   */
  @Override
  public LoadPfxFilenameUseCase get() {
    return newInstance(contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static LoadPfxFilenameUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new LoadPfxFilenameUseCase_Factory(contextProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context and a dispatcher, with no
   * providers involved.
   */
  public static LoadPfxFilenameUseCase newInstance(Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new LoadPfxFilenameUseCase(context, coroutineDispatcher);
  }
}
