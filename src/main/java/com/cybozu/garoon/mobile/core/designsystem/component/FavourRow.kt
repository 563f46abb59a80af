/*
 * Draws a one-line favour control: a smiley icon, an optional like count, and a label built from
 * favourName. likeCount decides where taps go. At zero, the whole row calls onFavourClick. Above
 * zero, the icon and count call onFavourUsersOpen and the label calls onFavourClick. isLiked picks
 * the filled or outlined icon and whether the label is wrapped in a formatted string.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.strings.R as StringsR

@Composable
fun FavourRow(
    favourName: String,
    isLiked: Boolean,
    likeCount: Int,
    onFavourClick: () -> Unit,
    onFavourUsersOpen: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer row is clickable only at zero count, so a tap on the icon or label toggles the
    // favour. At any other count the taps are split between the inner row and the label, so no
    // clickable is nested inside another.
    Row(
        modifier = modifier
            .then(
                if (likeCount == 0) {
                    Modifier.clickable(onClick = onFavourClick)
                } else {
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and count form one tap target, for example with likeCount = 3 a tap on the icon
        // or on "3" calls onFavourUsersOpen.
        Row(
            modifier = Modifier
                .then(
                    if (likeCount != 0) {
                        Modifier.clickable(onClick = onFavourUsersOpen)
                    } else {
                        Modifier
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a content description only when it is its own tap target; at zero it is
            // null, so accessibility services skip the icon.
            Icon(
                painter = when (isLiked) {
                    true -> painterResource(R.drawable.sentiment_satisfied_fill_20px)
                    false -> painterResource(R.drawable.sentiment_satisfied_20px)
                },
                contentDescription = if (likeCount != 0) {
                    stringResource(StringsR.string.bulletin_detail_favour_icon_content_description)
                } else {
                    null
                },
                tint = MaterialTheme.colorScheme.primary,
            )
            // The 12dp end padding keeps the count apart from the label that follows.
            if (likeCount != 0) {
                Text(
                    modifier = Modifier.padding(start = 4.dp, end = 12.dp),
                    text = likeCount.toString(),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // alignByBaseline lines the label up with the count's text baseline, and a middle ellipsis
        // keeps both ends of a long label visible on its single line.
        Text(
            modifier = Modifier
                .padding(start = 4.dp)
                .alignByBaseline()
                .then(
                    if (likeCount != 0) {
                        Modifier.clickable(onClick = onFavourClick)
                    } else {
                        Modifier
                    }
                ),
            text = if (isLiked) {
                // favourName is passed as a format argument to the resource string.
                stringResource(StringsR.string.bulletin_detail_unfavour_text_button_label, favourName)
            } else {
                favourName
            },
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.MiddleEllipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Renders the zero-count, not-liked state in the light and dark themes.
 */
@PreviewLightDark
@Composable
fun FavourRowPreview() {
    GaroonMobileTheme {
        FavourRow(
            favourName = "おすすめがつぶやきです",
            isLiked = false,
            likeCount = 0,
            onFavourClick = {},
            onFavourUsersOpen = {}
        )
    }
}
