/*
 * Launches the app twice. The first launch runs with the server up, so the first start stores its
 * data. The second runs after the server is stopped, and home must fill from storage alone, with
 * no error text.
 */
package com.example.tmstore

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredDataStartTest {
    companion object {
        init { ShopServer.up() }
    }

    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    fun startWithStoredDataNeedsNoServer() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Открытие нового магазина")
            compose.awaitText("Летняя распродажа")
        }
        ShopServer.stop()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Летняя распродажа")
            compose.awaitText("Смартфон Орион 6")
            compose.awaitText("Открытие нового магазина")
            compose.awaitNoText("Error", substring = true)
        }
    }
}
