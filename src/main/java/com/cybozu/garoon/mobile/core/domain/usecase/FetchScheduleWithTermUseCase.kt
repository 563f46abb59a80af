/*
 * Builds a per-day map of schedule data for a run of consecutive dates, or reports the schedule as
 * unavailable. It first checks the list of available applications. It then loads the login user's
 * events for the whole span in one request and calendar events in another. Finally it splits both
 * results by date into DailyEvents entries. The Schedule app counts as unavailable if it is
 * missing from the list or if the fetch fails with an UnavailableApplication error; any other
 * error propagates.
 */
package com.cybozu.garoon.mobile.core.domain.usecase

import com.cybozu.garoon.mobile.core.domain.Dispatcher
import com.cybozu.garoon.mobile.core.domain.GaroonDispatchers
import com.cybozu.garoon.mobile.core.domain.repository.AvailableApplicationRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleCalendarEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleEventsRepository
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthContextRepository
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.DailyEvents
import com.cybozu.garoon.mobile.core.model.schedule.atEndOfDayIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import javax.inject.Inject

public class FetchScheduleWithTermUseCase @Inject constructor(
    private val authContextRepository: AuthContextRepository,
    private val scheduleEventsRepository: ScheduleEventsRepository,
    private val scheduleCalendarEventsRepository: ScheduleCalendarEventsRepository,
    private val availableApplicationRepository: AvailableApplicationRepository,
    @Dispatcher(GaroonDispatchers.Default) private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * [date]から[term]日分のイベントを取得します。
     */
    public suspend operator fun invoke(
        date: LocalDate,
        timeZone: TimeZone,
        term: Int = 7
    ): WeeklyScheduleEventsAvailability = withContext(coroutineDispatcher) {
        // This check runs before any event request, so no request is sent when Schedule is not
        // listed.
        if (availableApplicationRepository.getAvailableApplications().none { it.code == AvailableApplication.Code.Schedule }) {
            return@withContext WeeklyScheduleEventsAvailability.Unavailable
        }

        val loginUser = authContextRepository.getLoginUser()
        val garoonTimeZone = timeZone
        // The end date is inclusive: with term 7, toDate is date plus 6 days, so 7 days are
        // covered.
        val toDate = date.plus(term - 1, DateTimeUnit.DAY)
        // One request spans from the start of the first day to the end of the last day in the
        // given zone.
        val myEvents = try {
            scheduleEventsRepository.fetchMyEvents(
                target = Attendee.User(loginUser.userId, loginUser.name),
                timeZone = garoonTimeZone,
                rangeStart = date.atStartOfDayIn(garoonTimeZone),
                rangeEnd = toDate.atEndOfDayIn(timeZone)
            )
        } catch (e: GaroonApiError) {
            // Only this error type is turned into Unavailable; every other GaroonApiError is
            // rethrown.
            if (e.type == GaroonErrorType.UnavailableApplication) {
                return@withContext WeeklyScheduleEventsAvailability.Unavailable
            }
            throw e
        }
        // This runs after the event fetch, so an Unavailable result skips the calendar request.
        val calendarEvents = scheduleCalendarEventsRepository.fetch(date, toDate)

        // The keys are date, date+1, … date+(term−1), in order, because associateWith keeps
        // insertion order. Dates missing from a source map give empty lists. Periodic events are
        // not keyed by date, so each one is tested against every day. isAppliedWorkday is copied
        // unchanged into every day.
        WeeklyScheduleEventsAvailability.Available(
            events = (0 until term)
                .map { dayOffset -> date.plus(dayOffset, DateTimeUnit.DAY) }
                .associateWith { currentDate ->
                    DailyEvents(
                        date = currentDate,
                        timeAssignedEvents = myEvents.timeAssignedEvents[currentDate].orEmpty(),
                        allDayEvents = myEvents.allDayEvents[currentDate].orEmpty(),
                        periodicEvent = myEvents.periodicEvents.filter { periodicEvent ->
                            periodicEvent.isDateWithinRange(currentDate, garoonTimeZone)
                        },
                        sharedTimeAssignedEvents = myEvents.sharedTimeAssignedEvent[currentDate].orEmpty(),
                        sharedAllDayEvents = myEvents.sharedAllDayEvents[currentDate].orEmpty(),
                        calendarEvents = calendarEvents.events[currentDate].orEmpty(),
                        isAppliedWorkday = calendarEvents.isAppliedWorkday
                    )
                },
            isSharedEventsRestricted = myEvents.isSharedEventsRestricted
        )
    }
}
