/*
 * Renders a tappable attachment entry: a primary-coloured clip icon and a one-line file name, with
 * an optional size line beneath. Only the icon-and-name row carries the click handler, so taps on
 * the size line do not call onClick. When sizeBytes is null, the column stops early and only the
 * first row is drawn. The size text comes from the platform Formatter, using the current Compose
 * context.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun Attachment(name: String, sizeBytes: Long?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(R.drawable.attach_file_20px), stringResource(StringsR.string.bulletin_detail_comment_attachment_icon_content_description), tint = MaterialTheme.colorScheme.primary)
            // MiddleEllipsis cuts the name in the middle, so both its start and its end, such as
            // the file extension, stay visible when it is truncated.
            Text(text = name, modifier = Modifier.padding(start = 4.dp), color = MaterialTheme.colorScheme.primary, overflow = TextOverflow.MiddleEllipsis, maxLines = 1, style = MaterialTheme.typography.bodyMedium)
        }
        val context = LocalContext.current
        // return@Column leaves only the Column content lambda, which skips the size row while
        // keeping the name row already emitted.
        val size = sizeBytes?.let { Formatter.formatShortFileSize(context, it) } ?: return@Column
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spacer and the same 4.dp start padding indent the size under the name; they line
            // up only if the icon is 20 dp wide.
            Spacer(modifier = Modifier.size(20.dp))
            Text(text = size, modifier = Modifier.padding(start = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AttachmentPreview() {
    GaroonMobileTheme {
        // The long name shows the middle ellipsis, and the two sizes show how small and larger
        // byte counts are formatted.
        Attachment(name = "長い長い長い長い長い長い長い長い長い名前の添付ファイル.png", sizeBytes = 1234, onClick = {})
        Attachment(name = "短い名前.png", sizeBytes = 1234567, onClick = {})
    }
}
