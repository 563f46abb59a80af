/*
 * Invalidates the current comments paging source; does nothing when none exists.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal fun ScheduleEventDetailViewModel.invalidateCommentsPagingSource() {
    commentPagingSource?.invalidate()
}
