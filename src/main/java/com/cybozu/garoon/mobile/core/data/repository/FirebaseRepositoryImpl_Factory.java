/*
 * Supplies FirebaseRepositoryImpl for Dagger: on each get() it asks a FirebaseMessaging provider
 * for its value and hands it to the constructor through newInstance().
 */
package com.cybozu.garoon.mobile.core.data.repository;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseRepositoryImpl_Factory implements Factory<FirebaseRepositoryImpl> {
  private final Provider<FirebaseMessaging> firebaseMessagingProvider;

  private FirebaseRepositoryImpl_Factory(Provider<FirebaseMessaging> firebaseMessagingProvider) {
    this.firebaseMessagingProvider = firebaseMessagingProvider;
  }

  @Override
  public FirebaseRepositoryImpl get() {
    // A new repository is built on every call; whether the FirebaseMessaging object is shared
    // depends on the provider.
    return newInstance(firebaseMessagingProvider.get());
  }

  public static FirebaseRepositoryImpl_Factory create(
      Provider<FirebaseMessaging> firebaseMessagingProvider) {
    return new FirebaseRepositoryImpl_Factory(firebaseMessagingProvider);
  }

  public static FirebaseRepositoryImpl newInstance(FirebaseMessaging firebaseMessaging) {
    return new FirebaseRepositoryImpl(firebaseMessaging);
  }
}
