/*
 * Holds the immutable state of the schedule registration screen and derives display flags from it.
 * Every transition function returns a copy with a new RegistryStatus and leaves fields it does not
 * name unchanged. Initial states start in Input with no settings. toLoadingState and
 * toInputState(info) then move to Loading and fill in the loaded settings, and toCompleteState or
 * toErrorState record the result of a submit. Submit failures, whether API errors or input
 * validation errors, become GaroonUiError values stored in submitError.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleRegistryInfo
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.toUiFacility
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.TimeZone

data class ScheduleRegistryUiState(
    val registryStatus: RegistryStatus,
    val scheduleSettings: ScheduleSettings?,
    val scheduleInput: ScheduleInput?,
    val submitError: GaroonUiError?,
    val isExpand: Boolean,
    val isChanged: Boolean,
) {
    // NOTE: FailedToPrepare状態でも、登録画面を表示する
    val shouldShowRegistry =
        registryStatus == RegistryStatus.Input ||
            registryStatus == RegistryStatus.Loading ||
            registryStatus == RegistryStatus.FailedToPrepare

    /**
     * False while settings are not loaded or carry no visibility, so the visibility option stays
     * hidden by default.
     */
    val shouldShowVisibility = scheduleSettings?.visibility?.allowPrivate ?: false

    val isLoading = registryStatus == RegistryStatus.Loading

    /**
     * Until settings arrive, minute pickers fall back to the set {0, 30}.
     */
    val selectableMinutes = scheduleSettings?.selectableMinutes ?: setOf(0, 30)

    val selectableEventMenus = scheduleSettings?.eventMenus ?: emptyList()

    /**
     * Keeps scheduleInput null if none exists yet; otherwise it is rebuilt through
     * newScheduleInput with the server's default public flag.
     */
    fun toInputState(info: ScheduleRegistryInfo) =
        copy(
            registryStatus = RegistryStatus.Input,
            scheduleSettings = info.settings,
            scheduleInput = scheduleInput?.newScheduleInput(isPublic = info.defaultIsPublic),
        )

    fun toInputState(input: ScheduleInput) =
        copy(
            registryStatus = RegistryStatus.Input,
            scheduleInput = input,
        )

    /**
     * Returns to Input rather than a failure status and keeps scheduleInput, so the entered values
     * stay editable while submitError shows the message.
     */
    fun toErrorState(cause: Throwable) =
        copy(
            registryStatus = RegistryStatus.Input,
            submitError =
                when (cause) {
                    is GaroonApiError -> {
                        // Only the UnavailableTimeZone API error gets a screen-specific message;
                        // any other API error type is wrapped as-is in GaroonUiError.Api.
                        when (cause.type) {
                            GaroonErrorType.UnavailableTimeZone -> ScheduleRegistryUiError.UnavailableTimeZone
                            else -> GaroonUiError.Api(cause)
                        }
                    }

                    else -> {
                        // Validation errors are matched by type. For example, a
                        // TemporaryScheduleInputValidationError.CandidateIsEmpty becomes
                        // CandidatesIsEmptyError, while an unrecognized throwable falls through to
                        // GaroonUiError.General.
                        when (cause) {
                            is RegularScheduleInputValidationError.AttendeesIsEmpty -> {
                                ScheduleRegistryUiError.AttendeesIsEmptyError.Regular
                            }

                            is TemporaryScheduleInputValidationError.AttendeesIsEmpty -> {
                                ScheduleRegistryUiError.AttendeesIsEmptyError.Temporary
                            }

                            is TemporaryScheduleInputValidationError.HasSameEventCandidates -> {
                                ScheduleRegistryUiError.SameEventCandidatesError
                            }

                            is TemporaryScheduleInputValidationError.HasSameStartEndEventCandidates -> {
                                ScheduleRegistryUiError.SameStartEndEventCandidatesError
                            }

                            is TemporaryScheduleInputValidationError.CandidateIsEmpty -> {
                                ScheduleRegistryUiError.CandidatesIsEmptyError
                            }

                            else -> {
                                GaroonUiError.General(cause)
                            }
                        }
                    }
                },
        )

    fun toLoadingState() =
        copy(
            registryStatus = RegistryStatus.Loading,
        )

    /**
     * Clears scheduleInput so a finished registration leaves no input behind. isTemporary picks
     * between the Complete.Temporary and Complete.Regular statuses.
     */
    fun toCompleteState(isTemporary: Boolean) =
        copy(
            registryStatus =
                if (isTemporary) {
                    RegistryStatus.Complete.Temporary
                } else {
                    RegistryStatus.Complete.Regular
                },
            scheduleInput = null,
        )

    fun toFailedToPrepareState() =
        copy(
            registryStatus = RegistryStatus.FailedToPrepare,
        )

    /**
     * DateTimeInput を更新した状態を生成する
     *
     * 定例の場合: dateTimeInput を置き換える。
     * 仮予定の場合: 候補日時にDateTimeInputを追加する。
     */
    fun toUpdatedDateTimeInputState(dateTimeInput: DateTimeInput): ScheduleRegistryUiState =
        this.copy(
            scheduleInput =
                when (val currentInput = scheduleInput) {
                    is RegularScheduleInput ->
                        currentInput.copy(
                            dateTimeInput = dateTimeInput,
                        )

                    is TemporaryScheduleInput -> currentInput.toScheduleInputWithNewCandidate(dateTimeInput)
                    else -> null
                },
        )

    companion object {
        // Idling with every optional field null; isExpand and isChanged start false.
        val empty =
            ScheduleRegistryUiState(
                registryStatus = RegistryStatus.Idling,
                scheduleSettings = null,
                scheduleInput = null,
                submitError = null,
                isExpand = false,
                isChanged = false,
            )

        // Starts a regular schedule whose DateTimeInput begins at startDateTime and lasts one
        // hour. For example, a 10:00 start gives an initial 10:00–11:00 range in timeZone.
        // scheduleSettings stays null until toInputState(info) supplies it.
        fun createInitialInputState(
            startDateTime: ScheduleDateTime,
            timeZone: TimeZone,
            attendees: List<Attendee>,
            facilities: List<Facility>,
            isExpand: Boolean,
        ) = ScheduleRegistryUiState(
            registryStatus = RegistryStatus.Input,
            scheduleSettings = null,
            scheduleInput =
                ScheduleInput.createInitialRegularScheduleInput(
                    DateTimeInput.create(
                        startDateTime,
                        timeZone,
                        1.toDuration(DurationUnit.HOURS),
                    ),
                    attendees,
                    facilities.map {
                        // Every passed facility is converted with toUiFacility(true), the same
                        // argument used in the temporary variant.
                        it.toUiFacility(true)
                    },
                ),
            submitError = null,
            isExpand = isExpand,
            isChanged = false,
        )

        // Unlike createInitialInputState, this takes no start time or time zone, and isExpand is
        // always false. Date candidates are added later through toUpdatedDateTimeInputState.
        fun createInitialInputStateForTemporary(
            attendees: List<Attendee>,
            facilities: List<Facility>,
        ): ScheduleRegistryUiState =
            ScheduleRegistryUiState(
                registryStatus = RegistryStatus.Input,
                scheduleSettings = null,
                scheduleInput =
                    ScheduleInput.createInitialTemporaryScheduleInput(
                        attendees,
                        facilities.map {
                            it.toUiFacility(true)
                        },
                    ),
                submitError = null,
                isExpand = false,
                isChanged = false,
            )
    }
}
