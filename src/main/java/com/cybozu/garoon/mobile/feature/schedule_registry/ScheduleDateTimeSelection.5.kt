package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonSwitch
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import com.cybozu.garoon.mobile.strings.R
import kotlinx.datetime.LocalTime

/**
 * Shows times only, with no date fields. Each edit is reported as a new RepeatInput built from the
 * current input, so the caller must pass the result back in as input or the edit is lost.
 */
@Composable
private fun RepeatingScheduleTimeSelection(
    input: RepeatInput,
    disabledTimeSlots: Set<Int>,
    onChange: (RepeatInput) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both fields share the same disabledTimeSlots, so start and end block the same slots.
        TimeOnlyField(
            label = stringResource(id = R.string.schedule_registry_start_date_time_label),
            time = input.startTime,
            disabledTimeSlots = disabledTimeSlots,
            onTimeChange = { onChange(input.withStartTime(it)) },
            modifier = Modifier.fillMaxWidth(),
        )
        // The extra 2.dp top padding adds to the column's 8.dp spacing, giving a 10.dp gap above
        // the end field.
        TimeOnlyField(
            label = stringResource(id = R.string.schedule_registry_end_date_time_label),
            time = input.endTime,
            disabledTimeSlots = disabledTimeSlots,
            onTimeChange = { onChange(input.withEndTime(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
        )
    }
}

/**
 * Holds no state of its own. onAllDayChange defaults to a no-op, so if no handler is passed,
 * toggling does nothing and the switch keeps showing isAllDay.
 */
@Composable
private fun AllDaySwitch(
    isAllDay: Boolean,
    modifier: Modifier = Modifier,
    onAllDayChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label fill the leftover width, which pushes the switch to the row's
        // end.
        Text(
            text = stringResource(id = R.string.schedule_registry_all_day_toggle_label),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        // Drop the minimum touch-target size so the switch does not enlarge the row
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentSize provides 0.dp,
        ) {
            GaroonSwitch(
                checked = isAllDay,
                onCheckedChange = onAllDayChange,
            )
        }
    }
}
