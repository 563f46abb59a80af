/*
 * Holds the route string that registers and targets the client certificate screen.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate

internal object ClientCertificateDestination {
    const val route = "ClientCertificate"
}
