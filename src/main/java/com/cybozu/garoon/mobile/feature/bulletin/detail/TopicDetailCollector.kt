/*
 * Converts a loaded topic and its time zone into a UI model, using the view model's context and
 * current time, and publishes it as the Success state.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import com.cybozu.garoon.mobile.core.model.bulletin.BulletinTopicDetail
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.TimeZone

internal class TopicDetailCollector(
    private val viewModel: BulletinDetailViewModel,
) : FlowCollector<Pair<BulletinTopicDetail, TimeZone>> {
    override suspend fun emit(value: Pair<BulletinTopicDetail, TimeZone>) {
        val (topic, timeZone) = value
        // Each emission replaces the whole state, so any survey options written into it earlier
        // are overwritten.
        viewModel._topicUiState.value = BulletinTopicDetailUiState.Success(
            topic.toUiBulletinTopicDetail(
                context = viewModel.context,
                now = viewModel.now,
                timeZone = timeZone,
            ),
        )
    }
}
