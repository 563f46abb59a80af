package com.cybozu.garoon.mobile.feature.notification

private suspend fun emptyUpdateStep() {
}
