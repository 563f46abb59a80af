/*
 * Stores each list of mention targets it collects in the view model's shared all-mentions map,
 * keyed by the id of the comment it was built for.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.mention.MentionTarget
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventComment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.updateAndGet

/**
 * Collects all mentions fetched for a given schedule event comment.
 */
internal class AllMentionsCollector(
    private val viewModel: ScheduleEventDetailViewModel,
    private val comment: ScheduleEventComment,
) : FlowCollector<List<MentionTarget>> {
    override suspend fun emit(value: List<MentionTarget>) {
        viewModel._allMentions.updateAndGet {
            // Adding the pair replaces any earlier entry for this comment id and leaves other
            // comments' entries untouched.
            it + (comment.id to AllMentionsState(value, true))
        }
    }
}
