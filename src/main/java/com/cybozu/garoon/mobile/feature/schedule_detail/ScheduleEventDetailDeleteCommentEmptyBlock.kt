/*
 * A suspend no-op that does nothing and returns Unit when invoked.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class ScheduleEventDetailDeleteCommentEmptyBlock {
    suspend operator fun invoke() = Unit
}
