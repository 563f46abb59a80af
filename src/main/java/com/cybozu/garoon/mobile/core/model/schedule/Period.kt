/*
 * Represents a span between two instants and cuts it into one span per calendar day of a given
 * time zone. splitByDay turns both ends into local dates. The first piece keeps the original start
 * and the last keeps the original end. Other boundaries come from atStartOfDayIn and atEndOfDayIn.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Instant
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

data class Period(
    val start: Instant,
    val end: Instant,
) {
    fun splitByDay(timeZone: TimeZone): List<Period> {
        val startDate = start.toLocalDate(timeZone)
        val endDate = end.toLocalDate(timeZone)
        val days = endDate.toEpochDays() - startDate.toEpochDays()
        return when {
            // A span whose local end date is the same as, or earlier than, its start date is
            // returned unsplit.
            days <= 0L -> listOf(this)
            else -> (0L..days).map { offset ->
                val date = startDate.plus(offset, DateTimeUnit.DAY)
                // For example, 22:00 on the 1st to 02:00 on the 3rd gives days = 2 and three
                // pieces: 22:00 to 23:59:59, the whole 2nd, and 00:00 to 02:00.
                val startOfDay = if (date == startDate) start else date.atStartOfDayIn(timeZone)
                val endOfDay = if (date == endDate) end else date.atEndOfDayIn(timeZone)
                Period(startOfDay, endOfDay)
            }
        }
    }
}

// Last second of the day, i.e. one second before the next day's start.
fun LocalDate.atEndOfDayIn(timeZone: TimeZone): Instant =
    plus(1, DateTimeUnit.DAY).atStartOfDayIn(timeZone).minus(1.toDuration(DurationUnit.SECONDS))

fun Instant.toLocalDate(timeZone: TimeZone): LocalDate =
    toLocalDateTime(timeZone).date
