/*
 * Holds reusable composable lambdas for the top app bar: several empty slot lambdas, a back-arrow
 * icon and a preview bar. The preview chains them: previewTopAppBar passes previewActions to
 * GaroonTopAppBar, and previewActions wraps backIcon in an IconButton whose click does nothing.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.cybozu.garoon.mobile.core.designsystem.R

internal object ComposableSingletonsTopAppBarKt {
    /**
     * Each empty lambda here draws nothing, so passing one leaves that slot blank.
     */
    internal val defaultNavigationIcon: @Composable () -> Unit = {}

    internal val textTitleDefaultNavigationIcon: @Composable () -> Unit = {}

    internal val defaultActions: @Composable RowScope.() -> Unit = {}

    internal val emptyContent: @Composable () -> Unit = {}

    internal val textTitleDefaultActions: @Composable RowScope.() -> Unit = {}

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.arrow_back_24px),
            contentDescription = "",
        )
    }

    internal val previewActions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = { }, content = backIcon)
    }

    // Sample top app bar with a title and a back icon action
    internal val previewTopAppBar: @Composable () -> Unit = {
        GaroonTopAppBar(
            title = "title",
            actions = previewActions,
        )
    }
}
