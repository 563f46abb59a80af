/*
 * Returns the first refreshing state when non-null, otherwise the second.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

private fun mergeRefreshing(first: ScheduleEventDetailRefreshing?, second: ScheduleEventDetailRefreshing?): ScheduleEventDetailRefreshing? =
    first ?: second
