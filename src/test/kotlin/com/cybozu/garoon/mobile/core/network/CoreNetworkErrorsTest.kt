/*
 * Starts a loopback MockWebServer before each test and points a fixed direct credential at it. Per
 * call, it builds a fresh Garoon or Kintone client and returns the exception the request ends
 * with. Each check queues one response and compares the resulting error: GaroonApiError,
 * AuthRecoverableError, ClientCertificateRequired, KintoneApiError or a plain HttpException. Some
 * checks also compare the GaroonUiError that the error turns into. The last test gives
 * ReauthenticationDelegate.retryWithAuth a failure that is not an auth error.
 */
package com.cybozu.garoon.mobile.core.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.core.model.api.ClientCertificateRequired
import com.cybozu.garoon.mobile.core.model.api.GaroonApiError
import com.cybozu.garoon.mobile.core.model.api.GaroonErrorType
import com.cybozu.garoon.mobile.core.model.auth.AuthRecoverableError
import com.cybozu.garoon.mobile.core.model.kintone.KintoneApiError
import com.cybozu.garoon.mobile.core.network.kintone.KintoneService
import com.cybozu.garoon.mobile.core.network.kintone.KintoneServiceProvider
import com.cybozu.garoon.mobile.core.network.notification.NotificationService
import com.cybozu.garoon.mobile.core.ui.GaroonUiError
import com.cybozu.garoon.mobile.core.ui.auth.ReauthenticationDelegate
import com.cybozu.garoon.mobile.core.ui.toGaroonUiError
import com.cybozu.garoon.mobile.slash.datasource.database.AccountProvider
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialCategory
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfiguration
import com.cybozu.garoon.mobile.slash.datasource.database.CredentialConfigurationLoader
import com.cybozu.garoon.mobile.slash.datasource.database.CybozuAccount
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.CookieJar
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/**
 * Server failures as the app's clients (GaroonServiceProvider, KintoneServiceProvider) turn them into the
 * error types that the screens and the re-authentication flow react to.
 */
@RunWith(RobolectricTestRunner::class)
class CoreNetworkErrorsTest {
    /**
     * A new server per test instance. setUp starts it and tearDown closes it after every test.
     */
    private val server = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each loadConfig call builds a new config from the server's current URL, so the loader works
     * only once setUp has started the server.
     */
    private val loader = object : CredentialConfigurationLoader {
        override fun loadConfig() = CredentialConfiguration(
            environment = server.url("/").toUrl(),
            category = CredentialCategory.Simple(AccountProvider.Cybozu(CybozuAccount("sato", "secret"))),
        )
    }

    @Before
    fun setUp() = server.start(InetAddress.getByName("127.0.0.1"), 0)

    @After
    fun tearDown() = server.close()

    /**
     * Exactly one response is queued per call, and getDigest is the request it answers.
     * runCatching returns the thrown error, and a call that succeeds fails the test with a message
     * naming the response.
     */
    private fun garoonFailure(response: MockResponse): Throwable {
        server.enqueue(response)
        val service = GaroonServiceProvider(loader, CookieJar.NO_COOKIES, context).get(NotificationService::class.java)
        return runCatching { runBlocking { service.getDigest() } }.exceptionOrNull() ?: error("no failure for $response")
    }

    /**
     * This is the same pattern for Kintone, using a getRecord request with fixed arguments.
     */
    private fun kintoneFailure(response: MockResponse): Throwable {
        server.enqueue(response)
        val service = KintoneServiceProvider(loader, CookieJar.NO_COOKIES, context).get(KintoneService::class.java)
        return runCatching { runBlocking { service.getRecord("12", "3") } }.exceptionOrNull() ?: error("no failure for $response")
    }

    /**
     * Builds Garoon's REST error body. errorCode picks the GaroonErrorType, while message and
     * cause pass into GaroonApiError unchanged. The status defaults to 500.
     */
    private fun restError(code: String, status: Int = 500) = MockResponse(
        code = status,
        body = """{"error":{"errorCode":"$code","message":"Cannot do that.","cause":"why"}}""",
    )

