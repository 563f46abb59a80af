/*
 * Turns a schedule repeat rule into one display string: a localized label for the repeat type,
 * then, for monthly and weekly types, a day-of-month or weekday detail, joined by a single space.
 * formatRepeatCondition chooses the detail for each type. The toLabelRes mappings supply the
 * string resources, and formatRepeatDayOfWeek renders the weekday name. Day-of-month numbers
 * outside 1..31 throw rather than falling back to a label.
 */
package com.cybozu.garoon.mobile.core.ui

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.StringRes
import com.cybozu.garoon.mobile.core.model.schedule.RepeatInfo
import com.cybozu.garoon.mobile.strings.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.toJavaDayOfWeek

/**
 * Returns a text format of the repeated event condition.
 */
fun RepeatInfo.formatRepeatCondition(context: Context): String {
    // The when is an expression with no else branch, so every RepeatType must be listed here. A
    // newly added type will not compile until it is handled.
    val secondText = when (type) {
        // Example: EVERY_MONTH with Day(15) yields the monthly label, a space, then the day-15
        // label. A null dayOfMonth leaves only the monthly label.
        RepeatInfo.RepeatType.EVERY_MONTH -> dayOfMonth?.toLabelRes()?.let { context.getString(it) }
        // All of the week-based types share the weekday detail. A null dayOfWeek drops the detail
        // instead of failing.
        RepeatInfo.RepeatType.EVERY_WEEK,
        RepeatInfo.RepeatType.ONCE_EVERY_TWO_WEEKS,
        RepeatInfo.RepeatType.ONCE_EVERY_THREE_WEEKS,
        RepeatInfo.RepeatType.EVERY_1STWEEK,
        RepeatInfo.RepeatType.EVERY_2NDWEEK,
        RepeatInfo.RepeatType.EVERY_3RDWEEK,
        RepeatInfo.RepeatType.EVERY_4THWEEK,
        RepeatInfo.RepeatType.EVERY_LASTWEEK -> dayOfWeek?.formatRepeatDayOfWeek(context)
        // Daily types have no second part.
        RepeatInfo.RepeatType.EVERY_DAY,
        RepeatInfo.RepeatType.EVERY_WEEKDAY -> null
    }
    // listOfNotNull removes a missing detail, so the result never ends in a trailing space. The
    // type label always comes first.
    return listOfNotNull(context.getString(type.toLabelRes()), secondText).joinToString(separator = " ")
}

/**
 * Each repeat type maps to exactly one string resource.
 */
@StringRes
fun RepeatInfo.RepeatType.toLabelRes() = when (this) {
    RepeatInfo.RepeatType.EVERY_DAY -> R.string.schedule_repeat_condition_daily_label
    RepeatInfo.RepeatType.EVERY_WEEKDAY -> R.string.schedule_repeat_condition_daily_except_weekend_label
    RepeatInfo.RepeatType.EVERY_MONTH -> R.string.schedule_repeat_condition_monthly_label
    RepeatInfo.RepeatType.EVERY_WEEK -> R.string.schedule_repeat_condition_cycle_weekly_label
    RepeatInfo.RepeatType.ONCE_EVERY_TWO_WEEKS -> R.string.schedule_repeat_condition_cycle_every_2_weeks_label
    RepeatInfo.RepeatType.ONCE_EVERY_THREE_WEEKS -> R.string.schedule_repeat_condition_cycle_every_3_weeks_label
    RepeatInfo.RepeatType.EVERY_1STWEEK -> R.string.schedule_repeat_condition_cycle_monthly_1st_label
    RepeatInfo.RepeatType.EVERY_2NDWEEK -> R.string.schedule_repeat_condition_cycle_monthly_2nd_label
    RepeatInfo.RepeatType.EVERY_3RDWEEK -> R.string.schedule_repeat_condition_cycle_monthly_3rd_label
    RepeatInfo.RepeatType.EVERY_4THWEEK -> R.string.schedule_repeat_condition_cycle_monthly_4th_label
    RepeatInfo.RepeatType.EVERY_LASTWEEK -> R.string.schedule_repeat_condition_cycle_monthly_last_label
}

/**
 * A numbered Day goes through the 1..31 table, which throws for other values. EndOfMonth has its
 * own label.
 */
@StringRes
fun RepeatInfo.DayOfMonth.toLabelRes() = when (this) {
    is RepeatInfo.DayOfMonth.Day -> value.toDayOfMonthLabelRes()
    RepeatInfo.DayOfMonth.EndOfMonth -> R.string.schedule_repeat_condition_date_last_day_label
}

fun DayOfWeek.formatRepeatDayOfWeek(context: Context): String {
    // The locale comes from a string resource rather than the device configuration, so weekday
    // names follow the translation the app is showing.
    val locale = Locale.forLanguageTag(context.getString(R.string.locale))

    // Build a locale-appropriate day-of-week pattern from the skeleton in resources
    val formatString = DateFormat.getBestDateTimePattern(
        locale,
        context.getString(R.string.schedule_repeat_condition_day_of_week_format)
    )
    // The formatter uses the same locale the pattern was built for.
    val formatter = DateTimeFormatter.ofPattern(formatString, locale)

    // The value being formatted is a bare java.time DayOfWeek. Any pattern field other than
    // day-of-week makes the formatter throw.
    return formatter.format(toJavaDayOfWeek())
}

@StringRes
private fun Int.toDayOfMonthLabelRes() = when (this) {
    1 -> R.string.schedule_repeat_condition_date_day1_label
    2 -> R.string.schedule_repeat_condition_date_day2_label
    3 -> R.string.schedule_repeat_condition_date_day3_label
    4 -> R.string.schedule_repeat_condition_date_day4_label
    5 -> R.string.schedule_repeat_condition_date_day5_label
    6 -> R.string.schedule_repeat_condition_date_day6_label
    7 -> R.string.schedule_repeat_condition_date_day7_label
    8 -> R.string.schedule_repeat_condition_date_day8_label
    9 -> R.string.schedule_repeat_condition_date_day9_label
    10 -> R.string.schedule_repeat_condition_date_day10_label
    11 -> R.string.schedule_repeat_condition_date_day11_label
    12 -> R.string.schedule_repeat_condition_date_day12_label
    13 -> R.string.schedule_repeat_condition_date_day13_label
    14 -> R.string.schedule_repeat_condition_date_day14_label
    15 -> R.string.schedule_repeat_condition_date_day15_label
    16 -> R.string.schedule_repeat_condition_date_day16_label
    17 -> R.string.schedule_repeat_condition_date_day17_label
    18 -> R.string.schedule_repeat_condition_date_day18_label
    19 -> R.string.schedule_repeat_condition_date_day19_label
    20 -> R.string.schedule_repeat_condition_date_day20_label
    21 -> R.string.schedule_repeat_condition_date_day21_label
    22 -> R.string.schedule_repeat_condition_date_day22_label
    23 -> R.string.schedule_repeat_condition_date_day23_label
    24 -> R.string.schedule_repeat_condition_date_day24_label
    25 -> R.string.schedule_repeat_condition_date_day25_label
    26 -> R.string.schedule_repeat_condition_date_day26_label
    27 -> R.string.schedule_repeat_condition_date_day27_label
    28 -> R.string.schedule_repeat_condition_date_day28_label
    29 -> R.string.schedule_repeat_condition_date_day29_label
    30 -> R.string.schedule_repeat_condition_date_day30_label
    31 -> R.string.schedule_repeat_condition_date_day31_label
    else -> error("Invalid day of month: $this")
}
