package com.cybozu.garoon.mobile.feature.schedule_registry

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonMultipleTextField
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTextField
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMenu
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.strings.R
import kotlinx.coroutines.launch

/**
 * Stateless form for one schedule. Every edit is reported as a full copy of the current input
 * through onInputChange, and the caller must pass the new input back in.
 */
@Composable
private fun ScheduleRegistryContent(
    input: ScheduleInput,
    shouldShowSharedWith: Boolean,
    shouldShowFacility: Boolean,
    shouldShowFacilityReservationItems: Boolean,
    shouldShowFacilityUsingPurpose: Boolean,
    shouldShowVisibility: Boolean,
    shouldShowRsvp: Boolean,
    shouldShowAttachment: Boolean,
    selectableMinutes: Set<Int>,
    selectableEventMenus: List<ScheduleEventMenu>,
    repeatPeriodLimit: RepeatPeriodLimit?,
    error: GaroonUiError?,
    onInputChange: (ScheduleInput) -> Unit,
    onAttendeesClick: () -> Unit,
    onSharedWithClick: () -> Unit,
    onFacilitiesClick: () -> Unit,
    onFacilityReservationItemsClick: () -> Unit,
    onRepeatConditionClick: () -> Unit,
    onAddFiles: (List<Uri>) -> Unit,
    onRemoveFile: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This dialog flag is local UI state and is not part of ScheduleInput. It survives
    // recomposition but not recreation of the activity.
    val showEventMenuSelectionDialog = remember { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Keyed on the error, so this reruns only when a different error arrives. The same error shown
    // again leaves the scroll position alone.
    LaunchedEffect(error) {
        if (error != null) {
            // The error field is the first child of the scrolling column, so scrolling to 0 brings
            // it into view.
            scrollState.animateScrollTo(0)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        if (error != null) {
            GaroonErrorField(
                errorMessage = error.errorMessage(LocalContext.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            )
        }

        val horizontalPadding = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        val oneLinerPadding = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp)
        // Exactly one date/time block is shown per schedule type. Each block writes back only its
        // own part, either dateTimeInput or repeatInput.
        when (input.scheduleType) {
            ScheduleType.Normal -> {
                // Each change copies the input from this composition. The caller must recompose
                // with the result before the next edit, or an earlier change in the same frame is
                // overwritten.
                ScheduleDateTimeSelection(
                    input = input.dateTimeInput,
                    selectableMinutes = selectableMinutes,
                    isAllDay = input.isAllDay,
                    modifier = horizontalPadding,
                    onInputChange = {
                        onInputChange(
                            input.copy(dateTimeInput = it),
                        )
                    },
                    onAllDayChange = { onInputChange(input.copy(isAllDay = it)) },
                )
            }

            ScheduleType.Allday -> {
                // Allday schedules get no minute choices and no all-day toggle, unlike Normal.
                PeriodicScheduleDateTimeSelection(
                    input = input.dateTimeInput,
                    modifier = horizontalPadding,
                    onInputChange = {
                        onInputChange(input.copy(dateTimeInput = it))
                    },
                )
            }

            ScheduleType.Repeat -> {
                ScheduleRepeatCondition(
                    selectedRepeatCondition = input.repeatInput.selectedRepeatCondition,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onRepeatConditionClick),
                )
                GaroonHorizontalDivider()

                // The date and time rows edit the same repeatInput. Each one copies the whole
                // repeatInput it was given.
                RepeatingScheduleDateSelection(
                    input = input.repeatInput,
                    repeatPeriodLimit = repeatPeriodLimit,
                    modifier = oneLinerPadding,
                    onInputChange = {
                        onInputChange(input.copy(repeatInput = it))
                    },
                )
                GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

                RepeatingScheduleTimeSelection(
                    input = input.repeatInput,
                    selectableMinutes = selectableMinutes,
                    modifier = oneLinerPadding,
                    onInputChange = {
                        onInputChange(input.copy(repeatInput = it))
                    },
                )
            }
        }
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        // Tapping here only opens the selection dialog.
        ScheduleEventMenu(
            menu = input.eventMenu,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { showEventMenuSelectionDialog.value = true }),
        )
        GaroonHorizontalDivider()

        GaroonTextField(
            value = input.title,
            onValueChange = { onInputChange(input.copy(title = it)) },
            labelId = R.string.schedule_registry_title_input_label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 8.dp, end = 16.dp),
        )
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        ScheduleAttendees(
            members = input.attendees,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onAttendeesClick),
        )
        GaroonHorizontalDivider()

        // Each optional section draws its own divider, so a hidden section leaves no extra line.
        if (shouldShowSharedWith) {
            ScheduleSharedWith(
                members = input.sharedWith,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onSharedWithClick),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowFacility) {
            ScheduleFacilities(
                facilities = input.facilities,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onFacilitiesClick),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowFacilityReservationItems) {
            ScheduleFacilityReservationItems(
                items = input.facilityReservationItemInputs,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onFacilityReservationItemsClick),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowFacilityUsingPurpose) {
            ScheduleFacilityUsingPurpose(
                purpose = input.facilityUsingPurpose,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = {
                    onInputChange(input.copy(facilityUsingPurpose = it))
                },
            )
            GaroonHorizontalDivider()
        }

        // Memo shows at most 3 lines, where the title field above is single-line.
        GaroonMultipleTextField(
            value = input.memo,
            onValueChange = { onInputChange(input.copy(memo = it)) },
            labelId = R.string.schedule_registry_memo_input_label,
            maxLines = 3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, top = 8.dp, end = 16.dp),
        )
        GaroonHorizontalDivider(modifier = Modifier.padding(top = 16.dp))

        if (shouldShowAttachment) {
            ScheduleAttachments(
                attachments = input.attachments,
                onAddFiles = onAddFiles,
                onRemoveFile = onRemoveFile,
                modifier = Modifier.fillMaxWidth(),
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowVisibility) {
            ScheduleVisibility(
                isPublic = input.isPublic,
                modifier = Modifier.fillMaxWidth(),
                onCheckedChange = {
                    onInputChange(input.copy(isPublic = it))
                },
            )
            GaroonHorizontalDivider()
        }

        if (shouldShowRsvp) {
            ScheduleRsvp(
                isChecked = input.useAttendanceCheck,
                modifier = Modifier.fillMaxWidth(),
                onCheckedChange = {
                    onInputChange(input.copy(useAttendanceCheck = it))
                },
            )
            GaroonHorizontalDivider()
        }

        // Keeps the last row clear of the bottom edge when scrolled to the end.
        Spacer(modifier = Modifier.height(32.dp))
    }

    // The event menu changes only when a menu is picked in this dialog. Dismissing it leaves
    // input.eventMenu as it was.
    if (showEventMenuSelectionDialog.value) {
        // This scope lives only while the dialog is in the composition. It is cancelled once the
        // flag below hides the dialog.
        val scope = rememberCoroutineScope()
        EventMenuSelectionDialog(
            menus = selectableEventMenus,
            selectedMenu = input.eventMenu,
            onDismiss = { showEventMenuSelectionDialog.value = false },
            onMenuSelected = {
                scope.launch {
                    // This copies the input captured when the dialog was composed.
                    onInputChange(
                        input.copy(
                            eventMenu = it,
                        ),
                    )
                }

                showEventMenuSelectionDialog.value = false
            },
        )
    }
}
