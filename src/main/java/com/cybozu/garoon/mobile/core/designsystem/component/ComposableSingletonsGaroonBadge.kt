/*
 * Wraps NewBadge in a parameterless composable lambda with 8 dp of padding on every side.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val GaroonBadgeComponent: @Composable () -> Unit =
  {
    NewBadge(Modifier.padding(8.dp))
  }
