/*
 * Singleton IOException cases for client certificate failures; the socket factory setup throws
 * InvalidCertificate.
 */
package com.cybozu.garoon.mobile.slash.client_certificate

import java.io.IOException

sealed class ClientCertificateVerificationError : IOException() {
    object Expired : ClientCertificateVerificationError()
    object InvalidCertificate : ClientCertificateVerificationError()
}
