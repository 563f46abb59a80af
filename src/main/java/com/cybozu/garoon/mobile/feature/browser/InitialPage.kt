/*
 * Classifies the page a launching Intent asks for. A deep-link path takes priority; next, an https
 * data URI that parses as a URL becomes an AppLink. Anything else, including a parse failure,
 * falls back to Home.
 */
package com.cybozu.garoon.mobile.feature.browser

import android.content.Intent
import com.cybozu.garoon.mobile.core.model.RELATIVE_HOME_URL
import com.cybozu.garoon.mobile.core.ui.navigation.getDeepLinkPath
import java.net.URL

sealed interface InitialPage {
    data class AppLink(val url: URL) : InitialPage
    data class DeepLink(override val value: String) : InitialPage, RelativePath
    object Home : InitialPage, RelativePath {
        override val value: String = RELATIVE_HOME_URL
    }
}

/**
 * A page given as a path relative to the environment URL.
 */
sealed interface RelativePath {
    val value: String
}

internal fun Intent.toInitialPage(): InitialPage {
    // With no data URI, toString yields "null", which fails the https check and gives Home.
    val url = data.toString()
    val deepLinkPage = getDeepLinkPath()?.let { InitialPage.DeepLink(it) }
    if (deepLinkPage != null) {
        return deepLinkPage
    }

    return if (url.startsWith("https://")) {
        runCatching { InitialPage.AppLink(URL(data.toString())) }.getOrDefault(InitialPage.Home)
    } else {
        InitialPage.Home
    }
}
