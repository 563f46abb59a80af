/*
 * Tracks a member search through initial, loading, success and error states; success holds members
 * as a set, so equal members appear once.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

sealed interface SelectableMembers {
    object Initial : SelectableMembers
    object Loading : SelectableMembers
    data class Success(val members: Set<ScheduleMember>) : SelectableMembers
    data class Error(val searchError: GaroonUiError) : SelectableMembers
}
