/*
 * Keeps a start and end date-time pair whose end is never before its start. The constructor is
 * private, so instances come only from the companion factories, and the with methods rebuild
 * through those factories. createOneDay also pulls a multi-day end back to the next midnight. The
 * duration form derives the end through an instant in a given zone. Top-level helpers convert
 * dates to and from epoch milliseconds.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * スケジュールイベントの日付・時刻入力を表すデータクラス。
 *
 * 開始日時と終了日時を保持し、終了日時は常に開始日時以降であることを保証します。終了日時が開始日時より前の場合、
 * 終了日時は開始日時と同じに調整されます。
 *
 * このクラスは入力の妥当性を検証し、開始日または終了日の一貫した更新を提供します。
 * データの整合性を保つために、[create] ファクトリーメソッドまたはコピーメソッド（[withStartDateTime]、[withEndDateTime]）を使用して
 * インスタンスを生成すべきです。
 *
 * @property startDateTime 開始日時
 * @property endDateTime 終了日時。常に開始日時以降であることを保証します。
 */
class DateTimeInput private constructor(
    val startDateTime: ScheduleDateTime,
    val endDateTime: ScheduleDateTime,
) {
    /**
     * 開始時刻を基準とした終了時間を取得します。
     * 終了日が開始日より後の場合は、その日数分の24時間が加算されます。
     *
     * 10:00から翌日6:00の場合、開始時刻を基準とした終了時間は30時間になります。
     */
    val endHourBasedOnStartDate: Int =
        endDateTime.hour +
            ((endDateTime.date.toEpochDays() - startDateTime.date.toEpochDays()) * 24L).toInt()

    /**
     * 開始日を更新します。
     * 終了日時は開始日時以降になるように調整されます。
     */
    fun withStartDateTime(startDateTime: ScheduleDateTime) = create(
        startDateTime = startDateTime,
        endDateTime = this.endDateTime,
    )

    /**
     * 終了日時を更新します。
     * 終了日時は開始日時以降になるように調整されます。
     */
    fun withEndDateTime(endDateTime: ScheduleDateTime) = create(
        startDateTime = this.startDateTime,
        endDateTime = endDateTime,
    )

    /*
     * 終了日時を更新します。
     * 終日に使用します。
     * 対象の時間を作成します(1月2日の0:00〜1月2日の23:59 or 1月2日の0:00〜1月3日の0:00)
     */
    fun withEndDateTimeForOneDay(endDateTime: ScheduleDateTime) = createOneDay(
        startDateTime = this.startDateTime,
        endDateTime = endDateTime,
    )

    /**
     * Both ranges are treated as half-open, so ranges that only touch do not overlap (one ending
     * at 10:00 and another starting at 10:00). Values are compared as local date-times, with no
     * time zone.
     */
    fun isOverlapping(other: DateTimeInput): Boolean {
        return startDateTime.value < other.endDateTime.value &&
            endDateTime.value > other.startDateTime.value
    }

    companion object {
        /**
         * An end earlier than the start becomes equal to the start, so start 10:00 with end 9:00
         * yields 10:00 to 10:00; zero-length ranges are allowed.
         */
        fun create(startDateTime: ScheduleDateTime, endDateTime: ScheduleDateTime): DateTimeInput {
            val adjustedEndDateTime = endDateTime.toAfter(startDateTime)
            return DateTimeInput(
                startDateTime = startDateTime,
                endDateTime = adjustedEndDateTime,
            )
        }

        /*
         * 終日用の日付作成です。
         * 対象の時間を作成します(1月2日の0:00〜1月2日の23:59 or 1月2日の0:00〜1月3日の0:00)
         */
        fun createOneDay(
            startDateTime: ScheduleDateTime,
            endDateTime: ScheduleDateTime,
        ): DateTimeInput {
            // Clamps first, then replaces an end on a later date with 0:00 of the day after the
            // start date. Start Jan 2 0:00 with end Jan 5 15:00 gives Jan 2 0:00 to Jan 3 0:00,
            // while an end of Jan 2 23:59 is kept.
            val beforeCreate = create(startDateTime, endDateTime)
            val adjustedEndDateTime = beforeCreate.endDateTime.toMidnightIfAfter(startDateTime)
            return DateTimeInput(
                startDateTime = startDateTime,
                endDateTime = adjustedEndDateTime,
            )
        }

        fun create(
            startDateTime: ScheduleDateTime,
            timeZone: TimeZone,
            duration: Duration,
        ): DateTimeInput {
            // The duration is added on the instant timeline, so if the zone's offset changes
            // inside the range, the local end moves by a different wall-clock amount. A negative
            // duration gives an earlier end, which create clamps to the start.
            val endDateTime =
                startDateTime.value
                    .toInstant(timeZone)
                    .plus(duration)
                    .toLocalDateTime(timeZone)
            return create(
                startDateTime = startDateTime,
                endDateTime = ScheduleDateTime(endDateTime),
            )
        }

        private fun ScheduleDateTime.toAfter(other: ScheduleDateTime): ScheduleDateTime {
            val isBefore = (value < other.value)
            return if (isBefore) other else this
        }

        private fun ScheduleDateTime.toMidnightIfAfter(other: ScheduleDateTime): ScheduleDateTime {
            // Only dates are compared, so a later time on the same date never triggers the change.
            val isAfter = (date > other.date)
            return if (isAfter) {
                val newDate = other.date.plus(1, DateTimeUnit.DAY)
                ScheduleDateTime(LocalDateTime(newDate.year, newDate.month, newDate.day, 0, 0))
            } else {
                this
            }
        }
    }

    /**
     * Only the two endpoints are compared, because endHourBasedOnStartDate is derived from them;
     * hashCode combines the same two values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DateTimeInput
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startDateTime.hashCode()
        result = 31 * result + endDateTime.hashCode()
        return result
    }
}

/**
 * [LocalDate]（日付）をUTC基準の[Long]エポックミリ秒に変換する拡張関数。
 *
 * 日付の0:00をUTCの時刻とみなして変換します。
 *
 * @return この日付のUTC 0:00を表すエポックミリ秒
 */
internal fun LocalDate.toEpochMilliseconds(): Long {
    // Midnight is read as UTC whatever the device zone, so toLocalDate returns the same date only
    // with UTC. A zone behind UTC yields the previous day.
    return this.atTime(0, 0).toInstant(TimeZone.UTC).toEpochMilliseconds()
}

/**
 * エポックミリ秒[Long]を[LocalDate]（日付）に変換する拡張関数。
 *
 * @param timeZone 日付を求める際に使用するタイムゾーン
 * @return [timeZone]における日付
 */
internal fun Long.toLocalDate(timeZone: TimeZone): LocalDate {
    return Instant.fromEpochMilliseconds(this).toLocalDateTime(timeZone).date
}
