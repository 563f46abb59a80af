package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonFilterChip
import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedScale
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Each helper below copies scheduleInput with one field replaced and passes the copy on. Callers
 * must pass the latest input, or edits made since that snapshot are overwritten.
 */
private fun dateTimeChanged(
    scheduleInput: ScheduleInput,
    dateTimeInput: DateTimeInput,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(dateTimeInput = dateTimeInput))
}

private fun notifiedChanged(
    scheduleInput: ScheduleInput,
    isNotified: Boolean,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(isNotified = isNotified))
}

private fun endDateTimeChanged(
    scheduleInput: ScheduleInput,
    endDateTimeInput: DateTimeInput,
    onChange: (ScheduleInput) -> Unit,
) {
    // This replaces the whole DateTimeInput, start fields included, so the argument must carry the
    // current start date and time along with the new end.
    onChange(scheduleInput.copy(dateTimeInput = endDateTimeInput))
}

private fun repeatChanged(
    scheduleInput: ScheduleInput,
    repeatInput: RepeatInput,
    onChange: (ScheduleInput) -> Unit,
) {
    // The whole RepeatInput is swapped, so any repeat fields left out of the argument are lost.
    onChange(scheduleInput.copy(repeatInput = repeatInput))
}

private fun repeatSettingChanged(
    scheduleInput: ScheduleInput,
    repeatInput: RepeatInput,
    onChange: (ScheduleInput) -> Unit,
) {
    // Same whole-value swap as repeatChanged: pass a complete RepeatInput.
    onChange(scheduleInput.copy(repeatInput = repeatInput))
}

private fun titleChanged(
    scheduleInput: ScheduleInput,
    title: String,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(title = title))
}

private fun facilityUsingPurposeChanged(
    scheduleInput: ScheduleInput,
    facilityUsingPurpose: String,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(facilityUsingPurpose = facilityUsingPurpose))
}

private fun memoChanged(
    scheduleInput: ScheduleInput,
    memo: String,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(memo = memo))
}

private fun allDayChanged(
    scheduleInput: ScheduleInput,
    isAllDay: Boolean,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(isAllDay = isAllDay))
}

private fun privateChanged(
    scheduleInput: ScheduleInput,
    isPrivate: Boolean,
    onChange: (ScheduleInput) -> Unit,
) {
    onChange(scheduleInput.copy(isPrivate = isPrivate))
}

// Applies the chosen menu, then updates the given state from a coroutine in the given scope.
private fun menuSelected(
    scheduleInput: ScheduleInput,
    menu: ScheduleEventMenu?,
    onChange: (ScheduleInput) -> Unit,
    scope: CoroutineScope,
    state: MutableState<Boolean>,
) {
    // onChange runs first, so the new menu is handed on before the flag is cleared; the flag is
    // cleared in a coroutine on the scope, not inside onChange.
    onChange(scheduleInput.copy(menu = menu))
    // If the scope is already cancelled, the launched block never runs and the flag stays true
    // even though the menu was applied.
    scope.launch {
        state.value = false
    }
}

