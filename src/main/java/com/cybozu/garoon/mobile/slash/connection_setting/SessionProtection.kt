/*
 * Kinds of session protection that can be detected for a server URL.
 */
package com.cybozu.garoon.mobile.slash.connection_setting

enum class SessionProtection {
    None,
    Basic,
    ClientCertification
}
