/*
 * Declares the hook that injects dependencies into the messaging service.
 */
package com.cybozu.garoon.mobile.worker.push;

public interface GaroonFirebaseMessagingService_GeneratedInjector {
  void injectGaroonFirebaseMessagingService(GaroonFirebaseMessagingService garoonFirebaseMessagingService);
}
