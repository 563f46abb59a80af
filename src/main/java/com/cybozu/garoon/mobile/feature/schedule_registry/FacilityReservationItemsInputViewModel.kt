/*
 * Holds the editable list of reservation item inputs, seeded from the route in SavedStateHandle,
 * and exposes it read-only as a StateFlow. updateValue builds a new list with the matching entries
 * changed, so collectors receive the edit.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.cybozu.garoon.mobile.core.model.schedule.FacilityReservationItemId

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FacilityReservationItemsInputViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val _inputs =
        MutableStateFlow(savedStateHandle.getFacilityReservationItemsInputRoute().inputs)
    val inputs = _inputs.asStateFlow()

    /**
     * Every entry whose item id matches gets the new value, including duplicates; if none match,
     * the resulting list is equal and StateFlow emits nothing.
     */
    fun updateValue(itemId: FacilityReservationItemId, value: String) {
        _inputs.update {
            it.map { input ->
                if (input.item.id == itemId) {
                    input.copy(value = value)
                } else {
                    input
                }
            }
        }
    }
}
