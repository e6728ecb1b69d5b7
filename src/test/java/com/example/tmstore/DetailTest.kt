/*
 * Opens product detail screens and checks what they show: the article, the price, a description
 * cut to 150 characters with a toggle to expand and collapse it, and a characteristics tab. It
 * also checks the placeholder texts for a product with no description or no characteristics.
 */
package com.example.tmstore

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    companion object {
        init { ShopServer.up() }
    }

    @get:Rule
    val compose = createAppRule()

    private val description = "Смартфон Орион 6 оснащён экраном диагональю 6,5 дюйма, восьмиядерным процессором и " +
        "аккумулятором ёмкостью 5000 мА·ч, которого хватает на два дня работы. Основная камера на 50 Мп снимает " +
        "чёткие фото даже при слабом освещении, а быстрая зарядка восполняет половину заряда за полчаса."

    /**
     * Reaches a product through the catalog tab and one section. It then waits for the "Описание"
     * tab, so the detail screen has loaded before the caller makes its checks.
     */
    private fun openSectionProduct(section: String, product: String) {
        compose.onNodeWithText("Каталог").performClick()
        compose.awaitText(section)
        compose.onNodeWithText(section).performClick()
        compose.awaitText(product)
        compose.onNodeWithText(product).performClick()
        compose.awaitText("Описание")
    }

    @Test
    fun detailShowsArticleNamePriceAndDescription() {
        compose.awaitText("Смартфон Орион 6")
        compose.onNodeWithText("Смартфон Орион 6").performClick()
        compose.awaitText("Арт:. 101")
        compose.awaitText("24990 ₽")
        // The collapsed text is the first 150 characters plus "...", built from the same string
        // that the expanded check uses.
        compose.awaitText(description.take(150) + "...")
        compose.onNodeWithText("Читать полностью").performClick()
        compose.awaitText(description)
        compose.awaitText("Свернуть")

        compose.onNodeWithText("Характеристики").performClick()
        compose.awaitText("Память")
        compose.awaitText("128 ГБ")
    }

    @Test
    fun detailWithoutDescription() {
        compose.awaitText("Наши товары")
        openSectionProduct("Бытовая техника", "Пылесос Вихрь")
        compose.awaitText("Описания товара нет")
        compose.onNodeWithText("Характеристики").performClick()
        compose.awaitText("Мощность")
    }

    @Test
    fun detailWithoutCharacteristics() {
        compose.awaitText("Наши товары")
        openSectionProduct("Аксессуары", "Чехол для смартфона")
        // This description is well under 150 characters and ends with a full stop, yet "..." is
        // still appended, giving four dots.
        compose.awaitText("Мягкий чехол защищает смартфон от царапин....")
        compose.onNodeWithText("Характеристики").performClick()
        compose.awaitText("Характеристики товара отсутствуют")
    }
}
