package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedBodyLarge

/**
 * Every hour of the day is offered, while the set of minutes comes from the caller.
 */
private val SELECTABLE_HOURS = (0..23).toSet()

// A label, a date picker and, unless the field is date only, an hour and minute picker.
@Composable
private fun DateTimeField(
    label: String,
    selectedDateTime: ScheduleDateTime,
    selectableMinutes: Set<Int>,
    selectableMinDateTime: ScheduleDateTime?,
    isDateOnly: Boolean,
    modifier: Modifier = Modifier,
    onDateTimeChange: (ScheduleDateTime) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.width(84.dp),
            text = label,
            style = MaterialTheme.typography.limitedBodyLarge(),
            color = MaterialTheme.colorScheme.onSurface,
        )
        DateField(
            modifier = Modifier
                .weight(1f)
                .wrapContentSize(Alignment.CenterEnd),
            date = selectedDateTime.date,
            selectableMinDate = selectableMinDateTime?.date,
            onChangeDate = remember(selectedDateTime, onDateTimeChange) {
                {
                    // Only the date changes; the current hour and minute are carried over.
                    onDateTimeChange(selectedDateTime.withDate(it))
                }
            },
        )
        val fadeSpec = spring<Float>(stiffness = Spring.StiffnessMedium)
        val sizeSpec = spring<IntSize>(stiffness = Spring.StiffnessMedium)
        // Fade and size use the same spring stiffness so the time pickers fade and resize in step.
        AnimatedVisibility(
            visible = !isDateOnly,
            enter = fadeIn(fadeSpec) +
                    expandHorizontally(sizeSpec),
            exit = fadeOut(fadeSpec) +
                    shrinkHorizontally(sizeSpec),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(32.dp))
                // Each picker's lower bound is derived from the selected value and
                // selectableMinDateTime, which may be null.
                val (minHour, minMinute) = selectedDateTime.selectableMinTime(selectableMinDateTime)
                TimeField(
                    selectedTime = selectedDateTime.hour,
                    selectableTimes = SELECTABLE_HOURS,
                    selectableMinTime = minHour,
                    onChangeTime = remember(selectedDateTime, onDateTimeChange) {
                        {
                            onDateTimeChange(selectedDateTime.withHour(it))
                        }
                    },
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = ":",
                    style = MaterialTheme.typography.limitedBodyLarge(),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.width(4.dp))
                TimeField(
                    selectedTime = selectedDateTime.minute,
                    selectableTimes = selectableMinutes,
                    selectableMinTime = minMinute,
                    onChangeTime = remember(selectedDateTime, onDateTimeChange) {
                        {
                            onDateTimeChange(selectedDateTime.withMinute(it))
                        }
                    },
                )
            }
        }
    }
}
