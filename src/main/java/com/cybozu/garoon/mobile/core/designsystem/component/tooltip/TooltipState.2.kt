package com.cybozu.garoon.mobile.core.designsystem.component.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * remember has no keys, so isVisible is only read on first composition and later changes are
 * ignored.
 */
@Composable
public fun rememberTooltipState(isVisible: Boolean = false): TooltipState = remember { TooltipStateImpl(isVisible) }
