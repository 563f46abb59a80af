/*
 * Checks what SlashAuthStateRepository, GaroonEnvironmentImpl and
 * ShouldResetSlashConfigurationUseCase derive from one in-memory credential store, whose config
 * each test sets before calling them. The repository and the three service providers are all built
 * on that store. Setting stored.config and then calling refreshAuthState therefore changes both
 * the published auth state and the server that the Garoon provider's clients reach. Two loopback
 * mock servers show that the clients follow each refresh. The other tests cover the category for
 * each credential kind, the in-app link rules for a stored https domain, and which exceptions
 * count as an unreadable store.
 */
package com.cybozu.garoon.mobile.core.data_slash

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.core.data_slash.di.GaroonEnvironmentImpl
import com.cybozu.garoon.mobile.core.data_slash.di.SlashUserAgent
import com.cybozu.garoon.mobile.core.data_slash.repository.SlashAuthStateRepository
import com.cybozu.garoon.mobile.core.data_slash.usecase.ShouldResetSlashConfigurationUseCase
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthCategory
import com.cybozu.garoon.mobile.core.domain.repository.auth.AuthState
import com.cybozu.garoon.mobile.core.network.GaroonServiceProvider
import com.cybozu.garoon.mobile.core.network.auth.GaroonAuthService
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.BasicAuthenticationConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.ClientCertificateConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import com.cybozu.garoon.mobile.slash.datasource.database.UnexpectedAuthStepParamError
import com.cybozu.garoon.mobile.slash.datasource.database.UnexpectedCredentialConfigurationError
import com.cybozu.garoon.mobile.slash.datasource.network.SlashServiceProvider
import java.io.IOException
import java.net.InetAddress
import java.net.URL
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.CookieJar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What follows from the stored credential: the auth state and category, which server the clients
 * talk to, which links stay in the app, and when a broken store is reset.
 */
@RunWith(RobolectricTestRunner::class)
class CoreAuthStateTest {
    /**
     * The loader returns whatever config the test assigned last. Null means no stored credential,
     * which is how every test starts.
     */
    private class StoredCredential : CredentialConfigurationLoader {
        var config: CredentialConfiguration? = null
        override fun loadConfig() = config
    }

    /**
     * JUnit 4 creates a new test instance for each test method, so a config set in one test never
     * carries into another.
     */
    private val stored = StoredCredential()
    /**
     * Two providers share the same user name: a direct account with a password, and a SAML account
     * that holds only the ID. Crossing them with the credential kinds below gives the category
     * matrix.
     */
    private val cybozu = AccountProvider.Cybozu(CybozuAccount("sato", "secret"))
    private val saml = AccountProvider.SamlIdp(CybozuAccount.ID("sato"))
    /**
     * This basic-auth configuration goes inside CredentialCategory.Basic, next to an account
     * provider.
     */
    private val basic = BasicAuthenticationConfiguration("proxy", "pass")

    @Test
    fun refreshPublishesTheStoredCredentialAndMovesTheClientsToItsServer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The test keeps this provider instance so it can check that refreshAuthState reconfigures
        // the clients, not just the published state.
        val garoon = GaroonServiceProvider(stored, CookieJar.NO_COOKIES, context)
        val repository = SlashAuthStateRepository(
            garoon,
            KintoneServiceProvider(stored, CookieJar.NO_COOKIES, context),
            SlashServiceProvider(stored, CookieJar.NO_COOKIES, SlashUserAgent()),
            stored,
        )
        // Before any refresh the state is Loading. A refresh with a null config gives
        // Unauthenticated, and the Garoon provider then throws IllegalStateException when asked
        // for a client.
        assertSame(AuthState.Loading, repository.authState.value)
        repository.refreshAuthState()
        assertSame(AuthState.Unauthenticated, repository.authState.value)
        assertThrows(IllegalStateException::class.java) { garoon.get(GaroonAuthService::class.java) }

