/*
 * Holds one property record; only id is required, and every other field defaults to null.
 */
package com.example.tmstore.domain.entities

data class Property(
    val uid: Int? = null,
    val id: String,
    val iblockId: String? = null,
    val name: String? = null,
    val active: String? = null,
    val sort: String? = null,
    val value: String? = null,
)
