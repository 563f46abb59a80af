/*
 * Builds a ScheduleRegistryUiState.Input for tests. It defaults to fake settings and a fake
 * ScheduleInput, with no error, no registration in progress, no changes, the UTC time zone and no
 * facility conflict.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.core.model.fake.createFakeScheduleSettings
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleSettings
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.feature.schedule_registry.FacilityConflictUiState
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleInput
import com.cybozu.garoon.mobile.feature.schedule_registry.ScheduleRegistryUiState
import kotlinx.datetime.TimeZone

fun createFakeScheduleRegistryInputState(
    scheduleSettings: ScheduleSettings = createFakeScheduleSettings(),
    scheduleInput: ScheduleInput = createFakeScheduleInput(),
    error: GaroonUiError? = null,
    isRegistering: Boolean = false,
    isChanged: Boolean = false,
    timeZone: TimeZone = TimeZone.UTC,
    facilityConflictUiState: FacilityConflictUiState? = null,
): ScheduleRegistryUiState.Input {
    // Arguments are passed by position, so this order must match the Input constructor's parameter
    // order. Otherwise isRegistering and isChanged, which share a type, could swap without a
    // compile error.
    return ScheduleRegistryUiState.Input(
        scheduleSettings,
        scheduleInput,
        error,
        isRegistering,
        isChanged,
        timeZone,
        facilityConflictUiState,
    )
}
