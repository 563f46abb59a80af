/*
 * Builds the guide route pattern and concrete paths; for example, destination("a.example.com")
 * gives "clientCertificateGuide/a.example.com".
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

object ClientCertificateGuideDestination {
    private const val root = "clientCertificateGuide"
    const val route = "$root/{${Arguments.fqdn}}"
    fun destination(fqdn: String): String {
        return "$root/$fqdn"
    }
}
