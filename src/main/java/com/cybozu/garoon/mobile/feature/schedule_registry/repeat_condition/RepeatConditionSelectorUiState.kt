/*
 * Holds the repeat-rule picker's state: the chosen kind plus one stored draft for each rule that
 * has settings, so switching kinds never loses a draft's values. from() splits a single
 * RepeatCondition into this shape, and selectedRepeatCondition joins it back into one rule
 * according to kind.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import kotlinx.datetime.LocalDate

internal data class RepeatConditionSelectorUiState(
    val kind: RepeatConditionKind,
    val byDayOfWeek: RepeatCondition.ByDayOfWeek,
    val monthlyByDate: RepeatCondition.MonthlyByDate,
) {
    /**
     * Only the draft that matches kind is returned; the other draft stays in state but is ignored
     * until its kind is chosen again.
     */
    val selectedRepeatCondition: RepeatCondition
        get() = when (kind) {
            RepeatConditionKind.EVERY_DAY -> RepeatCondition.EveryDay
            RepeatConditionKind.EVERY_WEEKDAY -> RepeatCondition.EveryWeekday
            RepeatConditionKind.BY_DAY_OF_WEEK -> byDayOfWeek
            RepeatConditionKind.MONTHLY_BY_DATE -> monthlyByDate
        }

    companion object {
        fun from(
            selectedRepeatCondition: RepeatCondition,
            defaultDate: LocalDate,
        ): RepeatConditionSelectorUiState {
            val kind = when (selectedRepeatCondition) {
                RepeatCondition.EveryDay -> RepeatConditionKind.EVERY_DAY
                RepeatCondition.EveryWeekday -> RepeatConditionKind.EVERY_WEEKDAY
                is RepeatCondition.ByDayOfWeek -> RepeatConditionKind.BY_DAY_OF_WEEK
                is RepeatCondition.MonthlyByDate -> RepeatConditionKind.MONTHLY_BY_DATE
            }
            // Drafts not in use are seeded from defaultDate, e.g. EveryDay with a Wednesday start
            // gives an every-week Wednesday draft.
            val week = selectedRepeatCondition as? RepeatCondition.ByDayOfWeek
                ?: RepeatCondition.ByDayOfWeek(
                    interval = RepeatCondition.ByDayOfWeek.Interval.EVERY_WEEK,
                    dayOfWeek = defaultDate.dayOfWeek,
                )
            // The monthly draft defaults to the start date's day of month, so a start on the 15th
            // gives Day(15).
            val date = selectedRepeatCondition as? RepeatCondition.MonthlyByDate
                ?: RepeatCondition.MonthlyByDate(
                    dayOfMonth = RepeatCondition.MonthlyByDate.DayOfMonth.Day(defaultDate.day),
                )
            return RepeatConditionSelectorUiState(
                kind = kind,
                byDayOfWeek = week,
                monthlyByDate = date,
            )
        }
    }
}
