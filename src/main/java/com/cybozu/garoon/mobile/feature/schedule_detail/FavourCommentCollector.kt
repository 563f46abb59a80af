/*
 * Records each favour emitted for one comment in the view model's updated-comment-favours map
 * under that comment's ID, replacing any earlier entry for it.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import com.cybozu.garoon.mobile.core.model.favour.Favour
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventCommentId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FavourCommentCollector(
    private val viewModel: ScheduleEventDetailViewModel,
    private val commentId: ScheduleEventCommentId,
) : FlowCollector<Favour> {
    override suspend fun emit(value: Favour) {
        // update retries the addition if another writer changed the map meanwhile.
        viewModel._updatedCommentFavours.update { current ->
            current + (commentId to value)
        }
    }
}
