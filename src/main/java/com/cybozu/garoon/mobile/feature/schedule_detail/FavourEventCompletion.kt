/*
 * Provides a suspending invoke step that does no work.
 */
package com.cybozu.garoon.mobile.feature.schedule_detail

internal class FavourEventCompletion {
    suspend operator fun invoke() {
    }
}
