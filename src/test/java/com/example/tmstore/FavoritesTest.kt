package com.example.tmstore

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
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
        compose.onNode(hasContentDescription("Добавить в избранное") and hasAnyAncestor(hasText("Смартфон Орион 6")))
            .performClick()
        compose.onNodeWithText("Избранное").performClick()
        compose.awaitText("Смартфон Орион 6")
        compose.awaitNoText("Избранное пустое")

        // The detail screen's heart removes it again.
        compose.onNodeWithText("Смартфон Орион 6").performClick()
        compose.awaitText("Арт:. 101")
        compose.onNodeWithContentDescription("Удалить из избранного").performClick()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.awaitText("Избранное пустое")
    }
}
