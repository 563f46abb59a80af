/*
 * Lists why the user selector is opened, and each purpose carries the schedule access level to
 * evaluate; only SharedWith is flagged as sharing.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.ScheduleAccessEvaluateInfo

enum class UserSelectorPurpose(internal val accessEvaluateInfo: ScheduleAccessEvaluateInfo) {
    ConfirmAttendees(ScheduleAccessEvaluateInfo.Read),
    RegistryAttendees(ScheduleAccessEvaluateInfo.ReadAdd),
    SharedWith(ScheduleAccessEvaluateInfo.Read);

    val isSharedWith: Boolean get() = this == SharedWith
}
