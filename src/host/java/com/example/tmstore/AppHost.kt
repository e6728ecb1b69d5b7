package com.example.tmstore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's host on this machine, run by build/start.sh: Robolectric starts MainActivity, which
 * reads its server from the tmstore.server.url setting; once the splash has ended and the screen
 * has settled, the window goes to the PNG named by tmstore.screenshot and its texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun screenTexts(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun start() {
        // The main looper's clock moves only when told to: let it run while the app loads, until
        // the texts on the screen have stayed the same for two seconds.
        var texts = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        compose.waitUntil(90_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val now = screenTexts()
            if (now != texts) {
                texts = now
                stableSince = System.currentTimeMillis()
            }
            texts.isNotEmpty() && System.currentTimeMillis() - stableSince > 2_000
        }
        val screenshot = File(System.getProperty("tmstore.screenshot", "target/screen.png"))
        val window = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
        texts.forEach(::println)
    }
}
