/*
 * Exposes KeyModule's marker as a Dagger Factory of Boolean. create always returns one shared
 * instance from a nested holder class, and get boxes the true value returned by provide.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendees;

import dagger.internal.Factory;

public final class ScheduleEventAttendeesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleEventAttendeesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initialises InstanceHolder on first access, so the shared instance is created once,
    // lazily and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleEventAttendeesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ScheduleEventAttendeesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleEventAttendeesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
