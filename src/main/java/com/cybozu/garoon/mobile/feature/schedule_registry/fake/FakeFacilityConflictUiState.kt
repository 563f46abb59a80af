/*
 * Builds a FacilityConflictUiState whose defaults describe one conflicting date and facility, with
 * allConflict false and no lastExclusiveDates.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry.fake

import com.cybozu.garoon.mobile.feature.schedule_registry.FacilityConflictUiState
import kotlinx.datetime.LocalDate

fun createFakeFacilityConflictUiState(
    allConflict: Boolean = false,
    conflictRows: List<FacilityConflictUiState.ConflictRow> = listOf(
        FacilityConflictUiState.ConflictRow(
            date = LocalDate.parse("2026-06-15"),
            facilityName = "第1会議室",
        ),
    ),
    lastExclusiveDates: List<LocalDate> = emptyList(),
): FacilityConflictUiState {
    // Arguments pass through unchanged, so callers override only the fields a case needs.
    return FacilityConflictUiState(
        allConflict = allConflict,
        conflictRows = conflictRows,
        lastExclusiveDates = lastExclusiveDates,
    )
}
