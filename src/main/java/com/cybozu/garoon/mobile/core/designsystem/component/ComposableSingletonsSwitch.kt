/*
 * Two parameterless composable lambdas render GaroonSwitch checked and unchecked. Their
 * onCheckedChange does nothing, so tapping never changes the state shown.
 */
package com.cybozu.garoon.mobile.core.designsystem.component

import androidx.compose.runtime.Composable

private val SwitchOnComponent: @Composable () -> Unit =
  {
    GaroonSwitch(
      checked = true,
      onCheckedChange = {},
    )
  }

private val SwitchOffComponent: @Composable () -> Unit =
  {
    GaroonSwitch(
      checked = false,
      onCheckedChange = {},
    )
  }
