package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.model.schedule.RepeatPeriodLimit
import com.cybozu.garoon.mobile.strings.R as StringsR

// Date selection for a repeating schedule: a row with a period icon, the start and end
// date fields, and an optional line describing the repeat period limit.
@Composable
fun RepeatingScheduleDateSelection(
    repeatInput: RepeatInput,
    repeatPeriodLimit: RepeatPeriodLimit?,
    modifier: Modifier = Modifier,
    onRepeatInputChange: (RepeatInput) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row aligns children to the top, so the icon gets a small top offset.
        Icon(
            painter = painterResource(id = R.drawable.arrow_range_24px),
            contentDescription = stringResource(StringsR.string.schedule_registry_period_icon_content_description),
            modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 16.dp, bottom = 0.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The change lambda captures the current repeatInput, so it is remembered keyed on it.
            // Without that key, a later edit would build on stale input and undo the other field's
            // change. The start date has no lower bound.
            DateOnlyField(
                label = stringResource(StringsR.string.schedule_registry_start_date_time_label),
                selectedDate = repeatInput.startDate,
                minDate = null,
                onDateChange = remember(onRepeatInputChange, repeatInput) {
                    { date -> onRepeatInputChange(repeatInput.withStartDate(date)) }
                },
                modifier = Modifier.fillMaxWidth(),
            )
            // The end date's earliest choice is the current start date, so it cannot be picked
            // before the start. Its lambda is keyed on repeatInput for the same reason as the
            // start field's.
            DateOnlyField(
                label = stringResource(StringsR.string.schedule_registry_end_date_time_label),
                selectedDate = repeatInput.endDate,
                minDate = repeatInput.startDate,
                onDateChange = remember(onRepeatInputChange, repeatInput) {
                    { date -> onRepeatInputChange(repeatInput.withEndDate(date)) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
            )
            // With no limit, only the two date fields are shown.
            if (repeatPeriodLimit != null) {
                Text(
                    text = stringResource(
                        StringsR.string.schedule_registry_repeat_period_limit_description,
                        stringResource(repeatPeriodLimit.toLabelRes()),
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * This when is an expression over the enum, so it must be exhaustive. A new RepeatPeriodLimit
 * value will not compile until it gets a label here.
 */
private fun RepeatPeriodLimit.toLabelRes(): Int = when (this) {
    RepeatPeriodLimit.MONTH_1 -> StringsR.string.schedule_registry_repeat_period_month1_label
    RepeatPeriodLimit.MONTH_2 -> StringsR.string.schedule_registry_repeat_period_month2_label
    RepeatPeriodLimit.MONTH_3 -> StringsR.string.schedule_registry_repeat_period_month3_label
    RepeatPeriodLimit.MONTH_4 -> StringsR.string.schedule_registry_repeat_period_month4_label
    RepeatPeriodLimit.MONTH_5 -> StringsR.string.schedule_registry_repeat_period_month5_label
    RepeatPeriodLimit.MONTH_6 -> StringsR.string.schedule_registry_repeat_period_month6_label
    RepeatPeriodLimit.YEAR_1 -> StringsR.string.schedule_registry_repeat_period_year1_label
    RepeatPeriodLimit.YEAR_3 -> StringsR.string.schedule_registry_repeat_period_year3_label
    RepeatPeriodLimit.YEAR_5 -> StringsR.string.schedule_registry_repeat_period_year5_label
}
