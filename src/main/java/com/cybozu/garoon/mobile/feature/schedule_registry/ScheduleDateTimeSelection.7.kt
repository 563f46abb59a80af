package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Built once at file level and shared by every time row.
 */
private val SELECTABLE_HOURS = (0..23).toSet()

@Composable
private fun DateOnlyField(
    label: String,
    selectedDate: LocalDate,
    selectableMinDate: LocalDate,
    modifier: Modifier = Modifier,
    onDateChange: (LocalDate) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 84.dp label width lines up the date and time fields in one column.
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        DateField(
            selectedDate = selectedDate,
            selectableMinDate = selectableMinDate,
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            onDateChange = onDateChange,
        )
    }
}

@Composable
private fun TimeOnlyField(
    label: String,
    selectedTime: LocalTime,
    selectableMinutes: Set<Int>,
    modifier: Modifier = Modifier,
    onTimeChange: (LocalTime) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.width(84.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.limitedBodyLarge(),
        )
        // weight(1f) takes the width left after the label, then wrapContentSize pins the pickers
        // to its right edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each picker rebuilds the time from its own value plus the other's current one.
            // LocalTime rejects an hour outside 0..23 or a minute outside 0..59, so the selectable
            // sets must stay within those ranges.
            TimeField(
                value = selectedTime.hour,
                selectable = SELECTABLE_HOURS,
                start = 0,
                onValueChange = {
                    onTimeChange(LocalTime(it, selectedTime.minute))
                },
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = ":",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.limitedBodyLarge(),
            )
            Spacer(Modifier.width(4.dp))
            // The caller's minute set decides which minutes can be picked. The hour picker always
            // offers every hour.
            TimeField(
                value = selectedTime.minute,
                selectable = selectableMinutes,
                start = 0,
                onValueChange = {
                    onTimeChange(LocalTime(selectedTime.hour, it))
                },
            )
        }
    }
}
