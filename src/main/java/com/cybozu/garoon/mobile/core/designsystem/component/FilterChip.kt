/*
 * Wraps the Material 3 filter chip so that its label colour and a leading check icon both follow
 * the `selected` flag. Clicks and the modifier pass straight through to the chip, and the label is
 * drawn with `labelStyle`.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedLabelLarge

@Composable
fun GaroonFilterChip(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = MaterialTheme.typography.limitedLabelLarge(),
) {
    // With `Dp.Unspecified` provided here, the chip is not padded out to the minimum touch-target
    // size, so it measures at its own height.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = {
                val color = if (selected) {
                    // A selected chip uses `onSecondaryContainer`, the same colour as the check
                    // icon's tint; an unselected chip uses `onSurfaceVariant`.
                    MaterialTheme.colorScheme.onSecondaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Text(
                    text = label,
                    color = color,
                    style = labelStyle,
                )
            },
            leadingIcon = {
                if (selected) {
                    // The icon is drawn only while selected, so an unselected chip has an empty
                    // leading slot. The icon has no content description because the label already
                    // carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.check_16px),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            },
            modifier = modifier,
        )
    }
}
