/*
 * Starts the app on its first run with the server setting aimed at a local port where nothing
 * listens. It checks that home still opens and that both server-fed blocks show their connection
 * errors.
 */
package com.example.tmstore

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerDownTest {
    companion object {
        init { ShopServer.down() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun firstStartWithoutServerOpensTheAppWithErrors() {
        compose.awaitText("Главная")
        compose.awaitText("Новости")
        // The slider shows the exception, the news block its message.
        compose.awaitText("java.net.ConnectException", substring = true)
        compose.awaitText("Error: Failed to connect", substring = true)
    }
}
