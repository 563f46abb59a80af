/*
 * Fills the event-store and analytics fields of a BulletinWidgetPlacedReceiver from two providers
 * kept since construction. Instances come only from create, because the constructor is private.
 * Each injectMembers call pulls one value from each provider and passes it to a static setter that
 * writes the field. The setters can also be called alone to set a single field.
 */
package com.cybozu.garoon.mobile.feature.widget_placement;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class BulletinWidgetPlacedReceiver_MembersInjector implements MembersInjector<BulletinWidgetPlacedReceiver> {
  private final Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private BulletinWidgetPlacedReceiver_MembersInjector(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.widgetPlacedEventStoreProvider = widgetPlacedEventStoreProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public void injectMembers(BulletinWidgetPlacedReceiver instance) {
    // The store is set before analytics, and each call asks the providers again, so whether
    // receivers share one store depends on how that binding is scoped.
    injectWidgetPlacedEventStore(instance, widgetPlacedEventStoreProvider.get());
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static MembersInjector<BulletinWidgetPlacedReceiver> create(
      Provider<WidgetPlacedEventStore> widgetPlacedEventStoreProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new BulletinWidgetPlacedReceiver_MembersInjector(widgetPlacedEventStoreProvider, firebaseAnalyticsProvider);
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.feature.widget_placement.BulletinWidgetPlacedReceiver.widgetPlacedEventStore")
  public static void injectWidgetPlacedEventStore(BulletinWidgetPlacedReceiver instance,
      WidgetPlacedEventStore widgetPlacedEventStore) {
    // Writes the field directly, so the receiver field must stay non-private in this package; a
    // null argument is stored as given.
    instance.widgetPlacedEventStore = widgetPlacedEventStore;
  }

  @InjectedFieldSignature("com.cybozu.garoon.mobile.feature.widget_placement.BulletinWidgetPlacedReceiver.firebaseAnalytics")
  public static void injectFirebaseAnalytics(BulletinWidgetPlacedReceiver instance,
      FirebaseAnalytics firebaseAnalytics) {
    // Same direct write as the store setter, with no check on the value.
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
