/*
 * True only for an https compareUrl whose host, with ".s." folded out, equals the receiver's.
 */
package com.cybozu.garoon.mobile.core.domain

import java.net.URL

public fun URL.isSameDomain(compareUrl: URL): Boolean {
    if (compareUrl.protocol != "https") {
        return false
    }
    return hostWithoutSecureAccess() == compareUrl.hostWithoutSecureAccess()
}
