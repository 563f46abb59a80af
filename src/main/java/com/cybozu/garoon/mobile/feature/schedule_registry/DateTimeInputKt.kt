@file:JvmName("DateTimeInputKt")

package com.cybozu.garoon.mobile.feature.schedule_registry

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Converts this date to epoch milliseconds at midnight UTC.
 */
internal fun LocalDate.toEpochMilliseconds(): Long = atTime(0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()

/**
 * Converts this epoch milliseconds value to a [LocalDate] by interpreting it in [timeZone].
 */
internal fun Long.toLocalDate(timeZone: TimeZone): LocalDate = Instant.fromEpochMilliseconds(epochMilliseconds = this)
    .toLocalDateTime(timeZone)
    .date
