/*
 * Collects lists of my-select groups and writes each emitted list into the view model's UI state
 * through toSuccess, inside one atomic state update.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MySelectGroupsCollector(
    private val viewModel: UserSelectorViewModel
) : FlowCollector<List<MySelectGroup>> {
    override suspend fun emit(value: List<MySelectGroup>) {
        viewModel._uiState.update { it.toSuccess(value) }
    }
}
