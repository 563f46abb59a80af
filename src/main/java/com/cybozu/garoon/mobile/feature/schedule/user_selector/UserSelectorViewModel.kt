/*
 * Backs an attendee picker for schedules: startEditing opens it with a starting selection and a
 * mode, and finishEditing resets it to an empty state. Keyword edits and explicit searches are
 * sent as events through one shared flow. The attendee list is marked as loading at once, then the
 * events are debounced, and only the newest search runs. Results replace the entry for the
 * logged-in user with that user's own details. The selected list is edited in place by add, cancel
 * and move calls. Expanding the my-select-group section loads the groups, and picking a group
 * loads its users. Searches and group loads need the mode set by startEditing.
 */
package com.cybozu.garoon.mobile.feature.schedule.user_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.FetchLoginUserDetailUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetMySelectGroupUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.GetUsersUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.SearchAttendeeUseCase
import com.cybozu.garoon.mobile.core.model.MySelectGroup
import com.cybozu.garoon.mobile.core.model.ScheduleAccessEvaluateInfo
import com.cybozu.garoon.mobile.core.model.schedule.Attendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendee
import com.cybozu.garoon.mobile.core.model.schedule.toAttendees
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Delegating ReauthenticationLauncher to the injected instance lets every network call below go
 * through authRecoveryCall with onStart, onError and success callbacks.
 */
