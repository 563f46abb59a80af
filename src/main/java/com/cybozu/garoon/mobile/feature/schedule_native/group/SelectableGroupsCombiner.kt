/*
 * Builds the list of groups the user can pick from. It holds one Group entry per my-select group,
 * in the given order, followed by at most one extra entry.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

class SelectableGroupsCombiner {
    suspend operator fun invoke(
        mySelectGroups: List<MySelectGroup>,
        searchResultEventTargets: List<ScheduleEventTarget>?,
        scheduledEventTargetsId: ScheduleEventId?,
    ): List<SelectableGroup> {
        return buildList {
            mySelectGroups.forEach {
                add(SelectableGroup.Group(it))
            }
            // Search results win over the event id: when both are non-null, only SearchResult is
            // added, even for an empty list. For example, two groups, null results and an id give
            // [Group, Group, EventTargets].
            if (searchResultEventTargets != null) {
                add(SelectableGroup.SearchResult(searchResultEventTargets))
            } else if (scheduledEventTargetsId != null) {
                add(SelectableGroup.EventTargets(scheduledEventTargetsId))
            }
        }
    }
}
