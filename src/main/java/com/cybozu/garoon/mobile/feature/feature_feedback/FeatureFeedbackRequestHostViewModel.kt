/*
 * Exposes the observed pending feedback request as a StateFlow and marks its trigger complete from
 * any of the dialog's three actions. The host composable collects pendingRequest and calls one of
 * the handlers. Each handler launches completeFeatureFeedbackUseCase in viewModelScope, so that
 * work is cancelled if the view model is cleared.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cybozu.garoon.mobile.core.domain.usecase.CompleteFeatureFeedbackUseCase
import com.cybozu.garoon.mobile.core.domain.usecase.ObserveFeatureFeedbackRequestUseCase
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackRequest
import com.cybozu.garoon.mobile.core.model.feature_feedback.FeatureFeedbackTrigger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FeatureFeedbackRequestHostViewModel @Inject constructor(
    observeFeatureFeedbackRequestUseCase: ObserveFeatureFeedbackRequestUseCase,
    private val completeFeatureFeedbackUseCase: CompleteFeatureFeedbackUseCase,
) : ViewModel() {

    /**
     * The flow starts as null, so no dialog shows before the first emission. Upstream collection
     * stops 5 seconds after the last subscriber leaves, so a brief gap such as a configuration
     * change does not restart it.
     */
    val pendingRequest: StateFlow<FeatureFeedbackRequest?> =
        observeFeatureFeedbackRequestUseCase()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(WHILE_SUBSCRIBED_TIMEOUT_MILLIS),
                initialValue = null,
            )

    fun onOpenFeedbackClick(trigger: FeatureFeedbackTrigger) {
        viewModelScope.launch {
            completeFeatureFeedbackUseCase(trigger)
        }
    }

    fun onCloseClick(trigger: FeatureFeedbackTrigger) {
        viewModelScope.launch {
            completeFeatureFeedbackUseCase(trigger)
        }
    }

    /**
     * Dismissing the dialog completes the trigger in the same way as the other two handlers.
     */
    fun onDismissRequest(trigger: FeatureFeedbackTrigger) {
        viewModelScope.launch {
            completeFeatureFeedbackUseCase(trigger)
        }
    }

    companion object {
        private const val WHILE_SUBSCRIBED_TIMEOUT_MILLIS = 5_000L
    }
}
