/*
 * Renders an HTML fragment in a WebView inside a FrameLayout hosted by AndroidView, sized by a
 * height the caller stores and passes back in. The factory builds the WebView once, registering
 * the HeightBridge kept in the container's tag as the JavaScript interface and attaching an
 * InlineHtmlWebViewClient that reads the latest base URL, credentials and link handler through
 * rememberUpdatedState. Each update gives the bridge the current onContentHeightMeasured as its
 * onMeasured. It loads the fragment, wrapped by wrapWithViewport, only when the raw HTML differs
 * from the value recorded in the WebView's tag.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.view.ContextThemeWrapper
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.cybozu.garoon.mobile.core.designsystem.theme.isDarkTheme
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.ui.rememberIframeLinkCardHtml
import com.cybozu.garoon.mobile.strings.R
import java.net.URL
import java.util.UUID

/**
 * Name under which the bridge is exposed to page scripts; the script built in wrapWithViewport
 * looks up window.GMA_HeightBridge, so the two names must match.
 */
private const val HEIGHT_BRIDGE_NAME = "GMA_HeightBridge"

/**
 * インライン WebView でHTMLコンテンツを表示するComposable。
 *
 * JS Bridge で HTML側の body の高さをコンテンツ高さとして通知し、
 * `onContentHeightMeasured` で受信する。
 *
 * @param htmlContent 表示に使用するHTML文字列
 * @param contentHeight 直近の確定済みコンテンツ高さ（dp）
 * @param onContentHeightMeasured JS Bridge から受け取ったコンテンツ高さを通知するコールバック
 */
@Suppress("LongParameterList")
@Composable
fun InlineHtmlContent(
    htmlContent: String,
    baseUrl: URL,
    backgroundColor: Color,
    loadBasicAuth: () -> BasicAuth?,
    loadIdentity: () -> Identity?,
    onLinkClick: (URL) -> Unit,
    contentHeight: Int,
    onContentHeightMeasured: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val isDarkTheme = isDarkTheme()
    // The ARGB Int paints the WebView itself and, with its alpha dropped, the body background in
    // the wrapped page.
    val bgColorInt = backgroundColor.toArgb()
    val iframeLabel = stringResource(R.string.bulletin_detail_topic_play_video_button_label)
    // The result of rememberIframeLinkCardHtml is what gets loaded, while the raw htmlContent is
    // what decides whether update reloads.
    val processedHtml = rememberIframeLinkCardHtml(htmlContent, iframeLabel)
    // These holders let the client, created once in factory, read values from the latest
    // composition instead of those captured when the WebView was built.
    val baseUrlState = rememberUpdatedState(baseUrl)
    val loadBasicAuthState = rememberUpdatedState(loadBasicAuth)
    val loadIdentityState = rememberUpdatedState(loadIdentity)
    val onLinkClickState = rememberUpdatedState(onLinkClick)

    // A positive height is applied as dp, so contentHeight 340 gives a 340dp view; zero or
    // negative falls back to 100dp.
    val finalModifier = if (contentHeight > 0) {
        modifier.then(Modifier.height(contentHeight.dp))
    } else {
        // 初回計測前は既定の高さを確保する
        modifier.then(Modifier.height(100.dp))
    }

    // factory runs once per view, update runs after it and on each recomposition, and onRelease
    // destroys the WebView; onReset does nothing, so a reused view keeps its page and tag.
    AndroidView(
        factory = { ctx ->
            // ダークテーマ時はダーク WebView テーマを適用する
            val themeContext = if (isDarkTheme) {
                ContextThemeWrapper(
                    ctx,
                    com.cybozu.garoon.mobile.feature.bulletin.R.style.Theme_GaroonMobile_WebViewDark
                )
            } else {
                ctx
            }
            val container = FrameLayout(themeContext)
            val bridge = HeightBridge()
            container.tag = bridge
            val webView = WebView(themeContext).apply {
                // JavaScript must be enabled for the injected ResizeObserver script to report
                // heights.
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                // Zoom is off and text scale is pinned at 100 percent, so the page is laid out at
                // one fixed scale.
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.textZoom = 100

                // Algorithmic darkening is set only where the WebView supports it, and is allowed
                // exactly when the app is in dark theme.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, isDarkTheme)
                }
                setBackgroundColor(bgColorInt)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // This is the same instance stored in the container tag, so update can swap its
                // onMeasured callback without touching the WebView.
                addJavascriptInterface(bridge, HEIGHT_BRIDGE_NAME)
                // The lambdas read the State holders on every call instead of capturing values
                // once.
                webViewClient = InlineHtmlWebViewClient(
                    loadBaseUrl = { baseUrlState.value },
                    loadBasicAuth = { loadBasicAuthState.value() },
                    loadIdentity = { loadIdentityState.value() },
                    onLinkClick = { onLinkClickState.value(it) }
                )
            }
            container.addView(webView)
            container
        },
        modifier = finalModifier,
        onReset = { },
        update = { container ->
            val webView = container.getChildAt(0) as WebView
            val bridge = container.tag as HeightBridge
            bridge.onMeasured = onContentHeightMeasured
            // htmlContent が変わったときのみ再ロードする
            if (webView.tag != htmlContent) {
                // The base URL becomes the document's origin for relative links and the policy's
                // 'self' sources.
                webView.loadDataWithBaseURL(
                    baseUrlState.value.toString(),
                    wrapWithViewport(processedHtml, bgColorInt),
                    "text/html",
                    "UTF-8",
                    null
                )
                // The raw HTML is stored rather than the wrapped text, because each wrap embeds a
                // new random nonce and would never compare equal.
                webView.tag = htmlContent
            }
        },
        onRelease = { container ->
            (container.getChildAt(0) as WebView).destroy()
        }
    )
}

