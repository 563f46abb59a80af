/*
 * Prepares for a new detail fetch by merging pending star and favour updates into a successful
 * detail, then clearing them. Unless previous data is kept, it also switches to Loading and
 * empties the kintone field states.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class FetchStateResetter(
    private val viewModel: ScheduleEventDetailViewModel,
    private val keepPreviousDataOnLoading: Boolean,
) {
    suspend operator fun invoke() {
        // Compare-and-set loop: if another writer replaces the state between the read and the
        // write, the merge is redone on the fresh state.
        while (true) {
            val state = viewModel._detailFetchState.value
            val newState = if (state is DetailFetchState.Success) {
                val prevDetail = state.uiDetail
                state.copy(
                    with(viewModel) {
                        prevDetail.applyUpdates(
                            viewModel._updatedStar.value,
                            viewModel._updatedFavour.value,
                        )
                    },
                )
            } else {
                state
            }
            if (viewModel._detailFetchState.compareAndSet(state, newState)) break
        }

        // Cleared only after the merge, so the pending updates reach the detail before they are
        // dropped.
        viewModel._updatedStar.value = null
        viewModel._updatedFavour.value = null

        // When previous data is kept, the merged Success stays in place during the reload.
        if (!keepPreviousDataOnLoading) {
            viewModel._detailFetchState.value = DetailFetchState.Loading
            viewModel._kintoneFieldsUiStates.value = emptyMap()
        }
    }
}
