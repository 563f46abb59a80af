/*
 * Models each user selector event as one case of a sealed interface, so an exhaustive when over it
 * must handle every case; events without input are data objects, and the rest are data classes
 * that carry their input.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember

sealed interface UserSelectorAction {
    data class OnUpdateKeyword(val keyword: String) : UserSelectorAction
    data class OnSelectedOrganizationOrRoleChange(
        val selected: SelectedOrganizationOrRole,
    ) : UserSelectorAction
    data class OnMySelectGroupExpandedChange(val expanded: Boolean) : UserSelectorAction
    /**
     * These payload-free actions are singletons, and data object gives each one equality and a
     * readable toString.
     */
    data object OnSearch : UserSelectorAction
    data object OnApply : UserSelectorAction
    data object OnFinishEdit : UserSelectorAction
    data object OnMemberAddAll : UserSelectorAction
    data object OnMemberClearAll : UserSelectorAction
    /**
     * Each of these four actions carries the single ScheduleMember it acts on.
     */
    data class OnMemberUp(val target: ScheduleMember) : UserSelectorAction
    data class OnMemberDown(val target: ScheduleMember) : UserSelectorAction
    data class OnMemberAdd(val target: ScheduleMember) : UserSelectorAction
    data class OnMemberCancel(val target: ScheduleMember) : UserSelectorAction
    data class OnUsersByMySelectGroupGet(val mySelectGroup: MySelectGroup) : UserSelectorAction
    data object OnOrganizationOrRoleSelectorClick : UserSelectorAction
    data object OnUsersByDefaultSharedWithGet : UserSelectorAction
}
