/*
 * A suspend no-op that does nothing and returns Unit when invoked.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class ScheduleEventDetailFavourCommentEmptyBlock {
    suspend operator fun invoke() = Unit
}
