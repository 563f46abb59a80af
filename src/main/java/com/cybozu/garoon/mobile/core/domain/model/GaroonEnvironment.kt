/*
 * Per-app settings: a nullable base server URL plus in-app checks for absolute URLs and relative
 * paths.
 */
package com.cybozu.garoon.mobile.core.domain.model

import java.net.URL

/**
 * アプリ毎の環境に依存する情報を提供します
 */
public interface GaroonEnvironment {
    /**
     * アプリのメインとなるGaroonサーバのベースURLです
     */
    public val baseUrl: URL?

    public fun shouldOpenInApp(targetURL: URL): Boolean

    public fun shouldOpenRelativePathInApp(relativePath: String): Boolean
}
