/*
 * Builds WidgetPlacementViewModel from an event store and two ComponentName values, one for the
 * schedule widget receiver and one for the bulletin widget receiver. create keeps the three
 * providers. get reads each provider once and passes the values to newInstance, which calls the
 * view model constructor.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import android.content.ComponentName;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetPlacementViewModel_Factory implements Factory<WidgetPlacementViewModel> {
  private final Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider;

  /**
   * Both ComponentName providers have the same type, so only argument position keeps schedule and
   * bulletin apart through create, the constructor and newInstance; swapping two arguments still
   * compiles but passes the wrong receiver.
   */
  private final Provider<ComponentName> scheduleWidgetReceiverComponentNameProvider;

  private final Provider<ComponentName> bulletinWidgetReceiverComponentNameProvider;

  private WidgetPlacementViewModel_Factory(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<ComponentName> scheduleWidgetReceiverComponentNameProvider,
      Provider<ComponentName> bulletinWidgetReceiverComponentNameProvider) {
    this.widgetPlacedEventStoreProvider = widgetPlacedEventStoreProvider;
    this.scheduleWidgetReceiverComponentNameProvider = scheduleWidgetReceiverComponentNameProvider;
    this.bulletinWidgetReceiverComponentNameProvider = bulletinWidgetReceiverComponentNameProvider;
  }

  @Override
  public WidgetPlacementViewModel get() {
    // Every call builds a separate view model; arguments go in store, schedule, bulletin order.
    return newInstance(widgetPlacedEventStoreProvider.get(), scheduleWidgetReceiverComponentNameProvider.get(), bulletinWidgetReceiverComponentNameProvider.get());
  }

  public static WidgetPlacementViewModel_Factory create(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<ComponentName> scheduleWidgetReceiverComponentNameProvider,
      Provider<ComponentName> bulletinWidgetReceiverComponentNameProvider) {
    return new WidgetPlacementViewModel_Factory(widgetPlacedEventStoreProvider, scheduleWidgetReceiverComponentNameProvider, bulletinWidgetReceiverComponentNameProvider);
  }

  public static WidgetPlacementViewModel newInstance(
      WidgetPlacedEventStore widgetPlacedEventStore,
      ComponentName scheduleWidgetReceiverComponentName,
      ComponentName bulletinWidgetReceiverComponentName) {
    return new WidgetPlacementViewModel(widgetPlacedEventStore, scheduleWidgetReceiverComponentName, bulletinWidgetReceiverComponentName);
  }
}
