package com.cybozu.garoon.mobile

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.cybozu.garoon.mobile.core.model.onboarding.OnboardingState
import com.cybozu.garoon.mobile.database.OnboardingStateLocalDataSource
import com.cybozu.garoon.mobile.strings.R
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.remoteConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.GroupwareServer
import stubs.server.RemoteConfigDefaults
import stubs.server.StubConfig

/** Text of a string resource, as the app shows it. */
fun text(@StringRes id: Int, vararg args: Any): String =
    ApplicationProvider.getApplicationContext<GaroonApplication>().getString(id, *args)

/**
 * Waits (the app's coroutines and network calls run for real) until a node shows [text]; on
 * timeout the failure lists the texts on screen.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 60_000) =
    waitFor("\"$text\"", hasText(text, substring = substring), timeoutMillis)

/** Waits until a node carries [description] (an icon's content description). */
fun ComposeTestRule.waitForDescription(description: String, timeoutMillis: Long = 60_000) =
    waitFor("description \"$description\"", hasContentDescription(description), timeoutMillis)

/** Waits until a node carries the test tag [tag]. */
fun ComposeTestRule.waitForTag(tag: String, timeoutMillis: Long = 60_000) = waitFor("tag $tag", hasTestTag(tag), timeoutMillis)

private fun ComposeTestRule.waitFor(what: String, matcher: SemanticsMatcher, timeoutMillis: Long) =
    waitFor(what, timeoutMillis) { shows(matcher) }

private fun ComposeTestRule.shows(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

private fun ComposeTestRule.waitFor(what: String, timeoutMillis: Long, condition: () -> Boolean) {
    try {
        waitUntil(timeoutMillis) {
            ShadowLooper.idleMainLooper()
            condition()
        }
    } catch (e: ComposeTimeoutException) {
        val shown = onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)) }
        throw AssertionError("$what not shown; on screen: $shown", e)
    }
}

/**
 * Runs [block] with the groupware server replacement started, and remote config holding the
 * values of stubs/remote-config-defaults.xml, as the start does, with a test's own [remoteConfig]
 * values over them. The host's part first: Android
 * starts the manifest's FirebaseInitProvider with the process (Robolectric starts no provider),
 * and the device has its keystore.
 */
fun <T> withServer(
    config: StubConfig = StubConfig(),
    remoteConfig: Map<String, Any> = emptyMap(),
    block: (GroupwareServer) -> T,
): T =
    GroupwareServer.start(config).use { server ->
        AndroidKeyStoreStandIn.install()
        if (FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        }
        setRemoteConfigDefaults(RemoteConfigDefaults.load() + remoteConfig)
        block(server)
    }

/**
 * Hands [values] to remote config as its defaults and waits until they are stored: Firebase stores
 * them on its own threads, and the app reads them once its fetch completes.
 */
private fun setRemoteConfigDefaults(values: Map<String, Any>) {
    val stored = CountDownLatch(1)
    val task = Firebase.remoteConfig.setDefaultsAsync(values).addOnCompleteListener(Runnable::run) { stored.countDown() }
    check(stored.await(60, TimeUnit.SECONDS) && task.isSuccessful) { "remote config defaults not stored: ${task.exception}" }
}

/**
 * The connection screen's step as a user does it: full-domain mode, the replacement's host:port,
 * Next. The app then opens the sign-in step the server asks for.
 */
fun ComposeTestRule.connect(server: GroupwareServer) {
    waitForText(text(R.string.connection_setting_switch_domain_label))
    onNodeWithTag("GaroonSwitch").performScrollTo().performClick()
    onNodeWithTag("domainInputTextField").performTextInput(server.host)
    onNodeWithTag("domainInputNextButton").performScrollTo().performClick()
}

/** The user name and password screen: types both and taps Sign in. */
fun ComposeTestRule.enterCredentials(username: String, password: String) {
    waitForTag("usernamePasswordLoginSubmitButton")
    onNodeWithTag("usernamePasswordLoginUsernameInput").performTextInput(username)
    onNodeWithTag("usernamePasswordLoginPasswordInput").performTextInput(password)
    onNodeWithTag("usernamePasswordLoginSubmitButton").performScrollTo().performClick()
}

/**
 * Signs in through the app's screens as a user does (connect, then the user name and password
 * screen) and waits for home, skipping the onboarding shown after a first sign-in.
 */
fun ComposeTestRule.signIn(
    server: GroupwareServer,
    username: String = server.config.username,
    password: String = server.config.password,
) {
    connect(server)
    enterCredentials(username, password)
    waitForHome()
}

/**
 * Waits for home (its top bar's menu button) with the onboarding done. After a first sign-in the
 * onboarding comes over home; its Skip is tapped once, and it leaves once the app has stored that
 * it was shown.
 */
fun ComposeTestRule.waitForHome() {
    val menu = hasContentDescription(text(R.string.common_other_menu_button_content_description))
    val skip = hasText(text(R.string.onboarding_skip_text_button_label))
    val onboarding = OnboardingStateLocalDataSource(ApplicationProvider.getApplicationContext()).onboardingState
    var skipped = false
    waitFor("home", 60_000) {
        if (!skipped && shows(skip)) {
            onNode(skip).performClick()
            skipped = true
        }
        shows(menu) && !shows(skip) && runBlocking { onboarding.first() } == OnboardingState.Shown
    }
}

/** The URL the simple browser's WebView last loaded (Robolectric's WebView records it). */
internal fun ActivityScenario<MainActivity>.loadedUrl(): String? {
    var url: String? = null
    onActivity { activity ->
        fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        url = find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }
    return url
}