    @Test
    fun garoonErrorBodiesMapToApiErrorsOrSessionExpiry() {
        // Known codes map to named types. An unknown code becomes Unhandled, which keeps the code
        // text.
        mapOf(
            "GRN_CMMN_00003" to GaroonErrorType.UnavailableApplication,
            "GRN_REST_API_00221" to GaroonErrorType.UnavailableTimeZone,
            "GRN_BLLT_16003" to GaroonErrorType.DeletedBulletinTopic,
            "GRN_SCHD_13010" to GaroonErrorType.Unhandled("GRN_SCHD_13010"),
        ).forEach { (code, type) ->
            val error = garoonFailure(restError(code))
            assertEquals(code, GaroonApiError("Cannot do that.", type, "why"), error)
            // toGaroonUiError wraps an API error in GaroonUiError.Api.
            assertEquals(GaroonUiError.Api(error as GaroonApiError), error.toGaroonUiError())
        }
        // A parsed body wins over the status: this 401 is not taken for an expired session.
        assertEquals(
            GaroonApiError("Cannot do that.", GaroonErrorType.Unhandled("GRN_SCHD_13010"), "why"),
            garoonFailure(restError("GRN_SCHD_13010", status = 401)),
        )
        // GRN_REST_API_00003 becomes SessionExpired instead of a GaroonApiError, even with status
        // 500.
        assertEquals(AuthRecoverableError.SessionExpired, garoonFailure(restError("GRN_REST_API_00003")))

        // The desktop API's error shape: only API105 means an expired session, and its codes are never typed.
        fun desktopError(code: String) =
            MockResponse(code = 500, body = """{"success":false,"code":"$code","message":"Desktop failed.","cause":null}""")
        // In the desktop shape, API105 gives SessionExpired. Any other code stays Unhandled, even
        // one that is typed in the REST shape, and a null cause stays null.
        assertEquals(AuthRecoverableError.SessionExpired, garoonFailure(desktopError("API105")))
        assertEquals(
            GaroonApiError("Desktop failed.", GaroonErrorType.Unhandled("GRN_CMMN_00003"), null),
            garoonFailure(desktopError("GRN_CMMN_00003")),
        )
    }

    @Test
    fun garoonStatusesWithoutErrorBodyMapToAuthAndCertificateErrors() {
        // The realm of a Basic challenge decides. The environment's own host means basic auth is
        // needed, and another host, such as a proxy, is read as an expired session.
        val host = loader.loadConfig().environment.host
        assertEquals(
            AuthRecoverableError.BasicAuthenticationRequired,
            garoonFailure(MockResponse(401, headersOf("WWW-Authenticate", "Basic realm=\"$host\""), "")),
        )
        assertEquals(
            AuthRecoverableError.SessionExpired,
            garoonFailure(MockResponse(401, headersOf("WWW-Authenticate", "Basic realm=\"proxy.example.com\""), "")),
        )
        // With no JSON error body, a 400 page naming 496 or 495, or a 403 Forbidden page, gives
        // ClientCertificateRequired. The page text matters: the next 403 with different text is
        // not mapped.
        assertEquals(ClientCertificateRequired, garoonFailure(MockResponse(code = 400, body = "<h1>496 No Cert</h1>")))
        assertEquals(ClientCertificateRequired, garoonFailure(MockResponse(code = 400, body = "<h1>495 Cert Error</h1>")))
        assertEquals(ClientCertificateRequired, garoonFailure(MockResponse(code = 403, body = "<h1>403 Forbidden</h1>")))
        // Any other failure is left to the caller as a plain HTTP error.
        val other = garoonFailure(MockResponse(code = 403, body = "<h1>Access denied</h1>"))
        assertEquals(403, (other as HttpException).code())
        // A failure that is not an API error becomes GaroonUiError.General.
        assertEquals(GaroonUiError.General(other), other.toGaroonUiError())
    }

    @Test
    fun kintoneChecksStatusBeforeItsErrorBody() {
        // Kintone's error body has code, id and message fields. The id is not part of
        // KintoneApiError.
        val body = """{"code":"GAIA_RE01","id":"x1","message":"The record was not found."}"""
        val error = kintoneFailure(MockResponse(code = 404, body = body))
        // A 404 with this body gives KintoneApiError, and its UI message is the message followed
        // by the code in parentheses.
        assertEquals(KintoneApiError("GAIA_RE01", "The record was not found."), error)
        assertEquals(
            "The record was not found. (code: GAIA_RE01)",
            error.toGaroonUiError().errorMessage(context),
        )
        // The same body with status 401 gives SessionExpired instead, so the status wins over the
        // body.
        assertEquals(AuthRecoverableError.SessionExpired, kintoneFailure(MockResponse(code = 401, body = body)))
        // A plain-text 403 Forbidden gives ClientCertificateRequired for Kintone as well.
        assertEquals(ClientCertificateRequired, kintoneFailure(MockResponse(code = 403, body = "403 Forbidden")))
    }

    /** A failure that no new sign-in mends goes to retryWithAuth's error handler, and nothing is retried. */
    @Test
    fun retryWithAuthHandsOtherFailuresToItsErrorHandler() {
        val cause = java.io.IOException("offline")
        var handled: Throwable? = null
        // retryBlock throws through error() if it ever runs, and onError records the throwable it
        // is given.
        runBlocking { ReauthenticationDelegate().retryWithAuth(cause, retryBlock = { error("retried") }, onError = { handled = it }) }
        assertEquals(cause, handled)
    }
}
