/*
 * Renders a schedule's facilities as one list row. The headline is built from the facility count,
 * and a one-line supporting text joins all facility names with a localized separator. The row
 * layout comes from ListItemIconTop, and the leading icon is a lambda held by
 * ComposableSingletonsScheduleFacilities. Two light/dark previews show the row with a long name
 * list and with no facilities.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.model.fake.createFakeFacility
import com.cybozu.garoon.mobile.core.model.schedule.Facility
import com.cybozu.garoon.mobile.core.model.schedule.FacilityId
import com.cybozu.garoon.mobile.strings.R

@Composable
fun ScheduleFacilities(
    facilities: List<Facility>,
    modifier: Modifier = Modifier,
) {
    // The count is passed as a format argument, so the label string decides how the number reads.
    // Names are joined in list order. maxLines 1 with ellipsis keeps the row one line tall however
    // many names there are. An empty list gives a count of 0 and an empty supporting line.
    ListItemIconTop(
        modifier = modifier,
        headlineContent = {
            Text(
                text = stringResource(
                    id = R.string.schedule_registry_facilities_label,
                    facilities.size,
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
        },
        supportingContent = {
            Text(
                text = facilities.joinToString(
                    separator = stringResource(R.string.schedule_registry_facilities_separator)) { facility ->
                    facility.displayName
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        leadingContent = ComposableSingletonsScheduleFacilities.iconLambda,

    )
}

@PreviewLightDark
@Composable
fun ScheduleFacilitiesPreview() {
    GaroonMobileTheme {
        Surface {
            // The second name is long, so together the names exercise the one-line ellipsis on the
            // supporting text.
            ScheduleFacilities(
                facilities = listOf(
                    createFakeFacility(
                        id = FacilityId("1"),
                        name = "遅延管理会議室"
                    ),
                    createFakeFacility(
                        id = FacilityId("2"),
                        name = "パフォーマンス最適化チーム用会議室"
                    ),
                ),
            )
        }
    }
}

@PreviewLightDark
@Composable
fun EmptyScheduleFacilitiesPreview() {
    GaroonMobileTheme {
        Surface {
            // Shows the zero-count headline above an empty supporting text, since joinToString on
            // an empty list yields an empty string.
            ScheduleFacilities(
                facilities = emptyList(),
            )
        }
    }
}
