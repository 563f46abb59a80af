/*
 * Defines the common shape of a schedule event and derives display facts from it. These are
 * whether a watcher shares it with the target, whether the target must still answer attendance,
 * and where it should end on screen.
 */
package com.cybozu.garoon.mobile.core.model.schedule

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

sealed interface ScheduleEvent {
    val id: ScheduleEventId
    val target: ScheduleEventTarget

    // 日時または期間
    val start: Instant
    val end: Instant?

    // 日時または期間
    val originalStart: Instant
    val originalEnd: Instant?

    // タイトル
    val subject: String

    // 説明
    val notes: String

    // 公開非公開
    val isPrivate: Boolean

    // 対象者
    val attendees: List<Attendee>

    // 施設
    val facilities: List<Facility>

    // ウォッチャー
    val watchers: List<Watcher>

    // 共有状況インジケーター
    val isShared: Boolean
        get() = watchers.any { watcher ->
            val target = target
            // Shared means some watcher matches the target by user or organization id while no
            // attendee has both the target's class and id; role watchers never count.
            when (watcher) {
                is Watcher.User -> target is Attendee.User && watcher.userId == target.userId
                is Watcher.Organization -> target is Attendee.Organization && watcher.organizationId == target.organizationId
                is Watcher.Role -> false
            }
        } && attendees.all { attendee ->
            attendee::class != target::class || attendee.id != target.id
        }

    // 繰り返し予定
    val isRepeat: Boolean

    val eventMenu: ScheduleEventMenu?

    // 参加回答ペンディングか（自分が参照者として表示されていて、回答ペンディングであること）
    val needsAttendanceResponse: Boolean
        get() {
            // Only a user target can owe a response: it finds the attendee equal to the target and
            // checks for PENDING, giving false if none is found.
            val me = target as? Attendee.User ?: return false
            return attendees.filterIsInstance<Attendee.User>().find { user ->
                user == me
            }?.attendanceStatus == AttendanceStatus.PENDING
        }

    fun displayEnd(timeZone: TimeZone): Instant {
        val end = end
        // 0秒のイベントは30分として扱う
        if (end == null || end == start) {
            // Takes whichever is earlier: start plus 30 minutes, or atEndOfDayIn for the start's
            // local date.
            return minOf(
                start + 30.minutes,
                start.toLocalDateTime(timeZone).date.atEndOfDayIn(timeZone),
            )
        }
        // 予定の終了時刻が終日の予定の終了時刻を超えないように調整する
        return if (endIsMidnight(timeZone)) {
            // An end at hour 0, minute 0 in timeZone moves to atEndOfDayIn of the previous date;
            // endIsMidnight does not check seconds.
            end.toLocalDateTime(timeZone).date.minus(1, DateTimeUnit.DAY).atEndOfDayIn(timeZone)
        } else {
            end
        }
    }

    private fun endIsMidnight(timeZone: TimeZone): Boolean {
        return end?.toLocalDateTime(timeZone)?.let {
            it.time.hour == 0 && it.time.minute == 0
        } ?: false
    }
}
