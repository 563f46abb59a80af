/*
 * Defines a star handler on the detail view model that does nothing.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal suspend fun ScheduleEventDetailViewModel.starEventNoop() {
}
