package com.cybozu.garoon.mobile.feature.notification

internal suspend fun ignoreUpdateError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
}
