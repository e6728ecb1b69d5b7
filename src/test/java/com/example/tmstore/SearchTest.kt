package com.example.tmstore

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val field = compose.onNode(hasSetTextAction())

        field.performTextReplacement("Орион")
        compose.awaitText("Смартфон Орион 6")
        compose.awaitText("Смартфон Орион Мини")
        compose.awaitNoText("Ноутбук Вектор 14")

        field.performTextReplacement("Утюг")
        compose.awaitText("По запросу \"Утюг\" ничего не найдено")

        compose.onNodeWithContentDescription("Очистить").performClick()
        compose.awaitNoText("ничего не найдено", substring = true)
        compose.awaitNoText("Смартфон", substring = true)
    }
}
