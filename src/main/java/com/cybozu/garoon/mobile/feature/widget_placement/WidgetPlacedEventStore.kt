/*
 * Process-wide flag, held as one singleton, that receivers set when a widget is placed and the
 * placement screen reads and resets.
 */
package com.cybozu.garoon.mobile.feature.widget_placement

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ウィジェット配置完了イベントの通知.
 */
@Singleton
class WidgetPlacedEventStore @Inject constructor() {
    private val _placed = MutableStateFlow(false)
    val placed: StateFlow<Boolean> = _placed

    fun setPlaced() {
        _placed.value = true
    }

    fun clear() {
        _placed.value = false
    }
}
