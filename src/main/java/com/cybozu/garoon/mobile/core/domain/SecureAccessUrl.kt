package com.cybozu.garoon.mobile.core.domain

import java.net.URL

/**
 * Keeps the protocol, path, query and fragment. The port and user info are lost, because replace
 * builds the URL from the protocol, host and file only.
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
