/*
 * Serializable record linking a product id to an optional uid.
 */
package com.example.tmstore.domain.entities

import kotlinx.serialization.Serializable

/**
 * Omitting uid leaves it null, so productId alone builds one.
 */
@Serializable
data class Favorite(
    val uid: Int? = null,
    val productId: String
)
