/*
 * Compose previews that each render one piece of the schedule registry's repeat-condition row on
 * its own: the repeat icon, the label text in the theme's bodyLarge style and onSurface colour,
 * and the full ScheduleRepeatCondition composable with one fixed condition. Every preview is
 * private and independent of the others, so none relies on shared state or call order.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemRes
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import com.cybozu.garoon.mobile.strings.R.string as StringRes
import kotlinx.datetime.DayOfWeek

@Preview
@Composable
private fun RepeatIconPreview() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        painterResource(CoreDesignSystemRes.drawable.repeat_24px),
        contentDescription = null
    )
}

@Preview
@Composable
private fun RepeatConditionLabelPreview() {
    Text(
        stringResource(StringRes.schedule_registry_repeat_condition_label),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface
    )
}

@Preview
@Composable
private fun RepeatConditionPreview() {
    // The sample input is a weekly repeat on Tuesday, so only that interval and day are rendered
    // here.
    ScheduleRepeatCondition(
        RepeatCondition.ByDayOfWeek(
            RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK,
            DayOfWeek.TUESDAY)
    )
}
