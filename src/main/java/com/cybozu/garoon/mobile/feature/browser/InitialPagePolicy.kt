/*
 * Decides whether a launch target opens in the simple browser by passing its URL or relative path
 * to GaroonEnvironment's checks; Home always yields false.
 */
package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.domain.model.GaroonEnvironment
import javax.inject.Inject

class InitialPagePolicy @Inject constructor(private val garoonEnvironment: GaroonEnvironment) {

    fun shouldOpenInSimpleBrowser(page: InitialPage): Boolean {
        return when (page) {
            is InitialPage.AppLink -> garoonEnvironment.shouldOpenInApp(page.url)
            is InitialPage.DeepLink -> garoonEnvironment.shouldOpenRelativePathInApp(page.value)
            InitialPage.Home -> false
        }
    }
}
