/*
 * Builds WidgetWeeklyScheduleLocalDataSource objects for Dagger from a Context provider; create()
 * stores the provider, and get() resolves it and hands the Context to newInstance.
 */
package com.cybozu.garoon.mobile.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetWeeklyScheduleLocalDataSource_Factory implements Factory<WidgetWeeklyScheduleLocalDataSource> {
  private final Provider<Context> contextProvider;

  private WidgetWeeklyScheduleLocalDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetWeeklyScheduleLocalDataSource get() {
    // On each call the provider is queried afresh and a new data source is constructed; this
    // factory caches nothing, so reuse depends on scoping.
    return newInstance(contextProvider.get());
  }

  public static WidgetWeeklyScheduleLocalDataSource_Factory create(
      Provider<Context> contextProvider) {
    return new WidgetWeeklyScheduleLocalDataSource_Factory(contextProvider);
  }

  public static WidgetWeeklyScheduleLocalDataSource newInstance(Context context) {
    return new WidgetWeeklyScheduleLocalDataSource(context);
  }
}
