/*
 * Drives a facility picker screen. Route arguments read from saved state give the actions, the
 * repeating flag, an optional usage time range and the facilities already selected, and a single
 * UiState flow holds everything the screen shows. Keyword edits and explicit searches go through a
 * shared flow of search types, which debounces them and drops stale searches before calling the
 * search use case. Group choices and My Select group listing launch their own coroutines. Every
 * fetch goes through authRecoveryCall with start, error and success callbacks, and when a time
 * range exists, results are marked against the unavailable facility IDs.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cybozu.garoon.mobile.core.domain.repository.MySelectFacilityGroupRepository
import com.cybozu.garoon.mobile.core.domain.usecase.GetUnavailableFacilitiesUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityUseCase
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.MySelectFacilityGroup
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnApply
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFacilityAdd
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFacilityAddAll
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFacilityCancel
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFacilityClearAll
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFacilityGroupSelectorOpen
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnFinishEdit
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnMySelectFacilityGroupExpandedChange
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnMySelectFacilityGroupSelect
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnSearch
import com.cybozu.garoon.mobile.feature.facility_selector.FacilitySelectorAction.OnUpdateKeyword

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
 * ReauthenticationLauncher members are delegated to the injected reauthenticationLauncher instance
 * through Kotlin interface delegation.
 */
