/*
 * Renders the alarm settings screen: a switch row that turns the alarm on or off, and a row that
 * opens a dialog for picking an AlarmTiming, shown by its minutes. AlarmSettingRoute reads uiState
 * from AlarmSettingViewModel and sends both kinds of change back to its methods.
 * AlarmSettingScreen keeps only two local flags, which show the timing dialog and the permission
 * dialog. Data flows one way: the screen never writes isAlarmEnabled or alarmTiming itself. It
 * only calls the callbacks and redraws from whatever uiState arrives next.
 */
package com.cybozu.garoon.mobile.feature.setting.alarm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cybozu.garoon.mobile.core.designsystem.component.AlarmPermissionDialog
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.config.AlarmTiming
import com.cybozu.garoon.mobile.strings.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun AlarmSettingRoute(
    modifier: Modifier = Modifier,
    viewModel: AlarmSettingViewModel = hiltViewModel(),
    onPopBackStack: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen shows the latest state again on return. The method references forward each toggle and
    // timing pick straight to the view model.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    AlarmSettingScreen(
        modifier = modifier,
        uiState = uiState,
        onBackClick = onPopBackStack,
        onAlarmToggle = viewModel::changeAlarmEnabled,
        onAlarmTimingChange = viewModel::changeAlarmTiming,
    )
}

/**
 * Every callback has an empty default, so previews can call this with only a uiState and no view
 * model.
 */
@Composable
internal fun AlarmSettingScreen(
    modifier: Modifier = Modifier,
    uiState: AlarmSettingUiState,
    onBackClick: () -> Unit = {},
    onAlarmToggle: (Boolean) -> Unit = {},
    onAlarmTimingChange: (AlarmTiming) -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(R.string.alarm_setting_bar_title),
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        ComposableSingletonsAlarmSettingKt.backIcon()
                    }
                },
            )
        },
    ) { innerPadding ->
        var showPermissionDialog by remember { mutableStateOf(false) }
        var showAlarmTimingDialog by remember { mutableStateOf(false) }
        LazyColumn(modifier = Modifier.padding(innerPadding)) {
            item {
                // The wrapper lambda only adds the permission check and still forwards every
                // toggle.
                AlarmSwitchListItem(
                    isAlarmEnabled = uiState.isAlarmEnabled,
                    onAlarmToggle = {
                        if (uiState.needPermission && it) {
                            // For example, with needPermission true, turning the switch on shows
                            // the permission dialog and still calls onAlarmToggle(true). Turning
                            // it off never shows the dialog.
                            showPermissionDialog = true
                        }
                        onAlarmToggle(it)
                    },
                )
            }
            item {
                AlarmTimingListItem(
                    isAlarmEnabled = uiState.isAlarmEnabled,
                    alarmTiming = uiState.alarmTiming,
                    onItemClick = { showAlarmTimingDialog = true },
                )
            }
            item(content = ComposableSingletonsAlarmSettingKt.divider)
        }
        // The scope below is remembered inside this if block. It is cancelled when the block
        // leaves composition, so closing with Cancel during the delay also drops the pending
        // close.
        if (showAlarmTimingDialog) {
            val scope = rememberCoroutineScope()
            AlarmTimingDialog(
                alarmTiming = uiState.alarmTiming,
                onCancel = {
                    showAlarmTimingDialog = false
                },
                onTimingSelect = {
                    onAlarmTimingChange(it)
                    // Close the dialog after a short delay
                    scope.launch {
                        // The dialog stays open for 300 ms after the pick is sent. If
                        // uiState.alarmTiming changes in that time, the radio selection moves
                        // before the dialog closes.
                        delay(300L)
                        showAlarmTimingDialog = false
                    }
                },
            )
        }
        // Only the lambda given to AlarmPermissionDialog clears this flag, so the dialog stays up
        // until that component invokes it.
        if (showPermissionDialog) {
            AlarmPermissionDialog {
                showPermissionDialog = false
            }
        }
    }
}

@Composable
private fun AlarmSwitchListItem(
    modifier: Modifier = Modifier,
    isAlarmEnabled: Boolean,
    onAlarmToggle: (Boolean) -> Unit,
) {
    ListItem(
        headlineContent = ComposableSingletonsAlarmSettingKt.alarmSwitchTitle,
        modifier = modifier.clickable { onAlarmToggle(!isAlarmEnabled) },
        leadingContent = ComposableSingletonsAlarmSettingKt.alarmSwitchRowGap,
        trailingContent = {
            GaroonSwitch(
                checked = isAlarmEnabled,
                onCheckedChange = onAlarmToggle,
            )
        },
    )
}

@Composable
private fun AlarmTimingListItem(
    modifier: Modifier = Modifier,
    isAlarmEnabled: Boolean,
    alarmTiming: AlarmTiming,
    onItemClick: () -> Unit = {},
) = ListItem(
    modifier = modifier
        .clickable(
            enabled = isAlarmEnabled,
            onClick = onItemClick,
        ),
    headlineContent = {
        Text(
            text = stringResource(R.string.alarm_setting_timing_title),
            color = if (isAlarmEnabled) {
                // When the alarm is off, both texts keep their theme color with alpha 0.38f, so
                // they draw dimmed rather than changing color.
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(
                    alpha = 0.38f,
                )
            },
            style = MaterialTheme.typography.bodyLarge,
        )
    },
    supportingContent = {
        Text(
            text = stringResource(
                R.string.alarm_setting_supporting_text_minutes,
                alarmTiming.minutes,
            ),
            color = if (isAlarmEnabled) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant.copy(
                    alpha = 0.38f,
                )
            },
            style = MaterialTheme.typography.bodyMedium,
        )
    },
    leadingContent = ComposableSingletonsAlarmSettingKt.alarmTimingRowGap,
)

@Composable
internal fun AlarmTimingDialog(
    alarmTiming: AlarmTiming,
    onCancel: () -> Unit = {},
    onTimingSelect: (AlarmTiming) -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = ComposableSingletonsAlarmSettingKt.timingDialogEmptyConfirmButton,
        dismissButton = {
            TextButton(onClick = onCancel, content = ComposableSingletonsAlarmSettingKt.timingDialogCancelLabel)
        },
        title = ComposableSingletonsAlarmSettingKt.timingDialogTitle,
        text = {
            LazyColumn {
                // Each AlarmTiming constant gets one row, in declaration order.
                items(AlarmTiming.values()) { timing ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onTimingSelect(timing) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The selected radio follows the alarmTiming parameter, not the click. It
                        // only moves once the caller passes a new value. Both the row and the
                        // radio call onTimingSelect with the same timing.
                        RadioButton(
                            selected = alarmTiming == timing,
                            onClick = { onTimingSelect(timing) },
                        )
                        Text(
                            text = stringResource(
                                R.string.alarm_setting_supporting_text_minutes,
                                timing.minutes,
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        },
    )
}

@Preview
@Composable
fun AlarmSettingScreenPreview() = GaroonMobileTheme {
    // Wrapping in GaroonMobileTheme lets MaterialTheme colors and typography resolve in the
    // preview as they do in the app.
    ComposableSingletonsAlarmSettingKt.alarmSettingScreenPreview()
}

@Preview
@Composable
fun AlarmTimingDialogPreview() = GaroonMobileTheme {
    ComposableSingletonsAlarmSettingKt.alarmTimingDialogPreview()
}
