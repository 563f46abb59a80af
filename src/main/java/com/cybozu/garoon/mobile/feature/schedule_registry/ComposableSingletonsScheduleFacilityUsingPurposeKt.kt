/*
 * Holds fixed composable lambdas for the facility using-purpose field: a label that marks the
 * field as required, a padded chair icon, and two lambdas that render ScheduleFacilityUsingPurpose
 * with either an empty or a filled value. The label shows a red asterisk on screen, but its
 * semantics description makes screen readers hear the label and the required text instead.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R

internal object ComposableSingletonsScheduleFacilityUsingPurposeKt {
    internal val usingPurposeLabel: @Composable () -> Unit = {
        val text = stringResource(R.string.schedule_registry_facility_using_purpose_label)
        val required = stringResource(R.string.common_required_content_description)
        Text(
            text = buildAnnotatedString {
                // The result is the label, a space, then the asterisk. Only the asterisk span
                // takes the theme's error color.
                append(text)
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.error
                    )
                ) {
                    append("*")
                }
            },
            modifier = Modifier.semantics {
                // Read out the required description instead of the "*" marker
                contentDescription = "$text $required"
            }
        )
    }

    internal val facilityIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignSystemR.drawable.chair_alt_24px),
            modifier = Modifier.padding(top = 8.dp),
            contentDescription = null,
        )
    }

    internal val emptyUsingPurpose: @Composable () -> Unit = {
        val onValueChange = remember { { _: String -> } }
        ScheduleFacilityUsingPurpose(
            "",
            onValueChange
        )
    }

    internal val filledUsingPurpose: @Composable () -> Unit = {
        val onValueChange = remember { { _: String -> } }
        ScheduleFacilityUsingPurpose(
            "新企画の説明のため",
            onValueChange
        )
    }
}
