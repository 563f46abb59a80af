package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.component.MultipleEventsCutter
import com.cybozu.garoon.mobile.strings.R
import java.time.LocalDate

@Composable
internal fun ScheduleRegistryScreen(
    uiState: ScheduleRegistryUiState,
    onCloseClick: () -> Unit,
    onRegistryClick: () -> Unit,
    onScheduleInputChange: (ScheduleInput) -> Unit,
    onAttendeesClick: (List<Attendee>) -> Unit,
    onSharedWithClick: (List<Member>) -> Unit,
    onFacilitiesClick: (List<FacilityReservationItemInput>) -> Unit,
    onRepeatClick: (RepeatCondition?, LocalDate?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            ScheduleRegistryAppBar(
                actionEnabled = uiState is ScheduleRegistryUiState.Input,
                onCloseClick = onCloseClick,
                onRegistryClick = onRegistryClick,
            )
        },
    ) { innerPadding ->
        // 施設予約が失われる予定種別への変更時に警告ダイアログを表示する
        var shouldShowInRepeatingEditAttentionDialog by remember { mutableStateOf(false) }

        // In states other than Input, only the app bar is drawn.
        if (uiState is ScheduleRegistryUiState.Input) {
            LazyColumn(
                modifier = Modifier.padding(innerPadding),
            ) {
                item {
                    ScheduleTypeInput(
                        scheduleType = uiState.scheduleInput.scheduleType,
                        onScheduleTypeChange = {
                            if (uiState.scheduleInput.willLoseFacilitiesByChangingTo(it)) {
                                // The type change is held back until the user confirms, so
                                // cancelling leaves the current type and its facility reservations
                                // unchanged.
                                shouldShowInRepeatingEditAttentionDialog = true
                            } else {
                                onScheduleInputChange(uiState.scheduleInput.changeScheduleType(it))
                            }
                        },
                    )
                }
                item {
                    // Each picker callback receives the current values, so the picker can open
                    // with them preselected.
                    AttendeesInput(
                        attendees = uiState.scheduleInput.attendees,
                        onClick = { onAttendeesClick(uiState.scheduleInput.attendees) },
                    )
                }
                item {
                    SharedWithInput(
                        sharedWith = uiState.scheduleInput.sharedWith,
                        onClick = { onSharedWithClick(uiState.scheduleInput.sharedWith) },
                    )
                }
                item {
                    FacilityReservationInput(
                        facilityReservationItemInputs = uiState.scheduleInput.facilityReservationItemInputs,
                        onClick = { onFacilitiesClick(uiState.scheduleInput.facilityReservationItemInputs) },
                    )
                }
                item {
                    // startDate may be null and is passed through unchanged.
                    RepeatConditionInput(
                        repeatInput = uiState.scheduleInput.repeatInput,
                        onClick = {
                            onRepeatClick(
                                uiState.scheduleInput.repeatInput.selectedRepeatCondition,
                                uiState.scheduleInput.repeatInput.startDate,
                            )
                        },
                    )
                }
            }

            if (shouldShowInRepeatingEditAttentionDialog) {
                // Confirming always applies ScheduleType.Repeating, not the type picked in the
                // selector. Dismissing only closes the dialog and changes nothing.
                AlertDialog(
                    onDismissRequest = { shouldShowInRepeatingEditAttentionDialog = false },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                shouldShowInRepeatingEditAttentionDialog = false
                                onScheduleInputChange(
                                    uiState.scheduleInput.changeScheduleType(ScheduleType.Repeating),
                                )
                            },
                        ) {
                            Text(text = stringResource(R.string.schedule_registry_attention_dialog_ok))
                        }
                    },
                    text = { Text(text = stringResource(R.string.schedule_registry_attention_dialog_message)) },
                )
            }
        }
    }
}

@Composable
private fun ScheduleRegistryAppBar(
    actionEnabled: Boolean,
    onCloseClick: () -> Unit,
    onRegistryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GaroonTopAppBar(
        title = stringResource(R.string.schedule_registry_bar_title),
        actions = {
            // 登録ボタンの連打を防ぐ
            val multipleEventsCutter = remember { MultipleEventsCutter() }
            Button(
                onClick = { multipleEventsCutter.processEvent(onRegistryClick) },
                enabled = actionEnabled,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            ) {
                Text(text = stringResource(R.string.schedule_registry_action_register))
            }
            Spacer(Modifier.width(12.dp))
        },
        navigationIcon = {
            IconButton(onClick = onCloseClick) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        },
        modifier = modifier,
    )
}
