package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.model.RELATIVE_HOME_URL
import java.net.URL

/**
 * AppLink holds an absolute URL; DeepLink and Home hold relative paths.
 */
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
