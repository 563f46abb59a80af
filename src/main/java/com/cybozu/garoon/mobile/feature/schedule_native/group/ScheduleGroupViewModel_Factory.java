/*
 * Builds ScheduleGroupViewModel from four injected dependencies and one
 * ScheduleNativeStateLocalDataSource that the caller supplies for each instance. create only
 * stores the providers. They are read when get runs, and their results go with the caller's data
 * source to newInstance, which invokes the constructor. The paging-source dependency has the
 * interface type that ScheduleGroupPagingSourceFactory_Impl implements, so paging sources can be
 * made from a time zone, date and group alone.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group;

import com.cybozu.garoon.mobile.core.domain.repository.MySelectGroupRepository;
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository;
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher;
import com.cybozu.garoon.mobile.feature.schedule_native.ScheduleNativeStateLocalDataSource;

import dagger.internal.Provider;

public final class ScheduleGroupViewModel_Factory {
  private final Provider<MySelectGroupRepository> mySelectGroupRepositoryProvider;

  private final Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider;

  /**
   * A provider of the factory interface is held, not a paging source, because each source needs
   * per-call time zone, date and group values that are not in the graph.
   */
  private final Provider<ScheduleGroupPagingSourceFactory> scheduleGroupPagingSourceFactoryProvider;

  private final Provider<ReauthenticationLauncher> reauthenticationLauncherProvider;

  private ScheduleGroupViewModel_Factory(
      Provider<MySelectGroupRepository> mySelectGroupRepositoryProvider,
      Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider,
      Provider<ScheduleGroupPagingSourceFactory> scheduleGroupPagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    this.mySelectGroupRepositoryProvider = mySelectGroupRepositoryProvider;
    this.scheduleCalendarEventsRepositoryProvider = scheduleCalendarEventsRepositoryProvider;
    this.scheduleGroupPagingSourceFactoryProvider = scheduleGroupPagingSourceFactoryProvider;
    this.reauthenticationLauncherProvider = reauthenticationLauncherProvider;
  }

  /**
   * The state data source does not come from the graph, so each call uses whatever the caller
   * passes, while the other four arguments come from providers read at this moment. In the
   * constructor call the data source sits fourth, between the paging factory and the
   * reauthentication launcher.
   */
  public ScheduleGroupViewModel get(ScheduleNativeStateLocalDataSource stateLocalDataSource) {
    return newInstance(mySelectGroupRepositoryProvider.get(), scheduleCalendarEventsRepositoryProvider.get(), scheduleGroupPagingSourceFactoryProvider.get(), stateLocalDataSource, reauthenticationLauncherProvider.get());
  }

  public static ScheduleGroupViewModel_Factory create(
      Provider<MySelectGroupRepository> mySelectGroupRepositoryProvider,
      Provider<ScheduleCalendarEventsRepository> scheduleCalendarEventsRepositoryProvider,
      Provider<ScheduleGroupPagingSourceFactory> scheduleGroupPagingSourceFactoryProvider,
      Provider<ReauthenticationLauncher> reauthenticationLauncherProvider) {
    return new ScheduleGroupViewModel_Factory(mySelectGroupRepositoryProvider, scheduleCalendarEventsRepositoryProvider, scheduleGroupPagingSourceFactoryProvider, reauthenticationLauncherProvider);
  }

  /**
   * Takes already resolved instances, so it can build the view model without any providers; the
   * parameter order must stay in step with the ScheduleGroupViewModel constructor.
   */
  public static ScheduleGroupViewModel newInstance(
      MySelectGroupRepository mySelectGroupRepository,
      ScheduleCalendarEventsRepository scheduleCalendarEventsRepository,
      ScheduleGroupPagingSourceFactory scheduleGroupPagingSourceFactory,
      ScheduleNativeStateLocalDataSource stateLocalDataSource,
      ReauthenticationLauncher reauthenticationLauncher) {
    return new ScheduleGroupViewModel(mySelectGroupRepository, scheduleCalendarEventsRepository, scheduleGroupPagingSourceFactory, stateLocalDataSource, reauthenticationLauncher);
  }
}
