/*
 * Draws one row of a lazy list of facilities the user can pick, reading the facility at the given
 * index from items. Both a tap on the row and a tap on its trailing button call onFacilityAdd with
 * that facility.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SelectableFacilityItem(
    private val items: List<UiFacility>,
    private val selectedFacilities: List<UiFacility>,
    private val onFacilityAdd: (UiFacility) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items.
        val facility = items[index]
        // A row counts as selected when any entry in selectedFacilities has the same id, whether
        // or not the other fields match.
        FacilitySelectorListItem(
            facility = facility,
            isSelected = selectedFacilities.any { selectedFacility ->
                selectedFacility.id == facility.id
            },
            modifier = Modifier
                .padding(start = 2.dp, top = 8.dp, end = 12.dp)
                .fillMaxWidth()
                .clickable { onFacilityAdd(facility) }
            ,
            trailingContent = {
                IconButton(onClick = { onFacilityAdd(facility) }, content = ComposableSingletonsFacilitySelectorScreenKt.addIcon)
            },
        )
    }
}
