/*
 * Draws a user's avatar as a circular image of the given size, loaded asynchronously from a URL,
 * with a themed account icon shown while loading or when loading fails. When the user is invalid
 * or not using the app, a small status badge with its own content description is laid over the
 * bottom-right corner. Because everything sits in a Box, the badge is drawn on top of the image. A
 * preview composes the avatar for every combination of the two flags.
 */
package com.cybozu.garoon.mobile.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.R
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.strings.R.string as strings
import java.net.URL

@Composable
fun UserAvatar(
    avatarUrl: URL?,
    isInvalidUser: Boolean,
    isNotUsingApp: Boolean,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The light or dark variant of the account icon is picked from isDarkTheme() and used both as
    // the placeholder and as the error image.
    val accountIconFallback = if (isDarkTheme()) {
        R.drawable.account_circle_full_fill_custom_40px_dark
    } else {
        R.drawable.account_circle_full_fill_custom_40px_light
    }
    Box(
        modifier = modifier,
    ) {
        AsyncImage(
            model = avatarUrl?.toString()?.replace("SIZE_50", "SIZE_96_R"),
            contentDescription = null,
            modifier = Modifier
                .size(size)
                .clip(CircleShape),
            placeholder = painterResource(accountIconFallback),
            error = painterResource(accountIconFallback),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
        // If both flags are true, the invalid-user icon and description win, because both choices
        // test isInvalidUser first, so the icon and its description always match.
        if (isInvalidUser || isNotUsingApp) {
            val icon = if (isInvalidUser) {
                R.drawable.cancel_20px
            } else {
                R.drawable.block_20px
            }
            val contentDescription = if (isInvalidUser) {
                stringResource(strings.common_is_invalid_user_icon_content_description)
            } else {
                stringResource(strings.common_is_not_using_app_user_icon_content_description)
            }

            // The 4dp offset pushes the badge past the avatar's corner. Because padding comes
            // before background, the circular background is drawn inside a 2dp clear margin.
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(4.dp, 4.dp)
                    .padding(2.dp)
                    .background(MaterialTheme.colorScheme.background, shape = CircleShape),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Lays out the four flag combinations in two rows, one row for each isInvalidUser value.
 */
@Preview
@Composable
fun UserAvatarPreview() {
    GaroonMobileTheme {
        val isInvalidUserList = listOf(true, false)
        val isNotUsingAppList = listOf(true, false)

        Column {
            // Only a null URL is used, so each preview avatar shows the fallback icon. The
            // explicit URL? type is there because listOf(null) alone has no URL element type.
            listOf(null).forEach { avatarUrl: URL? ->
                isInvalidUserList.forEach { isInvalidUser ->
                    Row {
                        isNotUsingAppList.forEach { isNotUsingApp ->
                            val state = buildString {
                                if (isInvalidUser) {
                                    appendLine("isInvalidUser")
                                }
                                if (isNotUsingApp) {
                                    appendLine("isNotUsingApp")
                                }
                            }
                            Column(modifier = Modifier.padding(4.dp)) {
                                @Suppress("UNNECESSARY_SAFE_CALL")
                                Text("url: ${avatarUrl?.host}")
                                Text(text = state)
                                UserAvatar(
                                    avatarUrl = avatarUrl,
                                    isInvalidUser = isInvalidUser,
                                    isNotUsingApp = isNotUsingApp,
                                    size = 48.dp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
