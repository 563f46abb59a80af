package com.cybozu.garoon.mobile.feature.bulletin.detail

/**
 * Suspending no-op matching the invoke shape; it does nothing.
 */
private class FavourTopicNoOpLambda { suspend operator fun invoke() {} }
