/*
 * Route string shared by both the navigate call and the graph registration.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_pfx

object ClientCertificatePfxDestination {
    const val route = "clientCertificatePfx"
}