@HiltViewModel
class UserSelectorViewModel @Inject constructor(
    private val searchAttendeeUseCase: SearchAttendeeUseCase,
    private val fetchLoginUserDetailUseCase: FetchLoginUserDetailUseCase,
    private val getMySelectGroupUseCase: GetMySelectGroupUseCase,
    private val getUsersUseCase: GetUsersUseCase,
    reauthenticationLauncher: ReauthenticationLauncher
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {
    private val _uiState = MutableStateFlow(UserSelectorUiState.empty)
    val uiState = _uiState.asStateFlow()
    /**
     * Has no replay and no buffer, so emit suspends until the collector started in init takes the
     * event.
     */
    private val searchEvent = MutableSharedFlow<SearchType>()

    init {
        viewModelScope.launch {
            // onEach runs before debounce, so every event changes the state at once, even if its
            // search is later dropped. collectLatest cancels a search still running when a newer
            // event gets through.
            searchEvent
                .onEach { searchType ->
                    when (searchType) {
                        // A cleared keyword empties the result list without searching.
                        SearchType.None -> {
                            _uiState.update { oldState ->
                                oldState.copy(
                                    selectableAttendees = SelectableAttendees.Initial
                                )
                            }
                        }

                        else -> {
                            // A text search replaces any group being browsed, so the selected
                            // group is cleared as loading starts.
                            _uiState.update { oldState ->
                                oldState.copy(
                                    selectedMySelectGroup = null
                                ).toSelectableAttendeesLoading()
                            }
                        }
                    }
                }
                .debounce { searchType ->
                    when (searchType) {
                        // Suppose two Incremental events arrive 100 ms apart. Only the second
                        // reaches search, 500 ms after it arrived. A None event has no delay and
                        // replaces any event still waiting, so clearing the box cancels a pending
                        // search.
                        SearchType.None -> 0L
                        else -> 500L
                    }
                }
                .collectLatest { searchType ->
                    when (searchType) {
                        // None was fully handled in onEach.
                        SearchType.None -> Unit
                        else -> search(searchType)
                    }
                }
        }
    }

    /**
     * The mode set here is what lets later searches and group loads pick an access level.
     */
    fun startEditing(initialAttendees: List<Attendee>, mode: UserSelectorMode) {
        _uiState.update { oldState ->
            oldState.copy(
                shouldShowUserSelector = true,
                selectedAttendees = initialAttendees,
                mode = mode
            )
        }
    }

    fun finishEditing() {
        // This also clears the mode, so a debounced search arriving after this returns early.
        _uiState.value = UserSelectorUiState.empty
    }

    fun updateKeyword(keyword: String) {
        _uiState.update { oldState ->
            oldState.copy(
                searchKeyword = keyword
            )
        }
        viewModelScope.launch {
            // Whitespace-only keywords count as blank and clear the results.
            if (keyword.isBlank()) {
                searchEvent.emit(SearchType.None)
            } else {
                searchEvent.emit(SearchType.Incremental)
            }
        }
    }

    /**
     * An explicit search goes through the same 500 ms debounce but asks for up to 100 results
     * instead of 10.
     */
    fun search() {
        viewModelScope.launch {
            searchEvent.emit(SearchType.Regular)
        }
    }

    private suspend fun search(searchType: SearchType) {
        // The mode is read when the debounced search runs, not when its event was emitted.
        val uiState = _uiState.value
        // The mode must be Confirm or Registry. Any other mode, such as after finishEditing,
        // skips the search.
        val info = (
            when (uiState.mode) {
                UserSelectorMode.Confirm -> ScheduleAccessEvaluateInfo.Read
                UserSelectorMode.Registry -> ScheduleAccessEvaluateInfo.ReadAdd
                else -> null
            }
        ) ?: return
        // The keyword is read again inside block, so the search uses the latest text even if it
        // changed during the debounce.
        authRecoveryCall<Pair<Attendee, Set<Attendee>>>(
            block = {
                val loginUser = fetchLoginUserDetailUseCase()
                val loginUserAttendee = loginUser.toAttendee()
                val searchKeyword = _uiState.value.searchKeyword
                val response = searchAttendeeUseCase(searchKeyword, info, searchType.limit)
                loginUserAttendee to response.toAttendees()
            },
            onError = { throwable ->
                _uiState.update { oldState -> oldState.toSelectableAttendeesError(throwable) }
            }
        ) { (loginUser, result) ->
            _uiState.update { oldState ->
                // ログインユーザー自身の要素はログインユーザーの情報で置き換える。
                val result = result.map {
                    // Say the logged-in user has id 5 and the search returns ids 3 and 5. Id 5 is
                    // replaced by the logged-in user's attendee, and id 3 is kept. Because toSet
                    // follows, duplicates that end up equal collapse into one entry.
                    if (it.id == loginUser.id) loginUser else it
                }.toSet()
                oldState.toSuccess(result)
            }
        }
    }

    /**
     * distinct keeps the first occurrence, so adding an attendee who is already selected leaves
     * the list and its order unchanged.
     */
    fun addAttendee(target: Attendee) {
        _uiState.update { oldState ->
            oldState.copy(
                selectedAttendees = (oldState.selectedAttendees + target).distinct()
            )
        }
    }

    /**
     * Does nothing unless the current results loaded successfully. Initial, loading and error
     * states leave the selection as it is.
     */
    fun addAllAttendees() {
        _uiState.update { oldState ->
            when (val result = oldState.selectableAttendees) {
                is SelectableAttendees.Success -> {
                    oldState.copy(
                        selectedAttendees = (oldState.selectedAttendees + result.attendees).distinct()
                    )
                }

                else -> oldState
            }
        }
    }

    /**
     * Removes every entry equal to the target, not only the first one.
     */
    fun cancelAttendee(target: Attendee) {
        _uiState.update { oldState ->
            val newAttendees = oldState.selectedAttendees.filter { it != target }
            oldState.copy(
                selectedAttendees = newAttendees
            )
        }
    }

    fun upAttendee(target: Attendee) {
        _uiState.update { oldState ->
            val newAttendees = oldState.selectedAttendees.toMutableList()
            // indexOf gives -1 for an absent attendee, so nothing moves. The first item also stays
            // where it is.
            val index = newAttendees.indexOf(target)
            if (index > 0) {
                newAttendees.removeAt(index)
                newAttendees.add(index - 1, target)
            }
            oldState.copy(
                selectedAttendees = newAttendees
            )
        }
    }

    fun downAttendee(target: Attendee) {
        _uiState.update { oldState ->
            val newAttendees = oldState.selectedAttendees.toMutableList()
            val index = newAttendees.indexOf(target)
            // An absent attendee (-1) is left alone, and so is the last item. For a list of 3,
            // only indexes 0 and 1 can move down.
            if (index >= 0 && index < newAttendees.size - 1) {
                newAttendees.removeAt(index)
                newAttendees.add(index + 1, target)
            }
            oldState.copy(
                selectedAttendees = newAttendees
            )
        }
    }

    /**
     * Groups are fetched on every expand. Collapsing resets them to Initial without a network
     * call.
     */
    fun changeMySelectGroupExpanded(expanded: Boolean) {
        if (expanded) {
            viewModelScope.launch {
                authRecoveryCall<List<MySelectGroup>>(
                    block = {
                        val uiState = _uiState.value
                        val info = checkNotNull(
                            when (uiState.mode) {
                                UserSelectorMode.Confirm -> ScheduleAccessEvaluateInfo.Read
                                UserSelectorMode.Registry -> ScheduleAccessEvaluateInfo.ReadAdd
                                else -> null
                            }
                        )
                        getMySelectGroupUseCase(info)
                    },
                    onStart = {
                        _uiState.update { oldState ->
                            oldState.toSelectableAttendeeGroupsLoading()
                        }
                    },
                    onError = { throwable ->
                        _uiState.update { oldState ->
                            oldState.toSelectableAttendeeGroupsError(throwable)
                        }
                    }
                ) { response ->
                    _uiState.update { oldState -> oldState.toSuccess(response) }
                }
            }
        } else {
            _uiState.update { oldState ->
                oldState.copy(
                    selectableAttendeeGroups = SelectableAttendeeGroups.Initial
                )
            }
        }
    }

    fun getUsersByMySelectGroup(mySelectGroup: MySelectGroup) {
        val uiState = _uiState.value
        // Unlike search, this throws IllegalStateException straight to the caller when no Confirm
        // or Registry mode is set, before any coroutine starts.
        val info = checkNotNull(
            when (uiState.mode) {
                UserSelectorMode.Confirm -> ScheduleAccessEvaluateInfo.Read
                UserSelectorMode.Registry -> ScheduleAccessEvaluateInfo.ReadAdd
                else -> null
            }
        )
        // onStart clears the keyword along with setting the group, so the search box no longer
        // matches the list shown.
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val loginUser = fetchLoginUserDetailUseCase()
                    val loginUserAttendee = loginUser.toAttendee()
                    val response = getUsersUseCase(mySelectGroup, info)
                    loginUserAttendee to response.users.toAttendees()
                },
                onStart = {
                    _uiState.update { oldState ->
                        oldState.copy(
                            searchKeyword = "",
                            selectedMySelectGroup = mySelectGroup
                        ).toSelectableAttendeesLoading()
                    }
                },
                onError = { throwable ->
                    _uiState.update { oldState -> oldState.toSelectableAttendeesError(throwable) }
                }
            ) { (loginUser, result) ->
                _uiState.update { oldState ->
                    // ログインユーザー自身の要素はログインユーザーの情報で置き換える。
                    val result = result.map {
                        if (it.id == loginUser.id) loginUser else it
                    }.toSet()
                    oldState.toSuccess(result)
                }
            }
        }
    }

    /**
     * limit is the maximum result count passed to searchAttendeeUseCase. None's 0 is never sent,
     * because None never reaches search.
     */
    private enum class SearchType(val limit: Int) {
        Regular(100),
        Incremental(10),
        None(0)
    }
}
