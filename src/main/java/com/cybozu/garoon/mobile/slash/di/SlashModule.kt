/*
 * Builds each authentication-step object from parameters loaded out of AuthStepParamStore,
 * together with the IO dispatcher. The step providers are unscoped, so every injection reads that
 * step's parameters as they are stored at that moment. Providers for steps that speak HTTP build a
 * fresh Retrofit with createSlashRetrofit from the step URL, the UserAgent, the session-protection
 * configuration and the shared CookieJar, create a service from it, and hand that service to the
 * step object. CredentialStore is exposed as two loader interfaces, and general-purpose services
 * come from SlashServiceProvider.
 */
package com.cybozu.garoon.mobile.slash.di

import com.cybozu.garoon.mobile.slash.basic.BasicAuthenticator
import com.cybozu.garoon.mobile.slash.client_certificate.ClientCertificateAuthenticator
import com.cybozu.garoon.mobile.slash.datasource.database.AuthStepParamStore
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialStore
import com.cybozu.garoon.mobile.slash.datasource.database.RequestTokenLoader
import com.cybozu.garoon.mobile.slash.datasource.network.createSlashRetrofit
import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider
import com.cybozu.garoon.mobile.slash.datasource.network.UserAgent
import com.cybozu.garoon.mobile.slash.datasource.network.device_key.DeviceKeyService
import com.cybozu.garoon.mobile.slash.datasource.network.login.AuthService
import com.cybozu.garoon.mobile.slash.datasource.network.saml.SamlService
import com.cybozu.garoon.mobile.slash.di.SlashDispatchers.IO
import com.cybozu.garoon.mobile.slash.password_reset.CybozuPasswordResetProcessor
import com.cybozu.garoon.mobile.slash.saml.SAMLAuthenticator
import com.cybozu.garoon.mobile.slash.tfa.CybozuTwoFactorAuthenticator
import com.cybozu.garoon.mobile.slash.username_password.CybozuUsernamePasswordAuthenticator

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

import okhttp3.CookieJar

@Module
object SlashModule {
    @Provides
    fun provideBasicAuthenticator(
        authStepParamStore: AuthStepParamStore,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): BasicAuthenticator {
        // Only the stored URL is used here: no Retrofit client or CookieJar is built for this
        // step.
        val basicAuthParam = authStepParamStore.loadBasicAuthParam()
        return BasicAuthenticator(
            basicAuthParam.url,
            coroutineDispatcher
        )
    }

    @Provides
    fun provideClientCertificateAuthenticator(
        authStepParamStore: AuthStepParamStore,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): ClientCertificateAuthenticator {
        // The URL comes from cybozuSetting.environment, not from a url field as in the PFX variant
        // below.
        val clientCertificateParam = authStepParamStore.loadClientCertificateParam()
        return ClientCertificateAuthenticator(
            url = clientCertificateParam.cybozuSetting.environment,
            coroutineDispatcher = coroutineDispatcher,
        )
    }

    /**
     * This returns the same type as the provider above, so this qualifier is the only thing that
     * tells Dagger the two bindings apart. An injection site needs it to get the instance built
     * from the PFX parameters.
     */
    @Provides
    @ClientCertificatePfxAuthenticator
    fun provideClientCertificatePfxAuthenticator(
        authStepParamStore: AuthStepParamStore,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): ClientCertificateAuthenticator {
        val clientCertificatePfxParam = authStepParamStore.loadClientCertificatePfxParam()
        return ClientCertificateAuthenticator(
            url = clientCertificatePfxParam.url,
            coroutineDispatcher = coroutineDispatcher,
        )
    }

    @Provides
    fun provideCybozuUsernamePasswordAuthenticator(
        authStepParamStore: AuthStepParamStore,
        sharedCookieJar: CookieJar,
        userAgent: UserAgent,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): CybozuUsernamePasswordAuthenticator {
        val usernamePasswordParam = authStepParamStore.loadUsernamePasswordParam()
        // The base URL and the session-protection configuration come from the same loaded
        // parameters that the authenticator receives. Every client built in this module shares the
        // one singleton CookieJar.
        val retrofit = createSlashRetrofit(
            usernamePasswordParam.url, userAgent,
            usernamePasswordParam.sessionProtectionConfiguration, sharedCookieJar
        )
        val service = retrofit.create(
            AuthService::class.java
        )
        // The same stored URL goes to the Retrofit factory and to the authenticator.
        return CybozuUsernamePasswordAuthenticator(
            url = usernamePasswordParam.url,
            configuration = usernamePasswordParam.sessionProtectionConfiguration,
            authService = service,
            coroutineDispatcher = coroutineDispatcher
        )
    }

