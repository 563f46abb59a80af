/*
 * Shows the feedback request dialog only while the view model has a pending request. Each of the
 * dialog's actions is sent back to the view model with that request's trigger.
 */
package com.cybozu.garoon.mobile.feature.feature_feedback

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cybozu.garoon.mobile.core.ui.openDefaultBrowser

/**
 * pending request がある間だけフィードバック依頼ダイアログを表示する。
 */
@Composable
fun FeatureFeedbackRequestHost(
    model: FeatureFeedbackRequestHostViewModel = hiltViewModel(),
) {
    val pendingRequest = model
        .pendingRequest
        .collectAsStateWithLifecycle()
        .value

    // Returning early emits nothing, so the dialog is in composition only while the collected
    // state is non-null.
    val request = pendingRequest ?: return

    val context = LocalContext.current
    // The URL is read from the trigger's string resource during composition, so the click lambda
    // only has to parse it.
    val productUrl = stringResource(request.trigger.urlRes(), "5.5")

    // All three callbacks pass the same trigger, taken from the request seen in this composition.
    FeatureFeedbackRequestDialog(
        trigger = request.trigger,
        onOpenFeedbackClick = {
            model.onOpenFeedbackClick(request.trigger)
            // デフォルトブラウザで開く
            context.openDefaultBrowser(Uri.parse(productUrl))
        },
        onCloseClick = { model.onCloseClick(request.trigger) },
        onDismissRequest = { model.onDismissRequest(request.trigger) },
    )
}
