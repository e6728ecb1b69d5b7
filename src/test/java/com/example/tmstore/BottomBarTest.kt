/*
 * Walks the bottom bar, clicking each tab by its label and waiting for a node that only that tab's
 * screen shows. The search tab is recognised by its editable field, because it shows no unique
 * text.
 */
package com.example.tmstore

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun eachTabOpensItsScreen() {
        // Waits for the home heading before clicking any tab, so the bar is on screen.
        compose.awaitText("Наши товары")
        // mapOf keeps insertion order, so the tabs are visited in this order and the last click
        // returns home.
        mapOf(
            "Каталог" to hasText("Электроника"),
            "Корзина" to hasText("Корзина в приложении недоступна"),
            "Поиск" to hasSetTextAction(),
            "Избранное" to hasText("Избранные товары"),
            "Главная" to hasText("Наши товары"),
        ).forEach { (tab, shown) ->
            compose.onNodeWithText(tab).performClick()
            compose.await(shown)
        }
    }
}
