/*
 * Pairs a schedule comment with its creation time, already turned into display text, so list items
 * do not have to format dates themselves.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import android.content.Context
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import com.cybozu.garoon.mobile.core.ui.displayDateTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * 코멘트 리스트 각 항목용 표현 모델
 */
data class UiScheduleEventComment(
  val comment: ScheduleEventComment,
  val formattedCreatedAt: String,
)

/**
 * 뷰의 타임존에서 날짜 포맷하는 [ScheduleEventComment]에서 [UiScheduleEventComment]로 변환
 */
@OptIn(ExperimentalTime::class)
internal fun ScheduleEventComment.toUiScheduleEventComment(
  context: Context,
  now: Instant,
  timeZone: TimeZone,
): UiScheduleEventComment {
  /**
   * The creation instant becomes a local date-time in the given zone, and displayDateTime then
   * formats it using the context, now, and that same zone.
   */
  return UiScheduleEventComment(
    comment = this,
    formattedCreatedAt =
      createdAt
        .toLocalDateTime(timeZone)
        .displayDateTime(context = context, now = now, timeZone = timeZone),
  )
}
