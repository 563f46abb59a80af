/*
 * Hosts a WebView in a Scaffold with a close button. The WebView loads HTML that
 * rememberIframeLinkCardHtml builds from htmlContent and a localized label. The WebView is created
 * once in factory, with a client wired to the view model's auth, identity and open-in-app checks.
 * The update block loads the HTML with baseUrl as its base, so relative links and resources
 * resolve against that URL.
 */
package com.cybozu.garoon.mobile.feature.html_viewer

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cybozu.garoon.mobile.core.designsystem.component.GaroonTopAppBar
import com.cybozu.garoon.mobile.core.ui.rememberIframeLinkCardHtml
import com.cybozu.garoon.mobile.strings.R
import java.net.URL

/**
 * Shows the HTML full screen, resolved against baseUrl; links the app opens go to the simple
 * browser, others to an external app.
 */
@Composable
fun HtmlViewerRoute(
    htmlContent: String,
    baseUrl: URL,
    onNavigateToSimpleBrowser: (URL) -> Unit,
    onBackClick: () -> Unit,
    viewModel: HtmlViewerViewModel = hiltViewModel(),
) {
    val iframeLabel = stringResource(R.string.html_viewer_formatted_body_play_video_button_label)
    val html = rememberIframeLinkCardHtml(htmlContent, iframeLabel)
    // The client is built once in factory. Reading through this state makes it call the latest
    // navigation callback rather than the one captured when it was created.
    val onNavigate = rememberUpdatedState(onNavigateToSimpleBrowser)

    Scaffold(
        topBar = {
            GaroonTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = ComposableSingletons.closeIcon)
                },
            )
        },
    ) { innerPadding ->
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // The wide viewport with overview mode lays the page out at its declared width
                    // and zooms out to fit. Zoom is pinch-only because the on-screen controls are
                    // hidden.
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.builtInZoomControls = true
                    settings.displayZoomControls = false
                    // With these two settings the page cannot load file: or content: URLs.
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false
                    webViewClient = HtmlViewerWebViewClient(
                        baseUrl = baseUrl,
                        loadBasicAuth = viewModel::loadBasicAuth,
                        loadIdentity = viewModel::loadIdentity,
                        shouldOpenInApp = viewModel::shouldOpenInApp,
                        onNavigateToSimpleBrowser = { onNavigate.value(it) },
                    )
                }
            },
            update = { webView ->
                // Reloads only when the HTML changed.
                if (webView.tag != html) {
                    // update runs on every recomposition. Storing the loaded HTML in the view tag
                    // and comparing against it avoids a reload that would reset the page and its
                    // scroll position.
                    webView.loadDataWithBaseURL(baseUrl.toString(), html, "text/html", "UTF-8", null)
                    webView.tag = html
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        )
    }
}
