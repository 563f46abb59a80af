/*
 * Models the three things a group schedule can show: a saved group, a list of searched targets, or
 * the targets of one event.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventId
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleEventTarget

/**
 * Sealed, so the when in label() must gain a branch for any new variant.
 */
sealed interface SelectableGroup {
    data class Group(val mySelectGroup: MySelectGroup) : SelectableGroup

    data class SearchResult(val targets: List<ScheduleEventTarget>) :
        SelectableGroup

    data class EventTargets(val eventId: ScheduleEventId) : SelectableGroup
}
