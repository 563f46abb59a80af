package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

// Previews of the schedule registry screen in its various states.

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenInputPeriodicPreview() {
    // Each preview is wrapped in GaroonMobileTheme so it shows the app's own colours and
    // typography.
    GaroonMobileTheme {
            ScheduleRegistryScreenInput(
                startParameter = ScheduleRegistryMode.New().preview(type = ScheduleType.Periodic),
                onDismiss = {},
            )
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenInputRepeatingPreview() {
    GaroonMobileTheme {
        ScheduleRegistryScreenInput(
            startParameter = ScheduleRegistryMode.New().preview(type = ScheduleType.Repeating),
            onDismiss = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenInputRepeatingAllDayPreview() {
    GaroonMobileTheme {
        // The all-day previews pair allDay = true with the ALL_DAY_EVENT reason, so the input
        // renders with facility registration disabled for that reason.
        ScheduleRegistryScreenInput(
            startParameter = ScheduleRegistryMode.New().preview(
                type = ScheduleType.Repeating,
                allDay = true,
                facilityRegistrationDisabledReason = FacilityRegistrationDisabledReason.ALL_DAY_EVENT,
            ),
            onDismiss = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenInputAllDayPreview() {
    GaroonMobileTheme {
        ScheduleRegistryScreenInput(
            startParameter = ScheduleRegistryMode.New().preview(
                type = ScheduleType.Regular,
                allDay = true,
                facilityRegistrationDisabledReason = FacilityRegistrationDisabledReason.ALL_DAY_EVENT,
            ),
            onDismiss = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenInputErrorPreview() {
    GaroonMobileTheme {
        ScheduleRegistryScreenInputError(
            onDismiss = {},
        )
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenRegisteringPreview() {
    GaroonMobileTheme {
        ScheduleRegistryScreenRegistering()
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenPreparingPreview() {
    GaroonMobileTheme {
        // These two previews pass a fixed UI state straight to ScheduleRegistryScreen, so they
        // show that state without any input parameters.
        ScheduleRegistryScreen(ScheduleRegistryUiState.Preparing)
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryScreenFailedToPreparePreview() {
    GaroonMobileTheme {
        ScheduleRegistryScreen(ScheduleRegistryUiState.FailedToPrepare)
    }
}

@Composable
@PreviewLightDark
internal fun ScheduleRegistryRepeatUnavailableFacilityDialogPreview() {
    GaroonMobileTheme {
        // Both callbacks are no-ops, so tapping either dialog action in the preview does nothing.
        RepeatUnavailableFacilityDialog({}, {})
    }
}
