package com.example.tmstore.data.remote.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson maps the upper-case JSON keys onto these fields. Every field may be absent and defaults to
 * null.
 */
@Serializable
data class SlidersNetwork(
    @SerializedName("ID")
    val id: String? = null,

    @SerializedName("NAME")
    val name: String? = null,

    @SerializedName("PREVIEW_PICTURE")
    val previewPictureSrc: String? = null,

    @SerializedName("DETAIL_PICTURE")
    val detailPictureSrc: String? = null,
)
