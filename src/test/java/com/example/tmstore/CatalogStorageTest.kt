/*
 * Checks the storage layer through the repositories that the screens use, on a small section tree
 * stored before each test. The tests pin down four rules: subsection lookup, where null means the
 * top level; a section's own products versus those of its whole subtree; products whose section is
 * not stored are dropped; and name search matches any part of the name, ignoring case.
 */
package com.example.tmstore

import androidx.test.core.app.ApplicationProvider
import com.example.tmstore.data.storage.initContext
import com.example.tmstore.data.storage.productsRepositoryRealization
import com.example.tmstore.data.storage.sectionRepositoryRealization
import com.example.tmstore.domain.entities.Product
import com.example.tmstore.domain.entities.Section
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the stored catalog that the screens rest on, through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class CatalogStorageTest {
    /**
     * A getter reads the top-level repository at each use, which comes after storeTree has called
     * initContext.
     */
    private val sections get() = sectionRepositoryRealization
    private val products get() = productsRepositoryRealization

    // 100 > 200 > 300 and 400 > 10, parents stored before their children.
    @Before
    fun storeTree() = runBlocking {
        initContext(ApplicationProvider.getApplicationContext())
        listOf(
            Section(id = "100", name = "Верх"),
            Section(id = "400", name = "Второй верх"),
            Section(id = "200", name = "Дочерний", parentId = "100"),
            Section(id = "300", name = "Внучатый", parentId = "200"),
            Section(id = "10", name = "Десятый", parentId = "400"),
        ).forEach { sections.insertOrUpdateSection(it) }
    }

    private fun product(id: String, section: String?, name: String = "Товар $id") =
        Product(id = id, name = name, sectionId = section)

    @Test
    fun topLevelSectionsAndSubsections() = runBlocking {
        assertEquals(listOf("100", "400"), sections.getSubsections(null).map { it.id })
        assertEquals(listOf("200"), sections.getSubsections("100").map { it.id })
        assertEquals(listOf("300"), sections.getSubsections("200").map { it.id })
        // A leaf section yields an empty list.
        assertEquals(emptyList<String>(), sections.getSubsections("300").map { it.id })
    }

    @Test
    fun productsOfASectionAndOfItsDescendants() = runBlocking {
        products.insertOrUpdateProducts(
            listOf(product("1", "100"), product("2", "200"), product("3", "300"), product("4", "400"), product("11", "10"))
        )
        assertEquals(listOf("1"), products.getSectionProducts("100").map { it.id })
        // The hierarchical lookup covers the section and all its descendants: "100" gives 1, 2 and
        // 3, but not 4, which sits under "400".
        assertEquals(listOf("1", "2", "3"), products.getSectionProductsHierarchically("100").map { it.id })
        assertEquals(listOf("2", "3"), products.getSectionProductsHierarchically("200").map { it.id })
        // "10" is a part of "100", not one of its sections.
        assertEquals(listOf("11"), products.getSectionProductsHierarchically("10").map { it.id })
    }

    @Test
    fun productsOfUnknownSectionsAreDropped() = runBlocking {
        // Product 6 names section "999", which was never stored, so it is left out. Product 7 has
        // no section at all and is kept.
        products.insertOrUpdateProducts(listOf(product("5", "100"), product("6", "999"), product("7", null)))
        // sorted() makes the check independent of the order in which getAllProducts returns rows.
        assertEquals(listOf("5", "7"), products.getAllProducts().map { it.id }.sorted())
    }

    @Test
    fun searchMatchesAnyPartOfTheNameIgnoringCase() = runBlocking {
        products.insertOrUpdateProducts(
            listOf(product("8", "100", "Red Kettle"), product("9", "100", "Kettlebell"), product("10", "100", "Lamp"))
        )
        // "KETTLE" matches both the start of "Kettlebell" and the end of "Red Kettle". The
        // expected order, Kettlebell first, is alphabetical and not the order of insertion.
        assertEquals(listOf("Kettlebell", "Red Kettle"), products.searchProductFlow("KETTLE").first().map { it.name })
        assertEquals(emptyList<String>(), products.searchProductFlow("sofa").first().map { it.name })
    }
}
