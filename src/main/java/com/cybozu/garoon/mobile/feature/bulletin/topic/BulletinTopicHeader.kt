/*
 * Draws a one-row header on the surface-variant background that shows the bulletin category label,
 * a " > " separator and the given category name. Caller modifiers are applied before the
 * background and the vertical padding.
 */
package com.cybozu.garoon.mobile.feature.bulletin.topic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.strings.R

@Composable
fun BulletinTopicHeader(
    categoryName: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The text is held to one line with an ellipsis, so a long category name is cut at its end
        // rather than wrapped. For a category named "Sales" it reads as the label followed by " >
        // Sales".
        Text(
            text = stringResource(R.string.bulletin_category_label) +
                " > " + categoryName,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
