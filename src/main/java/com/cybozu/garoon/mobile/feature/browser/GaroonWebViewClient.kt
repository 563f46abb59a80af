/*
 * Routes a WebView's navigation, errors and authentication challenges for one Garoon environment
 * URL, reporting to the host through the constructor callbacks. A page start clears the stored
 * main-frame error, and commit-visible reports it along with back-navigation state.
 * shouldOverrideUrlLoading keeps a link in the WebView only when it passes isSameDomain against
 * environment, uses the environment host, is not the login path and starts with a known first path
 * segment; every other link goes to onExternalUrlLoad or onAuthenticationRequest. Basic auth
 * credentials are offered at most once until onPageFinished resets triedBasicAuth.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import java.net.HttpURLConnection
import java.net.URL

internal class GaroonWebViewClient(
    private val environment: URL,
    private val loadBasicAuth: () -> BasicAuth?,
    private val loadIdentity: () -> Identity?,
    private val onExternalUrlLoad: (Uri) -> Unit,
    private val onAuthenticationRequest: (String, Boolean) -> Unit,
    private val onWebResourceErrorChange: (WebResourceErrorCompat?) -> Unit,
    private val onWebNavigationStateChange: (WebNavigationState) -> Unit,
    private val onPageFinished: (URL?) -> Unit = {},
) : WebViewClientCompat() {

    // Set once credentials have been supplied, so a rejected attempt falls back to the default
    // handler instead of looping with the same username and password.
    private var triedBasicAuth = false
    // Last main-frame error of the current load; null means the page has loaded without one so
    // far.
    private var webError: WebResourceErrorCompat? = null

    // アプリ内で開くGaroonの画面の先頭パスセグメント
    private val cybozuServiceSegments = listOf("g", "settings", "users")

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webError = null
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        // Sending webError here, even when it is null, clears an error the host still shows from
        // the previous page once a new page becomes visible.
        onWebResourceErrorChange(webError)
        onWebNavigationStateChange(WebNavigationState(view.canGoBack))
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        super.onReceivedError(view, request, error)

        // Subresource failures are ignored so that a broken image or script does not mark the
        // whole page as failed.
        if (request.isForMainFrame) {
            webError = error
            onWebResourceErrorChange(error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url ?: return false

        val currentUrl = view.copyBackForwardList().currentItem?.url?.toUri()
        if (currentUrl == url) {
            // WebViewでリンクがクリックされた際、currentUrlと同じurlに遷移する場合はreloadを行う
            view.reload()
            return true
        }

        // Any URI that java.net.URL rejects, for example one with an unknown scheme, is handed out
        // rather than loaded.
        val pageUrl = runCatching { URL(url.toString()) }.getOrElse {
            onExternalUrlLoad(url)
            return true
        }

        if (!environment.isSameDomain(pageUrl)) {
            // Garoon環境とは別のドメインの場合
            onExternalUrlLoad(url)
            return true
        }

        // environmentとpageUrlでhostが異なる場合はenvironmentのhostを優先してロードする
        if (environment.host != pageUrl.host) {
            view.loadUrl(pageUrl.replace(environment.protocol, environment.host))
            // Returning true cancels the original request, since the rewritten URL is loaded in
            // its place.
            return true
        }

        // A link to /login is not followed; the host is asked to sign in and then open the
        // redirect target. The flag is false here and true on the HTTP 401 path.
        if (url.path == SLASH_LOGIN_PATH) {
            onAuthenticationRequest(url.redirectUrlAfterLogin(), false)
            return true
        }

        if (url.shouldOpenInApp()) {
            // Garoonの画面の場合
            return false
        }

        onExternalUrlLoad(url)
        return true
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)

        // Only a 401 whose WWW-Authenticate header names the environment host as the Basic realm
        // triggers a fresh sign-in at the home URL.
        if (request.isForMainFrame && errorResponse.isBasicAuthError()) {
            onAuthenticationRequest(environment.homeUrl, true)
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        if (triedBasicAuth || host == null) {
            // BASIC認証を試したことがある場合はデフォルトの処理に任せる
            return super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        // The challenge carries only a host name, so an https URL is built solely for the domain
        // comparison.
        val pageUrl = URL("https://$host")
        if (environment.isSameDomain(pageUrl)) {
            val basicAuth = loadBasicAuth()

            if (basicAuth != null) {
                triedBasicAuth = true
                handler?.proceed(basicAuth.username, basicAuth.password)
                return
            }
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        val identity = loadIdentity()
        if (identity != null && request != null) {
            val pageUrl = URL("https://${request.host}")
            if (environment.isSameDomain(pageUrl)) {
                request.proceed(identity.privateKey, identity.certificates.toTypedArray())
                return
            }
        }
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // 再度BASIC認証を試せるようにtriedBasicAuthをリセットする
        triedBasicAuth = false
        onWebNavigationStateChange(WebNavigationState(view.canGoBack))
        // With a single URL? argument, this call invokes the constructor callback, not this
        // override; a null or unparseable url is reported as null.
        onPageFinished(url?.let { runCatching { URL(it) }.getOrNull() })
    }

    private fun WebResourceResponse.isBasicAuthError(): Boolean {
        // Example: for environment host garoon.test, the header must contain Basic
        // realm="garoon.test".
        val wwwAuthenticate = "Basic realm=\"${environment.host}\""
        return statusCode == HttpURLConnection.HTTP_UNAUTHORIZED &&
            responseHeaders["WWW-Authenticate"]?.contains(wwwAuthenticate) == true
    }

    private fun Uri.shouldOpenInApp(): Boolean {
        // Only the first segment counts: /g/schedule opens in the app, while /other/g or the root
        // path (no segment, so null) does not.
        val path = pathSegments.getOrNull(0)
        return cybozuServiceSegments.contains(path)
    }

    private fun Uri.redirectUrlAfterLogin(): String {
        // The redirect target is used only if it parses as a URL and shares the environment's
        // domain; otherwise login falls back to the home URL.
        val destinationUrl = getQueryParameter("redirect")
            ?.let { runCatching { URL(it) }.getOrNull() }
            ?.takeIf { environment.isSameDomain(it) }
        return if (destinationUrl != null) {
            // The fragment of the /login link itself is appended, so /login?redirect=…#top ends in
            // #top.
            val fragment = fragment?.let { "#$it" } ?: ""
            destinationUrl.replace(environment.protocol, environment.host) + fragment
        } else {
            environment.homeUrl
        }
    }

    private companion object {
        const val SLASH_LOGIN_PATH = "/login"
    }
}
