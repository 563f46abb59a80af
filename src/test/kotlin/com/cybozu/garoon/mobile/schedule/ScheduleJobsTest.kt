package com.cybozu.garoon.mobile.schedule

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import com.cybozu.garoon.mobile.MainActivity
import com.cybozu.garoon.mobile.signIn
import com.cybozu.garoon.mobile.strings.R
import com.cybozu.garoon.mobile.text
import com.cybozu.garoon.mobile.waitForText
import com.cybozu.garoon.mobile.withServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The schedule-view jobs of issue 9, driven from MainActivity against the groupware server replacement. */
@RunWith(RobolectricTestRunner::class)
class ScheduleJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun dump(name: String) {
        ShadowLooper.idleMainLooper()
        File("target/dump-$name.txt").apply { parentFile.mkdirs() }.writeText(compose.onRoot(useUnmergedTree = true).printToString(maxDepth = 60))
    }

    /** Opens a home application by its label ([index] among equal labels). */
    private fun ComposeTestRule.openFromHome(label: String, index: Int = 0) {
        waitForText(text(R.string.bottom_navigation_home_label))
        waitForText(label)
        onAllNodesWithText(label)[index].performClick()
    }

    @Test
    fun job1Explore() = withServer { server ->
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.signIn(server)
            compose.waitForText(text(R.string.bottom_navigation_home_label))
            Thread.sleep(3000)
            dump("home")
            compose.openFromHome(text(R.string.home_application_schedule_confirm_button_label))
            Thread.sleep(5000)
            dump("confirm")
            println(server.requests.map { it.method + " " + it.url }.joinToString("\n"))
        }
    }
}
