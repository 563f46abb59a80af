@file:JvmName("DateTimeInputKt")

package com.cybozu.garoon.mobile.feature.schedule.registry

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * [LocalDate]（日付）をUTC基準の[Long]エポックミリ秒に変換する拡張関数。
 *
 * 日付の0:00をUTCの時刻とみなして変換します。
 *
 * @return この日付のUTC 0:00を表すエポックミリ秒
 */
internal fun LocalDate.toEpochMilliseconds(): Long {
    // The date is always read as UTC midnight, whatever the device zone is.
    return this.atTime(0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
}

/**
 * エポックミリ秒[Long]を[LocalDate]（日付）に変換する拡張関数。
 *
 * @param timeZone 日付を求める際に使用するタイムゾーン
 * @return [timeZone]における日付
 */
internal fun Long.toLocalDate(timeZone: TimeZone): LocalDate {
    // Because of the zone, a round trip from toEpochMilliseconds can land on the previous day in a
    // zone behind UTC.
    return Instant.fromEpochMilliseconds(this).toLocalDateTime(timeZone).date
}
