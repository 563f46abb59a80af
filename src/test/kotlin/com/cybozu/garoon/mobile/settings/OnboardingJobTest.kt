package com.cybozu.garoon.mobile.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.connect
import com.cybozu.garoon.mobile.enterCredentials
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForDescription
import com.cybozu.garoon.mobile.waitForHome
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Onboarding on the first start only. A class of its own, so that it runs in a
 * fresh JVM (one per test class): the app's DataStores live once per process.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun onboardingOnlyOnTheFirstStart() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.connect(server)
            compose.enterCredentials(server.config.username, server.config.password)
            compose.waitForText(text(R.string.onboarding_page1_description))
            compose.waitForHome() // taps Skip
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForDescription(text(R.string.common_other_menu_button_content_description))
            ShadowLooper.idleMainLooper()
            compose.onNodeWithText(text(R.string.onboarding_skip_text_button_label)).assertDoesNotExist()
        }
    }
}
