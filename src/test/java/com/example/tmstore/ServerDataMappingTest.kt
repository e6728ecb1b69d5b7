/*
 * Plain JVM tests, without Robolectric, of how server data becomes stored rows. The nested section
 * tree is flattened depth first, with each section paired with its own products. A network product
 * maps to a domain product tied to the given section, keeping only properties that have an id, a
 * name and a value.
 */
package com.example.tmstore

import com.example.tmstore.data.mappers.toDomain
import com.example.tmstore.data.remote.model.ProductNetwork
import com.example.tmstore.data.remote.model.PropertyNetwork
import com.example.tmstore.data.remote.model.SectionNetwork
import com.example.tmstore.data.remote.retrofit.Common
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the server's catalog tree becomes the rows that the first start stores. */
class ServerDataMappingTest {
    @Test
    fun treeIsFlattenedDepthFirstWithEachSectionsProducts() {
        val phone = ProductNetwork(id = "101", properties = emptyList())
        val tree = listOf(
            SectionNetwork(
                id = "10",
                subSections = listOf(
                    SectionNetwork(id = "11", parentId = "10", elements = listOf(phone),
                        subSections = listOf(SectionNetwork(id = "111", parentId = "11"))),
                    SectionNetwork(id = "12", parentId = "10"),
                ),
            ),
            SectionNetwork(id = "20"),
        )
        val flat = Common.flattenAllSections(tree)
        // Depth first means that a section's whole subtree comes before its next sibling: "10",
        // then "11" and its child "111", then "12", then "20".
        assertEquals(listOf("10", "11", "111", "12", "20"), flat.map { it.id })
        assertEquals(
            listOf("10" to emptyList(), "11" to listOf(phone), "111" to emptyList(), "12" to emptyList(), "20" to emptyList()),
            Common.productsFlatten(flat)
        )
    }

    @Test
    fun productKeepsItsSectionAndOnlyCompleteProperties() {
        val (product, properties) = ProductNetwork(
            id = "101", name = "Смартфон", price = "24990",
            properties = listOf(
                PropertyNetwork(id = "1", name = "Цвет", value = "Чёрный"),
                PropertyNetwork(id = " ", name = "Вес", value = "150 г"),
                PropertyNetwork(id = "3", name = "", value = "12 месяцев"),
                PropertyNetwork(id = "4", name = "Память", value = null),
            ),
        ).toDomain("11")
        assertEquals("101" to "11", product.id to product.sectionId)
        // Properties with a blank id, an empty name or a null value are dropped, so only the first
        // one survives.
        assertEquals(listOf(Triple("1", "Цвет", "Чёрный")), properties.map { Triple(it.id, it.name, it.value) })
    }
}
