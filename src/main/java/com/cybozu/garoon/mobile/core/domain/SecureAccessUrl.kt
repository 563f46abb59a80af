package com.cybozu.garoon.mobile.core.domain

import java.net.URL

/**
 * Keeps the protocol, port, path, query and fragment. The user info is lost, because replace
 * builds the URL from the protocol, host, port and file only.
 */
public fun URL.withoutSecureAccess(): URL =
    URL(replace(protocol, hostWithoutSecureAccess()))

/**
 * The greedy first group means only the last ".s." label is removed: "a.s.b.s.example.com" becomes
 * "a.s.b.example.com". A host without that label, or one starting with "s.", comes back unchanged.
 */
public fun URL.hostWithoutSecureAccess(): String = host.replace(
    regex = "^(.+)\\.s\\.(.+)$".toRegex(),
    replacement = "$1.$2",
)
