/*
 * Types queries into the search tab and checks the matches, the no-results message and the clear
 * button. It then makes sure that a later change to stored products on another tab does not bring
 * a cleared search back on screen.
 */
package com.example.tmstore

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun searchFindsProductsByName() {
        compose.awaitText("Наши товары")
        compose.onNodeWithText("Поиск").performClick()
        compose.await(hasSetTextAction())
        // hasSetTextAction finds the OutlinedTextField, the only editable node on the search
        // screen.
        val field = compose.onNode(hasSetTextAction())

        // performTextReplacement replaces the whole text, so each query starts a fresh search
        // rather than extending the previous one.
        field.performTextReplacement("Орион")
        compose.awaitText("Смартфон Орион 6")
        compose.awaitText("Смартфон Орион Мини")
        compose.awaitNoText("Ноутбук Вектор 14")

        field.performTextReplacement("Утюг")
        compose.awaitText("По запросу \"Утюг\" ничего не найдено")
        // The search that the new query replaced ended without an error.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("DATA_ERROR").map { it.msg })

        compose.onNodeWithContentDescription("Очистить").performClick()
        compose.awaitNoText("ничего не найдено", substring = true)
        compose.awaitNoText("Смартфон", substring = true)

        // A change to the stored products elsewhere brings no cleared search back.
        compose.onNodeWithText("Главная").performClick()
        compose.awaitText("Смартфон Орион 6")
        compose.onNode(hasContentDescription("Добавить в избранное") and hasAnyAncestor(hasText("Смартфон Орион 6")))
            .performClick()
        compose.onNodeWithText("Поиск").performClick()
        compose.await(hasSetTextAction())
        // Runs ten rounds of 200 ms on the main looper's clock, each with 100 ms of real time for
        // background work. That gives 2 seconds of app time for any late result to appear before
        // the final check.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
        compose.onNodeWithText("ничего не найдено", substring = true).assertDoesNotExist()
    }
}
