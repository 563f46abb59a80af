package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleTerm
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.FacilitySelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeRegularScheduleInput
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeScheduleRegistryUserSelectorUiState
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeTimetableItems
import com.cybozu.garoon.mobile.feature.schedule.registry.ScheduleRegistryUiState
import com.cybozu.garoon.mobile.feature.schedule.timetable.ScheduleConfirmUiState
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone

// Screen content shared by the previews, with empty registry and facility states and no-op handlers.
@Composable
private fun ScheduleConfirmScreenPreviewContent(
    state: ScheduleConfirmUiState,
) = ScheduleConfirmScreen(
    state = state,
    scheduleRegistryState = ScheduleRegistryUiState.empty,
    userSelectorState = createFakeScheduleRegistryUserSelectorUiState(),
    facilitySelectorState = FacilitySelectorUiState.empty,
    timeZone = TimeZone.currentSystemDefault(),
    visibleLimitedScheduleCount = 0,
    isMembersClickable = false,
    onScheduleRegistryAction = {},
    onUserSelectorAction = {},
    onFacilitySelectorAction = {},
)

@Preview
@Composable
fun ScheduleConfirmScreenHalfDialogPreview() {
    // Every field is given explicitly: a weekly term with fake timetable items, no pending update,
    // no error, and nothing to confirm or selected.
    val state = ScheduleConfirmUiState(
        selectedDate = LocalDate.parse("2024-01-03"),
        selectedScheduleTerm = ScheduleTerm.WEEKLY,
        timetableItems = createFakeTimetableItems(),
        pendingUpdateSchedule = null,
        errorMessage = null,
        confirmUsers = emptyList(),
        selectedUserIds = emptySet(),
        confirmFacilities = emptyList(),
        selectedFacilityIds = emptySet(),
    )
    // Registry state built from a regular schedule input, so the half dialog renders against a
    // non-empty input.
    val confirmedState = createFakeScheduleRegistryUiState(
        currentInput = createFakeRegularScheduleInput(),
    )
    // The time zone is the system default of the machine rendering the preview, so output can
    // differ between machines.
    GaroonMobileTheme {
        // Calls the screen directly instead of the shared preview content, because that helper
        // always passes ScheduleRegistryUiState.empty and this preview needs a filled registry
        // state.
        ScheduleConfirmScreen(
            state = state,
            scheduleRegistryState = confirmedState,
            userSelectorState = createFakeScheduleRegistryUserSelectorUiState(),
            facilitySelectorState = FacilitySelectorUiState.empty,
            timeZone = TimeZone.currentSystemDefault(),
            visibleLimitedScheduleCount = 0,
            isMembersClickable = false,
            onScheduleRegistryAction = {},
            onUserSelectorAction = {},
            onFacilitySelectorAction = {},
        )
    }
}

@Preview
@Composable
fun ScheduleConfirmScreenLoadingPreview() {
    GaroonMobileTheme {
        // Only date and term are set; every other field keeps its default.
        ScheduleConfirmScreenPreviewContent(
            state = ScheduleConfirmUiState(
                selectedDate = LocalDate.parse("2024-01-03"),
                selectedScheduleTerm = ScheduleTerm.DAILY,
            ),
        )
    }
}

@Preview
@Composable
fun ScheduleConfirmScreenErrorPreview() {
    GaroonMobileTheme {
        // Sets errorMessage together with hasLoaded = true, whereas the loading preview leaves
        // both at their defaults.
        ScheduleConfirmScreenPreviewContent(
            state = ScheduleConfirmUiState(
                selectedDate = LocalDate.parse("2024-01-03"),
                selectedScheduleTerm = ScheduleTerm.DAILY,
                errorMessage = "取得に失敗しました。",
                hasLoaded = true,
            ),
        )
    }
}
