package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.strings.R as StringR

private const val MAX_SHOW_MENU_ITEM_SIZE = 5
private val MENU_LIST_ITEM_HEIGHT = 48.dp
/**
 * Vertical space above and below the menu list, 8.dp each, 16.dp in total.
 */
private val MENU_LIST_TOP_AND_BOTTOM_SPACE = 8.dp + 8.dp
/**
 * Every hour of a day, 0 through 23, which is 24 values.
 */
private val SELECTABLE_HOURS: Set<Int> = (0..23).toSet()

// Lays out the date-time selection: an icon, the all-day switch and the start and end
// date-time fields. The end field uses the start date-time as its lower bound.
@Composable
fun ScheduleDateTimeSelection(
    dateTimeInput: DateTimeInput,
    selectableMinutes: Set<Int>,
    isAllDay: Boolean,
    modifier: Modifier = Modifier,
    onDateTimeChange: (DateTimeInput) -> Unit = {},
    onAllDayChange: (Boolean) -> Unit = {},
) {
    Row(modifier = modifier.padding(top = 4.dp)) {
        Icon(
            painter = painterResource(id = R.drawable.schedule_24px),
            contentDescription = null,
            modifier = Modifier.padding(top = 4.dp, end = 16.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AllDaySwitch(isAllDay, onAllDayChange = onAllDayChange)
            // The start field passes null as its lower bound. Its changes are reported as a whole
            // DateTimeInput built with withStartDateTime, not as a bare date-time.
            DateTimeField(
                label = stringResource(StringR.string.schedule_registry_start_date_time_label),
                dateTime = dateTimeInput.startDateTime,
                selectableMinutes = selectableMinutes,
                minDateTime = null,
                isAllDay = isAllDay,
                modifier = Modifier.fillMaxWidth(),
                onDateTimeChange = { onDateTimeChange(dateTimeInput.withStartDateTime(it)) },
            )
            // Changes here are reported as a whole DateTimeInput built with withEndDateTime. The
            // extra 2.dp top padding adds to the column's 8.dp spacing, so the gap above this
            // field is 10.dp.
            DateTimeField(
                label = stringResource(StringR.string.schedule_registry_end_date_time_label),
                dateTime = dateTimeInput.endDateTime,
                selectableMinutes = selectableMinutes,
                minDateTime = dateTimeInput.startDateTime,
                isAllDay = isAllDay,
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
                onDateTimeChange = { onDateTimeChange(dateTimeInput.withEndDateTime(it)) },
            )
        }
    }
}
