package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun <T> rememberSelectedEventState(key: T): SelectedEventState =
  remember(key) { SelectedEventState() }.also { state ->
    LaunchedEffect(state.invisible) {
      // Clears the event only after the exit animation has settled, not when hiding starts.
      if (state.invisible) {
        state.updateSelectedEvent(null)
      }
    }
  }
