/*
 * Builds a Google Maps search URL for a free-text address.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * 地図アプリ連携
 */
fun createMapSearchUrl(address: String): URL {
    // Form-encodes as UTF-8, so "1 Main St" becomes "1+Main+St".
    val parameter = URLEncoder.encode(address, StandardCharsets.UTF_8.toString())
    val endpoint = "https://www.google.com/maps?q=$parameter"
    return URL(endpoint)
}
