package com.cybozu.garoon.mobile.feature.schedule_detail

private class FavourEventCompletion {
    /**
     * Empty body, so invoking it leaves all view model state unchanged.
     */
    suspend operator fun invoke() {
    }
}
