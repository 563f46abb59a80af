/*
 * Backs a facility picker: it keeps one UI state flow and updates it from keyword searches,
 * facility group searches and edits to the selected list. Keyword input goes into a shared event
 * flow. Each event first sets a searching state, or the initial state when the text is blank. The
 * event is then debounced and searched with collectLatest, so a newer event cancels a search still
 * running. A group placed in the saved state handle starts a group search. Search results get
 * availability flags for the usage time range set by startEditing, and finishEditing resets the
 * whole state.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.GetUnavailableFacilitiesUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.SearchFacilityUseCase
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityGroupAction
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationLauncher
import com.cybozu.garoon.mobile.feature.schedule.SelectedFacilityGroupKey
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.FacilityGroupTree
import com.cybozu.garoon.mobile.feature.schedule.facility_group_selector.toFacilityGroupId
import com.cybozu.garoon.mobile.feature.schedule.registry.DateTimeInput
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * The opt-in is needed because debounce is called with a per-value timeout lambda below.
 */
@OptIn(FlowPreview::class)
@HiltViewModel
class FacilitySelectorViewModel @Inject constructor(
    private val searchFacilityUseCase: SearchFacilityUseCase,
    private val getUnavailableFacilitiesUseCase: GetUnavailableFacilitiesUseCase,
    reauthenticationLauncher: ReauthenticationLauncher,
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), ReauthenticationLauncher by reauthenticationLauncher {

    private val _uiState = MutableStateFlow(FacilitySelectorUiState.empty)
    /**
     * This is the same flow instance as _uiState, exposed under the mutable type.
     */
    val uiState: MutableStateFlow<FacilitySelectorUiState> = _uiState

    /**
     * This flow has no replay or buffer, so each emit suspends until the collector in init takes
     * the value; that is why the callers emit inside launched coroutines.
     */
    private val searchEvent = MutableSharedFlow<SearchType>()

    init {
        viewModelScope.launch {
            searchEvent.onEach { searchType ->
                // デバウンス前にキーワード検索中状態にする
                _uiState.update {
                    // A blank keyword resets the results at once, with no search.
                    if (searchType == SearchType.None) {
                        it.copy(
                            selectableFacilities = SelectableFacilities.Initial,
                        )
                    } else {
                        // The searching state appears as soon as the user types or presses search,
                        // before the debounce wait.
                        it.toSearchingWithKeyword()
                    }
                }
            }.debounce { searchType ->
                if (searchType == SearchType.None) 0L else 500L
            }.collectLatest { searchType ->
                if (searchType != SearchType.None) {
                    // The debounce passes None after 0 ms and the other types after 500 ms of
                    // quiet; typing "a" then "ab" within 500 ms searches only once, with whatever
                    // keyword the state holds then.
                    searchWithKeyword(searchType)
                }
            }
        }

        viewModelScope.launch {
            // Null values are filtered out, so only a stored group tree starts a group search.
            savedStateHandle.getStateFlow<FacilityGroupTree?>(SelectedFacilityGroupKey, null)
                .filterNotNull()
                .collectLatest { selectedFacilityGroup ->
                    searchWithGroup(selectedFacilityGroup)
                    // Clearing the key consumes the selection, so the stored value does not start
                    // the same search again when the flow is collected anew.
                    savedStateHandle[SelectedFacilityGroupKey] = null
                }
        }
    }

    /**
     * This is read on each access and is used to turn local start and end date-times into
     * instants.
     */
    val timeZone: TimeZone
        get() = TimeZone.currentSystemDefault()

    /**
     * 設備選択画面の編集を開始する
     */
    fun startEditing(facilities: List<UiFacility>, usageTimeRange: DateTimeInput?, mode: FacilitySelectorMode) {
        // Without a usage time range there is nothing to check, so the given facilities are shown
        // at once with their availability flags unchanged.
        if (usageTimeRange == null) {
            _uiState.update {
                it.copy(
                    mode = mode,
                    shouldShowFacilitySelector = true,
                    selectedFacilities = facilities,
                    isLoadingSelectedFacilities = false,
                )
            }
            return
        }
        // With a range, onStart shows the selector in its loading state, and the availability
        // lookup runs before the list is replaced.
        viewModelScope.launch {
            val start = usageTimeRange.startDateTime.value
            val end = usageTimeRange.endDateTime.value
            authRecoveryCall(
                block = {
                    val availability = getUnavailableFacilitiesUseCase(
                        start = start.toInstant(timeZone),
                        end = end.toInstant(timeZone),
                        facilityIds = facilities.map { it.id },
                    )
                    facilities.map {
                        // For example, facilities with ids 1, 2 and 3 and an unavailable set
                        // holding only 2 give copies with only facility 2 marked unavailable.
                        it.copy(available = !availability.contains(it.id))
                    }
                },
                onStart = {
                    _uiState.update {
                        it.copy(
                            mode = mode,
                            usageTimeRange = usageTimeRange,
                            shouldShowFacilitySelector = true,
                            isLoadingSelectedFacilities = true,
                        )
                    }
                },
                onError = { error ->
                    _uiState.update {
                        it.toError(error)
                    }
                },
            ) { result ->
                _uiState.update {
                    it.copy(
                        selectedFacilities = result,
                        isLoadingSelectedFacilities = false,
                    )
                }
            }
        }
    }

    /** 編集終了 */
    fun finishEditing() {
        // 状態を初期化
        _uiState.value = FacilitySelectorUiState.empty
    }

    /** テキストフィールドの文字が変化した時のイベント */
    fun updateKeyword(keyword: String) {
        // The keyword is stored first because the debounced search reads it from the state, not
        // from the event.
        _uiState.update {
            it.copy(
                searchKeyword = keyword,
            )
        }

        viewModelScope.launch {
            // Whitespace-only text counts as blank and resets the results.
            if (keyword.isBlank()) {
                // 空テキストのときは初期状態に戻す
                searchEvent.emit(SearchType.None)
            } else {
                searchEvent.emit(SearchType.Incremental)
            }
        }
    }

    /** 検索ボタンを押した時のイベント */
    fun searchWithKeyword() {
        viewModelScope.launch {
            // A regular search asks for up to 100 results instead of 10, and it still goes through
            // the same 500 ms debounce.
            searchEvent.emit(SearchType.Regular)
        }
    }

    /**
     * limit is the maximum result count passed to the facility search; the None value is never
     * searched, so its 0 is unused.
     */
    private enum class SearchType(val limit: Int) {
        /** 通常の検索 */
        Regular(100),

        /** インクリメント検索 */
        Incremental(10),

        /** 初期状態 (空文字入力) */
        None(0),
    }

    /** キーワード検索 */
    private suspend fun searchWithKeyword(searchType: SearchType) {
        // The keyword and the range are read when the search runs, after the debounce, so they
        // hold the latest input.
        authRecoveryCall(
            block = {
                val usageTimeRange = _uiState.value.usageTimeRange
                val facilities = searchFacilityUseCase(
                    keyword = _uiState.value.searchKeyword,
                    limit = searchType.limit,
                    actions = listOf(FacilityGroupAction.Read),
                    repeating = false,
                )
                getUiFacilities(
                    usageTimeRange = usageTimeRange,
                    facilities = facilities,
                )
            },
            onError = { error ->
                _uiState.update {
                    it.toError(error)
                }
            },
        ) { facilities ->
            _uiState.update {
                it.toSuccess(facilities)
            }
        }
    }

    /** 追加ボタンを押した時のイベント */
    fun addFacility(target: UiFacility) {
        _uiState.update {
            // distinct compares whole UiFacility values, so only an equal entry is dropped as a
            // duplicate.
            it.copy(
                selectedFacilities = (it.selectedFacilities + target).distinct(),
            )
        }
    }

    /** 設備取り消しアイコンを押した時のイベント */
    fun cancelFacility(target: UiFacility) {
        _uiState.update {
            // Every selected entry with the target's id is removed, whatever its other fields.
            it.copy(
                selectedFacilities = it.selectedFacilities.filterNot { selected ->
                    selected.id == target.id
                },
            )
        }
    }

    /** グループアイコンを押した時のイベント */
    fun searchWithGroup(target: FacilityGroupTree) {
        // Each group search runs in its own coroutine, so later keyword events or group selections
        // do not cancel it.
        viewModelScope.launch {
            authRecoveryCall(
                block = {
                    val usageTimeRange = _uiState.value.usageTimeRange
                    val facilities = searchFacilityUseCase(
                        groupId = target.id.toFacilityGroupId(),
                    )

                    getUiFacilities(
                        usageTimeRange = usageTimeRange,
                        facilities = facilities,
                    )
                },
                onStart = {
                    _uiState.update {
                        it.toSearchingWithGroup(target)
                    }
                },
                onError = { error ->
                    _uiState.update {
                        it.toError(error)
                    }
                },
            ) { facilities ->
                _uiState.update {
                    it.toSuccess(facilities)
                }
            }
        }
    }

    /**
     * Turns search results into UI facilities; with no usage time range every facility is marked
     * available and no lookup is made.
     */
    private suspend fun getUiFacilities(
        usageTimeRange: DateTimeInput?,
        facilities: List<Facility>,
    ): List<UiFacility> = if (usageTimeRange == null) {
        facilities.map { it.toUiFacility(available = true) }
    } else {
        val startDateTime = usageTimeRange.startDateTime.value
        val endDateTime = usageTimeRange.endDateTime.value
        val availability = getUnavailableFacilitiesUseCase(
            start = startDateTime.toInstant(timeZone),
            end = endDateTime.toInstant(timeZone),
            facilityIds = facilities.map { it.facilityId },
        )
        // A facility is available exactly when its id is absent from the unavailable set returned
        // for the range.
        facilities.map { it.toUiFacility(available = availability.contains(it.facilityId).not()) }
    }
}
