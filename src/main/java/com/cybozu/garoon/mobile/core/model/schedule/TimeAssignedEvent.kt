/*
 * Defines overlap checks between timed schedule events. One check compares displayed times in a
 * given time zone, and the other compares the registered original times. Implementers must supply
 * the per-day split themselves.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlinx.datetime.TimeZone

/**
 * 時刻指定の予定を表すインターフェース。
 */
sealed interface TimeAssignedEvent : ScheduleEvent {

    /**
     * 指定されたタイムゾーンにおいて、この予定と [other] の予定が表示上重なっているかを取得する。
     */
    fun isDisplayOverlapping(other: TimeAssignedEvent, timeZone: TimeZone): Boolean {
        // A half-open interval test, so events that only touch, where one ends exactly when the
        // other starts, do not count as overlapping.
        return start < other.displayEnd(timeZone) &&
                displayEnd(timeZone) > other.start
    }

    /**
     * この予定の登録上の時間が、 [other] の登録上の時間と重なっているかどうかを取得する。
     */
    fun isOverlapping(other: TimeAssignedEvent): Boolean {
        // A zero-length event is treated as a single point by setting its end to null.
        val thisOriginalEnd = if (this.originalEnd == this.originalStart) null else this.originalEnd
        val otherOriginalEnd = if (other.originalEnd == other.originalStart) null else other.originalEnd

        return when {
            thisOriginalEnd == null && otherOriginalEnd == null -> {
                this.originalStart == other.originalStart
            }
            // A point lies in the other event's range when start ≤ point < end, so a 10:00 point
            // misses 9:00 to 10:00.
            thisOriginalEnd == null && otherOriginalEnd != null -> {
                otherOriginalEnd.let {
                    other.originalStart..<it
                }.contains(this.originalStart)
            }
            thisOriginalEnd != null && otherOriginalEnd == null -> {
                thisOriginalEnd.let {
                    this.originalStart..<it
                }.contains(other.originalStart)
            }
            thisOriginalEnd != null && otherOriginalEnd != null -> {
                this.originalStart < otherOriginalEnd && other.originalStart < thisOriginalEnd
            }
            else -> false
        }
    }

    /**
     * 指定されたタイムゾーンに応じて 1 日ごとの登録単位の予定に分割する。
     *
     * @param timeZone タイムゾーン
     * @return 分割された 1 日ごとの予定のリスト
     */
    fun splitByDay(
        timeZone: TimeZone
    ): List<TimeAssignedEvent>
}
