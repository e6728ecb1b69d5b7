/*
 * Section record in which only id is required; every other field, parentId included, defaults to
 * null.
 */
package com.example.tmstore.data.storage.dto

data class SectionDto(
    val id: String,

    val code: String? = null,
    val name: String? = null,
    val iblockId: String? = null,

    val parentId: String? = null,
    val pictureSrc: String? = null
)
