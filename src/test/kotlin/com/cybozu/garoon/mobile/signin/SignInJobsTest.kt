/*
 * Drives each sign-in flow of the app end to end under Robolectric. Each test launches
 * MainActivity with ActivityScenario, moves through the Compose screens by string-resource labels
 * or test tags, and then checks both what is shown and what the GroupwareServer recorded. Each
 * test gives withServer a StubConfig that turns on the one flow it covers, such as Basic auth,
 * client certificate, SAML, a two-factor code or an expired password. The private helpers type,
 * tap and verify hold the node lookups that several screens share. logins picks the sign-in posts
 * out of the server's request log, which several tests count or inspect.
 */
package com.cybozu.garoon.mobile.signin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.connect
import com.cybozu.garoon.mobile.enterCredentials
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.slash.saml.RedirectUriReceiverActivity
import com.cybozu.garoon.mobile.slash.saml.SAMLIdpLoginActivity
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForHome
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubConfig

/** Signing in, driven from MainActivity against the groupware server replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    /**
     * The empty rule sets no content and launches no activity. Each test launches MainActivity
     * itself, and the rule then finds whatever Compose hierarchy that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A field is found by its label, because hasText also matches the label text merged into a
     * text field's node. The second lookup relies on the label still matching once the field has
     * been cleared. Clearing first means the typed value replaces any earlier entry instead of
     * adding to it, as the retyped password and PFX password show.
     */
    private fun ComposeTestRule.type(label: Int, value: String) {
        onNode(hasSetTextAction() and hasText(text(label))).performScrollTo().performTextClearance()
        onNode(hasSetTextAction() and hasText(text(label))).performTextInput(value)
    }

    /**
     * onLast takes the last node in the tree when the label text appears more than once on a
     * screen. performScrollTo throws when the node has no scrollable ancestor, and runCatching
     * swallows that error, so buttons outside a scroll container are still clicked.
     */
    private fun ComposeTestRule.tap(label: Int) =
        onAllNodes(hasText(text(label))).onLast().apply { runCatching { performScrollTo() } }.performClick()

    /**
     * Enters a code into the two-factor field and presses its auth button. The two-factor tests
     * call it twice: once with a wrong code, then with the configured one.
     */
    private fun ComposeTestRule.verify(code: String) {
        type(R.string.tfa_authentication_code_input_label, code)
        tap(R.string.tfa_authentication_auth_button_label)
    }

    /**
     * Returns every POST whose encoded path starts with the login path, in the order the server
     * received them. The tests use the count to show how many times the app actually signed in.
     */
    private fun logins(server: stubs.server.GroupwareServer) = server.requests("POST", "/api/auth/login.json")

    /** An empty address keeps Next off; a host outside the accepted domains shows the code's error. */
    @Test
    fun connectionSettingRejectsEmptyAndForeignAddresses() = withServer(StubConfig(host = "localhost")) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waiting for the Next label first makes sure the connection screen is drawn before
            // the disabled check on its tag.
            compose.waitForText(text(R.string.connection_setting_next_button_label))
            compose.onNodeWithTag("domainInputNextButton").assertIsNotEnabled()
            // The server is configured with host "localhost", so the address typed here falls
            // outside the accepted domains and brings up the error message below.
            compose.connect(server)
            compose.waitForText(text(R.string.connection_setting_is_package_error_message))
        }
    }

    /** A wrong password shows the mapped error; the right one lands on home; a restart stays signed in. */
    @Test
    fun signsInAndStaysSignedInAfterARestart() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.connect(server)
            // The first attempt uses a bad password so that the mapped error appears. Only the
            // password field is retyped afterwards, and the username is kept.
            compose.enterCredentials(server.config.username, "wrong")
            compose.waitForText(text(R.string.username_password_login_invalid_credentials_error_message))
            compose.type(R.string.username_password_login_password_input_label, server.config.password)
            compose.onNodeWithTag("usernamePasswordLoginSubmitButton").performScrollTo().performClick()
            compose.waitForHome()
            // credential_store is the file name of the preferences DataStore that the app writes.
            val store = ApplicationProvider.getApplicationContext<Application>().preferencesDataStoreFile("credential_store")
            // ISO-8859-1 maps every byte to one character, so decoding never fails on binary
            // content. A password written as plain bytes would therefore still show up in the
            // decoded text.
            assertFalse(store.readText(Charsets.ISO_8859_1).contains(server.config.password))
            // Recreating the activity checks that the signed-in state survives a
            // configuration-style restart without going through sign-in again.
            scenario.recreate()
            compose.waitForHome()
        }
        // A fresh launch after the first scenario has closed must also land on home straight away.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForHome()
        }
        // The count is 2: the wrong-password post and the right one. This proves that neither the
        // recreate nor the relaunch posted to the login path again.
        assertEquals(2, logins(server).size)
    }

    /** The Basic-auth step the server asks for, then the sign-in, all sent with the Basic credentials. */
    @Test
    fun basicAuthStep() = withServer(StubConfig(basicAuth = "gate" to "gate-pass")) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            // The server was configured with basicAuth, so the connect step first leads to the
            // Basic-auth screen.
            compose.waitForText(text(R.string.basic_authentication_description))
            compose.type(R.string.basic_authentication_username_input_label, "gate")
            compose.type(R.string.basic_authentication_password_input_label, "gate-pass")
            compose.tap(R.string.basic_authentication_next_button_label)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForHome()
            // single() fails unless exactly one login post was made. The assertion also checks
            // that this post carried the same Basic header that OkHttp builds for the gate pair.
            assertEquals(okhttp3.Credentials.basic("gate", "gate-pass"), logins(server).single().headers["Authorization"])
        }
    }

    /**
     * The client-certificate guide, and a PFX the test makes imported; a wrong password shows
     * the error, the right one signs in on the secure-access host with the certificate.
     */
    @Test
    fun clientCertificateFromPfx() = withServer(StubConfig(clientCertificate = true)) { server ->
        val pfx = File.createTempFile("alice", ".pfx").apply { writeBytes(server.clientCertificatePfx("pfx-pass")); deleteOnExit() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.connect(server)
            compose.waitForText(text(R.string.client_certificate_guide_description))
            compose.tap(R.string.client_certificate_guide_import_pfx_button_label)
            compose.waitForText(text(R.string.client_certificate_pfx_description))
            compose.tap(R.string.client_certificate_pfx_import_button_label)
            // The import button starts a GET_CONTENT chooser for a result. The test answers it
            // through the Robolectric shadow with a file URI pointing at the temporary PFX, as a
            // document picker would.
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pfx)))
            }
            // The screen shows the picked file's name once the URI has been read.
            compose.waitForText(pfx.name)
            compose.type(R.string.client_certificate_pfx_password_label, "wrong")
            compose.tap(R.string.client_certificate_pfx_next_button_label)
            // The PFX was written with the password "pfx-pass", so "wrong" cannot open it and the
            // invalid-password error appears.
            compose.waitForText(text(R.string.client_certificate_pfx_invalid_password_or_broken_certificate_error_message))
            compose.type(R.string.client_certificate_pfx_password_label, "pfx-pass")
            compose.tap(R.string.client_certificate_pfx_next_button_label)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForHome()
            val login = logins(server).single()
            // GroupwareServer puts a second host name in its certificate by replacing the first
            // "." of config.host with ".s.". For the default host "stub.cybozu-dev.com", that
            // gives the secure-access host checked here.
            assertEquals("stub.s.cybozu-dev.com", login.url.host)
            // The first peer certificate in the recorded TLS handshake is the one the app
            // presented. Its subject is just "CN=alice", because the server builds the client
            // certificate with commonName(config.username), so the text after "CN=" is the
            // username.
            assertEquals(server.config.username, (login.handshake!!.peerCertificates.first() as java.security.cert.X509Certificate).subjectX500Principal.name.substringAfter("CN="))
        }
    }

    /** SAML: the login activity opens the server's page; the redirect receiver completes sign-in with its token. */
    @Test
    fun saml() = withServer(StubConfig(saml = true)) { server ->
        val browser = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null))
        // The browser entry is registered with the shadow package manager, so that a browsable
        // http VIEW intent resolves to the Chrome package.
        val chrome = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.chrome"; name = "Main" } }
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).addResolveInfoForIntent(browser, chrome)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.connect(server)
            var login: Intent? = null
            // Polls for up to 60 seconds, idling the main looper each round, until MainActivity
            // has started an activity for a result. peek leaves that intent in place, so the test
            // can use it again further down.
            compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); scenario.onActivity { login = shadowOf(it).peekNextStartedActivityForResult()?.intent }; login != null }
            // setup runs the login activity through create, start and resume with the intent
            // MainActivity sent. It then opens the server's login page in the browser, which the
            // next line checks.
            val idp = Robolectric.buildActivity(SAMLIdpLoginActivity::class.java, login).setup()
            val page = shadowOf(idp.get()).nextStartedActivity
            assertEquals("com.android.chrome", page.`package`)
            // samlRedirect turns the page URL into the app's redirect URI carrying a one-time
            // token. The test delivers it to the redirect receiver as if the browser had opened
            // it.
            val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(server.samlRedirect(page.dataString!!)))).setup()
            // The receiver forwards the result to the login activity as a new intent, delivered
            // between pause and resume just as when returning from the browser. The login activity
            // then finishes with a result.
            idp.pause().newIntent(shadowOf(receiver.get()).nextStartedActivity).resume()
            assertTrue(idp.get().isFinishing)
            // The login activity's result code and intent are handed back to MainActivity as the
            // answer to the original login intent.
            scenario.onActivity { shadowOf(it).receiveResult(login, shadowOf(idp.get()).resultCode, shadowOf(idp.get()).resultIntent) }
            compose.waitForHome()
            // Exactly one token exchange shows that the SAML token was redeemed once.
            assertEquals(1, server.requests("POST", "/api/external/auth/authBySamlMobileToken.json").size)
        }
    }

    /** Two-factor: a wrong code shows the error; the right one signs in. */
    @Test
    fun twoFactorCode() = withServer(StubConfig(twoFactorCode = "123456")) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForText(text(R.string.tfa_authentication_description))
            // "000000" differs from the configured code "123456", so the one-time-password error
            // must appear before the right code is tried.
            compose.verify("000000")
            compose.waitForText(text(R.string.tfa_authentication_one_time_password_error_message))
            compose.verify("123456")
            compose.waitForHome()
        }
    }

    /** An expired password leads to the reset screen, whose new password reaches the server. */
    @Test
    fun passwordReset() = withServer(StubConfig(passwordExpired = true)) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForText(text(R.string.password_reset_description))
            compose.type(R.string.password_reset_new_password_input_label, "new-pass")
            compose.type(R.string.password_reset_confirm_password_input_label, "new-pass")
            compose.tap(R.string.password_reset_setting_button_label)
            compose.waitForHome()
            // The new password reaches the server in a post to the login path. It is the last such
            // post, after the one that reported the expired password.
            assertTrue(logins(server).last().body!!.utf8().contains("new-pass"))
        }
    }

    /** When the server has ended the session, the app asks again (here the two-factor code) and goes on. */
    @Test
    fun reauthenticatesWhenTheSessionEnds() = withServer(StubConfig(twoFactorCode = "123456")) { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForText(text(R.string.tfa_authentication_description))
            compose.verify("123456")
            compose.waitForHome()
            // Clearing the server's sessions makes the next call fail as signed out, while the app
            // still believes it is signed in.
            server.expireSessions()
            // Opening notifications makes an authenticated call, which hits the ended session and
            // brings back the two-factor screen.
            compose.onNodeWithText(text(R.string.bottom_navigation_notification_label)).performClick()
            compose.waitForText(text(R.string.tfa_authentication_description))
            compose.verify("123456")
            compose.waitForText("Design review")
        }
    }

    /** Logout from settings ends the session, clears the stored credential and returns to the connection screen. */
    @Test
    fun logoutFromSettings() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            compose.onNodeWithText(text(R.string.bottom_navigation_settings_label)).performClick()
            compose.waitForText(text(R.string.setting_schedule_button_label))
            // performScrollToNode scrolls the settings container until the logout button has been
            // composed, which a plain lookup would not find if it were still off screen.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.setting_logout_button_label)))
            compose.tap(R.string.setting_logout_button_label)
            compose.waitForText(text(R.string.logout_dialog_description_label))
            compose.tap(R.string.logout_dialog_confirm_button_label)
            compose.waitForText(text(R.string.connection_setting_switch_domain_label))
            // Exactly one logout post shows that the session was ended on the server as well as on
            // the device.
            assertEquals(1, server.requests("POST", "/api/auth/logout.json").size)
        }
        // A fresh launch still shows the connection screen, so no stored credential survived the
        // logout.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.connection_setting_switch_domain_label))
        }
    }

}
