/*
 * Builds UserSelectorUiState for tests and previews of the attendee selector. Every field has a
 * default, so a case overrides only what it exercises, such as the keyword, the loaded attendees
 * or groups, or the selection.
 */
package com.cybozu.garoon.mobile.feature.schedule.fake

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.feature.schedule.user_selector.SelectableAttendeeGroups
import com.cybozu.garoon.mobile.feature.schedule.user_selector.SelectableAttendees
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorMode
import com.cybozu.garoon.mobile.feature.schedule.user_selector.UserSelectorUiState

/**
 * Defaults give a hidden selector in Confirm mode with an empty keyword, nothing selected, no My
 * Select group chosen, and both selectable lists in their Initial state.
 */
fun createFakeScheduleRegistryUserSelectorUiState(
    shouldShowUserSelector: Boolean = false,
    searchKeyword: String = "",
    selectableAttendees: SelectableAttendees = SelectableAttendees.Initial,
    selectedAttendees: List<Attendee> = emptyList(),
    mode: UserSelectorMode = UserSelectorMode.Confirm,
    selectableAttendeeGroups: SelectableAttendeeGroups = SelectableAttendeeGroups.Initial,
    selectedMySelectGroup: MySelectGroup? = null
) = UserSelectorUiState(
    shouldShowUserSelector = shouldShowUserSelector,
    searchKeyword = searchKeyword,
    selectableAttendees = selectableAttendees,
    selectedAttendees = selectedAttendees,
    mode = mode,
    selectableAttendeeGroups = selectableAttendeeGroups,
    selectedMySelectGroup = selectedMySelectGroup
)
