/*
 * Holds ready-made composable lambdas for the repeat condition selector. Some are small content
 * slots: the daily and weekday row labels drawn inside a flow row, a close icon, and the apply
 * button text. Others render the whole selector screen for sample conditions. Each preview builds
 * its state with RepeatConditionSelectorUiState.from, using a sample condition and the same fixed
 * date, and passes nine no-op callbacks, so nothing in a preview reacts to input.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.strings.R

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

/**
 * Because this is an object, each lambda value is created once and then shared by every caller.
 */
public object ComposableSingletonsRepeatConditionSelectorKt {
  /**
   * The FlowRowScope receiver means this label can only be called inside a flow row; the string is
   * looked up again on each composition.
   */
  internal val everyDayLabel: @Composable FlowRowScope.() -> Unit = {
    RepeatConditionRowLabel(
        stringResource(R.string.schedule_repeat_condition_daily_label))
  }

  /**
   * Same as the daily label, but with the string for daily except weekends.
   */
  internal val everyWeekdayLabel: @Composable FlowRowScope.() -> Unit = {
    RepeatConditionRowLabel(
        stringResource(R.string.schedule_repeat_condition_daily_except_weekend_label))
  }

  /**
   * The content description lets accessibility services announce the icon as the close action.
   */
  internal val closeIcon: @Composable () -> Unit = {
    Icon(
        painterResource(com.cybozu.garoon.mobile.core.designsystem.R.drawable.close_24px),
        stringResource(R.string.common_navigation_close_button_content_description))
  }

  /**
   * The RowScope receiver matches a button's content slot, and the text uses the theme's
   * labelLarge style.
   */
  internal val applyButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.selector_apply_button_label),
        style = MaterialTheme.typography.labelLarge)
  }

  // Preview content: the selector screen for a sample condition, with no-op callbacks.
  internal val everyDayPreview: @Composable () -> Unit = {
    RepeatConditionSelectorScreen(
        RepeatConditionSelectorUiState.from(
            RepeatCondition.EveryDay,
            LocalDate(2024, 1, 1)),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {})
  }

  /**
   * Previews a weekly condition every three weeks on Sunday.
   */
  internal val everyThreeWeeksPreview: @Composable () -> Unit = {
    RepeatConditionSelectorScreen(
        RepeatConditionSelectorUiState.from(
            RepeatCondition.ByDayOfWeek(
                RepeatCondition.ByDayOfWeek.Interval.EVERY_THREE_WEEKS,
                DayOfWeek.SUNDAY),
            LocalDate(2024, 1, 1)),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {})
  }

  /**
   * Previews a condition for the last week of the month on Friday.
   */
  internal val lastWeekPreview: @Composable () -> Unit = {
    RepeatConditionSelectorScreen(
        RepeatConditionSelectorUiState.from(
            RepeatCondition.ByDayOfWeek(
                RepeatCondition.ByDayOfWeek.Interval.LAST_WEEK,
                DayOfWeek.FRIDAY),
            LocalDate(2024, 1, 1)),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {})
  }

  /**
   * Previews a monthly-by-date condition set to the end of the month.
   */
  internal val endOfMonthPreview: @Composable () -> Unit = {
    RepeatConditionSelectorScreen(
        RepeatConditionSelectorUiState.from(
            RepeatCondition.MonthlyByDate(
                RepeatCondition.MonthlyByDate.DayOfMonth.EndOfMonth),
            LocalDate(2024, 1, 1)),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {})
  }
}
