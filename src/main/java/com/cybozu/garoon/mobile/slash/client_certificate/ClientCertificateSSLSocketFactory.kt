/*
 * Sets up OkHttp TLS so that it presents a client certificate taken from a Base64-encoded PKCS#12
 * bundle and trusts the platform's default certificate authorities. The builder extension gets
 * both pieces from the two factory functions below and installs them together.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.clientCertificateSSLSocketFactory(
    pfxBase64: String,
    pfxPassword: String,
) {
    try {
        this.sslSocketFactory(
            createClientCertificateSSLSocketFactory(pfxBase64, pfxPassword),
            createClientCertificateTrustManager(),
        )
    } catch (t: Throwable) {
        // Any failure becomes this one error, and the original exception is not attached. Such
        // failures include bad Base64, a wrong password, an unreadable bundle or unexpected trust
        // managers.
        throw ClientCertificateVerificationError.InvalidCertificate
    }
}

fun createClientCertificateSSLSocketFactory(
    pfxBase64: String,
    pfxPassword: String,
): SSLSocketFactory {
    val decoded: ByteArray = Base64.decode(pfxBase64, Base64.DEFAULT)
    ByteArrayInputStream(decoded).use {
        val password = pfxPassword.toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(it, password)
        }
        val kmf = KeyManagerFactory.getInstance("X509").apply {
            // The same password unlocks both the PKCS#12 store and the private key inside it.
            init(keyStore, password)
        }
        val sslContext = SSLContext.getInstance("TLS").apply {
            // Passing null trust managers and a null random source makes JSSE use the platform
            // defaults for both.
            init(kmf.keyManagers, null, null)
        }
        return sslContext.socketFactory
    }
}

fun createClientCertificateTrustManager(): X509TrustManager {
    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore loads the system's default trusted CAs.
    tmf.init(null as KeyStore?)
    val trustManagers = tmf.trustManagers
    // OkHttp needs a single X509TrustManager along with the socket factory, so any other result is
    // rejected.
    if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
        throw IllegalStateException("Unexpected default trust managers: ${trustManagers.contentToString()}")
    }

    return trustManagers[0] as X509TrustManager
}
