package com.cybozu.garoon.mobile.signin

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in jobs of issue 7, driven from MainActivity against the groupware server replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Job 2: the right password signs in and lands on home; a restart stays signed in. */
    @Test
    fun job2SignsInAndStaysSignedInAfterARestart() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.signIn(server)
            compose.waitForText(text(R.string.bottom_navigation_home_label))
            assertTrue(server.requests("POST", "/api/auth/login.json").isNotEmpty())
            scenario.recreate()
            compose.waitForText(text(R.string.bottom_navigation_home_label))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.bottom_navigation_home_label))
        }
    }
}
