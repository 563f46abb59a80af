/*
 * Drives the repeat-rule picker screen: at creation it reads the current rule and start date from
 * the route arguments, builds the initial state, and exposes it read-only. Each action replaces
 * the state atomically through update. The select methods only switch kind and keep the drafts,
 * while the update methods edit a draft and also select its kind.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.repeat_condition

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.DayOfWeek

@HiltViewModel
internal class RepeatConditionSelectorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Both flows are assigned in init because their first value depends on the saved-state
     * arguments.
     */
    private val _uiState: MutableStateFlow<RepeatConditionSelectorUiState>

    val uiState: StateFlow<RepeatConditionSelectorUiState>

    init {
        // The arguments supply the rule shown on entry and the start date that seeds the drafts
        // not in use.
        val arguments = savedStateHandle.getRepeatConditionSelectorRoute()
        _uiState = MutableStateFlow(
            RepeatConditionSelectorUiState.from(
                selectedRepeatCondition = arguments.selectedRepeatCondition,
                defaultDate = arguments.startDate,
            ),
        )
        // The UI gets this read-only view, so only the methods below change the state.
        uiState = _uiState.asStateFlow()
    }

    /**
     * Switching away keeps the drafts: leaving BY_DAY_OF_WEEK and coming back restores its
     * interval and day.
     */
    fun selectEveryDay() {
        _uiState.update { it.copy(kind = RepeatConditionKind.EVERY_DAY) }
    }

    fun selectEveryWeekday() {
        _uiState.update { it.copy(kind = RepeatConditionKind.EVERY_WEEKDAY) }
    }

    fun selectByDayOfWeek() {
        _uiState.update { it.copy(kind = RepeatConditionKind.BY_DAY_OF_WEEK) }
    }

    /**
     * Kind is forced to BY_DAY_OF_WEEK, so changing the interval while another kind is shown also
     * selects the weekly rule.
     */
    fun updateByDayOfWeekInterval(interval: RepeatCondition.ByDayOfWeek.Interval) {
        _uiState.update {
            it.copy(
                kind = RepeatConditionKind.BY_DAY_OF_WEEK,
                byDayOfWeek = it.byDayOfWeek.copy(interval = interval),
            )
        }
    }

    /**
     * Only the day changes; the interval already in the draft is kept.
     */
    fun updateByDayOfWeekDayOfWeek(dayOfWeek: DayOfWeek) {
        _uiState.update {
            it.copy(
                kind = RepeatConditionKind.BY_DAY_OF_WEEK,
                byDayOfWeek = it.byDayOfWeek.copy(dayOfWeek = dayOfWeek),
            )
        }
    }

    fun selectMonthlyByDate() {
        _uiState.update { it.copy(kind = RepeatConditionKind.MONTHLY_BY_DATE) }
    }

    /**
     * Replaces the monthly draft's day of month and, like the weekly edits, selects
     * MONTHLY_BY_DATE.
     */
    fun updateMonthlyByDateDayOfMonth(dayOfMonth: RepeatCondition.MonthlyByDate.DayOfMonth) {
        _uiState.update {
            it.copy(
                kind = RepeatConditionKind.MONTHLY_BY_DATE,
                monthlyByDate = it.monthlyByDate.copy(dayOfMonth),
            )
        }
    }
}
