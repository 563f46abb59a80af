/*
 * Runs a search for the chosen type; None starts no search.
 */
package com.cybozu.garoon.mobile.feature.user_selector

internal suspend fun UserSelectorViewModel.onSearchTypeSelected(type: UserSelectorViewModel.SearchType) {
    if (type != UserSelectorViewModel.SearchType.None) {
        search(type)
    }
}
