package com.cybozu.garoon.mobile

import android.graphics.Bitmap
import com.cybozu.garoon.mobile.strings.R
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as its host does it: the real GaroonApplication and MainActivity from the
 * manifest, with the groupware server replacement of stubs/ running. A user who has not signed in
 * lands on the connection setting. The README's start command runs this class alone; the first
 * screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startShowsTheConnectionSettingToAUserNotSignedIn() = withServer {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText(text(R.string.connection_setting_next_button_label))
            compose.onNodeWithText(text(R.string.connection_setting_description)).assertExists()

            val file = File("target/start-screen.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { out ->
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            println("Start screen: $file")
        }
    }
}
