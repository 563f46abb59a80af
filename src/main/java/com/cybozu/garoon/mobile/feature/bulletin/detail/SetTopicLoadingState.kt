/*
 * Sets the topic screen state to Loading, replacing any earlier Success or Error.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class SetTopicLoadingState(
    private val viewModel: BulletinDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel._topicUiState.value = BulletinTopicDetailUiState.Loading
    }
}
