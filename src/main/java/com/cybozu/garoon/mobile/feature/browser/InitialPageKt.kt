@file:JvmName("InitialPageKt")

package com.cybozu.garoon.mobile.feature.browser

import android.content.Intent
import com.cybozu.garoon.mobile.core.ui.navigation.getDeepLinkPath
import java.net.URL

/**
 * A deep link path wins over the raw data; only https data that parses becomes AppLink, and
 * anything else, including missing data, falls back to Home.
 */
internal fun Intent.toInitialPage(): InitialPage {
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
