/*
 * Renders the list of users who gave one reaction, driven by a FavourUsersUiState value. The route
 * collects the view model's uiState and hands each emitted value to the screen. The screen always
 * shows a top bar with the reaction name and a close button. Its body switches on the state:
 * nothing for Initial, a centered spinner for Loading, a lazy list of user rows for Success, and
 * an error message for Error. Each row shows a circular avatar with a theme-dependent fallback, an
 * optional status badge, the name and an optional group line.
 */
package com.cybozu.garoon.mobile.feature.favour_users

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonErrorContent
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.model.UserId
import com.cybozu.garoon.mobile.core.model.favour.FavourUser
import com.cybozu.garoon.mobile.core.model.favour.FavourUsers
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.core.designsystem.R as coreDesignSystemR

/**
 * Entry point for navigation. The view model comes from Hilt unless one is passed in.
 * collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each new
 * uiState value recomposes the screen. The close button is wired to onPopBackStack.
 */
@Composable
internal fun FavourUsersRoute(
    modifier: Modifier = Modifier,
    viewModel: FavourUsersViewModel = hiltViewModel<FavourUsersViewModel>(),
    onPopBackStack: () -> Unit,
) {
    FavourUsersScreen(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        modifier = modifier,
        onClose = onPopBackStack,
    )
}

/**
 * Stateless rendering of a single uiState. onClose defaults to a no-op so previews can call this
 * without navigation.
 */
@Composable
internal fun FavourUsersScreen(
    uiState: FavourUsersUiState,
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
) {
    // The title formats uiState.reactionName into a string resource, and it is read for every
    // state, including Loading and Error. So every state variant must carry a reaction name.
    Scaffold(
        modifier = modifier,
        topBar = {
            GaroonTopAppBar(
                title = stringResource(
                    R.string.favour_users_title,
                    uiState.reactionName,
                ),
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        Icon(
                            painterResource(
                                coreDesignSystemR.drawable.close_24px,
                            ),
                            stringResource(R.string.favour_users_close_button_content_description),
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        when (uiState) {
            is FavourUsersUiState.Initial -> Unit
            is FavourUsersUiState.Loading -> {
                // innerPadding keeps the spinner clear of the top bar. fillMaxSize with center
                // alignment puts it in the middle of the remaining area.
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            is FavourUsersUiState.Success -> {
                LazyColumn(
                    modifier = Modifier.padding(innerPadding),
                ) {
                    // Adds one row per user in list order. The 16dp bottom padding on each row is
                    // the only vertical spacing between rows.
                    items(items = uiState.favourUsers.users) { user ->
                        FavourUserItem(
                            user,
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
                        )
                    }
                    // This trailing item is always added to the list, but it draws nothing unless
                    // hasNext is true.
                    item {
                        // When the server reports more users than were returned, a notice is shown
                        // at the end of the list. Nothing on this screen requests further users.
                        if (uiState.favourUsers.hasNext) {
                            Row(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon has no content description because the text beside it
                                // carries the meaning.
                                Icon(
                                    painter = painterResource(coreDesignSystemR.drawable.info_20px),
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                                Text(
                                    text = stringResource(R.string.favour_users_limited_message),
                                    modifier = Modifier.padding(start = 8.dp),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                    }
                }
            }

            is FavourUsersUiState.Error -> {
                // The Android context is read during composition because the error type resolves
                // its message from string resources.
                val context = LocalContext.current
                GaroonErrorContent(
                    errorMessage = uiState.garoonUiError.errorMessage(context),
                    modifier = Modifier.padding(innerPadding),
                )
            }
        }
    }
}

/**
 * One user row: an avatar with an optional status badge, followed by the user's name and primary
 * group.
 */
@Composable
internal fun FavourUserItem(
    user: FavourUser,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same drawable serves as the placeholder while the image loads and as the image when
        // loading fails. It is chosen to match the current light or dark theme.
        val fallbackImage = if (isDarkTheme()) {
            coreDesignSystemR.drawable.account_circle_full_fill_custom_40px_dark
        } else {
            coreDesignSystemR.drawable.account_circle_full_fill_custom_40px_light
        }
        Box(contentAlignment = Alignment.TopStart) {
            // Only the literal token is swapped. For example, a path containing SIZE_50 becomes
            // SIZE_96_R, and URLs without that token are requested unchanged. The 40dp box is
            // cropped to a circle, so a larger source stays sharp.
            AsyncImage(
                // Request the larger avatar variant
                model = user.avatarUrl.toString()
                    .replace("SIZE_50", "SIZE_96_R"),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                placeholder = painterResource(fallbackImage),
                error = painterResource(fallbackImage),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
            // Only one badge is drawn, and only if at least one of the two flags is set.
            if (user.isInvalidUser || user.isNotUsingApp) {
                // An invalid user takes precedence. If both flags are true, the cancel icon and
                // the invalid-user description are used.
                val (iconId, contentDescriptionId) = if (user.isInvalidUser) {
                    coreDesignSystemR.drawable.cancel_20px to R.string.common_is_invalid_user_icon_content_description
                } else {
                    coreDesignSystemR.drawable.block_20px to R.string.common_is_not_using_app_user_icon_content_description
                }
                // The badge is pinned to the avatar's bottom-right corner and offset 4dp outward
                // so it overlaps the edge. A circular fill in the theme background colour
                // separates it from the image underneath.
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = stringResource(contentDescriptionId),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset(x = 4.dp, y = 4.dp)
                        .padding(2.dp)
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = CircleShape,
                        ),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // The 8dp start padding separates the text from the avatar.
        Column(
            modifier = Modifier.padding(start = 8.dp),
        ) {
            // Long names are cut to one line with an ellipsis, so every row keeps the same height.
            Text(
                text = user.name,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // When primaryGroupName is null, the second line is skipped and the row shows the name
            // alone.
            user.primaryGroupName?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The preview uses a fixed phone-sized canvas in pixels and dpi, so the layout renders at a
 * realistic density.
 */
@Preview(
    device = "spec:shape=Normal,width=1080,height=2424,unit=px,dpi=440",
)
@Composable
fun FavourUsersScreenPreview() {
    GaroonMobileTheme {
        // Six users with null avatar URLs and hasNext set to true. The preview therefore shows the
        // fallback avatars and the trailing limited-list notice.
        FavourUsersScreen(
            uiState = FavourUsersUiState.Success(
                reactionName = "いいね",
                favourUsers = FavourUsers(
                    users = List(6) { index ->
                        FavourUser(
                            id = UserId(index.toString()),
                            name = "User $index",
                            avatarUrl = null,
                            primaryGroupName = "Primary Group $index",
                            isInvalidUser = false,
                            isNotUsingApp = false,
                        )
                    },
                    hasNext = true,
                ),
            ),
        )
    }
}

@Preview(
    device = "spec:shape=Normal,width=1080,height=2424,unit=px,dpi=440",
)
@Composable
fun FavourUsersScreenErrorPreview() {
    GaroonMobileTheme {
        // Renders the Error branch with FavourUsersError. The title still shows the reaction name
        // because the error state carries it too.
        FavourUsersScreen(
            uiState = FavourUsersUiState.Error(
                garoonUiError = FavourUsersError,
                reactionName = "いいね",
            ),
        )
    }
}
