package com.example.tmstore

import com.example.tmstore.data.storage.getNewsRepositoryRepository
import com.example.tmstore.data.storage.getProductsRepositoryRealization
import com.example.tmstore.data.storage.getSectionRepositoryRealization
import com.example.tmstore.data.storage.getSlidersRepositoryRealization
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
            assertEquals(5, getSectionRepositoryRealization().getAllSections().size)
            assertEquals(6, getProductsRepositoryRealization().getCountProduct())
            assertEquals(
                listOf("Цвет" to "Чёрный", "Память" to "128 ГБ", "Гарантия" to "12 месяцев"),
                getProductsRepositoryRealization().getProductWithPropertiesFlow("101").first()!!
                    .properties.map { it.name to it.value }
            )
            assertEquals(2, getSlidersRepositoryRealization().getSlidersCount())
            assertEquals(2, getNewsRepositoryRepository().getNewsCount())
        }
    }
}
