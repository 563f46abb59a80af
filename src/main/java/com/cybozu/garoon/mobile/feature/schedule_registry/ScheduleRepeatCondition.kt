/*
 * Renders the repeat row of the schedule registry form: a repeat icon, a fixed heading and one
 * line describing the chosen RepeatCondition. ScheduleRepeatCondition only lays out the row
 * through ListItemIconTop. The private extension turns the condition into display text from string
 * resources and the imported label helpers. The row holds no state and takes no input; it changes
 * only when the caller passes a different condition.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Repeat
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.RepeatCondition
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.toLabel
import com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition.toWeekdayLabel
import com.cybozu.garoon.mobile.strings.R

/**
 * Light and dark previews of the row using EveryDay, which resolves to a single string resource.
 */
@PreviewLightDark
@Composable
fun ScheduleRepeatConditionPreview() {
    GaroonMobileTheme {
        ScheduleRepeatCondition(
            selectedRepeatCondition = RepeatCondition.EveryDay
        )
    }
}

/**
 * The supporting text is capped at one line and ellipsized, so long weekday or date labels are cut
 * off rather than making the row taller.
 */
@Composable
fun ScheduleRepeatCondition(
    selectedRepeatCondition: RepeatCondition,
    modifier: Modifier = Modifier,
) {
    // The icon passes a null contentDescription, so screen readers skip it and only the label
    // texts are announced.
    ListItemIconTop(
        headlineContent = {
            Text(
                text = stringResource(R.string.schedule_registry_repeat_condition_label),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        leadingContent = {
            Icon(
                imageVector = Icons.Outlined.Repeat,
                contentDescription = null,
            )
        },
        modifier = modifier,
        supportingContent = {
            Text(
                text = selectedRepeatCondition.toScheduleRepeatConditionLabel(),
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        },
    )
}

@Composable
private fun RepeatCondition.toScheduleRepeatConditionLabel(): String {
    // The when is an expression with no else branch, so every RepeatCondition case must be matched
    // here, and a new case without a branch fails to compile.
    return when (this) {
        RepeatCondition.EveryDay ->
            stringResource(R.string.schedule_repeat_condition_daily_label)

        RepeatCondition.EveryWeekday ->
            stringResource(R.string.schedule_repeat_condition_daily_except_weekend_label)

        is RepeatCondition.ByDayOfWeek -> {
            "${this.interval.toLabel()} ${this.dayOfWeek.toWeekdayLabel()}"
        }

        is RepeatCondition.MonthlyByDate -> {
            // Like the ByDayOfWeek branch, the monthly text is a prefix and a label joined by one
            // space.
            val prefixStr = stringResource(R.string.schedule_repeat_condition_monthly_label)
            val dateStr = this.dayOfMonth.toLabel()
            "$prefixStr $dateStr"
        }
    }
}
