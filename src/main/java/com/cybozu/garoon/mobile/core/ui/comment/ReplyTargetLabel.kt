/*
 * Draws a compact row naming the comment a reply targets: the number after ">>" and, only when a
 * delete callback is given, a cancel icon that calls it. Whether that callback is null alone
 * decides if the row is removable. The paddings shift with it so the row always ends with 8dp.
 */
package com.cybozu.garoon.mobile.core.ui.comment

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cybozu.garoon.mobile.core.designsystem.theme.FontScale
import com.cybozu.garoon.mobile.core.designsystem.theme.limitedScale
import com.cybozu.garoon.mobile.strings.R

@Composable
fun ReplyTargetLabel(
    number: String,
    onDelete: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Resolved once here so the text's semantics can pair it with the number, instead of
    // accessibility services reading the literal ">>" characters.
    val arrowDescription = stringResource(
        R.string.bulletin_detail_comment_reply_arrow_content_description,
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // End padding is 8dp without the icon and 0dp with it, because the icon then adds its own
        // 4dp start and 8dp end, e.g. text, 4dp, icon, 8dp.
        Text(
            text = ">>$number",
            modifier = Modifier
                .padding(start = 12.dp, end = if (onDelete == null) 8.dp else 0.dp)
                .semantics { contentDescription = "$arrowDescription $number" },
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge.limitedScale(FontScale.Level3),
        )

        // Only the icon is clickable, so tapping the number itself never removes the reply target.
        if (onDelete != null) {
            Icon(
                painter = painterResource(
                    id = com.cybozu.garoon.mobile.core.designsystem.R.drawable.cancel_20px,
                ),
                contentDescription = stringResource(
                    id = R.string.bulletin_detail_comment_remove_reply_icon_content_description,
                ),
                modifier = Modifier
                    .padding(start = 4.dp, end = 8.dp)
                    .clickable(onClick = onDelete),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
