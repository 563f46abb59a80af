/*
 * Holds the navigation argument key shared by the route and the state lookup.
 */
package com.cybozu.garoon.mobile.feature.authentication.client_certificate_guide

internal object Arguments {
    const val fqdn = "fqdn"
}
