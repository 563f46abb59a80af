/*
 * Handles navigation and authentication for the inline WebView. Main-frame navigations are never
 * loaded in place: those that parse as java.net.URL go to onLinkClick, and the rest are offered to
 * other apps through ACTION_VIEW. Basic and client-certificate challenges receive stored
 * credentials only when the challenged host is the same domain as the current base URL.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

import android.content.Intent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import java.net.MalformedURLException
import java.net.URL

/**
 * インライン表示用の軽量 WebViewClient。
 * Basic認証・クライアント証明書認証をサポートする。
 */
@Suppress("TooManyFunctions")
internal class InlineHtmlWebViewClient(
    private val loadBaseUrl: () -> URL,
    private val loadBasicAuth: () -> BasicAuth?,
    private val loadIdentity: () -> Identity?,
    private val onLinkClick: (URL) -> Unit
) : WebViewClient() {
    /**
     * Allows Basic credentials one attempt per page load, so rejected credentials fall through to
     * the superclass handling instead of being retried; onPageFinished clears it.
     */
    private var triedBasicAuth = false
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Only main-frame requests are intercepted; subframe requests return false and load
        // normally.
        if (request != null && request.isForMainFrame) {
            val requestUri = request.url ?: return false
            val requestUrl = try {
                URL(requestUri.toString())
            } catch (_: MalformedURLException) {
                null
            }
            if (requestUrl != null) {
                onLinkClick(requestUrl)
            } else {
                // URL に変換できないもの（固有スキームなど）は外部アプリで開く
                try {
                    view?.context?.startActivity(Intent(Intent.ACTION_VIEW, requestUri))
                } catch (_: Exception) {
                    // 起動に失敗した場合は何もしない
                }
            }
            // Returning true keeps the WebView from loading the page itself, even when the
            // external launch failed.
            return true
        }
        return false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        if (
            !triedBasicAuth &&
            host != null &&
            loadBaseUrl().isSameDomain(URL("https://$host"))
        ) {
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
        if (
            identity != null &&
            request != null &&
            loadBaseUrl().isSameDomain(URL("https://${request.host}"))
        ) {
            // The certificate list is converted to the array that proceed takes; unlike Basic
            // credentials, the identity is offered again on every matching request.
            request.proceed(identity.privateKey, identity.certificates.toTypedArray())
        } else {
            super.onReceivedClientCertRequest(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Resets the one-attempt flag, so the next page load may use the stored Basic credentials
        // again.
        triedBasicAuth = false
    }
}
