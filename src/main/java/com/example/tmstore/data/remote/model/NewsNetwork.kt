/*
 * Holds the raw fields of a news item read from JSON.
 */
package com.example.tmstore.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class NewsNetwork(

    @SerializedName("ID")
    val id: String,

    @SerializedName("IBLOCK_ID")
    val iblockId: String? = null,

    @SerializedName("NAME")
    val name: String? = null,

    @SerializedName("CODE")
    val code: String? = null,

    @SerializedName("PREVIEW_PICTURE")
    val previewPicture: String? = null,

    @SerializedName("DETAIL_PICTURE")
    val detailPicture: String? = null,

    @SerializedName("PREVIEW_TEXT")
    val previewText: String? = null,

    @SerializedName("DETAIL_TEXT")
    val detailText: String? = null,
)
