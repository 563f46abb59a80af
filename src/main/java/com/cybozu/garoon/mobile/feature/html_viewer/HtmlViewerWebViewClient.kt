/*
 * Intercepts navigation and authentication callbacks for a WebView showing content tied to a base
 * URL. Main-frame link taps go either to an in-app browser callback or to an external app. Basic
 * auth and client certificate challenges from hosts in the base URL's domain are answered with
 * credentials loaded through the supplied functions, and anything else falls back to the default
 * handling.
 */
package com.cybozu.garoon.mobile.feature.html_viewer

import android.content.Intent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.repository.auth.BasicAuth
import com.cybozu.garoon.mobile.core.domain.repository.auth.Identity
import com.cybozu.garoon.mobile.core.ui.startActivitySafely
import java.net.MalformedURLException
import java.net.URL

public class HtmlViewerWebViewClient
    public constructor(
        private val baseUrl: URL,
        private val loadBasicAuth: () -> BasicAuth?,
        private val loadIdentity: () -> Identity?,
        private val shouldOpenInApp: (URL) -> Boolean,
        private val onNavigateToSimpleBrowser: (URL) -> Unit,
    ) : WebViewClient() {
        // Basic auth credentials are offered only once per page load.
        private var triedBasicAuth: Boolean = false

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Only main-frame navigations are handled here; subframe loads return false so the
            // WebView loads them itself.
            if (request?.isForMainFrame == true) {
                val urlString = request.url ?: return false
                val url = try {
                    URL(urlString.toString())
                } catch (e: MalformedURLException) {
                    null
                }

                // A string that doesn't parse as a java.net.URL, or one the environment says not
                // to open in the app, is sent out as an ACTION_VIEW intent; returning true keeps
                // the WebView from loading it.
                if (url != null && shouldOpenInApp(url)) {
                    onNavigateToSimpleBrowser(url)
                } else {
                    view?.context?.startActivitySafely(Intent(Intent.ACTION_VIEW, urlString))
                }
                return true
            }
            return false
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            if (!triedBasicAuth && host != null) {
                val targetUrl = URL("https://$host")
                if (baseUrl.isSameDomain(targetUrl)) {
                    loadBasicAuth()?.let {
                        // The flag is set before proceeding, so a second challenge during the same
                        // page load falls through to the default handling instead of offering the
                        // same credentials again.
                        triedBasicAuth = true
                        handler?.proceed(it.username, it.password)
                        return
                    }
                }
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            val identity = loadIdentity()
            if (identity != null && request != null) {
                val targetUrl = URL("https://${request.host}")
                if (baseUrl.isSameDomain(targetUrl)) {
                    request.proceed(identity.privateKey, identity.certificates.toTypedArray())
                    return
                }
            }
            super.onReceivedClientCertRequest(view, request)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Reset after each load so the next page may use the stored credentials again.
            triedBasicAuth = false
        }
    }
