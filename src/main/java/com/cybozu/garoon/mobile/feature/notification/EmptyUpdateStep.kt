package com.cybozu.garoon.mobile.feature.notification

internal suspend fun emptyUpdateStep() {
}
