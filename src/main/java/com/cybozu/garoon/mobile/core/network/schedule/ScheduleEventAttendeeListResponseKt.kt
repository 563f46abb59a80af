@file:JvmName("ScheduleEventAttendeeListResponseKt")

package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendees
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import java.net.URL

/**
 * 参加者一覧のレスポンスから Domain 層モデルへ変換する。
 */
internal fun ScheduleEventAttendeeListResponse.toScheduleEventAttendees(
  baseUrl: URL?,
): ScheduleEventAttendees = ScheduleEventAttendees(
  attendees = attendees.map { one -> one.toScheduleEventMemberAttendee(baseUrl) },
  total = total,
  hasNext = hasNext,
)

private fun ScheduleEventAttendeeListResponse.Member.toScheduleEventMemberAttendee(
  baseUrl: URL?,
): ScheduleEventMember.Attendee {
  // Only the exact string "ORGANIZATION" yields an organization, which keeps just id and name. Any
  // other type, unknown ones included, becomes a user.
  if (type == "ORGANIZATION") {
    return ScheduleEventMember.Organization(
      organizationId = OrganizationId(id),
      displayName = name,
    )
  }
  return ScheduleEventMember.User(
    userId = UserId(id),
    displayName = name,
    primaryGroupName = primaryGroupName,
    // 無効ユーザーやアプリ未使用ユーザー、ベース URL がない場合はアバターを持たない
    avatarUrl = if (isInvalidUser != true && isNotUsingApp != true && baseUrl != null) {
      baseUrl.resolveOrNull(avatarUrl)
    } else {
      null
    },
    isInvalidUser = isInvalidUser == true,
    isNotUsingApp = isNotUsingApp == true,
    isConflict = isConflict == true,
    // 空文字は null として扱う
    attendanceMessage = attendanceMessage?.takeIf { it.isNotEmpty() },
  )
}