        // Both servers stay open until the end, so the final RequireUpdate environment can be
        // compared with the second server's URL.
        MockWebServer().use { first ->
            MockWebServer().use { second ->
                listOf(first, second).forEach { server ->
                    server.start(InetAddress.getByName("127.0.0.1"), 0)
                    // Each server gets exactly one auth-context reply, which covers the single
                    // authContext call made against it.
                    server.enqueue(
                        MockResponse(
                            code = 200,
                            body = """{"context":{"loginUser":{"id":7,"name":"Sato"},"requestToken":"t"}}""",
                        ),
                    )
                }
                listOf(first, second).forEach { server ->
                    val environment = server.url("/").toUrl()
                    // Storing a new environment and refreshing must repoint the same garoon
                    // provider. The request must reach the server just stored, at
                    // /g/v1/auth/context under its root.
                    stored.config = CredentialConfiguration(environment, CredentialCategory.Simple(cybozu))
                    repository.refreshAuthState()
                    assertEquals(AuthState.HasCredential.Authenticated(environment), repository.authState.value)
                    runBlocking { garoon.get(GaroonAuthService::class.java).authContext() }
                    assertEquals("/g/v1/auth/context", server.takeRequest().target)
                }
                // A count of 1 on the first server shows that no request went back to it after the
                // switch to the second.
                assertEquals(1, first.requestCount)
                // setRequireUpdate keeps the environment from the latest refresh, which here is
                // the second server.
                repository.setRequireUpdate()
                val state = repository.authState.value as AuthState.HasCredential.RequireUpdate
                assertEquals(second.url("/").toUrl(), state.environment)
            }
        }
    }

    @Test
    fun categoryFollowsTheCredentialKindAndAccountProvider() {
        val repository = SlashAuthStateRepository(
            GaroonServiceProvider(stored, CookieJar.NO_COOKIES, ApplicationProvider.getApplicationContext()),
            KintoneServiceProvider(stored, CookieJar.NO_COOKIES, ApplicationProvider.getApplicationContext()),
            SlashServiceProvider(stored, CookieJar.NO_COOKIES, SlashUserAgent()),
            stored,
        )
        // The environment is fixed and only the category changes. category is read right after
        // each assignment, with no refresh, and still matches the stored config.
        val environment = URL("https://example.cybozu.com/")
        // A Simple credential maps to Direct or Saml depending on the provider. Basic adds a Basic
        // variant of each. A client certificate with a direct account gives SecureAccess.
        mapOf(
            CredentialCategory.Simple(cybozu) to AuthCategory.Direct,
            CredentialCategory.Simple(saml) to AuthCategory.Saml,
            CredentialCategory.Basic(basic, cybozu) to AuthCategory.DirectBasic,
            CredentialCategory.Basic(basic, saml) to AuthCategory.SamlBasic,
            CredentialCategory.ClientCertificate(ClientCertificateConfiguration("cGZ4", "pw"), cybozu) to
                AuthCategory.SecureAccess,
        ).forEach { (category, expected) ->
            stored.config = CredentialConfiguration(environment, category)
            // The category's text is the assertion message, so a failure names the pair that
            // broke.
            assertEquals(category.toString(), expected, repository.category)
        }
        // With no stored config there is no category.
        stored.config = null
        assertEquals(null, repository.category)
    }

    @Test
    fun onlyGaroonPagesOnTheOwnHttpsDomainOpenInTheApp() {
        // The environment reads the same store. With no config yet, even a /g/ path stays outside
        // the app.
        val environment = GaroonEnvironmentImpl(stored)
        assertFalse(environment.shouldOpenRelativePathInApp("/g/schedule/index.csp"))

        stored.config = CredentialConfiguration(URL("https://example.cybozu.com/"), CredentialCategory.Simple(cybozu))
        // Accepted links are https on example.cybozu.com or its .s. host, with paths under /g/,
        // /settings or /users.
        listOf(
            "https://example.cybozu.com/g/schedule/view.csp?event=1",
            "https://example.cybozu.com/settings/account",
            "https://example.cybozu.com/users/7",
            // The secure-access host of the same domain.
            "https://example.s.cybozu.com/g/bulletin/view.csp?tid=3",
        ).forEach { assertTrue(it, environment.shouldOpenInApp(URL(it))) }
        // These are rejected: plain http, another subdomain, a /k/ path on the right host, and the
        // bare root.
        listOf(
            "http://example.cybozu.com/g/schedule/view.csp",
            "https://other.cybozu.com/g/schedule/view.csp",
            "https://example.cybozu.com/k/12/show",
            "https://example.cybozu.com/",
        ).forEach { assertFalse(it, environment.shouldOpenInApp(URL(it))) }
        // Relative paths are judged against the stored https environment: /g/ opens in the app and
        // /k/ does not.
        assertTrue(environment.shouldOpenRelativePathInApp("/g/bulletin/view.csp?tid=3"))
        assertFalse(environment.shouldOpenRelativePathInApp("/k/12/show"))
    }

    @Test
    fun onlyUnreadableStoredCredentialsAskForAReset() {
        val shouldReset = ShouldResetSlashConfigurationUseCase()
        // Either store error asks for a reset, also when directly wrapped in
        // IllegalStateException. One more wrapping layer, or an unrelated IOException, does not.
        val unreadable = UnexpectedCredentialConfigurationError(IOException("bad key"))
        assertTrue(shouldReset(unreadable))
        assertTrue(shouldReset(UnexpectedAuthStepParamError(IOException("bad json"))))
        assertTrue(shouldReset(IllegalStateException(unreadable)))
        assertFalse(shouldReset(RuntimeException(IllegalStateException(unreadable))))
        assertFalse(shouldReset(IOException("offline")))
    }
}
