/*
 * Shows a fixed notice: an info icon followed by the localized temporary-event-candidates
 * description, both tinted onSurfaceVariant. It takes no data, and modifier has no default, so
 * every caller must supply one to place the row.
 */
package com.cybozu.garoon.mobile.feature.schedule.registry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R as CoreR
import com.cybozu.garoon.mobile.strings.R

@Composable
fun TemporaryEventCandidatesNotice(modifier: Modifier) {
    // Top alignment keeps the icon level with the first line when the text wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(
            painter = painterResource(id = CoreR.drawable.info_20px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            text = stringResource(id = R.string.schedule_registry_temporary_event_candidates_description),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
