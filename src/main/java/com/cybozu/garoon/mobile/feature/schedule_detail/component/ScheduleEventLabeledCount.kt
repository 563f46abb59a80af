package com.cybozu.garoon.mobile.feature.schedule_detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Shows [label] with emphasized style: bold [label] and regular [count], aligned by baseline.
 *
 * @param label Text label.
 * @param count Numeric value displayed after [label].
 * @param modifier Optional modifier for the row.
 */
@Composable
fun ScheduleEventLabeledCount(label: String, count: Int, modifier: Modifier = Modifier) {
    // Both children use alignByBaseline, which takes precedence over the row's Top alignment, so
    // label and count share one text baseline even though their weights differ.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
        // The count is shown via Int.toString, so a negative value keeps its minus sign and no
        // grouping separator is added.
        Text(
            text = count.toString(),
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