/**
 * HTMLコンテンツをビューポートmeta, JS Bridge のリアルタイム高さ通知, Content-Security-Policy 付きのHTML文書に包む。
 *
 * `ResizeObserver` を `document.body` に登録して、画像の遅延ロードなど
 * `DOMContentLoaded` 以降に発生する高さ変化を継続的に通知する。
 * 登録時に1回発火する仕様を利用して初回計測も兼ねる。
 */
@Suppress("StringLiteralDuplication")
private fun wrapWithViewport(htmlContent: String, bgColorInt: Int): String {
    // Masks off alpha and prints the RGB as six hex digits; for example 0xFF202124 becomes
    // #202124.
    val bgColorHex = String.format("#%06X", 0xFFFFFF and bgColorInt)
    // CSP nonce は読み込みごとに推測困難な値を生成する
    val nonce = UUID.randomUUID().toString()
    // Only the inline script carrying this nonce may run, so scripts inside the content do not;
    // images may come from the origin, data, blob or https URLs, while frames, plugins, forms,
    // base changes and network fetches are blocked.
    val csp = buildString {
        append("default-src 'none'; ")
        append("script-src 'nonce-$nonce'; ")
        append("style-src 'unsafe-inline'; ")
        append("img-src 'self' data: blob: https:; ")
        append("font-src 'self' data:; ")
        append("media-src 'self' data: blob:; ")
        append("frame-src 'none'; object-src 'none'; ")
        append("base-uri 'none'; form-action 'none'; connect-src 'none'")
    }
    // The script wraps every table in a horizontally scrolling div, then, if both the bridge and
    // ResizeObserver exist, sends the body height rounded up with the window's inner width; a
    // 412.3-pixel body is sent as 413.
    return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta http-equiv="Content-Security-Policy" content="$csp">
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
        <style>
        body { margin: 0; overflow-x: hidden; word-wrap: break-word; background-color: $bgColorHex; }
        img { max-width: 100%; height: auto; }
        .table-wrapper { overflow-x: auto; max-width: 100%; }
        </style>
        <script nonce="$nonce">
        document.addEventListener('DOMContentLoaded', function() {
            document.querySelectorAll('table').forEach(function(table) {
                var wrapper = document.createElement('div');
                wrapper.className = 'table-wrapper';
                table.parentNode.insertBefore(wrapper, table);
                wrapper.appendChild(table);
            });
            // body の高さ変化を継続的に通知する。これにより、画像の遅延ロードや
            // LazyColumn での WebView 再アタッチ時の初期幅 0 状態など、
            // onPageFinished の単発計測では追えないケースをカバーする。
            // 登録時に1回発火する仕様により初回計測も兼ねる。
            if (window.GMA_HeightBridge && typeof ResizeObserver !== 'undefined') {
                var ro = new ResizeObserver(function(entries) {
                    for (var i = 0; i < entries.length; i++) {
                        var h = Math.ceil(entries[i].contentRect.height);
                        var w = window.innerWidth;
                        window.GMA_HeightBridge.onHeightChanged(h, w);
                    }
                });
                ro.observe(document.body);
            }
        });
        </script>
        </head>
        <body>
        $htmlContent
        </body>
        </html>
    """.trimIndent()
}
