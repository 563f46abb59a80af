/*
 * Adapts the paging source factory interface to the delegate factory. Callers pass the event id,
 * date, attendance status and reauthentication callback to create. The delegate then supplies the
 * repository and builds the paging source. The static create and createFactoryProvider have the
 * same body and differ only in the Provider type they return. Each wraps one new adapter in an
 * InstanceFactory, so every get on that provider returns that same adapter.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users;

import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.LocalDate;

public final class ScheduleEventAttendanceUsersPagingSourceFactory_Impl implements ScheduleEventAttendanceUsersPagingSourceFactory {
  private final ScheduleEventAttendanceUsersPagingSource_Factory delegateFactory;

  ScheduleEventAttendanceUsersPagingSourceFactory_Impl(
      ScheduleEventAttendanceUsersPagingSource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScheduleEventAttendanceUsersPagingSource create(ScheduleEventId id, LocalDate date,
      AttendanceStatus status, Function0<Unit> onReauthenticationRequired) {
    // Forwards the four runtime arguments unchanged and in the same order; the delegate adds the
    // repository itself.
    return delegateFactory.get(id, date, status, onReauthenticationRequired);
  }

  public static Provider<ScheduleEventAttendanceUsersPagingSourceFactory> create(
      ScheduleEventAttendanceUsersPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventAttendanceUsersPagingSourceFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ScheduleEventAttendanceUsersPagingSourceFactory> createFactoryProvider(
      ScheduleEventAttendanceUsersPagingSource_Factory delegateFactory) {
    return InstanceFactory.create(new ScheduleEventAttendanceUsersPagingSourceFactory_Impl(delegateFactory));
  }
}
