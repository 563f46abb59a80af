/*
 * Renders one row of the selected facility list by index. The row is always drawn with isSelected
 * false and carries a clear button that passes the facility to onFacilityCancel.
 */
package com.cybozu.garoon.mobile.feature.schedule.facility_selector

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectedFacilitiesItemContent(
    private val items: List<UiFacility>,
    private val onFacilityCancel: (UiFacility) -> Unit,
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val facility = items[index]
        // Ties this row's composition state to the facility object instead of its call position;
        // UiFacility equality decides when that state is reused.
        key(facility) {
            FacilitySelectorListItem(
                facility = facility,
                isSelected = false,
                modifier = Modifier
                    .padding(start = 2.dp, top = 8.dp)
                    .fillMaxWidth()
            ) {
                // Unlike the selectable list, every row here gets the button, with no
                // usage-purpose check.
                IconButton(
                    onClick = { onFacilityCancel(facility) },
                    content = {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = null,
                        )
                    }
                )
            }
        }
    }
}
