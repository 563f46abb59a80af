/*
 * Qualifier that picks the ClientCertificateAuthenticator built from the stored PFX parameters.
 */
package com.cybozu.garoon.mobile.slash.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ClientCertificatePfxAuthenticator
