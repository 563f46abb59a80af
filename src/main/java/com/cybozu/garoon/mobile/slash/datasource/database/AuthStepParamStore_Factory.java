/*
 * Builds AuthStepParamStore objects from four providers: SharedPreferences, a kotlinx Json
 * instance, an Android Context and a coroutine dispatcher. The private constructor only stores the
 * providers, and nothing is resolved until get(). get() asks each provider in turn and passes the
 * results to newInstance. create() wires the factory into the graph, while newInstance builds a
 * store from values already in hand.
 */
package com.cybozu.garoon.mobile.slash.datasource.database;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

public final class AuthStepParamStore_Factory implements Factory<AuthStepParamStore> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private AuthStepParamStore_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.prefsProvider = prefsProvider;
    this.jsonProvider = jsonProvider;
    this.contextProvider = contextProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AuthStepParamStore get() {
    // Providers are queried left to right, in the order prefs, json, context, dispatcher, matching
    // the parameter order of newInstance and of the store constructor.
    return newInstance(prefsProvider.get(), jsonProvider.get(), contextProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AuthStepParamStore_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<Json> jsonProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AuthStepParamStore_Factory(prefsProvider, jsonProvider, contextProvider, coroutineDispatcherProvider);
  }

  public static AuthStepParamStore newInstance(SharedPreferences prefs, Json json, Context context,
      CoroutineDispatcher coroutineDispatcher) {
    return new AuthStepParamStore(prefs, json, context, coroutineDispatcher);
  }
}
