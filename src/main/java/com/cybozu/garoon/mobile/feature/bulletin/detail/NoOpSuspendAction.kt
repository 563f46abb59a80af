/*
 * Suspending action whose call does nothing and returns Unit.
 */
package com.cybozu.garoon.mobile.feature.bulletin.detail

internal class NoOpSuspendAction {
    suspend operator fun invoke() { Unit }
}