    @Provides
    fun provideCybozuPasswordResetProcessor(
        authStepParamStore: AuthStepParamStore,
        sharedCookieJar: CookieJar,
        userAgent: UserAgent,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): CybozuPasswordResetProcessor {
        // Unlike the login step, this step also loads a username and password, which are passed on
        // unchanged with their own AuthService client.
        val passwordResetParam = authStepParamStore.loadPasswordResetParam()

        val passwordResetRetrofit = createSlashRetrofit(
            passwordResetParam.url, userAgent,
            passwordResetParam.sessionProtectionConfiguration, sharedCookieJar
        )
        val passwordResetService =
            passwordResetRetrofit.create(
                AuthService::class.java
            )

        return CybozuPasswordResetProcessor(
            username = passwordResetParam.username,
            password = passwordResetParam.password,
            url = passwordResetParam.url,
            configuration = passwordResetParam.sessionProtectionConfiguration,
            authService = passwordResetService,
            coroutineDispatcher = coroutineDispatcher
        )
    }

    @Provides
    fun provideCybozuTwoFactorAuthenticator(
        authStepParamStore: AuthStepParamStore,
        sharedCookieJar: CookieJar,
        userAgent: UserAgent,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): CybozuTwoFactorAuthenticator {
        // This step gets two configurations. The session-protection one goes to both the HTTP
        // client and the authenticator, while passwordResetConfiguration goes only to the
        // authenticator.
        val twoFactorAuthParam = authStepParamStore.loadTwoFactorAuthParam()

        val twoFactorAuthRetrofit = createSlashRetrofit(
            twoFactorAuthParam.url, userAgent,
            twoFactorAuthParam.sessionProtectionConfiguration, sharedCookieJar
        )
        val twoFactorAuthService =
            twoFactorAuthRetrofit.create(
                AuthService::class.java
            )

        return CybozuTwoFactorAuthenticator(
            username = twoFactorAuthParam.username,
            password = twoFactorAuthParam.password,
            url = twoFactorAuthParam.url,
            protectionConfiguration = twoFactorAuthParam.sessionProtectionConfiguration,
            resetConfiguration = twoFactorAuthParam.passwordResetConfiguration,
            authService = twoFactorAuthService,
            coroutineDispatcher = coroutineDispatcher
        )
    }

    @Provides
    fun provideSAMLAuthenticator(
        authStepParamStore: AuthStepParamStore,
        sharedCookieJar: CookieJar,
        userAgent: UserAgent,
        @Dispatcher(IO) coroutineDispatcher: CoroutineDispatcher,
    ): SAMLAuthenticator {
        val samlAuthParam = authStepParamStore.loadSAMLAuthParam()
        // Built like the username/password step, except that the Retrofit instance creates a
        // SamlService rather than an AuthService.
        val samlServiceRetrofit = createSlashRetrofit(
            samlAuthParam.url, userAgent,
            samlAuthParam.sessionProtectionConfiguration, sharedCookieJar
        )
        val samlService =
            samlServiceRetrofit.create(
                SamlService::class.java
            )

        return SAMLAuthenticator(
            url = samlAuthParam.url,
            configuration = samlAuthParam.sessionProtectionConfiguration,
            samlService = samlService,
            coroutineDispatcher = coroutineDispatcher
        )
    }

    @Provides
    @Singleton
    fun provideCredentialConfigurationLoader(
        credentialStore: CredentialStore
    ): CredentialConfigurationLoader {
        // The CredentialStore instance is returned as the interface. Because the binding is
        // @Singleton, the first CredentialStore Dagger supplies is cached and reused for every
        // later request of this loader.
        return credentialStore
    }

    @Provides
    @Singleton
    fun provideRequestTokenLoader(
        credentialStore: CredentialStore
    ): RequestTokenLoader {
        // Cached on its own in the same way. If CredentialStore is not itself singleton-scoped,
        // this loader and CredentialConfigurationLoader may be different objects.
        return credentialStore
    }

    @Provides
    fun provideDeviceKeyService(slashServiceProvider: SlashServiceProvider): DeviceKeyService {
        // These services come from SlashServiceProvider rather than from a per-step Retrofit. The
        // unqualified AuthService binding below is therefore not the AuthService that the step
        // providers above create for their own URLs.
        return slashServiceProvider.get(DeviceKeyService::class.java)
    }

    @Provides
    fun provideAuthService(slashServiceProvider: SlashServiceProvider): AuthService {
        return slashServiceProvider.get(AuthService::class.java)
    }
}
