package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R

/**
 * Stateless: nothing changes on screen until the caller passes the updated RepeatInput back in.
 */
@Composable
fun RepeatingScheduleTimeSelection(
    repeatInput: RepeatInput,
    selectableMinutes: Set<Int>,
    modifier: Modifier = Modifier,
    onRepeatInputChange: (RepeatInput) -> Unit = {},
) {
    Row(modifier = modifier.padding(top = 4.dp)) {
        Icon(
            modifier = Modifier.padding(top = 4.dp, end = 16.dp),
            painter = painterResource(id = DesignSystemR.drawable.schedule_24px),
            contentDescription = stringResource(id = R.string.schedule_registry_time_icon_content_description),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The toggle builds a new value from the current repeatInput via withAllDay rather
            // than holding its own flag, so the other fields in repeatInput are carried into the
            // change.
            AllDaySwitch(
                allDay = repeatInput.isAllDay,
                onAllDayChange = { allDay ->
                    onRepeatInputChange(repeatInput.withAllDay(allDay))
                },
            )
            // Fade animates a Float and expand/shrink animates an IntSize, so each needs its own
            // spring spec. Both use the same stiffness so opacity and height settle together.
            val spec = spring<Float>(stiffness = 1500f)
            val spec1 = spring<IntSize>(stiffness = 1500f)
            val enter = fadeIn(
                animationSpec = spec,
            ).plus(
                expandVertically(animationSpec = spec1),
            )
            val exit = fadeOut(
                animationSpec = spec,
            ).plus(
                shrinkVertically(animationSpec = spec1),
            )
            // The time area is only shown while the schedule is not all day
            AnimatedVisibility(
                visible = !repeatInput.isAllDay,
                enter = enter,
                exit = exit,
            ) {
                // Edits from the time picker go straight to the same callback, so both the switch
                // and the picker report a whole RepeatInput.
                SelectRepeatingScheduleTime(
                    modifier = Modifier.padding(top = 2.dp),
                    input = repeatInput,
                    availableMinuteKeys = selectableMinutes,
                    onInputChange = onRepeatInputChange,
                )
            }
        }
    }
}

@Composable
private fun AllDaySwitch(
    allDay: Boolean,
    modifier: Modifier = Modifier,
    onAllDayChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(R.string.schedule_registry_all_day_title),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The checked state comes only from allDay, so the switch flips only when the caller feeds
        // back the new value.
        Switch(
            checked = allDay,
            onCheckedChange = onAllDayChange,
        )
    }
}
