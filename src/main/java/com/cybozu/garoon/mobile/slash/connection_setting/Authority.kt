/*
 * The two possible results of authority detection, as chosen by AuthorityDetector.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

enum class Authority {
    Cybozu,
    SAMLIdp
}