@Composable
private fun ScheduleTypeFilterChips(
    scheduleType: ScheduleType,
    onScheduleTypeChange: (ScheduleType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Computed once so all three chips share the same style.
    val textStyle = MaterialTheme.typography.labelLarge.limitedScale(FontScale.Level4)
    Surface(
        modifier = modifier,
        shadowElevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Regular,
                label = stringResource(R.string.schedule_registry_normal_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Regular) },
                labelStyle = textStyle,
            )

            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Periodic,
                label = stringResource(R.string.schedule_registry_period_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Periodic) },
                labelStyle = textStyle,
            )

            GaroonFilterChip(
                selected = scheduleType == ScheduleType.Repeating,
                label = stringResource(R.string.schedule_registry_repeat_chip_label),
                onClick = { onScheduleTypeChange(ScheduleType.Repeating) },
                labelStyle = textStyle,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleRegistryScreenInputPreview() {
    GaroonMobileTheme {
        // Start and end are both 00:00 on the same date, so the previews show a zero-length range.
        ScheduleRegistryScreenInput(
            scheduleInput = ScheduleInput(
                dateTimeInput = DateTimeInput(
                    startDate = LocalDate(2024, 11, 22),
                    startTime = LocalTime(0, 0),
                    endDate = LocalDate(2024, 11, 22),
                    endTime = LocalTime(0, 0),
                ),
                title = "",
                memo = "",
                isAllDay = false,
                isPrivate = false,
                isNotified = true,
                repeatInput = RepeatInput(),
                menu = null,
                editableCategoryState = EditableCategoryState(
                    categories = listOf()
                ),
                editableFacilityState = EditableFacilityState(
                    facilityGroups = listOf()
                ),
                editableParticipantState = EditableParticipantState(
                    editingCategoryId = 0,
                    selectedParticipants = listOf()
                ),
            ),
            onChange = { },
            onRepeatSettingsClick = { },
            onTimeSelect = { _, _ -> },
            ncMeetingId = 0,
            canFacilityToBook = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleRegistryScreenInputFacilityUsingPurposePreview() {
    GaroonMobileTheme {
        // This preview sets purposeRequired and leaves canFacilityToBook at its default.
        ScheduleRegistryScreenInput(
            scheduleInput = ScheduleInput(
                dateTimeInput = DateTimeInput(
                    startDate = LocalDate(2024, 11, 22),
                    startTime = LocalTime(0, 0),
                    endDate = LocalDate(2024, 11, 22),
                    endTime = LocalTime(0, 0),
                ),
                title = "",
                facilityUsingPurpose = "",
                memo = "",
                isAllDay = false,
                isPrivate = false,
                isNotified = true,
                repeatInput = RepeatInput(),
                menu = null,
                editableCategoryState = EditableCategoryState(
                    categories = listOf()
                ),
                editableFacilityState = EditableFacilityState(
                    facilityGroups = listOf()
                ),
                editableParticipantState = EditableParticipantState(
                    editingCategoryId = 0,
                    selectedParticipants = listOf()
                ),
            ),
            onChange = { },
            onRepeatSettingsClick = { },
            onTimeSelect = { _, _ -> },
            purposeRequired = true,
            ncMeetingId = 0,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleRegistryScreenInputFacilityReservationItemsPreview() {
    GaroonMobileTheme {
        // facilityReservationItems is an empty list here, so the preview shows the case with no
        // items.
        ScheduleRegistryScreenInput(
            scheduleInput = ScheduleInput(
                dateTimeInput = DateTimeInput(
                    startDate = LocalDate(2024, 11, 22),
                    startTime = LocalTime(0, 0),
                    endDate = LocalDate(2024, 11, 22),
                    endTime = LocalTime(0, 0),
                ),
                title = "",
                facilityUsingPurpose = "",
                memo = "",
                isAllDay = false,
                isPrivate = false,
                isNotified = true,
                repeatInput = RepeatInput(),
                menu = null,
                editableCategoryState = EditableCategoryState(
                    categories = listOf()
                ),
                editableFacilityState = EditableFacilityState(
                    facilityGroups = listOf()
                ),
                editableParticipantState = EditableParticipantState(
                    editingCategoryId = 0,
                    selectedParticipants = listOf()
                ),
            ),
            onChange = { },
            onRepeatSettingsClick = { },
            onTimeSelect = { _, _ -> },
            facilityReservationItems = listOf(),
            ncMeetingId = 0,
            canFacilityToBook = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ScheduleRegistryScreenInputWithoutVisibilityPreview() {
    GaroonMobileTheme {
        // isVisibleVisibility is false here to show the screen without the visibility input.
        ScheduleRegistryScreenInput(
            scheduleInput = ScheduleInput(
                dateTimeInput = DateTimeInput(
                    startDate = LocalDate(2024, 11, 22),
                    startTime = LocalTime(0, 0),
                    endDate = LocalDate(2024, 11, 22),
                    endTime = LocalTime(0, 0),
                ),
                title = "",
                memo = "",
                isAllDay = false,
                isPrivate = false,
                isNotified = true,
                repeatInput = RepeatInput(),
                menu = null,
                editableCategoryState = EditableCategoryState(
                    categories = listOf()
                ),
                editableFacilityState = EditableFacilityState(
                    facilityGroups = listOf()
                ),
                editableParticipantState = EditableParticipantState(
                    editingCategoryId = 0,
                    selectedParticipants = listOf()
                ),
            ),
            onChange = { },
            onRepeatSettingsClick = { },
            onTimeSelect = { _, _ -> },
            isVisibleVisibility = false,
            ncMeetingId = 0,
            canFacilityToBook = true,
        )
    }
}
