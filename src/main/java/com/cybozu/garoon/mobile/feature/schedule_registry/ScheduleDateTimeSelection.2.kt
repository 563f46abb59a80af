package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

// Start and end date-time fields of a periodic schedule, with an arrow icon beside them.
@Composable
fun PeriodicScheduleDateTimeSelection(
    dateTimeInput: DateTimeInput,
    modifier: Modifier = Modifier,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription makes accessibility services skip the icon, since the field
        // labels already carry the meaning.
        Icon(
            painter = painterResource(DesignSystemR.drawable.arrow_range_24px),
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp, top = 4.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on both dateTimeInput and onDateTimeChange so the lambda is rebuilt whenever
            // either changes; a stale capture would apply the new start to old input and drop
            // other edits.
            val onDateTimeChangeStartTime = remember(dateTimeInput, onDateTimeChange) {
                { pickerTime: ScheduleDateTime ->
                    onDateTimeChange(dateTimeInput.withStartDateTime(pickerTime))
                }
            }
            DateTimeField(
                label = stringResource(
                    StringsR.string.schedule_registry_start_date_time_label,
                ),
                time = dateTimeInput.startDateTime,
                set = emptySet(),
                relatedTime = null,
                enabled = true,
                modifier = Modifier.fillMaxWidth(),
                onChange = onDateTimeChangeStartTime,
            )
            // Same keys as the start callback, so the end update always builds on the latest
            // dateTimeInput.
            val onDateTimeChangeEndTime = remember(dateTimeInput, onDateTimeChange) {
                { pickerTime: ScheduleDateTime ->
                    onDateTimeChange(dateTimeInput.withEndDateTime(pickerTime))
                }
            }
            DateTimeField(
                label = stringResource(StringsR.string.schedule_registry_end_date_time_label),
                time = dateTimeInput.endDateTime,
                set = emptySet(),
                relatedTime = dateTimeInput.startDateTime,
                enabled = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                onChange = onDateTimeChangeEndTime,
            )
        }
    }
}
