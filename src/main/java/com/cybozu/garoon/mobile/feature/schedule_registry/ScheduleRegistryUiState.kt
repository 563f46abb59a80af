/*
 * Models the schedule registration screen as a sealed state: preparing, failed to prepare, or an
 * editable input form. Input holds the user's ScheduleInput together with the server's
 * ScheduleSettings and derives from the schedule type and settings which form sections are
 * visible. Every transition is a copy: updateInputState marks the form as changed, toRegistering
 * clears the error and the conflict before a request, and toError or toFacilityConflict end
 * registering with either an error or a conflict state. create builds the first form from the
 * registry info as a one-hour Regular schedule.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItem
import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemInput
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegisterResult
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistryInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import com.cybozu.garoon.mobile.strings.R

import kotlin.time.Duration.Companion.hours
import kotlin.time.Instant

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant

sealed interface ScheduleRegistryUiState {
    data object Preparing : ScheduleRegistryUiState
    data object FailedToPrepare : ScheduleRegistryUiState {
        @Composable
        @ReadOnlyComposable
        fun errorMessage(): String {
            return stringResource(R.string.schedule_registry_failed_get_registry_info_error_message)
        }
    }

    /**
     * scheduleSettings is private, so screens reach it only through the derived flags and the
     * selectable values below. isChanged starts false in create, and in this type only
     * updateInputState sets it to true.
     */
    data class Input(
        private val scheduleSettings: ScheduleSettings,
        val scheduleInput: ScheduleInput,
        val error: GaroonUiError?,
        val isRegistering: Boolean,
        val isChanged: Boolean,
        val timeZone: TimeZone,
        val facilityConflictUiState: FacilityConflictUiState?,
    ) : ScheduleRegistryUiState {
        // region 表示制御
        val shouldShowSharedWith = scheduleInput.scheduleType != ScheduleType.Periodic
        /**
         * Like shared-with, facilities are hidden for Periodic schedules and shown for Regular and
         * Repeating ones.
         */
        val shouldShowFacility = scheduleInput.scheduleType != ScheduleType.Periodic
        /**
         * Both conditions must hold: the server must allow private schedules and the type must not
         * be Periodic.
         */
        val shouldShowVisibility =
            scheduleSettings.visibility.allowPrivate &&
                scheduleInput.scheduleType != ScheduleType.Periodic
        val shouldShowAttachment =
            scheduleSettings.allowFileAttachments && scheduleInput.acceptsAttachments
        /**
         * RSVP shows only for Regular schedules, so Repeating and Periodic schedules hide it even
         * when the settings allow it.
         */
        val shouldShowRsvp =
            scheduleSettings.rsvp.allow && scheduleInput.scheduleType == ScheduleType.Regular
        /**
         * Needs a Regular schedule, at least one chosen facility and at least one item input, so
         * removing every facility hides the items even when the settings define some.
         */
        val shouldShowFacilityReservationItems =
            scheduleInput.scheduleType == ScheduleType.Regular &&
                scheduleInput.facilities.isNotEmpty() &&
                scheduleInput.facilityReservationItemInputs.isNotEmpty()
        val shouldShowFacilityUsingPurpose = scheduleInput.needsFacilityUsingPurpose
        // endregion

        // region スケジュール設定関連
        val selectableMinutes: Set<Int> = scheduleSettings.selectableMinutes
        val selectableEventMenus: List<ScheduleEventMenu> = scheduleSettings.eventMenus
        val repeatPeriodLimit: RepeatPeriodLimit? = scheduleSettings.repeatPeriodLimit
        val isRepeating = scheduleInput.scheduleType == ScheduleType.Repeating
        // endregion

        fun facilitySearchRange(): Pair<Instant, Instant>? =
            when (scheduleInput.scheduleType) {
                // Turns the local start and end into instants in this state's timeZone, so a
                // 10:00–11:00 input in a UTC+9 zone gives 01:00Z–02:00Z.
                ScheduleType.Regular, ScheduleType.Periodic -> {
                    val start = scheduleInput.dateTimeInput.startDateTime.value.toInstant(timeZone)
                    val end = scheduleInput.dateTimeInput.endDateTime.value.toInstant(timeZone)
                    start to end
                }
                // A repeating schedule has no single time span, so no search range is given.
                ScheduleType.Repeating -> null
            }

        /**
         * Any update sets isChanged, even one that leaves the values the same as before.
         */
        fun updateInputState(scheduleInput: ScheduleInput) = copy(scheduleInput = scheduleInput, isChanged = true)

        /**
         * Only the error changes, so isRegistering and any conflict state stay as they were.
         */
        fun toFacilityUsingPurposeError(): Input =
            copy(error = ScheduleRegistryUiError.NoFacilityUsingPurpose)

        /**
         * The UnavailableTimeZone API error maps to its own screen error, every other API error is
         * wrapped as Api, and any other throwable is wrapped as General.
         */
        fun toError(cause: Throwable): Input {
            val newError = when (cause) {
                is GaroonApiError -> when (cause.type) {
                    GaroonErrorType.UnavailableTimeZone ->
                        ScheduleRegistryUiError.UnavailableTimeZone
                    else -> GaroonUiError.Api(cause)
                }
                else -> GaroonUiError.General(cause)
            }
            // Clearing isRegistering makes the form usable again after a failed request, and the
            // conflict state is dropped so that only the error remains.
            return copy(error = newError, isRegistering = false, facilityConflictUiState = null)
        }

        /**
         * The old error and conflict are cleared before a new attempt, so a stale message is not
         * shown while the request runs.
         */
        fun toRegistering() = copy(error = null, isRegistering = true, facilityConflictUiState = null)

        fun toFacilityConflict(
            conflict: ScheduleRegisterResult.FacilityConflict,
            lastExclusiveDates: List<LocalDate>,
        ): Input {
            val uiState = FacilityConflictUiState.create(conflict, lastExclusiveDates)
            // The existing error is kept and registering ends, so the form waits on the conflict
            // state until clearFacilityConflict or a new attempt removes it.
            return copy(isRegistering = false, facilityConflictUiState = uiState)
        }

        fun clearFacilityConflict() = copy(facilityConflictUiState = null)

        companion object {
            @Suppress("LongParameterList")
            fun create(
                startDateTime: ScheduleDateTime,
                timeZone: TimeZone,
                info: ScheduleRegistryInfo,
                initialAttendees: List<Attendee>,
                initialSharedWith: List<ScheduleMember>,
                initialFacilities: List<Facility>,
            ): Input {
                // The end defaults to one hour after the start, so a 9:00 start gives a 10:00 end.
                val dateTimeInput = DateTimeInput.create(startDateTime, timeZone, 1.hours)
                // The repeat range runs from the start date to one month later minus one day, so a
                // start on the 15th ends on the 14th of the next month. It copies the one-off
                // times and repeats every week on the start date's weekday.
                return Input(
                    info.settings,
                    ScheduleInput(
                        ScheduleType.Regular,
                        dateTimeInput,
                        RepeatInput(
                            startDate = dateTimeInput.startDateTime.date,
                            endDate = dateTimeInput.startDateTime.date.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY),
                            isAllDay = false,
                            startTime = dateTimeInput.startDateTime.value.time,
                            endTime = dateTimeInput.endDateTime.value.time,
                            selectedRepeatCondition = RepeatCondition.ByDayOfWeek(
                                RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK,
                                dateTimeInput.startDateTime.date.dayOfWeek,
                            ),
                        ),
                        title = "",
                        memo = "",
                        isPublic = info.defaultIsPublic,
                        useAttendanceCheck = info.defaultUseAttendanceCheck,
                        isAllDay = false,
                        attendees = initialAttendees,
                        sharedWith = initialSharedWith,
                        facilities = initialFacilities,
                        eventMenu = null,
                        facilityUsingPurpose = "",
                        facilityReservationItemInputs = info.settings.facilityReservationItems.map {
                            // A drop-down item begins at its default value and a text item begins
                            // empty, with one input for each item in the settings.
                            FacilityReservationItemInput(
                                item = it,
                                value = when (it) {
                                    is FacilityReservationItem.DropDown -> it.defaultValue
                                    is FacilityReservationItem.SingleLineText,
                                    is FacilityReservationItem.MultiLineText,
                                    -> ""
                                },
                            )
                        },
                        _attachments = emptyList(),
                    ),
                    error = null,
                    isRegistering = false,
                    isChanged = false,
                    timeZone = timeZone,
                    facilityConflictUiState = null,
                )
            }
        }
    }
}
