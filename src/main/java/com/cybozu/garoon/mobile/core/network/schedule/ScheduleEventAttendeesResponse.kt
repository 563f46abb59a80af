package com.cybozu.garoon.mobile.core.network.schedule

/**
 * 参加者（[top]）と総数（[count]）のペア（[count] = top.size とは限らない）。
 */
data class ScheduleEventAttendeesResponse(
  val top: List<ScheduleEventDetailResponse.Member>,
  val count: Int,
)
