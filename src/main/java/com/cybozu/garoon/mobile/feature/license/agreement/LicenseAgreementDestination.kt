/*
 * Holds one route string that both the navigate call and the graph entry use.
 */
package com.cybozu.garoon.mobile.feature.license.agreement

object LicenseAgreementDestination {
    const val route = "LicenseAgreement"
}
