/*
 * Builds TimetableItemsConverter instances for Dagger from a provider of the coroutine dispatcher
 * that the converter's constructor takes. get resolves the dispatcher and passes it to
 * newInstance, which is the only place here that calls the constructor.
 */
package com.cybozu.garoon.mobile.feature.schedule.timetable;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TimetableItemsConverter_Factory implements Factory<TimetableItemsConverter> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private TimetableItemsConverter_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public TimetableItemsConverter get() {
    // The provider is called on every get, so whether converters share a dispatcher depends on how
    // that provider is scoped; this factory caches nothing.
    return newInstance(coroutineDispatcherProvider.get());
  }

  public static TimetableItemsConverter_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new TimetableItemsConverter_Factory(coroutineDispatcherProvider);
  }

  public static TimetableItemsConverter newInstance(CoroutineDispatcher coroutineDispatcher) {
    return new TimetableItemsConverter(coroutineDispatcher);
  }
}
