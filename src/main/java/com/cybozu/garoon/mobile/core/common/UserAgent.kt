/*
 * Builds user-agent strings, for example "garoon_mobile/5.5 (Android 14)".
 */
package com.cybozu.garoon.mobile.core.common

import android.os.Build

const val garoonUserAgent = "garoon_mobile/${AppConfig.versionNumber}"

fun getGaroonUserAgentWithPlatformVersion() =
    "$garoonUserAgent (Android ${Build.VERSION.RELEASE})"
