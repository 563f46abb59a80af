/*
 * Builds the home screen's top app bar: the app name as title on a bar coloured with the extended
 * theme's logo colour, plus an overflow icon that opens a dropdown of actions. The only state is
 * an expanded flag remembered inside the actions slot of HomeTopAppBar, which passes it to
 * MoreMenu together with a lambda that flips it. Each menu item runs the callback supplied by the
 * caller and then flips the flag, which closes the menu. Which items appear depends on two boolean
 * parameters and on the build's debug flag.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material.icons.outlined.Android
import androidx.compose.material.icons.outlined.Feedback
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonHorizontalDivider
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.theme.GaroonMobileTheme
import com.cybozu.garoon.mobile.core.designsystem.theme.extendColors
import com.cybozu.garoon.mobile.core.common.BuildConfig
import com.cybozu.garoon.mobile.strings.R

/**
 * Stateless toward its caller: every menu action is reported through a callback, and the open or
 * closed state of the menu stays local to this composable.
 */
@Composable
internal fun HomeTopAppBar(
    showUpdateNewsMenu: Boolean,
    showFeedbackMenu: Boolean,
    onWidgetPlacementClick: () -> Unit,
    onOpenHelpClick: () -> Unit,
    onUpdateNewsClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onDebugInfoClick: () -> Unit
) {
    GaroonTopAppBar(
        containerColor = MaterialTheme.extendColors.garoonLogo,
        title = {
            Text(stringResource(id = R.string.app_name))
        },
        actions = {
            var expanded by remember { mutableStateOf(false) }
            Box(modifier = Modifier.wrapContentSize(Alignment.TopStart)) {
                // Sets the flag to true instead of toggling it, so tapping the icon only ever
                // opens the menu.
                IconButton(onClick = { expanded = true }) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = stringResource(id = R.string.common_other_menu_button_content_description)
                    )
                }
                // Sits in the same Box as the icon button, so the dropdown anchors to the button's
                // top-start corner. onChangeExpand is a toggle rather than a close; the menu calls
                // it only while it is open, so each call closes it.
                MoreMenu(
                    expanded = expanded,
                    showUpdateNewsMenu = showUpdateNewsMenu,
                    showFeedbackMenu = showFeedbackMenu,
                    onChangeExpand = { expanded = !expanded },
                    onWidgetPlacementClick = onWidgetPlacementClick,
                    onOpenHelpClick = onOpenHelpClick,
                    onUpdateNewsClick = onUpdateNewsClick,
                    onFeedbackClick = onFeedbackClick,
                    onDebugInfoClick = onDebugInfoClick
                )
            }
        }
    )
}

/**
 * Lays out the widget-placement item, a padded divider, the help item, the optional update-news
 * and feedback items, and a debug section shown only in debug builds.
 */
@Composable
private fun MoreMenu(
    expanded: Boolean,
    showUpdateNewsMenu: Boolean,
    showFeedbackMenu: Boolean,
    onChangeExpand: () -> Unit,
    onWidgetPlacementClick: () -> Unit,
    onOpenHelpClick: () -> Unit,
    onUpdateNewsClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    onDebugInfoClick: () -> Unit
) {
    // A dismiss request, such as a tap outside the menu or back, reuses the same toggle, which
    // flips expanded from true to false.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onChangeExpand
    ) {
        // Every item calls its action first and closes the menu second, so the caller's handler
        // runs while the menu is still marked as expanded.
        DropdownMenuItem(
            text = { Text(text = stringResource(R.string.home_menu_item_open_widget_placement_label)) },
            onClick = {
                onWidgetPlacementClick()
                onChangeExpand()
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Widgets,
                    contentDescription = null
                )
            }
        )
        // Separates widget placement from the help group; the 8dp vertical padding gives it more
        // space than the unpadded divider in the debug section.
        GaroonHorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp)
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.home_menu_item_open_help_label)) },
            onClick = {
                onOpenHelpClick()
                onChangeExpand()
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.HelpOutline,
                    contentDescription = null
                )
            }
        )
        // When the flag is false, the item is not composed and onUpdateNewsClick is never called.
        if (showUpdateNewsMenu) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.home_menu_item_open_update_news_label)) },
                onClick = {
                    onUpdateNewsClick()
                    onChangeExpand()
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Outlined.Android,
                        contentDescription = null
                    )
                }
            )
        }
        // Same pattern as update news: when the flag is false, onFeedbackClick is never called.
        if (showFeedbackMenu) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.home_menu_item_open_feedback_label)) },
                onClick = {
                    onFeedbackClick()
                    onChangeExpand()
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Outlined.Feedback,
                        contentDescription = null
                    )
                }
            )
        }
        // The flag comes from the BuildConfig of the core common module. The label below is a
        // literal rather than a string resource, so it is not localised.
        if (BuildConfig.DEBUG) {
            GaroonHorizontalDivider()
            DropdownMenuItem(
                text = { Text("Debug info") },
                onClick = {
                    onDebugInfoClick()
                    onChangeExpand()
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null
                    )
                }
            )
        }
    }
}

/**
 * Passes true for both optional flags, so the menu includes update news and feedback. The debug
 * item still depends on the build type.
 */
@Preview
@Composable
internal fun HomeTopAppBarPreview() {
    GaroonMobileTheme {
        HomeTopAppBar(
            showUpdateNewsMenu = true,
            showFeedbackMenu = true,
            onWidgetPlacementClick = {},
            onOpenHelpClick = {},
            onUpdateNewsClick = {},
            onFeedbackClick = {},
            onDebugInfoClick = {}
        )
    }
}
