/*
 * Draws a full-width list row whose optional leading content sits at the top edge of the row
 * instead of being centered beside the text. The leading content is followed by a column that
 * stacks the headline above the optional supporting content.
 */
package com.cybozu.garoon.mobile.feature.schedule_registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ListItemIconTop(
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: @Composable (() -> Unit)? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp),
) {
    // Top alignment pins the leading content beside the first line of the headline, even when the
    // supporting content makes the row taller.
    Row(
        modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        leadingContent?.let {
            // Content that reads LocalContentColor, such as a default Icon, is tinted
            // onSurfaceVariant here.
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant,
                content = it,
            )
            // The 16dp gap is added only together with leading content, so a row without it starts
            // flush at the padding edge.
            Spacer(modifier = Modifier.width(16.dp))
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            headlineContent()
            supportingContent?.invoke()
        }
    }
}
