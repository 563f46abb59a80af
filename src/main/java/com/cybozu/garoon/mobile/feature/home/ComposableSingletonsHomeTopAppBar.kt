/*
 * Holds the home top app bar's icon, label and preview content as composable lambdas stored in
 * vals of a singleton object, so each lambda is created once and the same instance is passed on
 * every recomposition. Most entries come in label and icon pairs for menu items. Labels read
 * localized strings, and icons load drawables through painterResource.
 */
package com.cybozu.garoon.mobile.feature.home

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R.drawable
import com.cybozu.garoon.mobile.strings.R.string

// Shared composable lambdas used by the home top app bar and its menu items.
@Suppress("ktlint")
internal object ComposableSingletonsHomeTopAppBarKt {

    /**
     * A null content description marks the logo as decorative, so accessibility services skip it.
     */
    internal val logoIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.garoon_logo),
            contentDescription = null,
        )
    }

    /**
     * This is the only icon here with a localized content description, so accessibility services
     * have something to announce for it.
     */
    internal val moreMenuIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.more_vert_24px),
            contentDescription = stringResource(string.common_other_menu_button_content_description),
        )
    }

    internal val widgetPlacementLabel: @Composable (() -> Unit) = {
        Text(text = stringResource(string.home_menu_item_open_widget_placement_label))
    }

    /**
     * As with the other menu-item icons, a null description leaves the accessible text to the
     * label lambda.
     */
    internal val widgetPlacementIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.widgets_24px),
            contentDescription = null,
        )
    }

    internal val helpLabel: @Composable (() -> Unit) = {
        Text(text = stringResource(string.home_menu_item_open_help_label))
    }

    internal val helpIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.help_24px),
            contentDescription = null,
        )
    }

    internal val updateNewsLabel: @Composable (() -> Unit) = {
        Text(text = stringResource(string.home_menu_item_open_update_news_label))
    }

    internal val updateNewsIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.campaign_24px),
            contentDescription = null,
        )
    }

    internal val feedbackLabel: @Composable (() -> Unit) = {
        Text(text = stringResource(string.home_menu_item_open_feedback_label))
    }

    internal val feedbackIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(drawable.add_comment_24px),
            contentDescription = null,
        )
    }

    /**
     * This is a literal rather than a string resource, so it is not localized.
     */
    internal val debugInfoLabel: @Composable (() -> Unit) = {
        Text(text = "Debug Info")
    }

    /**
     * The arguments are positional: two true flags, then five no-op lambdas. Their order must
     * match HomeTopAppBar's parameter list.
     */
    internal val topAppBarPreview: @Composable (() -> Unit) = {
        HomeTopAppBar(
            true,
            true,
            {},
            {},
            {},
            {},
            {},
        )
    }
}
