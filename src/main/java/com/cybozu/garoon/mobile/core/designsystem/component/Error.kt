/*
 * Two composables show an error message tinted with the theme's error color: a compact inline row
 * for field-level errors and a larger stacked block for whole-area error content, each with a
 * preview in the app theme. Callers pass only the message and an optional modifier, which goes on
 * the outer layout only; icon sizes, padding and spacing are fixed.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme

/**
 * Puts the small error icon beside the message, top-aligned so that a message wrapping to several
 * lines keeps the icon level with its first line; the icon has no content description, so
 * accessibility services read only the text.
 */
@Composable
fun GaroonErrorField(
    errorMessage: String,
    modifier: Modifier = Modifier
) {
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.error_20px
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = MaterialTheme.colorScheme.error
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = errorMessage,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun GaroonErrorContent(
    errorMessage: String,
    modifier: Modifier = Modifier
) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp start padding lines the icon up with the text's 16dp horizontal padding below,
        // and the 24dp bottom padding separates the two.
        Icon(
            painter = painterResource(
                id = R.drawable.error_40px
            ),
            contentDescription = "",
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp
            ),
            tint = MaterialTheme.colorScheme.error
        )
        // Only the icon carries the error color; the text takes the default content color.
        Text(
            text = errorMessage,
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

// region preview
@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
fun AuthResultErrorPreview() {
    // Wrapping in the app theme lets the MaterialTheme colors and typography resolve in the
    // preview.
    GaroonMobileTheme {
        GaroonErrorField(
            errorMessage = "error message"
        )
    }
}

@Preview(
    showBackground = true,
    showSystemUi = true
)
@Composable
fun GaroonErrorContentPreview() {
    GaroonMobileTheme {
        GaroonErrorContent(
            errorMessage = "An error occurred!"
        )
    }
}
// endregion
