package com.cybozu.garoon.mobile.feature.notification

private suspend fun ignoreUpdateError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
}
