/*
 * Builds CredentialStore objects from five providers: the android.webkit CookieManager,
 * SharedPreferences, a kotlinx Json instance, an Android Context and a coroutine dispatcher. The
 * private constructor stores the providers once, and they are read only inside get(). get()
 * resolves all five and forwards them to newInstance, which calls the store constructor in that
 * same order. create() and newInstance are the static ways in: the first for the graph, the second
 * for building a store from ready values.
 */
package com.cybozu.garoon.mobile.slash.datasource.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

public final class CredentialStore_Factory implements Factory<CredentialStore> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private CredentialStore_Factory(Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.prefsProvider = prefsProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CredentialStore get() {
    // Each get() asks all five providers again, left to right starting with the cookie manager.
    // Whether two stores share a cookie manager, preferences or Json instance therefore depends
    // only on what each provider returns.
    return newInstance(cookieManagerProvider.get(), prefsProvider.get(), jsonProvider.get(), contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CredentialStore_Factory create(Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> prefsProvider, Provider<Json> jsonProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CredentialStore_Factory(cookieManagerProvider, prefsProvider, jsonProvider, contextProvider, coroutineDispatcherProvider);
  }

  public static CredentialStore newInstance(CookieManager cookieManager, SharedPreferences prefs,
      Json json, Context context, CoroutineDispatcher coroutineDispatcher) {
    return new CredentialStore(cookieManager, prefs, json, context, coroutineDispatcher);
  }
}
