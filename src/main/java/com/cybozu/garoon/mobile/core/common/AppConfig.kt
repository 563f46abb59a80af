/*
 * Holds compile-time constants for the app identifier, build code and version string.
 */
package com.cybozu.garoon.mobile.core.common

object AppConfig {
    const val applicationId = "com.cybozu.garoon.mobile"
    const val versionCode = 1333
    const val versionNumber = "5.5"
}
