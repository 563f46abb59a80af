/*
 * Converts a paged attendee-list payload into ScheduleEventAttendees. Each member becomes an
 * organization or a user entry, chosen by its type string. Every member is mapped with the same
 * base URL, and total and hasNext are copied unchanged.
 */
package com.cybozu.garoon.mobile.core.network.schedule

import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.model.OrganizationId
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventAttendees
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventMember
import java.net.URL

/**
 * 予定の参加者一覧のレスポンス。
 */
internal data class ScheduleEventAttendeeListResponse(
  val attendees: List<Member>,
  val total: Int,
  val hasNext: Boolean,
) {
  /**
   * The flags are nullable because the payload may omit them; the mapper below treats each absent
   * flag as false.
   */
  internal data class Member(
    val type: String,
    val id: String,
    val name: String,
    val primaryGroupName: String?,
    val avatarUrl: String?,
    val isInvalidUser: Boolean?,
    val isNotUsingApp: Boolean?,
    val isConflict: Boolean?,
    val attendanceMessage: String?,
  )
}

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
  // Only the exact string "ORGANIZATION" yields an organization; any other type, including other
  // casing, falls through to a user entry.
  if (type == "ORGANIZATION") {
    return ScheduleEventMember.Organization(
      organizationId = OrganizationId(id),
      displayName = name,
    )
  }
  // For example, with isInvalidUser null, isNotUsingApp false and a non-null baseUrl, the avatar
  // path is resolved. With isInvalidUser true, the avatar is null whatever baseUrl is.
  return ScheduleEventMember.User(
    userId = UserId(id),
    displayName = name,
    primaryGroupName = primaryGroupName,
    // 無効ユーザーやアプリ未使用ユーザー、ベース URL がない場合はアバターを持たない
    avatarUrl = if (isInvalidUser != true && isNotUsingApp != true && baseUrl != null) {
      // The payload's avatarUrl, which may be null, is passed to resolveOrNull together with
      // baseUrl rather than used as-is.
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
