/*
 * Defines catalog routes as path templates with {sectionId} and {sectionName} placeholders, and
 * createRoute fills those segments in order.
 */
package com.example.tmstore.ui.navigation

sealed class Sections(val router: String) {
    object Catalog : Sections("catalog")
    object SubSection : Sections("subSection/{sectionId}/{sectionName}") {
        /**
         * Arguments go into the path verbatim, in template order; for example ("12", "Shoes")
         * gives subSection/12/Shoes.
         */
        fun createRoute(sectionId: String, sectionName: String) =
            "subSection/$sectionId/$sectionName"
    }

    object Products : Sections("products/{sectionId}/{sectionName}") {
        fun createRoute(sectionId: String, sectionName: String) =
            "products/$sectionId/$sectionName"
    }
}
