package com.cybozu.garoon.mobile.feature.authentication.saml

import com.cybozu.garoon.mobile.slash.saml.SAMLRedirectUriPolicy
import dagger.Binds
import dagger.Module

@Module
abstract class SAMLRedirectUriPolicyModule {
    /**
     * Wherever SAMLRedirectUriPolicy is injected, Dagger supplies GaroonSAMLRedirectUriPolicy.
     */
    @Binds
    abstract fun bindSAMLRedirectUriPolicy(impl: GaroonSAMLRedirectUriPolicy): SAMLRedirectUriPolicy
}
