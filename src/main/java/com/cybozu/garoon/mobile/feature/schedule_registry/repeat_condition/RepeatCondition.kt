/*
 * Describes the repeat rules a schedule entry can use as a closed set of variants that
 * kotlinx.serialization can encode and Android can pass as Parcelables. Daily and weekday rules
 * carry no data, weekly rules pair an interval with a weekday, and monthly rules pick a date.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import android.os.Parcel
import android.os.Parcelable
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.serializers.DayOfWeekSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface RepeatCondition : Parcelable {
    @Serializable
    @Parcelize
    data object EveryDay : RepeatCondition

    @Serializable
    @Parcelize
    data object EveryWeekday : RepeatCondition

    @Serializable
    @Parcelize
    data class ByDayOfWeek(
        val interval: Interval,
        @Serializable(with = DayOfWeekSerializer::class)
        val dayOfWeek: DayOfWeek,
    ) : RepeatCondition {
        /**
         * The first three values repeat every one, two or three weeks, while the rest pick a
         * single week of the month.
         */
        enum class Interval {
            EVERY_WEEK,
            EVERY_TWO_WEEKS,
            EVERY_THREE_WEEKS,

            FIRST_WEEK,
            SECOND_WEEK,
            THIRD_WEEK,
            FOURTH_WEEK,
            LAST_WEEK,
        }
    }

    @Serializable
    @Parcelize
    data class MonthlyByDate(
        val dayOfMonth: DayOfMonth,
    ) : RepeatCondition {
        @Serializable
        sealed interface DayOfMonth : Parcelable {
            companion object {
                /**
                 * Holds 32 choices in order, Day(1) through Day(31), then EndOfMonth last.
                 */
                val entries = (1..31).map { Day(it) } + EndOfMonth
            }

            @Serializable
            @Parcelize
            data class Day(val value: Int) : DayOfMonth

            @Serializable
            @Parcelize
            data object EndOfMonth : DayOfMonth
        }
    }
}
