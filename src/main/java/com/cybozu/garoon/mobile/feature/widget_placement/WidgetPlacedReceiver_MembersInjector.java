/*
 * Sets the event-store and analytics fields of a WidgetPlacedReceiver from two providers given to
 * create. Callers obtain an injector through create and call injectMembers once per receiver.
 * injectMembers fetches a value from each provider and forwards it to the matching static setter,
 * which assigns the field in place. Either setter can be used by itself when only one field needs
 * a value.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WidgetPlacedReceiver_MembersInjector implements MembersInjector<WidgetPlacedReceiver> {
  private final Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private WidgetPlacedReceiver_MembersInjector(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.widgetPlacedEventStoreProvider = widgetPlacedEventStoreProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public void injectMembers(WidgetPlacedReceiver instance) {
    // Order is store first, then analytics; each receiver triggers a fresh get on both providers.
    injectWidgetPlacedEventStore(instance, widgetPlacedEventStoreProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static MembersInjector<WidgetPlacedReceiver> create(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new WidgetPlacedReceiver_MembersInjector(widgetPlacedEventStoreProvider, firebaseAnalyticsProvider);
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacedReceiver.widgetPlacedEventStore")
  public static void injectWidgetPlacedEventStore(WidgetPlacedReceiver instance,
      WidgetPlacedEventStore widgetPlacedEventStore) {
    // Plain field assignment: the target field needs package or wider visibility and receives
    // whatever value is passed, null included.
    instance.widgetPlacedEventStore = widgetPlacedEventStore;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.feature.widget_placement.WidgetPlacedReceiver.firebaseAnalytics")
  public static void injectFirebaseAnalytics(WidgetPlacedReceiver instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
