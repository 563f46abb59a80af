/*
 * Holds the state of a member-picking screen: the selected schedule members, which can be added,
 * removed, reordered and cleared, and the selectable members, which come from a keyword search or
 * from a group, role, unassigned or default sharing list. UI actions enter through handleAction.
 * It either edits selectedMembers in _uiState directly or launches a coroutine that passes load,
 * start, error and collect steps to authRecoveryCall. Keyword edits and explicit searches are
 * emitted as SearchType values into searchEvent, which the init block debounces and collects with
 * collectLatest. The route read from SavedStateHandle seeds the initial state and supplies
 * accessEvaluateInfo for search(searchType).
 */
package com.cybozu.garoon.mobile.feature.user_selector

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.repository.ScheduleSettingsRepository
import com.cybozu.garoon.mobile.core.domain.repository.UserRepository
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetMySelectGroupUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetUsersUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.SearchAttendeeUseCase
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.schedule.ScheduleMember
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendees
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ReauthenticationLauncher is implemented by delegating to the injected instance, so that
 * interface's members are served by reauthenticationLauncher. Dependencies marked internal rather
 * than private can be read by other code in the same module.
 */
@HiltViewModel
class UserSelectorViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    savedStateHandle: SavedStateHandle,
    private val searchAttendeeUseCase: SearchAttendeeUseCase,
    internal val fetchLoginUserDetailUseCase: FetchLoginUserDetailUseCase,
    internal val getMySelectGroupUseCase: GetMySelectGroupUseCase,
    internal val getUsersUseCase: GetUsersUseCase,
    internal val userRepository: UserRepository,
    internal val scheduleSettingsRepository: ScheduleSettingsRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    /**
     * Read once when the view model is created; the title, members and purpose it carries only
     * seed the initial state.
     */
    private val route = savedStateHandle.getRoute()
    internal val accessEvaluateInfo = route.purpose.accessEvaluateInfo

    /**
     * Internal so other code in the module can change it; every change in this class goes through
     * update, which applies its lambda to the current value.
     */
    internal val _uiState: MutableStateFlow<UserSelectorUiState> =
        MutableStateFlow(
            UserSelectorUiState.createInitial(
                titleRes = route.titleRes,
                selectedMembers = route.members,
                purpose = route.purpose,
            ),
        )
    val uiState: StateFlow<UserSelectorUiState> = _uiState.asStateFlow()

    /**
     * Null means no organization, role or unassigned filter is chosen; loading the default shared
     * list or a my-select group resets it to null.
     */
    private val _selectedOrganizationOrRole =
        MutableStateFlow<SelectedOrganizationOrRole?>(null)
    val selectedOrganizationOrRole: StateFlow<SelectedOrganizationOrRole?> =
        _selectedOrganizationOrRole.asStateFlow()

    /**
     * Created with no replay and no extra buffer, so emit can suspend until the subscriber takes
     * the value; that is why each caller emits inside its own launched coroutine.
     */
    private val searchEvent = MutableSharedFlow<SearchType>()

    init {
        // onEach runs for every event before debouncing. Typing three characters quickly yields
        // one search after the last key, and collectLatest cancels a search still running when a
        // newer event gets through.
        viewModelScope.launch {
            searchEvent
                .onEach { applySearchType(it) }
                // A cleared keyword is handled at once; typed keywords wait for input to settle
                .debounce { if (it == SearchType.None) 0 else 500 }
                .collectLatest { onSearchTypeSelected(it) }
        }

        // 閲覧するのデフォルトのユーザ一覧の取得
        if (route.purpose.isSharedWith) {
            // Runs during construction, so the default shared list starts loading before any
            // action arrives.
            getUsersByDefaultSharedWith()
        }
    }

    /**
     * limit is the result count that search(searchType) passes to the search use case: 100 for an
     * explicit search, 10 while typing and 0 for a cleared keyword.
     */
    internal enum class SearchType(val limit: Int) {
        Regular(100),
        Incremental(10),
        None(0),
    }

    /**
     * OnOrganizationOrRoleSelectorClick, OnApply and OnFinishEdit are accepted here but change
     * nothing.
     */
    fun handleAction(action: UserSelectorAction) {
        when (action) {
            is UserSelectorAction.OnUpdateKeyword -> updateKeyword(action.keyword)
            is UserSelectorAction.OnSearch -> search()

            // 選択可能なメンバー一覧
            is UserSelectorAction.OnMemberAdd -> addMember(action.target)
            is UserSelectorAction.OnMemberAddAll -> addAllMembers()
            is UserSelectorAction.OnMySelectGroupExpandedChange -> changeMySelectGroupExpanded(
                action.expanded,
            )

            is UserSelectorAction.OnUsersByDefaultSharedWithGet -> {
                getUsersByDefaultSharedWith()
                // Clears any organization or role filter because the selectable list now comes
                // from the default sharing setting.
                _selectedOrganizationOrRole.value = null
            }

            is UserSelectorAction.OnUsersByMySelectGroupGet -> {
                getUsersByMySelectGroup(action.mySelectGroup)
                _selectedOrganizationOrRole.value = null
            }

            is UserSelectorAction.OnSelectedOrganizationOrRoleChange -> {
                // An organization is loaded through the my-select-group path by wrapping its id
                // and name in MySelectGroup.Organization. Whatever its kind, the chosen value is
                // stored afterwards.
                when (val selected = action.selected) {
                    is SelectedOrganization -> getUsersByMySelectGroup(
                        MySelectGroup.Organization(
                            id = selected.id,
                            label = selected.name,
                        ),
                    )

                    is SelectedRole -> getUsersByRole(selected)
                    is SelectedUnassignedUsers -> getUsersByUnassigned()
                }
                _selectedOrganizationOrRole.value = action.selected
            }

            is UserSelectorAction.OnOrganizationOrRoleSelectorClick -> Unit
            // 選択後のユーザ一覧
            is UserSelectorAction.OnMemberCancel -> cancelMember(action.target)
            is UserSelectorAction.OnMemberClearAll -> clearAllMembers()
            is UserSelectorAction.OnMemberUp -> upMember(action.target)
            is UserSelectorAction.OnMemberDown -> downMember(action.target)

            is UserSelectorAction.OnApply -> Unit
            is UserSelectorAction.OnFinishEdit -> Unit
        }
    }

    /**
     * The keyword is stored before the event is emitted, so search(searchType) reads the new text
     * from _uiState. A blank keyword such as two spaces emits None, and any other keyword emits
     * Incremental.
     */
    private fun updateKeyword(keyword: String) {
        _uiState.update {
            it.copy(searchKeyword = keyword)
        }
        viewModelScope.launch {
            if (keyword.isBlank()) {
                searchEvent.emit(SearchType.None)
            } else {
                searchEvent.emit(SearchType.Incremental)
            }
        }
    }

    private fun search() {
        viewModelScope.launch {
            searchEvent.emit(SearchType.Regular)
        }
    }

    private fun addMember(target: ScheduleMember) {
        _uiState.update {
            // distinct keeps the first occurrence, so re-adding a selected member changes nothing:
            // [A, B] plus B gives [A, B, B], which becomes [A, B].
            it.copy(selectedMembers = (it.selectedMembers + target).distinct())
        }
    }

    private fun addAllMembers() {
        _uiState.update {
            val selectableMembers = it.selectableMembers
            // Only a loaded list can be added in bulk; in every other state the current state is
            // returned unchanged.
            if (selectableMembers is SelectableMembers.Success) {
                it.copy(
                    selectedMembers = (it.selectedMembers + selectableMembers.members).distinct(),
                )
            } else {
                it
            }
        }
    }

    private fun cancelMember(target: ScheduleMember) {
        _uiState.update {
            // Drops every entry equal to target; if target is absent, the list keeps its contents.
            it.copy(selectedMembers = it.selectedMembers.filter { target != it })
        }
    }

    private fun clearAllMembers() {
        _uiState.update {
            it.copy(selectedMembers = emptyList())
        }
    }

    private fun upMember(target: ScheduleMember) {
        _uiState.update {
            val selectedMembers = it.selectedMembers.toMutableList()
            // indexOf gives -1 for an absent member and 0 for the first one, and neither passes
            // the check, so nothing moves. For [A, B, C], moving C from index 2 gives [A, C, B].
            var index = selectedMembers.indexOf(target)
            if (index > 0) {
                selectedMembers.removeAt(index)
                index--
                selectedMembers.add(index, target)
            }
            it.copy(selectedMembers = selectedMembers)
        }
    }

    private fun downMember(target: ScheduleMember) {
        _uiState.update {
            val participants = it.selectedMembers.toMutableList()
            var index = participants.indexOf(target)
            // The index must exist and must not be the last. For [A, B, C], moving A from index 0
            // gives [B, A, C], while moving C or an absent member leaves the list as it is.
            if (index >= 0 && index < participants.size - 1) {
                participants.removeAt(index)
                index++
                participants.add(index, target)
            }
            it.copy(selectedMembers = participants)
        }
    }

    private fun changeMySelectGroupExpanded(expanded: Boolean) {
        // Expanding starts a load of the groups each time. Collapsing resets them to Initial, so
        // the next expansion loads them again.
        if (expanded) {
            viewModelScope.launch {
                authRecoveryCall(
                    block = { loadMySelectGroups() },
                    onStart = { markMySelectGroupsLoading() },
                    onError = { e -> markMySelectGroupsError(e) },
                    collector = MySelectGroupsCollector(this@UserSelectorViewModel),
                )
            }
        } else {
            _uiState.update {
                it.copy(selectableMemberGroups = SelectableMemberGroups.Initial)
            }
        }
    }

    private fun getUsersByMySelectGroup(mySelectGroup: MySelectGroup) {
        viewModelScope.launch {
            // mySelectGroup is passed to the start and collect steps as well as the load, so
            // loading state and results are tied to the group that was requested.
            authRecoveryCall(
                block = { loadUsersByMySelectGroup(mySelectGroup) },
                onStart = { setMySelectGroupLoading(mySelectGroup) },
                onError = { e -> setMySelectGroupError(e) },
                collector = { usersByMySelectGroup -> applyMySelectGroupUsers(usersByMySelectGroup, mySelectGroup) },
            )
        }
    }

    private fun getUsersByRole(role: SelectedRole) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { loadUsersByRole(role) },
                onStart = { setRoleLoading(role) },
                onError = { e -> setRoleError(e) },
                collector = RoleUsersCollector(this@UserSelectorViewModel, role),
            )
        }
    }

    private fun getUsersByUnassigned() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { UnassignedAttendeeLoader(this@UserSelectorViewModel)() },
                onStart = { UnassignedLoadingUpdater(this@UserSelectorViewModel)() },
                onError = { e -> UnassignedErrorUpdater(this@UserSelectorViewModel)(e) },
                collector = UnassignedUsersCollector(this@UserSelectorViewModel),
            )
        }
    }

    private fun getUsersByDefaultSharedWith() {
        viewModelScope.launch {
            authRecoveryCall(
                block = { fetchScheduleSettings() },
                onStart = { markDefaultSharedWithLoading() },
                onError = { e -> showDefaultSharedWithError(e) },
                collector = DefaultSharedWithCollector(this@UserSelectorViewModel),
            )
        }
    }

    /**
     * The block fetches the login user's detail and then the search results, in sequence, and
     * returns them as a pair for collector. The keyword is read from _uiState when the block runs,
     * not when the event was emitted.
     */
    internal suspend fun search(searchType: SearchType) {
        authRecoveryCall(
            block = {
                val user = fetchLoginUserDetailUseCase()
                val searchAttendee =
                    searchAttendeeUseCase(
                        _uiState.value.searchKeyword,
                        accessEvaluateInfo,
                        searchType.limit,
                    )
                user.toAttendee() to searchAttendee.toAttendees()
            },
            onError = { e ->
                _uiState.update { state ->
                    state.toSelectableMembersError(e)
                }
            },
            collector = { (user, members) ->
                // The login user's own entry is replaced by the detail fetched for the login user
                _uiState.update { state ->
                    state.toSuccess(
                        members
                            .map { member ->
                                if (member.id == user.id) {
                                    // For example, if the results hold ids 1 and 2 and the login
                                    // user's id is 2, the entry with id 2 is swapped for the
                                    // fetched user. toSet then drops members that compare equal.
                                    user
                                } else {
                                    member
                                }
                            }.toSet(),
                    )
                }
            },
        )
    }
}
