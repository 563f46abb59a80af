/*
 * Creates LoadCybozuSettingUseCase objects from three providers: an Android Context, a
 * CybozuSettingParser and a coroutine dispatcher. The private constructor only stores the
 * providers. get() resolves all three at call time and passes them to newInstance, which calls the
 * use case constructor in that same order. create() is the entry point for the graph, and
 * newInstance builds a use case from values already in hand.
 */
package com.cybozu.garoon.mobile.slash.cybozu_setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadCybozuSettingUseCase_Factory implements Factory<LoadCybozuSettingUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CybozuSettingParser> parserProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private LoadCybozuSettingUseCase_Factory(Provider<Context> contextProvider,
      Provider<CybozuSettingParser> parserProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public LoadCybozuSettingUseCase get() {
    // The three arguments have distinct types, so passing them to newInstance in the wrong order
    // would not compile. Java evaluates them left to right, so the context provider is asked first
    // and the dispatcher last.
    return newInstance(contextProvider.get(), parserProvider.get(), coroutineDispatcherProvider.get());
  }

  public static LoadCybozuSettingUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CybozuSettingParser> parserProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new LoadCybozuSettingUseCase_Factory(contextProvider, parserProvider, coroutineDispatcherProvider);
  }

  public static LoadCybozuSettingUseCase newInstance(Context context, CybozuSettingParser parser,
      CoroutineDispatcher coroutineDispatcher) {
    return new LoadCybozuSettingUseCase(context, parser, coroutineDispatcher);
  }
}
