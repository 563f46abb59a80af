package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextOverflow

/**
 * Top app bar with a composable title; containerColor replaces the surface colour behind it, and
 * the title and icons on another container are light on a dark one and dark on a light one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GaroonTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = ComposableSingletonsTopAppBarKt.defaultNavigationIcon,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsTopAppBarKt.defaultActions,
    containerColor: Color = MaterialTheme.colorScheme.surface,
) {
    val contentColor = when {
        containerColor == MaterialTheme.colorScheme.surface -> Color.Unspecified
        containerColor.luminance() < 0.5f -> Color.White
        else -> Color.Black
    }
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
    )
}

/**
 * Top app bar whose title is plain text on one line, cut with an ellipsis when too long.
 */
@Composable
fun GaroonTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = ComposableSingletonsTopAppBarKt.textTitleDefaultNavigationIcon,
    actions: @Composable RowScope.() -> Unit = ComposableSingletonsTopAppBarKt.textTitleDefaultActions,
) {
    GaroonTopAppBar(
        title = {
            Text(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
    )
}
