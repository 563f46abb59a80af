package com.cybozu.garoon.mobile.feature.bulletin.detail

/**
 * Suspending no-op matching the mark-as-read invoke shape; does nothing.
 */
private class MarkAsReadNoOp { suspend operator fun invoke() {} }
