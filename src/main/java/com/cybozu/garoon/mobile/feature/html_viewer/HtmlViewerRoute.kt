package com.cybozu.garoon.mobile.feature.html_viewer

import com.cybozu.garoon.mobile.core.domain.decode
import com.cybozu.garoon.mobile.core.domain.encode
import kotlinx.serialization.Serializable
import java.net.URL

// The base URL is kept as an encoded string so that the route stays serializable.
@Serializable
public data class HtmlViewerRoute
    /**
     * The constructor is private so callers must pass a URL, which is encoded before it is stored.
     */
    private constructor(val htmlContent: String, private val _baseUrl: String) {
        public constructor(htmlContent: String, baseUrl: URL) : this(htmlContent, encode(baseUrl))

        public val baseUrl: URL
            get() = decode(_baseUrl)
    }
