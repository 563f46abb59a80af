/*
 * Renders one row of the selectable facility list by index, marking it selected when any
 * already-selected facility shares its id. Facilities that need a usage purpose get no click
 * target and no add button. All others call onFacilityAdd from either a row click or the arrow
 * button, so both paths add the same facility.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectableFacilitiesItemContent(
    private val items: List<UiFacility>,
    private val selectedFacilities: List<UiFacility>,
    private val onFacilityAdd: (UiFacility) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val facility = items[index]
        // Matches by id rather than equality, so a selected copy whose other fields differ still
        // counts as selected.
        val isSelected = selectedFacilities.any { it.id == facility.id }
        FacilitySelectorListItem(
            facility = facility,
            isSelected = isSelected,
            Modifier
                .padding(
                    start = 2.dp,
                    end = 12.dp,
                    top = 8.dp
                )
                .fillMaxWidth()
                .then(
                    // Facilities that require a usage purpose cannot be added directly
                    if (facility.needFacilityUsingPurpose) {
                        // An empty Modifier adds nothing to the chain, so the row does not respond
                        // to clicks.
                        Modifier
                    } else {
                        Modifier.clickable { onFacilityAdd(facility) }
                    }
                )
        ) {
            if (facility.needFacilityUsingPurpose) {
                // Keeps a 48dp trailing gap where the button would be, so these rows line up with
                // rows that have one.
                Spacer(modifier = Modifier.size(48.dp))
            } else {
                IconButton(
                    onClick = { onFacilityAdd(facility) },
                    content = {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowRight,
                            contentDescription = null,
                        )
                    },
                )
            }
        }
    }
}
