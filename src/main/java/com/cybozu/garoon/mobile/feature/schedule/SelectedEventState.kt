/*
 * Tracks the selected UiScheduleEvent and its show/hide animation. selectEvent sets the target
 * visibility, and rememberSelectedEventState clears the event only once hiding settles, so content
 * stays available while fading out.
 */
package com.cybozu.garoon.mobile.feature.schedule

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class SelectedEventState {
  val visibleState = MutableTransitionState(false)
  private val _selectedEvent = mutableStateOf<UiScheduleEvent?>(null)
  val selectedEvent get() = _selectedEvent.value

  val selectedEventId by derivedStateOf {
    // currentState changes only when a transition finishes, so this is null while hiding or hidden
    // and the showId while showing or shown.
    if (visibleState.isIdle xor visibleState.currentState) {
      null
    } else {
      _selectedEvent.value?.showId
    }
  }

  val invisible by derivedStateOf {
    visibleState.isIdle && !visibleState.currentState
  }

  fun updateSelectedEvent(event: UiScheduleEvent?) {
    _selectedEvent.value = event
  }

  private fun updateVisible(visible: Boolean) {
    visibleState.targetState = visible
  }

  fun selectEvent(event: UiScheduleEvent?) {
    // Selecting the already-selected event toggles it off; the event itself is kept so it can
    // render while hiding.
    if (event == null || event.showId == selectedEvent?.showId) {
      updateVisible(false)
    } else {
      updateVisible(true)
      updateSelectedEvent(event)
    }
  }
}

@Composable
fun <T> rememberSelectedEventState(key: T): SelectedEventState =
  remember(key) { SelectedEventState() }.also { state ->
    LaunchedEffect(state.invisible) {
      if (state.invisible) {
        state.updateSelectedEvent(null)
      }
    }
  }
