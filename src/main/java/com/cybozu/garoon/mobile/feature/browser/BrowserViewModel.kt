package com.cybozu.garoon.mobile.feature.browser

import com.cybozu.garoon.mobile.core.domain.isSameDomain
import com.cybozu.garoon.mobile.core.domain.replace
import com.cybozu.garoon.mobile.core.domain.resolveOrNull
import com.cybozu.garoon.mobile.core.domain.withoutSecureAccess
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState

import java.net.MalformedURLException
import java.net.URL

val URL.homeUrl: String get() = absoluteUrl("/g/mobile/index.csp")

private fun URL.absoluteUrl(path: String): String {
    // Throws IllegalStateException when the path cannot be resolved against this URL.
    return checkNotNull(resolveOrNull(path)).toString()
}

fun AuthState.HasCredential.absoluteUrl(initialPage: InitialPage): String {
    return when (initialPage) {
        is RelativePath -> environment.absoluteUrl(initialPage.value)
        is InitialPage.AppLink -> replaceOwnHostInUrl(initialPage.url)
    }
}

fun AuthState.HasCredential.replaceOwnHostInUrl(url: URL): String {
    // Only same-domain URLs are rewritten to the credential's protocol and host. Other URLs are
    // returned unchanged.
    return if (isSameDomain(environment, url)) {
        url.replace(environment.protocol, environment.host)
    } else {
        url.toString()
    }
}

fun copyableUrl(url: String): String {
    return try {
        withoutSecureAccess(URL(url)).toString()
    } catch (ignore: MalformedURLException) {
        url
    }
}
