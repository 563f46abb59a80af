/*
 * Renders a Material 3 list row that summarizes the facilities attached to a schedule. The
 * headline formats the facility count into a string resource, and the supporting line joins the
 * facility names with a separator taken from resources. A place icon leads the row. Two previews
 * render it inside the app theme, one with three fake facilities and one with none.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.feature.schedule.fake.createFakeUiFacility
import com.cybozu.garoon.mobile.feature.schedule.facility_selector.UiFacility
import com.cybozu.garoon.mobile.strings.R

/** Shows the number of selected facilities and their names on a single line. */
@Composable
internal fun ScheduleFacilities(facilities: List<UiFacility>, modifier: Modifier = Modifier) {
    // The names line is capped at one line with an ellipsis, so a long selection is cut off at the
    // row's end rather than wrapping. The icon has a null content description, so accessibility
    // services skip it.
    ListItem(
        modifier = modifier,
        headlineContent = {
            Text(
                text = stringResource(R.string.schedule_registry_facilities_label, facilities.size),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
        },
        supportingContent = {
            val separator = stringResource(R.string.schedule_registry_facilities_separator)
            Text(
                text = facilities.joinToString(separator = separator) { it.name },
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        leadingContent = {
            Icon(
                imageVector = Icons.Outlined.Place,
                contentDescription = null,
            )
        },
    )
}

@Preview
@Composable
fun ScheduleFacilitiesPreview() {
    GaroonMobileTheme {
        // The headline receives 3 as its format argument, and the names line reads Conference Room
        // A, separator, Conference Room B, separator, Lab Room 101.
        ScheduleFacilities(
            facilities = listOf(
                createFakeUiFacility(
                    id = FacilityId("facility-1"),
                    name = "Conference Room A",
                ),
                createFakeUiFacility(
                    id = FacilityId("facility-2"),
                    name = "Conference Room B",
                ),
                createFakeUiFacility(
                    id = FacilityId("facility-3"),
                    name = "Lab Room 101",
                )
            )
        )
    }
}

@Preview
@Composable
fun EmptyScheduleFacilitiesPreview() {
    GaroonMobileTheme {
        // The headline receives 0, and joinToString on an empty list yields an empty string, so
        // the supporting line is blank.
        ScheduleFacilities(
            facilities = emptyList()
        )
    }
}
