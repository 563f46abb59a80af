/*
 * Builds paging sources for the attendance users list from two kinds of input. The event id, date,
 * attendance status and reauthentication callback are passed to get at call time. The events
 * repository comes from the stored provider. Unlike the view model factories, it does not
 * implement Factory, because get needs those call-time arguments.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail.attendance_users;

import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository;
import com.cybozu.garoon.mobile.core.model.schedule.AttendanceStatus;
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId;

import dagger.internal.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.datetime.LocalDate;

public final class ScheduleEventAttendanceUsersPagingSource_Factory {
  private final Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider;

  private ScheduleEventAttendanceUsersPagingSource_Factory(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    this.scheduleEventsRepositoryProvider = scheduleEventsRepositoryProvider;
  }

  public ScheduleEventAttendanceUsersPagingSource get(ScheduleEventId eventId, LocalDate date,
      AttendanceStatus attendanceStatus, Function0<Unit> onReauthenticationRequired) {
    // The repository is fetched from its provider on each call, so the factory holds only the
    // provider between calls.
    return newInstance(eventId, date, attendanceStatus, onReauthenticationRequired, scheduleEventsRepositoryProvider.get());
  }

  public static ScheduleEventAttendanceUsersPagingSource_Factory create(
      Provider<ScheduleEventsRepository> scheduleEventsRepositoryProvider) {
    return new ScheduleEventAttendanceUsersPagingSource_Factory(scheduleEventsRepositoryProvider);
  }

  /**
   * The repository comes last, after the runtime arguments, and each call builds a new paging
   * source.
   */
  public static ScheduleEventAttendanceUsersPagingSource newInstance(ScheduleEventId eventId,
      LocalDate date, AttendanceStatus attendanceStatus,
      Function0<Unit> onReauthenticationRequired,
      ScheduleEventsRepository scheduleEventsRepository) {
    return new ScheduleEventAttendanceUsersPagingSource(eventId, date, attendanceStatus, onReauthenticationRequired, scheduleEventsRepository);
  }
}
