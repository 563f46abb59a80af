/*
 * Draws one row of a lazy list of facilities the user has already chosen, reading the facility at
 * the given index from items. Only the trailing button reacts to taps, and it calls
 * onFacilityCancel with that facility.
 */
package com.cybozu.garoon.mobile.feature.facility_selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SelectedFacilityItem(
    private val items: List<UiFacility>,
    private val onFacilityCancel: (UiFacility) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val facility = items[index]
        // Keying on the facility ties the row's composition state to that facility rather than to
        // its position, so removing an entry does not shift state onto the rows after it.
        key(facility) {
            // The row is always drawn unselected, since every item in this list is already chosen.
            FacilitySelectorListItem(
                facility = facility,
                isSelected = false,
                modifier = Modifier
                    .padding(start = 2.dp, top = 8.dp)
                    .fillMaxWidth(),
                trailingContent = {
                    IconButton(onClick = { onFacilityCancel(facility) }, content = ComposableSingletonsFacilitySelectorScreenKt.removeIcon)
                },
            )
        }
    }
}
