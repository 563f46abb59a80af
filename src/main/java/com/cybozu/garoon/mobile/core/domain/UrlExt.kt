package com.cybozu.garoon.mobile.core.domain

import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * An empty query or fragment is dropped, so "/p?#" comes out as "/p". The receiver's port is kept;
 * its user info is not carried over.
 */
public fun URL.replace(newProtocol: String, newHost: String): String {
    val newPath = "${path ?: ""}${if (query.isNullOrEmpty()) "" else "?$query"}${
        if (ref.isNullOrEmpty()) "" else "#$ref"
    }"
    return URL(newProtocol, newHost, port, newPath).toString()
}

/**
 * This is a case-sensitive suffix check, so a host ending in ".CN" returns false.
 */
public fun URL.isCN(): Boolean = host.endsWith(".cn")

/**
 * Uses form encoding: spaces become "+" and "/" becomes "%2F", so the whole URL fits into one
 * query parameter value.
 */
public fun encode(url: URL): String =
    URLEncoder.encode(url.toString(), StandardCharsets.UTF_8.toString())

/**
 * Throws MalformedURLException when the decoded text is not a valid URL, and
 * IllegalArgumentException on a malformed "%" escape.
 */
public fun decode(url: String): URL =
    URL(URLDecoder.decode(url, StandardCharsets.UTF_8.toString()))

public fun URL.resolveOrNull(relativeUrl: String?): URL? {
    if (relativeUrl.isNullOrBlank()) return null
    return runCatching { toURI().resolve(relativeUrl).toURL() }.getOrNull()
}
