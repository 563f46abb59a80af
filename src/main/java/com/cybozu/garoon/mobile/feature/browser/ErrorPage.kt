/*
 * Shows an error screen for a failed page load: a tinted error icon, a fixed explanatory message,
 * and a line that fills the caller's error description and code into a localized label. The
 * composable holds no state. The caller supplies both strings and a modifier for the outer column,
 * and the preview renders it with sample values inside the app theme.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun ErrorPage(
    errorCode: String,
    errorDescription: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The icon's top and start padding of 16dp line it up with the text's 16dp horizontal
        // inset. Its 24dp bottom padding sets the gap before the message.
        Icon(
            painter = painterResource(id = R.drawable.error_40px),
            contentDescription = "",
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp,
            ),
            tint = MaterialTheme.colorScheme.error,
        )

        // The message comes only from a string resource, so it reads the same for every error. The
        // specific details appear in the label below.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = StringsR.string.browser_error_page_description),
            style = MaterialTheme.typography.bodyLarge,
        )

        // The description is the first format argument and the code the second, so the resource's
        // placeholders are filled in that order. Swapping the arguments would swap what appears
        // where in the label.
        Text(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
            text = stringResource(
                id = StringsR.string.browser_error_page_error_code_label,
                errorDescription,
                errorCode,
            ),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Preview
@Composable
fun ErrorPagePreview() = GaroonMobileTheme {
    ErrorPage(
        errorCode = "-2",
        errorDescription = "ERR_ADDRESS_UNREACHABLE",
        modifier = Modifier.wrapContentWidth(),
    )
}
