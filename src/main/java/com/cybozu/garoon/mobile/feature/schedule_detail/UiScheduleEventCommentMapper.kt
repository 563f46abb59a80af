/*
 * Converts a domain comment into its UI model using the view model's context, the time zone given
 * at construction and the current clock time.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import kotlin.time.Clock
import kotlinx.datetime.TimeZone

/**
 * Maps a [ScheduleEventComment] to its UI representation.
 */
internal class UiScheduleEventCommentMapper(
    private val viewModel: ScheduleEventDetailViewModel,
    private val timeZone: TimeZone
) {
    suspend operator fun invoke(comment: ScheduleEventComment): UiScheduleEventComment {
        return comment.toUiScheduleEventComment(
            context = viewModel.context,
            now = Clock.System.now(),
            timeZone = timeZone
        )
    }
}