@HiltViewModel
class FacilitySelectorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val searchFacilityUseCase: SearchFacilityUseCase,
    private val getUnavailableFacilitiesUseCase: GetUnavailableFacilitiesUseCase,
    private val mySelectFacilityGroupRepository: MySelectFacilityGroupRepository,
    reauthenticationLauncher: ReauthenticationLauncher,
) : ViewModel(),
    ReauthenticationLauncher by reauthenticationLauncher {
    private val facilitySelectorRoute = savedStateHandle.getRoute()
    private val actions = facilitySelectorRoute.actions
    private val repeating = facilitySelectorRoute.repeating
    /**
     * A range exists only when the route carries both start and end. With either one missing it is
     * null, and every facility is then treated as available without asking the server.
     */
    private val usageTimeRange = if (facilitySelectorRoute.start != null && facilitySelectorRoute.end != null) {
        UsageTimeRange(facilitySelectorRoute.start, facilitySelectorRoute.end)
    } else {
        null
    }

    /**
     * Facilities from the route start out marked available. The init block may later replace them
     * with checked copies.
     */
    private val _uiState = MutableStateFlow(
        FacilitySelectorUiState.createInitial(
            titleRes = facilitySelectorRoute.titleRes,
            selectedFacilities = facilitySelectorRoute.facilities.map { it.toUiFacility(available = true) },
            usageTimeRange = usageTimeRange,
        ),
    )
    val uiState = _uiState.asStateFlow()

    /**
     * The limit is passed to the search use case as the maximum result count. None is never
     * searched; it only resets the results to Initial.
     */
    enum class SearchType(val limit: Int) {
        Regular(100),
        Incremental(10),
        None(0),
    }

    /**
     * Created with no replay, so an event emitted while no collector is subscribed is not kept.
     */
    private val searchEvent = MutableSharedFlow<SearchType>()

    init {
        viewModelScope.launch {
            // onEach runs before debounce, so each event changes the UI at once: None clears the
            // results and any other type shows the searching state. collectLatest then cancels a
            // search still running when a newer event gets through. For example, typing "ab" and
            // then "abc" within 500 ms starts only one search.
            searchEvent
                .onEach { event ->
                    if (event == SearchType.None) {
                        _uiState.update {
                            it.copy(selectableFacilities = SelectableFacilities.Initial)
                        }
                    } else {
                        _uiState.update { it.toSearchingWithKeyword() }
                    }
                }
                // Clearing the keyword takes effect at once; other searches wait for input to settle
                .debounce { if (it == SearchType.None) 0L else 500L }
                .collectLatest { searchType ->
                    if (searchType != SearchType.None) search(searchType)
                }
        }
        // The check needs both a time range and at least one facility; otherwise the initial list
        // stays as built.
        if (usageTimeRange != null && facilitySelectorRoute.facilities.isNotEmpty()) {
            checkSelectedFacilitiesAvailability(facilitySelectorRoute.facilities)
        }
    }

    /**
     * OnApply, OnFinishEdit and OnFacilityGroupSelectorOpen change nothing here.
     */
    fun handleAction(action: FacilitySelectorAction) {
        when (action) {
            is OnUpdateKeyword -> updateKeyword(action.keyword)
            is OnSearch -> search()
            is OnMySelectFacilityGroupSelect -> selectMySelectFacilityGroup(action.group)
            is OnMySelectFacilityGroupExpandedChange -> changeMySelectFacilityGroupExpanded(action.expanded)
            is OnFacilityAdd -> addFacility(action.target)
            is OnFacilityAddAll -> addAllFacilities()
            is OnFacilityCancel -> cancelFacility(action.target)
            is OnFacilityClearAll -> clearAllFacilities()
            is OnApply, is OnFinishEdit, is OnFacilityGroupSelectorOpen -> {}
        }
    }

    /**
     * Each expansion fetches the groups again. Collapsing drops them back to Initial, so the next
     * expansion reloads them.
     */
    private fun changeMySelectFacilityGroupExpanded(expanded: Boolean) {
        if (expanded) {
            viewModelScope.launch {
                authRecoveryCall(
                    block = {
                        mySelectFacilityGroupRepository.mySelectFacilityGroups(actions).facilityGroups
                    },
                    onStart = { _uiState.update { it.toMySelectFacilityGroupsLoading() } },
                    onError = { e -> _uiState.update { it.toMySelectFacilityGroupsError(e) } },
                ) { facilityGroups ->
                    _uiState.update { it.toMySelectFacilityGroupsSuccess(facilityGroups) }
                }
            }
        } else {
            _uiState.update { it.copy(selectableMySelectFacilityGroups = SelectableMySelectFacilityGroups.Initial) }
        }
    }

    private fun selectMySelectFacilityGroup(group: MySelectFacilityGroup) {
        fetchFacilitiesByGroup(group) { toSearchingWithMySelectFacilityGroup(group) }
    }

    /**
     * transformOnStart lets each caller choose which searching state is shown. Error and success
     * handling are shared by both the My Select group path and the group tree path.
     */
    private fun fetchFacilitiesByGroup(
        group: MySelectFacilityGroup,
        transformOnStart: FacilitySelectorUiState.() -> FacilitySelectorUiState,
    ) {
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val facilities = searchFacilityUseCase(group, actions, repeating)
                    checkAvailabilityAndMapToUi(facilities)
                },
                onStart = { _uiState.update(transformOnStart) },
                onError = { e -> _uiState.update { it.toError(e) } },
            ) { availableFacilities ->
                _uiState.update { it.toSuccess(availableFacilities) }
            }
        }
    }

    private suspend fun checkAvailabilityAndMapToUi(
        facilities: List<Facility>,
    ): List<UiFacility> {
        // With no time range there is nothing to check against, so no availability request is
        // made.
        val range = usageTimeRange ?: return facilities.map { it.toUiFacility(available = true) }
        val unavailableIds = getUnavailableFacilitiesUseCase(
            range.start,
            range.end,
            facilities.map { it.facilityId },
        )
        // For example, with facilities A, B and C and unavailable IDs {B}, B is marked unavailable
        // and A and C are marked available.
        return facilities.map { facility ->
            facility.toUiFacility(available = facility.facilityId !in unavailableIds)
        }
    }

    /**
     * The keyword is stored before the event is emitted, because search reads it from the state
     * when it runs. Blank means empty or whitespace only.
     */
    private fun updateKeyword(keyword: String) {
        _uiState.update { it.copy(searchKeyword = keyword) }
        if (keyword.isBlank()) {
            viewModelScope.launch { searchEvent.emit(SearchType.None) }
            return
        }
        viewModelScope.launch { searchEvent.emit(SearchType.Incremental) }
    }

    /**
     * An explicit search still passes through the same debounce, but it asks for up to 100 results
     * instead of 10.
     */
    private fun search() {
        viewModelScope.launch { searchEvent.emit(SearchType.Regular) }
    }

    /**
     * No onStart is given because the onEach step has already shown the searching state. The
     * keyword is read when the block runs, so it is the latest one typed, not the one current when
     * the event was sent.
     */
    private suspend fun search(searchType: SearchType) {
        authRecoveryCall(
            block = {
                val keyword = _uiState.value.searchKeyword
                val facilities = searchFacilityUseCase(keyword, searchType.limit, actions, repeating)
                checkAvailabilityAndMapToUi(facilities)
            },
            onError = { e -> _uiState.update { it.toError(e) } },
        ) { availableFacilities ->
            _uiState.update { it.toSuccess(availableFacilities) }
        }
    }

    /**
     * Called directly rather than through handleAction. It wraps the tree node as a Group so it
     * can reuse the group fetch path.
     */
    fun searchWithGroup(target: FacilityGroupTree) {
        fetchFacilitiesByGroup(MySelectFacilityGroup.Group(target.id.toFacilityGroupId(), target.name)) {
            toSearchingWithGroup(target)
        }
    }

    /**
     * distinctBy keeps the first occurrence. Re-adding a facility with an id already selected
     * leaves the existing entry, and its availability flag, in place.
     */
    private fun addFacility(target: UiFacility) {
        _uiState.update {
            it.copy(
                selectedFacilities = (it.selectedFacilities + target).distinctBy { facility -> facility.id },
            )
        }
    }

    /**
     * Does nothing unless the current results are a Success. The returned state is unchanged while
     * loading, in the initial state or after an error.
     */
    private fun addAllFacilities() {
        _uiState.update { state ->
            val currentFacilities = (state.selectableFacilities as? SelectableFacilities.Success)?.facilities
                ?: return@update state

            state.copy(
                selectedFacilities = (state.selectedFacilities + currentFacilities)
                    .distinctBy { it.id },
            )
        }
    }

    /**
     * Matching is by id only, so a copy with different availability still removes the selected
     * entry.
     */
    private fun cancelFacility(target: UiFacility) {
        _uiState.update { state ->
            state.copy(selectedFacilities = state.selectedFacilities.filterNot { it.id == target.id })
        }
    }

    private fun clearAllFacilities() {
        _uiState.update {
            it.copy(
                selectedFacilities = listOf(),
            )
        }
    }

    /**
     * On success the whole selected list is replaced by the checked copies of the given
     * facilities. On error the loading flag is cleared along with setting the error state, so the
     * indicator does not stay on.
     */
    private fun checkSelectedFacilitiesAvailability(facilities: List<Facility>) {
        viewModelScope.launch {
            authRecoveryCall(
                block = { checkAvailabilityAndMapToUi(facilities) },
                onStart = { _uiState.update { it.copy(isLoadingSelectedFacilities = true) } },
                onError = { e -> _uiState.update { it.toError(e).copy(isLoadingSelectedFacilities = false) } },
            ) { availableFacilities ->
                _uiState.update { it.copy(selectedFacilities = availableFacilities, isLoadingSelectedFacilities = false) }
            }
        }
    }
}
