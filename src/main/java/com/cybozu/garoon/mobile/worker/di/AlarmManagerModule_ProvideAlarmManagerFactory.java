/*
 * Supplies an AlarmManager by calling provideAlarmManager on an AlarmManagerModule instance, with
 * a Context taken from a provider. create stores the module and the provider. get resolves the
 * Context on each call and goes through the static provideAlarmManager, which rejects a null
 * result.
 */
package com.cybozu.garoon.mobile.worker.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlarmManagerModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AlarmManagerModule module;

  private final Provider<Context> contextProvider;

  private AlarmManagerModule_ProvideAlarmManagerFactory(AlarmManagerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    return provideAlarmManager(module, contextProvider.get());
  }

  public static AlarmManagerModule_ProvideAlarmManagerFactory create(AlarmManagerModule module,
      Provider<Context> contextProvider) {
    return new AlarmManagerModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager provideAlarmManager(AlarmManagerModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideAlarmManager(context));
  }
}
