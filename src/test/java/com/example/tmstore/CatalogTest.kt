/*
 * Drives the catalog through the UI against the local shop server. The catalog tab lists the top
 * sections, a section with products opens its product list, and after going back, a section with
 * subsections opens those subsections.
 */
package com.example.tmstore

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun sectionsOpenTheirProductsOrSubsections() {
        compose.awaitText("Наши товары")
        compose.onNodeWithText("Каталог").performClick()
        compose.awaitText("Электроника")
        compose.awaitText("Бытовая техника")
        compose.awaitText("Аксессуары")

        // Section "1" holds two products of its own: its list shows both.
        compose.onNodeWithText("Бытовая техника").performClick()
        compose.awaitText("Пылесос Вихрь")
        compose.awaitText("Чайник электрический Лада")
        // The top-level names are gone, so the product list replaced the section list on screen.
        compose.awaitNoText("Аксессуары")

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.awaitText("Электроника")
        compose.onNodeWithText("Электроника").performClick()
        compose.awaitText("Смартфоны")
        compose.awaitText("Ноутбуки")
        // After the back press, "Электроника" opens its subsections, and the sibling section's
        // name is no longer shown.
        compose.awaitNoText("Бытовая техника")
    }
}
