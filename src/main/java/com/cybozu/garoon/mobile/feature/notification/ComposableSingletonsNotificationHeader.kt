/*
 * Five spacer lambdas for lazy-list items, alternating between 16 dp and 8 dp widths. Each is a
 * top-level val, so it is built once and can be handed to an item call without creating a new
 * lambda on every composition.
 */
package com.cybozu.garoon.mobile.feature.notification

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer items placed in the header row, in the order they appear
internal val headerWideSpacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.dp))
}

/**
 * The 8 dp narrow gap is half the width of the 16 dp wide spacers around it.
 */
internal val headerNarrowSpacerItem1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}

internal val headerWideSpacerItem2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.dp))
}

internal val headerNarrowSpacerItem2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(8.dp))
}

internal val headerWideSpacerItem3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(16.dp))
}
