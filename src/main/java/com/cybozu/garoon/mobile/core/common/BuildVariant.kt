/*
 * Provides one compile-time flag, RELEASE, which is set to true.
 */
package com.cybozu.garoon.mobile.core.common

object BuildVariant {
    const val RELEASE = true
}
