/*
 * Supplies WidgetPlacedEventStore objects, which need no dependencies: create returns one shared
 * factory held in a lazily loaded holder class, while get and newInstance build a new store on
 * every call.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import dagger.internal.Factory;

public final class WidgetPlacedEventStore_Factory implements Factory<WidgetPlacedEventStore> {
  @Override
  public WidgetPlacedEventStore get() {
    return newInstance();
  }

  public static WidgetPlacedEventStore_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WidgetPlacedEventStore newInstance() {
    return new WidgetPlacedEventStore();
  }

  private static final class InstanceHolder {
    static final WidgetPlacedEventStore_Factory INSTANCE = new WidgetPlacedEventStore_Factory();
  }
}
