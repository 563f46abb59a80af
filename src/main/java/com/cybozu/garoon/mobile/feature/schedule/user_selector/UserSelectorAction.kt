/*
 * Defines the attendee selector's user events as one sealed type, so a `when` over it can be
 * exhaustive. Four are payload-free objects, and the rest carry an attendee, keyword, group or
 * expanded flag.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.Attendee

sealed interface UserSelectorAction {
    data object OnSearch : UserSelectorAction
    data object OnFinishEdit : UserSelectorAction
    data object OnAttendeeApply : UserSelectorAction
    data object OnAttendeeAddAll : UserSelectorAction

    data class OnAttendeeAdd(val target: Attendee) : UserSelectorAction
    data class OnAttendeeCancel(val target: Attendee) : UserSelectorAction
    data class OnUpdateKeyword(val keyword: String) : UserSelectorAction
    data class OnUsersByMySelectGroupGet(val mySelectGroup: MySelectGroup) : UserSelectorAction
    /**
     * Up and Down carry only the attendee, and the direction comes from which type is sent.
     */
    data class OnAttendeeUp(val target: Attendee) : UserSelectorAction
    data class OnAttendeeDown(val target: Attendee) : UserSelectorAction
    data class OnMySelectGroupExpandedChange(val expanded: Boolean) : UserSelectorAction
}
