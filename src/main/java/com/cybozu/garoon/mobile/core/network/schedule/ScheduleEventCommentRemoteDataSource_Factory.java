/*
 * Builds ScheduleEventCommentRemoteDataSource instances for Dagger from two providers captured by
 * create; the private constructor makes create the only way to get this factory. Each get call
 * fetches a dispatcher, pairs it with the unresolved comment service provider, and constructs a
 * fresh data source.
 */
package com.cybozu.garoon.mobile.core.network.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleEventCommentRemoteDataSource_Factory implements Factory<ScheduleEventCommentRemoteDataSource> {
  private final Provider<ScheduleEventCommentService> scheduleEventCommentServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ScheduleEventCommentRemoteDataSource_Factory(
      Provider<ScheduleEventCommentService> scheduleEventCommentServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.scheduleEventCommentServiceProvider = scheduleEventCommentServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ScheduleEventCommentRemoteDataSource get() {
    // Passing the provider instead of its value delays resolving the comment service until the
    // data source uses it. The dispatcher, by contrast, is looked up on every get.
    return newInstance(scheduleEventCommentServiceProvider, coroutineDispatcherProvider.get());
  }

  public static ScheduleEventCommentRemoteDataSource_Factory create(
      Provider<ScheduleEventCommentService> scheduleEventCommentServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ScheduleEventCommentRemoteDataSource_Factory(scheduleEventCommentServiceProvider, coroutineDispatcherProvider);
  }

  public static ScheduleEventCommentRemoteDataSource newInstance(
      javax.inject.Provider<ScheduleEventCommentService> scheduleEventCommentServiceProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new ScheduleEventCommentRemoteDataSource(scheduleEventCommentServiceProvider, coroutineDispatcher);
  }
}
