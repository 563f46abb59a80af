/*
 * Wires the SAML redirect URI policy into Hilt's app-wide singleton component, so code injecting
 * SAMLRedirectUriPolicy receives GaroonSAMLRedirectUriPolicy.
 */
package com.cybozu.garoon.mobile.feature.authentication.saml

import com.cybozu.garoon.mobile.slash.saml.SAMLRedirectUriPolicy
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SAMLRedirectUriPolicyModule {
    /**
     * Dagger must be able to construct GaroonSAMLRedirectUriPolicy through its own binding, or the
     * graph fails to compile.
     */
    @Binds
    abstract fun bindSAMLRedirectUriPolicy(impl: GaroonSAMLRedirectUriPolicy): SAMLRedirectUriPolicy
}
