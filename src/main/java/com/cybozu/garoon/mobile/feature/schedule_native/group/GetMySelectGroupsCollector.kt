/*
 * Writes each emitted MySelectGroups into the view model: it clears any earlier error, then stores
 * the group list and the default selection.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.MySelectGroups

import kotlinx.coroutines.flow.FlowCollector

class GetMySelectGroupsCollector(
    private val viewModel: ScheduleGroupViewModel,
) : FlowCollector<MySelectGroups> {
    override suspend fun emit(value: MySelectGroups) {
        viewModel._error.value = null
        viewModel._mySelectGroups.value = value.groups
        viewModel._selectedGroup.value = value.defaultGroup
    }
}
