package com.cybozu.garoon.mobile.core.network.schedule

/**
 * 予定の参加者一覧のレスポンス。
 */
internal data class ScheduleEventAttendeeListResponse(
  val attendees: List<Member>,
  val total: Int,
  val hasNext: Boolean,
) {
  /**
   * The nullable flags are read as false on conversion. type "ORGANIZATION" marks an organization;
   * any other value marks a user.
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
