package com.example.tmstore

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import kotlinx.coroutines.test.StandardTestDispatcher
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.time.Duration

/**
 * Runs the stand-in shop server from stubs/ for the tests of one JVM and points the app's server
 * setting at it; down() points the setting at a port of this machine where nothing listens.
 */
object ShopServer {
    private var process: Process? = null

    fun up() {
        val server = ProcessBuilder("python3", "stubs/shop_server.py", "--port", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        // The server prints "listening on http://127.0.0.1:PORT/" once it accepts connections.
        val url = server.inputStream.bufferedReader().readLine().substringAfter("listening on ")
        System.setProperty("tmstore.server.url", url)
        process = server
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
    }

    fun stop() {
        process?.destroy()
        process?.waitFor()
    }

    fun down() {
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("tmstore.server.url", "http://127.0.0.1:$port/")
    }
}

/**
 * MainActivity under a compose rule whose effects (LaunchedEffect, collectAsState) are resumed on
 * the test's main thread, as a device resumes them on its main thread; by default the rule resumes
 * them on whichever thread wakes them.
 */
@OptIn(ExperimentalTestApi::class)
fun createAppRule() = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

/**
 * Waits until the number of nodes that match passes check. The main looper's clock moves only when
 * told to, so each try lets it run a little: delays, debounces and the splash go on.
 */
fun ComposeTestRule.awaitCount(matcher: SemanticsMatcher, check: (Int) -> Boolean) = waitUntil(30_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    check(onAllNodes(matcher).fetchSemanticsNodes().size)
}

fun ComposeTestRule.await(matcher: SemanticsMatcher, count: Int = 1) = awaitCount(matcher) { it >= count }

fun ComposeTestRule.awaitText(text: String, substring: Boolean = false) = await(hasText(text, substring))

fun ComposeTestRule.awaitNoText(text: String, substring: Boolean = false) =
    awaitCount(hasText(text, substring)) { it == 0 }
