/*
 * Pairs a product id with a property id, plus that property's name and value.
 */
package com.example.tmstore.domain.entities

data class ProductPropertyCrossRef(
    val productId: String,
    val propertyId: String,
    val propertyName: String,
    val propertyValue: String,
)
