/*
 * Holds a news post's display fields, all nullable, including its preview and detail text and
 * pictures.
 */
package com.example.tmstore.ui.model

data class NewsPostUiModel(
    val id: String?,
    val iblockId: String?,
    val name: String?,
    val code: String?,
    val previewPicture: String?,
    val detailPicture: String?,
    val previewText: String?,
    val detailText: String?,

    )
