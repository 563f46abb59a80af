package com.cybozu.garoon.mobile.core.ui.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Upstream flows keep running this long after the last collector leaves, so a configuration
 * change does not restart them.
 */
private const val STOP_TIMEOUT_MILLIS = 5_000L

private val defaultStarted: SharingStarted = SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS)

/**
 * Combines the flows with transform into a StateFlow in viewModelScope that holds initialValue
 * until the first combined value arrives.
 */
fun <T1, T2, R> ViewModel.combineState(
    initialValue: R,
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    started: SharingStarted = defaultStarted,
    transform: suspend (T1, T2) -> R,
): StateFlow<R> = combine(flow1, flow2, transform).stateIn(viewModelScope, started, initialValue)

fun <T1, T2, T3, R> ViewModel.combineState(
    initialValue: R,
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    started: SharingStarted = defaultStarted,
    transform: suspend (T1, T2, T3) -> R,
): StateFlow<R> = combine(flow1, flow2, flow3, transform).stateIn(viewModelScope, started, initialValue)

fun <T1, T2, T3, T4, R> ViewModel.combineState(
    initialValue: R,
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    started: SharingStarted = defaultStarted,
    transform: suspend (T1, T2, T3, T4) -> R,
): StateFlow<R> = combine(flow1, flow2, flow3, flow4, transform).stateIn(viewModelScope, started, initialValue)

fun <T1, T2, T3, T4, T5, R> ViewModel.combineState(
    initialValue: R,
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    started: SharingStarted = defaultStarted,
    transform: suspend (T1, T2, T3, T4, T5) -> R,
): StateFlow<R> = combine(flow1, flow2, flow3, flow4, flow5, transform).stateIn(viewModelScope, started, initialValue)

/**
 * kotlinx.coroutines has no typed combine for eight flows, so the values come as one array and are
 * cast back to the flows' types in order.
 */
@Suppress("UNCHECKED_CAST", "LongParameterList")
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> ViewModel.combineState(
    initialValue: R,
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    started: SharingStarted = defaultStarted,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R,
): StateFlow<R> = combine<Any?, R>(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8) { values ->
    transform(
        values[0] as T1,
        values[1] as T2,
        values[2] as T3,
        values[3] as T4,
        values[4] as T5,
        values[5] as T6,
        values[6] as T7,
        values[7] as T8,
    )
}.stateIn(viewModelScope, started, initialValue)
