/*
 * A stateless bar: every action goes out through a callback, and the only state it keeps is
 * whether its overflow menu is open. Each menu item closes the menu before calling its callback.
 * The read/unread item is a toggle: it passes the opposite of isNotificationRead, and its label
 * names that opposite action. The badge on the menu button shows only when the read/unread item is
 * also in the menu.
 */
package com.cybozu.garoon.mobile.feature.browser

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.designsystem.R.drawable as GRDrawable
import com.cybozu.garoon.mobile.strings.R.string as GRString

/**
 * Close on the left; back, reload and a menu (read/unread, forward, copy URL, open in the default
 * browser) on the right. The read/unread item shows only when the notification allows it.
 */
@Composable
internal fun SimpleBrowserTopAppBar(
    title: String,
    isNotificationRead: Boolean,
    showNotificationReadUnreadBadge: Boolean,
    canGoBack: Boolean,
    isReadUnreadMenuEnabled: Boolean,
    onClose: () -> Unit,
    onGoBack: () -> Unit,
    onGoForward: () -> Unit,
    onChangeNotificationRead: (Boolean) -> Unit,
    onReload: () -> Unit,
    onCopyUrl: () -> Unit,
    onOpenDefaultBrowser: () -> Unit,
) {
    // Survives recomposition but is not saved state, so the menu starts closed whenever the bar
    // enters the composition again.
    var expanded by remember { mutableStateOf(false) }
    // Both flags must hold, so the badge never appears while the menu lacks the read/unread item;
    // for example, a true showNotificationReadUnreadBadge with a false isReadUnreadMenuEnabled
    // gives no badge.
    val showBadge = showNotificationReadUnreadBadge && isReadUnreadMenuEnabled

    GaroonTopAppBar(
        title = title,
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(
                    painter = painterResource(GRDrawable.close_24px),
                    contentDescription = stringResource(GRString.common_navigation_close_button_content_description),
                )
            }
        },
        actions = {
            IconButton(onClick = onGoBack, enabled = canGoBack) {
                Icon(
                    painter = painterResource(GRDrawable.arrow_back_24px),
                    contentDescription = stringResource(GRString.common_go_back_button_content_description),
                )
            }
            IconButton(onClick = onReload) {
                Icon(
                    painter = painterResource(R.drawable.refresh_24px),
                    contentDescription = stringResource(GRString.simple_browser_reload_button_content_description),
                )
            }
            Box {
                // This button only opens the menu; the DropdownMenu below shares the same Box,
                // which anchors it here.
                IconButton(onClick = { expanded = true }) {
                    BadgedBox(
                        badge = {
                            if (showBadge) {
                                // Read here because stringResource is composable and the semantics
                                // block is not.
                                val badgeDescription = stringResource(GRString.common_more_menu_badge_content_description)
                                Badge(modifier = Modifier.semantics { contentDescription = badgeDescription })
                            }
                        },
                    ) {
                        Icon(
                            painter = painterResource(GRDrawable.more_vert_24px),
                            contentDescription = stringResource(GRString.common_other_menu_button_content_description),
                        )
                    }
                }
                // A tap outside or the back key closes the menu through onDismissRequest.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // When the notification does not allow the change, the item is left out rather
                    // than shown disabled.
                    if (isReadUnreadMenuEnabled) {
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = stringResource(
                                        if (isNotificationRead) {
                                            // The notification is already read, so the item offers
                                            // to mark it unread.
                                            GRString.common_mark_as_unread_button_label
                                        } else {
                                            GRString.common_mark_as_read_button_label
                                        },
                                    ),
                                )
                            },
                            onClick = {
                                expanded = false
                                onChangeNotificationRead(!isNotificationRead)
                            },
                        )
                    }
                    // Unlike back, forward has no enabled check; onGoForward is called whatever
                    // the history holds.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(GRString.browser_menu_item_go_forward_label)) },
                        onClick = {
                            expanded = false
                            onGoForward()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(text = stringResource(GRString.browser_menu_item_copy_url_label)) },
                        onClick = {
                            expanded = false
                            onCopyUrl()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(text = stringResource(GRString.browser_menu_item_open_browser_label)) },
                        onClick = {
                            expanded = false
                            onOpenDefaultBrowser()
                        },
                    )
                }
            }
        },
    )
}
