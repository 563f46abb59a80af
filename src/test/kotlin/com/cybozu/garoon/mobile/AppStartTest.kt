package com.cybozu.garoon.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cybozu.garoon.mobile.strings.R
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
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
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForText(text(R.string.connection_setting_next_button_label))
            compose.onNodeWithText(text(R.string.connection_setting_description)).assertExists()

            val file = File("target/start-screen.png").absoluteFile
            file.parentFile.mkdirs()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Start screen: $file")
        }
    }
}
