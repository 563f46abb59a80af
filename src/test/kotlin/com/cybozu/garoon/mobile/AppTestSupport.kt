package com.cybozu.garoon.mobile

import androidx.annotation.StringRes
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.cybozu.garoon.mobile.strings.R
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.remoteConfig
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.device.AndroidKeyStoreStandIn
import stubs.server.GroupwareServer
import stubs.server.RemoteConfigDefaults
import stubs.server.StubConfig

/** Text of a string resource, as the app shows it. */
fun text(@StringRes id: Int, vararg args: Any): String =
    ApplicationProvider.getApplicationContext<GaroonApplication>().getString(id, *args)

/** Waits (the app's coroutines and network calls run for real) until a node shows [text]. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 20_000) {
    waitUntil(timeoutMillis) {
        ShadowLooper.idleMainLooper()
        onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    }
}

/**
 * Runs [block] with the groupware server replacement started, and remote config holding the
 * values of stubs/remote-config-defaults.xml, as the start does. The host's part first: Android
 * starts the manifest's FirebaseInitProvider with the process (Robolectric starts no provider),
 * and the device has its keystore.
 */
fun <T> withServer(config: StubConfig = StubConfig(), block: (GroupwareServer) -> T): T =
    GroupwareServer.start(config).use { server ->
        AndroidKeyStoreStandIn.install()
        if (FirebaseApp.getApps(ApplicationProvider.getApplicationContext()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        }
        Firebase.remoteConfig.setDefaultsAsync(RemoteConfigDefaults.load())
        ShadowLooper.idleMainLooper()
        block(server)
    }

/**
 * Signs in through the app's screens as a user does: the connection screen's full-domain mode with
 * the replacement's host:port, then the user name and password screen.
 */
fun ComposeTestRule.signIn(
    server: GroupwareServer,
    username: String = server.config.username,
    password: String = server.config.password,
) {
    waitForText(text(R.string.connection_setting_switch_domain_label))
    onNode(isToggleable()).performClick()
    onNodeWithTag("domainInputTextField").performTextInput(server.host)
    onNodeWithTag("domainInputNextButton").performClick()
    waitForText(text(R.string.username_password_login_login_button_label))
    onNode(hasSetTextAction() and hasText(text(R.string.username_password_login_username_input_label))).performTextInput(username)
    onNode(hasSetTextAction() and hasText(text(R.string.username_password_login_password_input_label))).performTextInput(password)
    onNodeWithText(text(R.string.username_password_login_login_button_label)).performClick()
}
