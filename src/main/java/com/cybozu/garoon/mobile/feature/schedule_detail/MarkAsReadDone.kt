/*
 * Completion hook for marking as read; invoking it does nothing.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class MarkAsReadDone {
    suspend operator fun invoke() {
    }
}
