package com.cybozu.garoon.mobile.feature.browser

import java.net.URL

/**
 * AppLink holds an absolute URL; DeepLink and Home hold relative paths.
 */
internal sealed interface InitialPage {
    data class AppLink(val url: URL) : InitialPage
    data class DeepLink(override val value: String) : InitialPage, RelativePath
    object Home : InitialPage, RelativePath {
        override val value: String = "/g/mobile/index.csp"
    }
}
