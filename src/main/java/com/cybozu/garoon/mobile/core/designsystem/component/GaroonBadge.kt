/*
 * Draws a small "NEW" badge in the theme's error colours. A preview renders it inside the app
 * theme.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

@Composable
fun NewBadge(
    modifier: Modifier = Modifier,
) {
    // `background` comes before `padding`, so the colour fills the padded area as well.
    // `CircleShape` on this wider-than-tall box gives a pill with rounded ends. The caller's
    // modifier is applied outside both.
    Text(
        text = "NEW",
        color = MaterialTheme.colorScheme.onError,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.error,
                shape = CircleShape,
            )
            .padding(horizontal = 4.dp),
    )
}

@Preview
@Composable
fun NewBadgePreview() {
    GaroonMobileTheme {
        NewBadge()
    }
}
