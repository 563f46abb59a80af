/*
 * Shows an editable multi-line field for a facility's usage purpose inside a list item with a
 * leading icon, plus two previews. The composable keeps no state: it shows the string it is given
 * and reports each edit through the callback. The caller must store the new text and pass it back,
 * or edits will not appear.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonMultipleTextField
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@Composable
fun ScheduleFacilityUsingPurpose(
    facilityUsingPurpose: String,
    onFacilityUsingPurposeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the outer list item, while the text field always fills its
    // width and stays at least three lines tall even when empty.
    ListItemIconTop(
        headlineContent = {
            GaroonMultipleTextField(
                value = facilityUsingPurpose,
                onValueChange = onFacilityUsingPurposeChange,
                label = ComposableSingletonsScheduleFacilityUsingPurposeKt.usingPurposeLabel,
                modifier = Modifier.fillMaxWidth(),
                minLines = 3,
            )
        },
        modifier = modifier,
        leadingContent = ComposableSingletonsScheduleFacilityUsingPurposeKt.facilityIcon,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 16.dp,
        ),
    )
}

@GaroonPreview
@Composable
fun EmptyScheduleFacilityUsingPurposePreview() {
    GaroonMobileTheme {
        // The callback does nothing, so typing in this preview leaves the field empty.
        ScheduleFacilityUsingPurpose(
            facilityUsingPurpose = "",
            onFacilityUsingPurposeChange = {},
        )
    }
}

@GaroonPreview
@Composable
fun ScheduleFacilityUsingPurposePreview() {
    GaroonMobileTheme {
        // Shows the same layout with sample text, for comparison with the empty preview.
        ScheduleFacilityUsingPurpose(
            facilityUsingPurpose = "Weekly team meeting",
            onFacilityUsingPurposeChange = {},
        )
    }
}
