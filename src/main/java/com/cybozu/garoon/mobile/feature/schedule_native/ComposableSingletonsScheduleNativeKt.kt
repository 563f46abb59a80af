/*
 * Holds fixed composable lambdas for the schedule screen's back button, add button and user,
 * facility and group menu entries. Each field is a val on an object, so it is built once and every
 * read returns the same lambda. Icons take drawables from the design-system resources, and labels
 * and descriptions come from the shared strings resources. Colors and typography are read from
 * MaterialTheme when the lambda is composed, so they follow the theme around the call site.
 */
package com.cybozu.garoon.mobile.feature.schedule_native

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cybozu.garoon.mobile.core.designsystem.R as DesignSystemR
import com.cybozu.garoon.mobile.strings.R as StringsR

/**
 * Shared composable lambdas (icons and menu labels) used by the schedule screen.
 */
object ComposableSingletonsScheduleNativeKt {
    /**
     * Back-navigation icon with a spoken description; no tint is passed, so Icon falls back to the
     * current content color of wherever it is placed.
     */
    internal val goBackIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.arrow_back_24px),
            contentDescription =
                stringResource(
                    id = StringsR.string.common_go_back_button_content_description
                )
        )
    }

    /**
     * Icon for the add-schedule action, with a description for screen readers and the default
     * content-color tint.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.add_24px),
            contentDescription = stringResource(
                id = StringsR.string.schedule_native_add_schedule_fab_content_description
            )
        )
    }

    /**
     * Menu icon for choosing users or facilities, tinted onSurfaceVariant like groupIcon and
     * chairIcon so the icons in the menu look alike.
     */
    internal val userFacilityIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.user_facility_24px),
            contentDescription =
                stringResource(
                    id =
                        StringsR.string
                            .schedule_native_user_facility_menu_content_description
                ),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * Label for the user menu item, in onSurface with bodyLarge, the same styling as
     * facilityLabelText.
     */
    internal val userLabelText: @Composable () -> Unit = {
        Text(
            text =
                stringResource(
                    id = StringsR.string.schedule_native_menu_item_user_label
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Decorative group icon: the null content description makes accessibility services skip it, so
     * its meaning must come from nearby text.
     */
    internal val groupIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.group_24px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * Label for the facility menu item, styled to match userLabelText.
     */
    internal val facilityLabelText: @Composable () -> Unit = {
        Text(
            text =
                stringResource(
                    id = StringsR.string.schedule_native_menu_item_facility_label
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * Decorative chair icon, skipped by screen readers like groupIcon.
     */
    internal val chairIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.chair_alt_24px),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
