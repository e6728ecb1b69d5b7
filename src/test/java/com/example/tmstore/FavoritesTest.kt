/*
 * Adds two products to favourites, one with a home card's heart and one with the detail screen's
 * heart, and sees both on the favourites tab. It then removes them one at a time until the empty
 * message returns.
 */
package com.example.tmstore

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun heartsAddAndRemoveFavorites() {
        compose.awaitText("Смартфон Орион 6")
        compose.onNodeWithText("Избранное").performClick()
        compose.awaitText("Избранное пустое")

        compose.onNodeWithText("Главная").performClick()
        compose.awaitText("Смартфон Орион 6")
        // The matcher picks the heart inside the card whose subtree holds this product name, since
        // every card on home has its own heart.
        compose.onNode(hasContentDescription("Добавить в избранное") and hasAnyAncestor(hasText("Смартфон Орион 6")))
            .performClick()

        // The detail screen's heart adds a second one.
        compose.onNodeWithText("Смартфон Орион Мини").performClick()
        compose.awaitText("Арт:. 102")
        compose.onNodeWithContentDescription("Добавить в избранное").performClick()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Избранное").performClick()
        compose.awaitText("Смартфон Орион 6")
        compose.awaitText("Смартфон Орион Мини")

        // Removing the first card moves the second into its place, still a favourite.
        compose.onAllNodesWithContentDescription("Удалить из избранного")[0].performClick()
        // Counting the nodes whose text contains "Смартфон Орион" waits until exactly one of the
        // two cards remains.
        compose.awaitCount(hasText("Смартфон Орион", substring = true)) { it == 1 }
        compose.onNodeWithContentDescription("Добавить в избранное").assertDoesNotExist()
        // With one favourite left, the remove heart is unique, so it is found without an index.
        compose.onNodeWithContentDescription("Удалить из избранного").performClick()
        compose.awaitText("Избранное пустое")
    }
}
