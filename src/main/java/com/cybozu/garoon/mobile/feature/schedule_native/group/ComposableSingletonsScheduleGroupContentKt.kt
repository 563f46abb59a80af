/*
 * Provides reusable composable lambdas for the group schedule view: an empty slot and two chevron
 * icons, left and right, each tinted with the theme's primary color and given a localized content
 * description.
 */
package com.cybozu.garoon.mobile.feature.schedule_native.group

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cybozu.garoon.mobile.core.designsystem.R as CoreDesignSystemR
import com.cybozu.garoon.mobile.strings.R

/**
 * Each lambda is stored once in this object, so every caller shares the same instance instead of
 * building a new one.
 */
internal object ComposableSingletonsScheduleGroupContentKt {
    /**
     * A no-op slot for places that require content but should show nothing.
     */
    @JvmField
    internal val emptyContent: @Composable () -> Unit = {}

    @JvmField
    internal val previousDayIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    CoreDesignSystemR.drawable.chevron_left_40px,
                ),
            contentDescription =
                stringResource(
                    R.string.schedule_native_group_yesterday_button_content_description,
                ),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    @JvmField
    internal val nextDayIcon: @Composable () -> Unit = {
        Icon(
            painter =
                painterResource(
                    CoreDesignSystemR.drawable.chevron_right_40px,
                ),
            contentDescription =
                stringResource(
                    R.string.schedule_native_group_tomorrow_button_content_description,
                ),
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}
