/*
 * Property record in which only id is required; name and value default to null.
 */
package com.example.tmstore.data.storage.dto

data class PropertyNetworkSimple(
    val id: String,
    val name: String? = null,
    val value: String? = null
)
