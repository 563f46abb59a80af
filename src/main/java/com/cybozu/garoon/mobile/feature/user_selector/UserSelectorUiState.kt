/*
 * Holds the immutable state of the user selector screen and moves it between loading, success and
 * error through copy-based transition methods. The derived flags are computed at construction from
 * the member lists, so each transition produces a new state with fresh flags. Errors from the
 * member search and from the group fetch are merged into one uiError for display, and the member
 * search error wins when both exist. Start from createInitial, switch to loading before a fetch,
 * then to success or error when it ends.
 */
package com.cybozu.garoon.mobile.feature.user_selector

import androidx.annotation.StringRes
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.ui.GaroonUiError

data class UserSelectorUiState(
    @StringRes val titleRes: Int,
    val searchKeyword: String,
    val selectableMembers: SelectableMembers,
    val selectedMembers: List<ScheduleMember>,
    val selectableMemberGroups: SelectableMemberGroups,
    val selectedGroupLabel: String?,
    val purpose: UserSelectorPurpose,
) {
    /**
     * True only when loaded search results contain someone not yet selected. For example, results
     * {A, B} with A selected gives true, with both selected gives false, and any state other than
     * Success gives false.
     */
    val canAddAll: Boolean =
        (selectableMembers as? SelectableMembers.Success)?.members?.any { m -> m !in selectedMembers } == true
    val canClearAll: Boolean = selectedMembers.isNotEmpty()
    val uiError: GaroonUiError? = when {
        selectableMembers is SelectableMembers.Error -> selectableMembers.searchError
        selectableMemberGroups is SelectableMemberGroups.Error -> selectableMemberGroups.error
        else -> null
    }

    fun toSelectableMembersLoading(): UserSelectorUiState =
        copy(selectableMembers = SelectableMembers.Loading)

    fun toSelectableMemberGroupsLoading(): UserSelectorUiState =
        copy(selectableMemberGroups = SelectableMemberGroups.Loading)

    /**
     * A new member result resets groups to Initial, so groups must be fetched again after it.
     */
    fun toSuccess(
        members: Set<ScheduleMember>,
    ): UserSelectorUiState =
        copy(
            selectableMembers = SelectableMembers.Success(members),
            selectableMemberGroups = SelectableMemberGroups.Initial,
        )

    fun toSuccess(
        mySelectGroups: List<MySelectGroup>,
    ): UserSelectorUiState =
        copy(selectableMemberGroups = SelectableMemberGroups.Success(mySelectGroups))

    fun toSelectableMembersError(cause: Throwable): UserSelectorUiState {
        // A GaroonApiError becomes Api, and any other Throwable becomes General.
        val error = when (cause) {
            is GaroonApiError -> GaroonUiError.Api(cause)
            else -> GaroonUiError.General(cause)
        }
        return copy(selectableMembers = SelectableMembers.Error(error))
    }

    fun toSelectableMemberGroupsError(cause: Throwable): UserSelectorUiState {
        val error = when (cause) {
            is GaroonApiError -> GaroonUiError.Api(cause)
            else -> GaroonUiError.General(cause)
        }
        return copy(selectableMemberGroups = SelectableMemberGroups.Error(error))
    }

    companion object {
        fun createInitial(
            @StringRes titleRes: Int,
            selectedMembers: List<ScheduleMember>,
            purpose: UserSelectorPurpose,
        ) = UserSelectorUiState(
            titleRes = titleRes,
            searchKeyword = "",
            selectableMembers = SelectableMembers.Initial,
            selectedMembers = selectedMembers,
            selectableMemberGroups = SelectableMemberGroups.Initial,
            selectedGroupLabel = null,
            purpose = purpose,
        )
    }
}
