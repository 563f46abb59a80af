/*
 * Builds an https URL or host name from a user-entered domain, normalising the text first and
 * treating it as a full host only when isFQDN is set.
 */
package com.cybozu.garoon.mobile.feature.authentication.connection_setting

import java.net.URL
import java.util.Locale

data class GaroonInputDomain(val value: String, val isFQDN: Boolean) {
    companion object {
        const val URL_SCHEME = "https://"
        const val URL_DOMAIN = ".cybozu.com"
    }

    /**
     * Locale.ROOT keeps lowercasing independent of device language; "Foo\r\n" becomes "foo".
     */
    val formattedValue: String get() = value.lowercase(Locale.ROOT).replace("[\r\n]".toRegex(), "")

    /**
     * Authority keeps any port, so "foo:8443" flagged as FQDN yields "foo:8443".
     */
    fun createFQDN(): String = createURL().authority

    fun createURL(): URL {
        // A bare subdomain gets the cybozu.com domain appended
        val url = "${URL_SCHEME}$formattedValue".let {
            if (isFQDN) it else "$it$URL_DOMAIN"
        }

        // Throws MalformedURLException if the assembled string is not a valid URL.
        return URL(url)
    }
}
