/*
 * Picks the single selected group with the same priority as SelectableGroupsCombiner: search
 * results first, then scheduled event targets, then the given my-select group.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

class SelectedGroupResolver {
    suspend operator fun invoke(
        selectedGroup: MySelectGroup?,
        searchResultEventTargets: List<ScheduleEventTarget>?,
        scheduledEventTargetsId: ScheduleEventId?,
    ): SelectableGroup? {
        // An empty search result list is still non-null, so it wins over the other inputs.
        return if (searchResultEventTargets != null) {
            SelectableGroup.SearchResult(searchResultEventTargets)
        } else if (scheduledEventTargetsId != null) {
            SelectableGroup.EventTargets(scheduledEventTargetsId)
        } else if (selectedGroup != null) {
            SelectableGroup.Group(selectedGroup)
        } else {
            // Reached only when all three inputs are null.
            null
        }
    }
}
