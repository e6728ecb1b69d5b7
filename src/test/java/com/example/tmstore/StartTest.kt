/*
 * Runs a first start against the local shop server. It checks both the home screen and the stored
 * data behind it: the counts of sections, products, sliders and news, and one product's
 * properties.
 */
package com.example.tmstore

import com.example.tmstore.data.storage.newsRepositoryImpl
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.data.storage.sectionRepositoryRealization
import com.example.tmstore.data.storage.slidersRepositoryRealization
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    @Test
    fun firstStartStoresServerDataAndShowsHome() {
        compose.awaitText("Летняя распродажа")
        compose.awaitText("Наши товары")
        compose.awaitText("Смартфон Орион 6")
        compose.awaitText("Открытие нового магазина")

        runBlocking {
            // The stored counts must match the server's data exactly: 5 sections, 6 products, 2
            // sliders and 2 news items.
            assertEquals(5, sectionRepositoryRealization.getAllSections().size)
            assertEquals(6, productsRepositoryRealization.getCountProduct())
            // assertEquals on a list compares order as well, so the properties must come back in
            // exactly this sequence.
            assertEquals(
                listOf("Цвет" to "Чёрный", "Память" to "128 ГБ", "Гарантия" to "12 месяцев"),
                productsRepositoryRealization.getProductWithPropertiesFlow("101").first()
                    .properties.map { it.name to it.value }
            )
            assertEquals(2, slidersRepositoryRealization.getSlidersCount())
            assertEquals(2, newsRepositoryImpl.getNewsCount())
        }
    }
}
